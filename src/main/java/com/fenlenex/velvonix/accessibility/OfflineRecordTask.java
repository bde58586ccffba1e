/*
 * onPreExecute runs on the UI thread before the worker. It builds the recorder for the device
 * address, shows a cancellable dialog sized to the recording length, resets the session start time
 * and starts recording. doInBackground only sleeps and publishes the second count. onPostExecute
 * stops the recorder, clears the sync screen's detecting flag and runs OfflineUploadTask, which
 * reads the same file. A cancel from the dialog goes to OfflineRecordCancelListener instead.
 */
package com.fenlenex.velvonix.accessibility;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

/**
 * Offline-mode counterpart of RecordAudioTask. It records for getRecordingSeconds() seconds, then starts
 * OfflineUploadTask.
 */
final class OfflineRecordTask extends AsyncTask<Void, Integer, Void> {
	
	final OfflineModeSync sync;
	AudioRecorder recorder;
	private ProgressDialog dialog;
	
	OfflineRecordTask(OfflineModeSync sync) {
		this.sync = sync;
	}
	
	@Override
	protected final void onPreExecute() {
		this.recorder = new AudioRecorder(SessionManager.downloadDir, this.sync.macAddress);
    	this.dialog = new ProgressDialog(this.sync);
    	this.dialog.setMessage(this.sync.getString(R.string.recording));
    	this.dialog.setIndeterminate(false);
    	this.dialog.setMax(SessionManager.getRecordingSeconds());
    	this.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    	this.dialog.setCancelable(true);
       	this.dialog.setCanceledOnTouchOutside(false);
    	SessionManager.resetStartTime();
    	this.dialog.show();
    	// The cancel listener stops this.recorder, which is assigned before the dialog exists, so
    	// a cancel at any point finds a recorder to stop.
    	this.dialog.setOnCancelListener(new OfflineRecordCancelListener(this));
		this.recorder.startRecording();
	}
	
	@Override
	protected final Void doInBackground(Void... params) {
		// With 5 recording seconds the loop publishes 1 to 5, so the bar reaches the maximum set
		// in onPreExecute just before onPostExecute runs.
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
		this.dialog.setProgress(progress[0]);
	}
	
	@Override
	protected final void onPostExecute(Void result) {
		this.dialog.dismiss();
		this.recorder.stopRecording();
		this.sync.detecting = false;
		OfflineUploadTask t = new OfflineUploadTask(this.sync);
		t.execute();
	}
}
