/*
 * Times the recording for AudiodescripcionSincroActivity, then picks the next step. onPreExecute
 * resets and shows loadingDialog and starts syncClient recording. countdownSeconds publishes one
 * step per second. onCountdownDone stops the recording and starts either UploadAudioTask or
 * DetectFilmTask.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.os.AsyncTask;

import com.fenlenex.velvonix.download.SessionManager;

/**
 * Records audio for getRecordingSeconds seconds behind a progress dialog, then sends the clip for
 * matching.
 */
class SincroCountdownTask extends AsyncTask {
    final AudiodescripcionSincroActivity activity;

    SincroCountdownTask(AudiodescripcionSincroActivity activity) {
        this.activity = activity;
    }

    protected Boolean countdownSeconds(String... URL) {
        // An interrupted sleep is logged and the count continues, so the total time can fall short
        // of getRecordingSeconds seconds.
        for (int i = 1; i <= SessionManager.getRecordingSeconds(); i++) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            publishProgress(new Integer[]{Integer.valueOf(i)});
        }
        return Boolean.valueOf(true);
    }

    protected void onCountdownDone(Boolean result) {
        if (result.booleanValue()) {
            this.activity.loadingDialog.dismiss();
            this.activity.syncClient.stopRecording();
            // A non-null offlineUrl sends the clip to UploadAudioTask. Otherwise detection runs,
            // and that task is kept in mediaTask on the activity.
            if (this.activity.offlineUrl != null) {
                new UploadAudioTask(this.activity).execute(new String[0]);
                return;
            }
            this.activity.mediaTask = new DetectFilmTask(this.activity);
            this.activity.mediaTask.execute(new String[0]);
        }
    }

    protected void updateProgress(Integer... values) {
        this.activity.loadingDialog.setProgress(values[0].intValue());
    }

    protected Object doInBackground(Object... param) {
        return countdownSeconds((String[]) param);
    }

    protected void onPostExecute(Object param) {
        onCountdownDone((Boolean) param);
    }

    protected void onPreExecute() {
        this.activity.loadingDialog.setProgress(0);
        this.activity.loadingDialog.show();
        this.activity.syncClient.startRecording();
    }

    protected void onProgressUpdate(Object... values) {
        updateProgress((Integer[]) values);
    }
}
