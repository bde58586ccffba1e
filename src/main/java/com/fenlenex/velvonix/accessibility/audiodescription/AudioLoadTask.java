/*
 * Locates or downloads the audio description file for the activity's selected language off the
 * main thread, while a horizontal progress dialog shows progress from 0 to 100. onPreExecute
 * builds the dialog and the progress listener, and doInBackground passes that listener to
 * SessionManager.findAudioFile. The listener calls reportProgress, which routes each value to
 * onProgressUpdate on the UI thread. A non-null result starts the synchronised audio description
 * activity, and a null result shows an error alert.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

public final class AudioLoadTask extends AsyncTask<Void, Integer, String> {

    private ProgressDialog progressDialog;

    private AudioProgressListener progressListener;

    final LanguageActivityAudioD activity;

    protected AudioLoadTask(LanguageActivityAudioD activity) {
        this.activity = activity;
    }

    @Override
    protected final String doInBackground(Void... params) {
        // progressListener is set in onPreExecute, which AsyncTask runs before this method, so it
        // is already assigned here.
        return SessionManager.findAudioFile(activity.getApplicationContext(), activity.selectedLanguage, progressListener);
    }

    @Override
    protected final void onPostExecute(String result) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        if (result != null) {
            // The idioma extra joins the selected language and the returned string, and fortuity
            // is passed on unchanged.
            activity.startActivity(new Intent(activity, AudiodescripcionSincroActivity.class)
                .putExtra("idioma", activity.selectedLanguage + result).putExtra("fortuity", activity.fortuity));
        } else {
            new AlertDialog.Builder(activity).setTitle(R.string.audio_error_title)
                .setMessage(R.string.audio_error).setPositiveButton(R.string.ok, null).show();
        }
    }

    @Override
    protected final void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        progressDialog.setProgress(progress[0]);
    }

    // Lets the progress callback publish progress, which AsyncTask keeps protected
    final void reportProgress(int value) {
        publishProgress(value);
    }

    @Override
    protected final void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_audio));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back cancels the dialog and triggers AudioLoadCancelListener, but touches outside the
        // dialog do not.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new AudioLoadCancelListener(this));
        progressListener = new AudioProgressListener(this, this);
        progressDialog.show();
    }
}
