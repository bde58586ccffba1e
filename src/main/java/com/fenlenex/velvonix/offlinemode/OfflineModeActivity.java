/*
 * Runs a three-tab offline screen. A ViewPager is fed by TabPagerAdapter, and its pages and the
 * action-bar tabs follow each other: selecting a tab moves the pager here, and PageChangeListener
 * moves the tab and refreshes the page. The launching intent supplies a background file name and a
 * fortuity value, which go to the adapter. The background is read from the cache directory and
 * deleted when the activity finishes. In onCreate, background and fortuity must be read before the
 * adapter is built, and the pager, adapter and actionBar fields must be set before
 * PageChangeListener, which reads them, can fire.
 */
package com.fenlenex.velvonix.offlinemode;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.offlinemode.adapters.TabPagerAdapter;
import com.fenlenex.velvonix.xmlmenu.MenuParser;

import java.io.File;
import java.io.FileInputStream;

public class OfflineModeActivity extends SherlockFragmentActivity implements ActionBar.TabListener {
	TabPagerAdapter pagerAdapter;
	ViewPager pager;
	ActionBar actionBar;
	/**
	 * The name of a file inside the cache directory, not a full path. It is null when the intent
	 * has no "background" extra, and then applyBackground does nothing.
	 */
	private String background;
	private int fortuity;

	/**
	 * Decodes the cached file into a Drawable and sets it as the view's background. Any failure,
	 * such as a missing file, is printed and leaves the background unchanged.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	protected void applyBackground(View v) {
		if (background != null) {
			try {
				FileInputStream backgroundStream = new FileInputStream(getBaseContext().getCacheDir()
						.getPath() + "/" + background);
				Drawable backgroundDrawable = Drawable.createFromStream(backgroundStream, null);
				backgroundStream.close();
				// setBackground exists only from API 16 (Jelly Bean), so older devices need the
				// deprecated setBackgroundDrawable; the method's two annotations cover this.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
					v.setBackgroundDrawable(backgroundDrawable);
				else
					v.setBackground(backgroundDrawable);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_mode);

		String[] tabs = { getString(R.string.tab_all_movies),
				getString(R.string.tab_linksyslife),
				getString(R.string.tab_downloaded) };

		pager = (ViewPager) findViewById(R.id.pager);

        // Tab configuration
		actionBar = getSupportActionBar();

		background = getIntent().getStringExtra("background");

		fortuity = MenuParser.getInstance().getDefaultFortuity();
		
		Bundle bundle = getIntent().getExtras();
		// The intent's value replaces the MenuParser default read just above. If the extra is
		// absent, that default stays.
		fortuity = bundle.getInt("fortuity", fortuity);
		
		// Pager background image
		applyBackground(pager);

		// The adapter gets the same background name and fortuity so its pages can use them.
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), background, fortuity);
		pager.setAdapter(pagerAdapter);

		pager.setOnPageChangeListener(new PageChangeListener(this));

        // action bar related configuration
		actionBar.setIcon(R.drawable.ic_action_bar);
		actionBar.setTitle(getIntent().getStringExtra("title"));
		actionBar.setHomeButtonEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Tabs are added in array order, so tab position i matches pager page i; onTabSelected and
        // PageChangeListener both depend on that.
        for (String tab : tabs) // Creating tabs
			actionBar.addTab(actionBar.newTab().setText(tab)
					.setTabListener(OfflineModeActivity.this));

	}

	@Override
	public void onDestroy() {
		// Once the screen is finished, the cached background file is deleted, so each launch of
		// this screen must supply it again. A screen created again (rotation) keeps it.
		super.onDestroy();
		// Delete background image
		if (isFinishing())
			new File(getBaseContext().getCacheDir().getPath() + "/" + background)
					.delete();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The Up (home) button acts like Back and returns to whatever screen launched this
			// one.
			super.onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// The tab position is used directly as the page index, which holds because tabs and pages
		// share one order.
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
