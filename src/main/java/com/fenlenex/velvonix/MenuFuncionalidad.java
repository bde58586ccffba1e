/*
 * Shows the list of functionalities and hands taps to MenuItemClickListener together with the
 * fortuity value from the launching intent. FunctionalityLoadTask supplies the list contents.
 * onResume starts it each time the activity comes to the foreground, so the list is reloaded on
 * every return, not just once in onCreate.
 */
package com.fenlenex.velvonix;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

/**
 * "fortuity" reads as 0 when the launching intent carries no extras.
 */
public final class MenuFuncionalidad extends SherlockActivity {
	ListView menuList;
	
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	setContentView(R.layout.menu_functionalities);
    	
    	menuList = (ListView)findViewById(R.id.menu_list);
    	
    	ActionBar actionBar = getSupportActionBar();
    	actionBar.setTitle(R.string.title_menu);
    	actionBar.setHomeButtonEnabled(false);
    	actionBar.setDisplayShowHomeEnabled(true);
    	
    	Intent intent = getIntent();
    	int fortuity = intent.getIntExtra("fortuity", 0);
		
		OnItemClickListener listener = new MenuItemClickListener(this, fortuity);
		menuList.setOnItemClickListener(listener);
    }
    
    @Override
    protected final void onResume() {
    	super.onResume();
    	
    	new FunctionalityLoadTask(this).execute();
    }
}
