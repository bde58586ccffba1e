/*
 * Switches movie mode off, fetches the rooms into the activity's salas and builds the adapter in
 * the background. onPostExecute then attaches the adapter on the main thread.
 */
package com.fenlenex.velvonix;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.fenlenex.velvonix.download.SessionManager;

final class SalasLoadTask extends AsyncTask<Void,Void,Void> {
	final MenuSalas activity;
	private ArrayAdapter adapter;

	SalasLoadTask(MenuSalas menuSalas) {
		this.activity = menuSalas;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		SessionManager.setMovieMode(false);
		this.activity.salas = SessionManager.getRooms(activity);
		
		// First entry of each room record is its display name
		String[] strings = new String[this.activity.salas.size()];
		// Order is kept, so rooms [["A", ...], ["B", ...]] give entries "A" and "B" at positions 0
		// and 1, matching salas.
		for(int i=0;i<strings.length;i++)
			strings[i] = ((String[]) this.activity.salas.get(i))[0];

		adapter = new ArrayAdapter(activity, R.layout.spiiner_item, strings);
		
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		this.activity.salasList.setAdapter(adapter);
	}
	
}
