/*
 * Shows the accessibility menu list: onCreate dims the window, titles the action bar and gives the
 * list an AccessibilityMenuListener carrying the intent's fortuity value, and each onResume starts
 * a LoadAdapterTask that rebuilds the rows.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.fenlenex.velvonix.R;

public final class Accesibilidad extends SherlockActivity {

	ListView listView;

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final WindowManager.LayoutParams layout = getWindow().getAttributes();
		// Brightness runs from 0 to 1, so this window shows at 30% whatever the system setting is.
		layout.screenBrightness = 0.3F;
		getWindow().setAttributes(layout);
		setContentView(R.layout.activity_accesibilidad);
		listView = (ListView) findViewById(R.id.listaIdioma);

		final ActionBar bar = getSupportActionBar();
		bar.setTitle(R.string.title_activity_accesibilidad);
		bar.setHomeButtonEnabled(false);
		bar.setDisplayShowHomeEnabled(true);

		final Intent intent = getIntent();
		final Bundle extras = intent.getExtras();
		// The intent must carry extras; otherwise getExtras() returns null and this line throws.
		final int fortuity = extras.getInt("fortuity");
		listView.setOnItemClickListener(new AccessibilityMenuListener(this, fortuity));
	}

    @Override
    protected final void onResume() {
    	super.onResume();
    	final LoadAdapterTask task = new LoadAdapterTask(this);
    	task.execute();
    }
}
