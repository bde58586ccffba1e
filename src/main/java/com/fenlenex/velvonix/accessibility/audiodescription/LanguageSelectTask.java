/*
 * Resolves the audio file for the chosen language in the background while a cancelable dialog
 * shows download progress, then opens AudioDescription with it or opens ServerList. onPreExecute
 * must run first, because it builds both the dialog and the LanguageProgressListener callback.
 * resolveLanguagePath passes that callback to SessionManager.findAudioFile, and progress returns
 * through publishDownloadProgress to reportProgress on the UI thread.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.mimerio.mumbleclient.app.ServerList;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.ProgressCallback;
import com.fenlenex.velvonix.download.SessionManager;

public final class LanguageSelectTask extends AsyncTask<Void, Integer, String> {
    final LanguageAudiodescriptionActivity owner;
    private ProgressCallback callback;
    private ProgressDialog progressDialog;

    protected LanguageSelectTask(LanguageAudiodescriptionActivity ownerOfIt) {
        owner = ownerOfIt;
    }
    
    protected final String resolveLanguagePath(Void... arg0) {
        // When SessionManager reports no audio description for the language, this returns null
        // without searching, and showResult then opens ServerList.
        return (SessionManager.hasAudioDescription(owner, owner.selectedLanguage)) ? 
    		   SessionManager.findAudioFile(owner, owner.selectedLanguage, callback) : null;
    }

    protected final void showResult(String language) {
        if(progressDialog != null && progressDialog.isShowing() == true)
            progressDialog.dismiss();
        if(language != null) {
            // The extra joins selectedLanguage and the returned string with no separator. With no
            // offline_url extra, AudioDescription appends it to the download directory's
            // descripcion/ path.
            owner.startActivity(new Intent(owner, AudioDescription.class)
                    .putExtra("idioma", owner.selectedLanguage+language));
        } else {
            owner.startActivity(new Intent(owner, ServerList.class));
        }
    }

    protected final void reportProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        // The first value is set against the maximum of 100 given in onPreExecute.
        progressDialog.setProgress(progress[0]);
    }

    /** Publica el progreso de descarga desde el callback */
    void publishDownloadProgress(Integer... progress) {
        publishProgress(progress);
    }

	@Override
	protected String doInBackground(Void... arg0) {
		return resolveLanguagePath(arg0);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		reportProgress(progress);
	}

	@Override
	protected void onPostExecute(String language) {
		showResult(language);
	}

	@Override
	protected final void onPreExecute() {
        progressDialog = new ProgressDialog(owner);
        progressDialog.setMessage(owner.getString(R.string.selecting_lang));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new SelectCancelListener(this));
        callback = new LanguageProgressListener(this, this);
        progressDialog.show();
	}
}
