/*
 * Runs inside DetectarPeliculaActivity. onPreExecute, on the UI thread, creates the recorder for
 * the device address, shows a cancellable dialog sized to the recording length, resets the session
 * start time and starts recording. The worker only counts seconds while the recorder runs on its
 * own. onPostExecute stops the recorder, clears the activity's detecting flag and starts
 * UploadAudioTask, which reads the same file. A cancel goes through RecordCancelListener, whose
 * cancel(true) interrupts the sleep; AsyncTask then does not call onPostExecute.
 */
package com.fenlenex.velvonix.accessibility;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

/**
 * Records microphone audio for getRecordingSeconds() seconds behind a horizontal progress dialog, then
 * hands the clip to UploadAudioTask.
 */
final class RecordAudioTask extends AsyncTask<Void, Integer, Void> {
	
	final DetectarPeliculaActivity activity;
	AudioRecorder recorder;
	private ProgressDialog dialog;
	
	RecordAudioTask(DetectarPeliculaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final void onPreExecute() {
		this.recorder = new AudioRecorder(SessionManager.downloadDir, this.activity.macAddress);
    	this.dialog = new ProgressDialog(this.activity);
    	this.dialog.setMessage(this.activity.getString(R.string.recording));
    	this.dialog.setIndeterminate(false);
    	this.dialog.setMax(SessionManager.getRecordingSeconds());
    	this.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    	this.dialog.setCancelable(true);
       	this.dialog.setCanceledOnTouchOutside(false);
    	SessionManager.resetStartTime();
    	this.dialog.show();
    	this.dialog.setOnCancelListener(new RecordCancelListener(this));
		this.recorder.startRecording();
	}
	
	@Override
	protected final Void doInBackground(Void... params) {
		int seconds = SessionManager.getRecordingSeconds();
		// one progress step per recorded second
		for (int i = 1; i <= seconds; i++) {
			try {
				Thread.sleep(1000);
				} catch (InterruptedException e) { 
				e.printStackTrace();
				// cancelled: the rest of the recording is not waited for
				return null;
				}
			publishProgress(i);  
		}
		return null;
    }
	
	@Override
	protected final void onProgressUpdate(Integer... progress) {
		// Runs on the UI thread with the value passed to publishProgress. A count of 3 out of 10
		// fills the bar to three tenths.
		this.dialog.setProgress(progress[0]);
	}
	
	@Override
	protected final void onPostExecute(Void result) {
		this.dialog.dismiss();
		this.recorder.stopRecording();
		this.activity.detecting = false;
		UploadAudioTask t = new UploadAudioTask(this.activity);
		t.execute();
	}	
}
