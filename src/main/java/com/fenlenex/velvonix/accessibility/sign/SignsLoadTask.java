/*
 * Fetches the sign language video for the selected entry in the background behind a cancellable
 * progress dialog, then opens the matching player. onPreExecute clears atrilEnabled and builds the
 * dialog and a SignsProgressListener, which relays progress through reportProgress to
 * onProgressUpdate. doInBackground checks for an atril version and asks findSignsFile for the
 * file. On success, movie mode opens LenguaSignosSincro with fortuity, and otherwise LenguaSignos
 * opens; a null result shows the error alert.
 */
package com.fenlenex.velvonix.accessibility.sign;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.ProgressCallback;
import com.fenlenex.velvonix.download.SessionManager;

public final class SignsLoadTask extends AsyncTask<Void, Integer, String> {

    private ProgressDialog progressDialog;

    private ProgressCallback progressListener;

    final LanguageSignsActivity activity;

    protected SignsLoadTask(LanguageSignsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final String doInBackground(Void... params) {
        // atrilEnabled is written on the worker thread and read in onPostExecute, which AsyncTask
        // runs after this method returns.
        activity.atrilEnabled = SessionManager.hasSignsAtril(activity, activity.selectedLanguage);
        return SessionManager.findSignsFile(activity, activity.selectedLanguage, progressListener);
    }

    @Override
    protected final void onPostExecute(String result) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        if (result != null) {
            if (SessionManager.isMovieMode()) {
                // idioma is the selected language followed by the returned string, and both
                // players append it to downloadDir + "signs/".
                activity
                        .startActivity(new Intent(activity, LenguaSignosSincro.class)
                                .putExtra("idioma", activity.selectedLanguage + result)
                                .putExtra("atril", activity.atrilEnabled)
                                .putExtra("fortuity", activity.fortuity));
            } else {
                // LenguaSignos gets no fortuity extra.
                activity
                        .startActivity(new Intent(activity, LenguaSignos.class)
                                .putExtra("idioma", activity.selectedLanguage + result)
                                .putExtra("atril", activity.atrilEnabled));
            }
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
        // Reset first so that a failed or cancelled load leaves no stale atril flag.
        activity.atrilEnabled = false;

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_sign));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancel goes to SignsCancelListener, which also clears selectedLanguage.
        progressDialog.setOnCancelListener(new SignsCancelListener(this));
        progressListener = new SignsProgressListener(this, this);
        progressDialog.show();
    }
}
