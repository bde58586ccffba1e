/*
 * Fills the audio description language list in the background. doInBackground wraps
 * SessionManager's language names in an ArrayAdapter, and onPostExecute attaches it to the
 * activity's languageList.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

/**
 * Loads the list of available languages for Audio Description into the activity's list view.
 */
final class LanguageListLoadTask extends AsyncTask<Void, Integer, Void> {

    final LanguageActivityAudioD activity;

    LanguageListLoadTask(LanguageActivityAudioD activity) {
        this.activity = activity;
    }

    private ArrayAdapter adapter;

    @Override
    protected final Void doInBackground(Void... params) {
        adapter = new ArrayAdapter<String>(activity,
                R.layout.list_text_item, SessionManager.getAudioLanguages(activity));
        return null;
    }

    @Override
    protected final void onPostExecute(Void nothing) {
        // This runs on the UI thread only after doInBackground returns, so the adapter is already
        // set.
        activity.languageList.setAdapter(adapter);
    }
}
