/*
 * Finds or downloads the audio-description file for the activity's chosen language in the
 * background behind a horizontal progress dialog, then opens AudiodescripcionSincroActivity or
 * shows an error alert. onPreExecute creates the dialog and the ProgressReporter before the
 * background step, so the reporter passed to SessionManager.findAudioFile already exists; its
 * callbacks travel through reportProgress and publishProgress to updateProgress on the main
 * thread.
 */
package com.fenlenex.velvonix.accessibility;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.audiodescription.AudiodescripcionSincroActivity;
import com.fenlenex.velvonix.download.SessionManager;

public final class AudioDescriptionTask extends AsyncTask<Void, Integer, String> {
	final DetectarPeliculaActivity activity;
	private ProgressDialog progressDialog;
	private ProgressReporter progressReporter;

	/**
	 * The activity is the detection screen, whose language and fortuity fields feed both the
	 * lookup and the launched intent.
	 */
	protected AudioDescriptionTask(final DetectarPeliculaActivity activity) {
		this.activity = activity;
	}

	protected final String loadAudioDescription(final Void... params) {
		return SessionManager.findAudioFile(activity.getApplicationContext(), activity.language,
				progressReporter);
	}

	protected final void openAudioDescription(final String result) {
		if ((progressDialog != null) && (progressDialog.isShowing())) {
			progressDialog.dismiss();
		}

		// A null result means no file; otherwise 'idioma' is the language with the result appended
		// directly, with no separator.
		if (result != null) {
			activity.startActivity(new Intent(activity, AudiodescripcionSincroActivity.class).putExtra(
					"idioma", activity.language + result).putExtra("fortuity", activity.fortuity));
		} else {
			new AlertDialog.Builder(activity).setTitle(R.string.alertError_Title)
					.setMessage(R.string.alertError_AudioOptions)
					.setPositiveButton(R.string.confitmation_ok, null).show();
		}
	}

	protected final void updateProgress(final Integer... progress) {
		super.onProgressUpdate(progress);
		// Only the first value is read; against the dialog's max of 100, a value of 40 fills 40%
		// of the bar.
		progressDialog.setProgress(progress[0]);
	}

	// Lets the progress reporter publish progress from outside the task.
	final void reportProgress(final int progress) {
		publishProgress(progress);
	}

	@Override
	protected String doInBackground(final Void... params) {
		return loadAudioDescription(params);
	}

	@Override
	protected void onPostExecute(final String result) {
		openAudioDescription(result);
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.descargando_audio));
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Back cancels but outside touches don't, so only a back press reaches
		// AudioTaskCancelListener.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new AudioTaskCancelListener(this));
		progressReporter = new ProgressReporter(this, this);
		progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(final Integer... progress) {
		updateProgress(progress);
	}
}
