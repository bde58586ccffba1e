/*
 * Handles taps in the room list, where each entry is a string array. Its second field decides
 * whether the movie must be detected before the functionality menu opens.
 */
package com.fenlenex.velvonix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenlenex.velvonix.accessibility.DetectarPeliculaActivity;
import com.fenlenex.velvonix.download.SessionManager;

class SalaItemClickListener implements AdapterView.OnItemClickListener{
	final MenuSalas salas;
	
	SalaItemClickListener (MenuSalas m){this.salas = m;}
	
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The tap position indexes the menu's salas list directly, so that list must follow the
		// adapter's order. Both branches pass a fortuity extra of 75.
		String[] room = (String[]) salas.salas.get(position);
		
		// A second field other than "1" means the movie has to be detected first
		if (!room[1].equals("1")){
			SessionManager.setMovieMode(true);
			salas.startActivity(new Intent(salas, DetectarPeliculaActivity.class).putExtra("fortuity", 75));
		}
		else{
			SessionManager.setMovieMode(false);
			salas.startActivity(new Intent(salas, MenuFuncionalidad.class).putExtra("fortuity", 75));
		}		
	}
}
