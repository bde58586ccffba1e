package com.fenlenex.velvonix.accessibility.sign;

import android.os.AsyncTask;

import com.fenlenex.velvonix.download.SessionManager;

/**
 * Manages the progress bar while waiting
 */
class ProgressTask extends AsyncTask<String, Integer, Boolean> {

	private final LenguaSignosSincro screen; // Activity

	/**
	 * Constructor
	 * 
	 * @param l
	 *            Activity
	 */
	protected ProgressTask(LenguaSignosSincro l) {
		screen = l;
	}

	@Override
	protected Boolean doInBackground(final String... s) {

		// One step per retry, each about a second: with getRecordingSeconds() of 5 the bar reaches 5
		// after roughly five seconds.
		for (int i = 1; i <= SessionManager.getRecordingSeconds(); i++) {
			// Sleep for 1 seconds
			try {
				Thread.sleep(1 * 1000);
			} catch (InterruptedException e) {
				// An interrupted sleep is only logged and the loop goes on, so that step may be
				// shorter.
				e.printStackTrace();
			}

			// Update progress bar
			publishProgress(i);
		}

		// Always true, so onPostExecute always stops recording and starts an upload.
		return true;
	}

	@Override
	protected void onPreExecute() {
		// Show progress bar
		screen.loadingDialog.setProgress(0);
		screen.loadingDialog.show();

		// Start recording
		screen.recorder.startRecording();
	}

	@Override
	protected void onProgressUpdate(final Integer... values) {
		screen.loadingDialog.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(final Boolean result) {

		if (result) {
			// Dismiss progress bar
			screen.loadingDialog.dismiss();

			// Stop recording
			screen.recorder.stopRecording();

			// Online case
			if (screen.offlineUrl == null) {
				screen.detectTask = new DetectUploadTask(screen);
				screen.detectTask.execute();
			}
			// Offline case
			else
				new OfflineUploadTask(screen).execute();
		}

	}

}
