/*
 * Runs the recording window. Before the background step it resets and shows the progress dialog
 * and starts the recorder. The background loop sleeps one second per step and publishes each
 * count. Afterwards it stops the recorder and sends the clip with OfflineRequestTask when
 * offlineUrl2 is set, or with DetectRequestTask otherwise.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.os.AsyncTask;

import com.fenlenex.velvonix.download.SessionManager;

/**
 * Shows a progress dialog for a number of seconds, then sends the sync request.
 */
class ProgressTask extends AsyncTask<String, Integer, Boolean> {

	/** The activity associated with this task. */
	final SubtitleSincroActivity activity;
	
	/** 
	 * Creates a new task.
	 * 
	 * @param activity The activity to link.
	 */
    ProgressTask(SubtitleSincroActivity activity) {
        this.activity = activity;
    }
    	
	@Override
	protected Boolean doInBackground(String... params) {
		// Example: 5 recording seconds publish progress 1 to 5, about one a second. The limit is
		// re-read on each pass.
		for(int i = 1; i <= SessionManager.getRecordingSeconds(); i++) {
			try	{
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt only prints its trace; the loop still runs to the end.
				e.printStackTrace();
			}
			
			publishProgress(i);
		}
        
		return true;
	}
	
    @Override
	protected void onProgressUpdate(Integer... values) {
		int progress = values[0].intValue();
		activity.progressDialog.setProgress(progress);
	}
	
    @Override
	protected void onPreExecute() {
		activity.progressDialog.setProgress(0);
		activity.progressDialog.show();
		activity.recorder.startRecording();
	}
	
    @Override
	protected void onPostExecute(Boolean result) {
		if(result) {
			activity.progressDialog.dismiss();
			activity.recorder.stopRecording();
			
			if(activity.offlineUrl2 != null) {
				new OfflineRequestTask(activity).execute();
			} else {
				// Only the detect task is kept in activity.pendingTask.
				activity.pendingTask = new DetectRequestTask(activity);
				activity.pendingTask.execute();
			}
		}
	}
}
