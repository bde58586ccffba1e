/*
 * Loads the audio-description languages from SessionManager into an ArrayAdapter off the main
 * thread, then sets that adapter on the owner's list on the UI thread. doInBackground and
 * onPostExecute only forward to the two helpers, which share the adapter field.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

final class LanguageLoadTask extends AsyncTask<Void, Void, Void> {
    final LanguageAudiodescriptionActivity owner;
    private ArrayAdapter<String> adapter;    
    
    LanguageLoadTask(LanguageAudiodescriptionActivity ownerOfIt) {
        owner = ownerOfIt;
    }
    
	protected final Void loadLanguageList(Void... arg0) {
		// Each row is built from R.layout.row, and LanguageItemClickListener casts each row to a
		// TextView.
		adapter = new ArrayAdapter<String>(owner, R.layout.row, SessionManager.getAudioLanguages(owner)); 
		return null;
	}
	
	protected final void applyLanguageList(Void result) {
        owner.languageList.setAdapter(adapter);
    }
	
	@Override
	protected Void doInBackground(Void... arg0) {
		return loadLanguageList(arg0);
	}
    
	@Override
	protected void onPostExecute(Void result) {
		applyLanguageList(result);
	}    
}
