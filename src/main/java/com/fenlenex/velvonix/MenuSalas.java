/*
 * Shows the room list. onCreate starts SalasLoadTask, which fills salas in the background and
 * attaches the adapter afterwards, and taps go to SalaItemClickListener.
 */
package com.fenlenex.velvonix;

import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import java.util.List;

public class MenuSalas extends SherlockActivity {
	ListView salasList;
	/**
	 * SalasLoadTask writes this off the main thread, and list position i matches element i.
	 */
	List salas;
	
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	ActionBar actionBar = getSupportActionBar();
    	actionBar.setTitle(R.string.select_room);
    	actionBar.setHomeButtonEnabled(false);
    	actionBar.setDisplayShowHomeEnabled(true);
    	setContentView(R.layout.menu_salas);
    	
    	salasList = (ListView)findViewById(R.id.salas_list);
    	
    	new SalasLoadTask(this).execute();
    	
    	salasList.setOnItemClickListener(new SalaItemClickListener(this));
    }
}
