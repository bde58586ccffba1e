/*
 * Builds an ArrayAdapter of the session's caption languages on a worker thread and sets it on the
 * activity's list on the main thread; doInBackground and onPostExecute only delegate.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

/** Retrieves the caption languages and fills the list. */
final class LoadLanguagesTask extends AsyncTask<Void, Void, Void> {
    private final LanguageActivity activity;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs after it, so no
     * locking is needed.
     */
    private ArrayAdapter adapter;

    LoadLanguagesTask(final LanguageActivity activity) {
        super();
        this.activity = activity;
    }

    protected final Void loadLanguages(Void... voids) {
        this.adapter =
                new ArrayAdapter<String>(activity, R.layout.language_item, SessionManager.getCaptionLanguages(activity));
        return null;
    }

    protected final void showLanguages(Void nil) {
        activity.languageList.setAdapter(this.adapter);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return loadLanguages(voids);
    }

    @Override
    protected void onPostExecute(Void result) {
        showLanguages(result);
    }
}
