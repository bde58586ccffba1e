/*
 * doInBackground builds an ArrayAdapter from SessionManager.getSignLanguages, and onPostExecute
 * sets it on the activity's listView on the UI thread.
 */
package com.fenlenex.velvonix.accessibility.sign;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

/**
 * Loads the list of Sign Language options into the activity's list view
 */
final class SignsListLoadTask extends AsyncTask<Void, Integer, Void> {

    final LanguageSignsActivity activity;

    SignsListLoadTask(LanguageSignsActivity activity) {
        this.activity = activity;
    }

    /**
     * Written in the background and read after completion, an order that AsyncTask guarantees.
     */
    private ArrayAdapter adapter;

    @Override
    protected final Void doInBackground(Void... params) {
        adapter = new ArrayAdapter<String>(activity,
                R.layout.list_text_item, SessionManager.getSignLanguages(activity));
        return null;
    }

    @Override
    protected final void onPostExecute(Void nothing) {
        activity.listView.setAdapter(adapter);
    }
}
