/*
 * Finds or downloads the sign-language file for the activity's chosen language behind a horizontal
 * progress dialog, then opens a signs player or an error alert. onPreExecute must run before the
 * background step, since it builds the dialog and the SignsProgressReporter that
 * SessionManager.findSignsFile reports through; reported values reach the dialog via
 * reportProgress and publishProgress on the main thread.
 */
package com.fenlenex.velvonix.accessibility;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.sign.LenguaSignos;
import com.fenlenex.velvonix.accessibility.sign.LenguaSignosSincro;
import com.fenlenex.velvonix.download.ProgressCallback;
import com.fenlenex.velvonix.download.SessionManager;

public final class SignsLanguageTask extends AsyncTask<Void, Integer, String>
{
	final DetectarPeliculaActivity activity;

	protected SignsLanguageTask(final DetectarPeliculaActivity activity) {
		this.activity = activity;
	}

	private ProgressDialog progressDialog;

	private ProgressCallback progressReporter;
	protected final String loadSignsLanguage(final Void... params) {
		return SessionManager.findSignsFile(activity, activity.language, progressReporter);
	}

	protected final void openSignsLanguage(final String result) {
		if ((progressDialog != null) && (progressDialog.isShowing()))
			progressDialog.dismiss();

		// A null result means no file was found; otherwise 'idioma' is the language followed
		// directly by the result.
		if (result != null) {
			// Movie mode opens LenguaSignosSincro with fortuity; otherwise LenguaSignos opens
			// without it. Both pass lectern as 'atril'.
			if (SessionManager.isMovieMode()) {
				activity.startActivity(new Intent(activity, LenguaSignosSincro.class).putExtra(
						"idioma", activity.language + result).putExtra("atril", activity.lectern)
						.putExtra("fortuity", activity.fortuity));
			} else {
				activity.startActivity(new Intent(activity, LenguaSignos.class).putExtra("idioma",
						activity.language + result).putExtra("atril", activity.lectern));
			}
		} else {
			new AlertDialog.Builder(activity).setTitle(R.string.alertError_Title)
			.setMessage(R.string.alertError_AudioOptions)
			.setPositiveButton(R.string.confitmation_ok, null).show();
		}
	}

	protected final void updateProgress(final Integer... progress) {
		super.onProgressUpdate(progress);
		// Only the first value is read; against the max of 100, a value of 75 fills three quarters
		// of the bar.
		progressDialog.setProgress(progress[0]);
	}

	// Lets the progress reporter publish progress from outside the task.
	final void reportProgress(final int progress) {
		publishProgress(progress);
	}

	@Override
	protected String doInBackground(final Void... params) {
		return loadSignsLanguage(params);
	}

	@Override
	protected void onPostExecute(final String result) {
		openSignsLanguage(result);
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.description_loading));
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Back cancels but outside touches don't; cancelling goes through SignsCancelListener,
		// which clears the chosen language.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new SignsCancelListener(this));
		progressReporter = new SignsProgressReporter(this, this);
		progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(final Integer... progress) {
		updateProgress(progress);
	}
}
