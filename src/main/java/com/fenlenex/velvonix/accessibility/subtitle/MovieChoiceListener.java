/*
 * Handles the confirm click of the movie-choice dialog. It looks up the checked row's name and
 * offset, stores the sync start time and offset in SessionManager, and either starts the
 * chronometer (same movie as before) or switches the movie folder and goes back to
 * MenuFuncionalidad.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenlenex.velvonix.MenuFuncionalidad;
import com.fenlenex.velvonix.download.SessionManager;

class MovieChoiceListener implements DialogInterface.OnClickListener {
	
	final DetectRequestTask task;
	
	/**
	 * names and offsets are parallel arrays, so the same index in each describes the same dialog
	 * row.
	 */
	private final String[] names;
	private final Double[] offsets;
	
	MovieChoiceListener(DetectRequestTask task, String[] names, Double[] offsets) {
		this.task = task;
		this.names = names;
		this.offsets = offsets;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		String nombre = names[((AlertDialog) dialog).getListView().getCheckedItemPosition()];
	    Double segundo = offsets[((AlertDialog) dialog).getListView().getCheckedItemPosition()];
	    	
	    // Calls equals on the current folder, so a folder must already be set. Both branches store
	    // syncStartTime and the offset, and only the else branch also replaces the folder.
	    if(SessionManager.getMovieFolder().equals(nombre)) {
	    	SessionManager.setStartTime(task.activity.syncStartTime);
	    	SessionManager.setTimeOffset(segundo.doubleValue());
	    	//Bien porque seleccionada y detectada misma pelicula                    		
            task.activity.startChronometer();
            dialog.cancel();
	    } else {
	    	SessionManager.setStartTime(task.activity.syncStartTime);
	    	SessionManager.setMovieFolder(nombre);
	    	SessionManager.setTimeOffset(segundo.doubleValue());

        	Intent menu = new Intent(task.activity, MenuFuncionalidad.class);
        	// CLEAR_TOP reuses a MenuFuncionalidad already in the back stack and finishes the
        	// activities above it.
        	menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
             
            task.activity.startActivity(menu);
            dialog.cancel();
	    }
	}
}
