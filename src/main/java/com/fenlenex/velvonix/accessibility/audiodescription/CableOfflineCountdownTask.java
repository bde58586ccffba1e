/*
 * Runs a timed recording for the cable offline screen. onPreExecute zeroes and shows loadingDialog
 * and starts syncClient recording. doInBackground sleeps one second per step and publishes each
 * step number, and onProgressUpdate moves the dialog to that number. onPostExecute then stops the
 * recording and hands off to CableOfflineUploadTask. The generic AsyncTask methods only cast their
 * arguments and forward them to the typed helpers.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.os.AsyncTask;

import com.fenlenex.velvonix.download.SessionManager;

/**
 * Records audio for getRecordingSeconds seconds and advances the progress dialog each second. It then
 * uploads the clip.
 */
class CableOfflineCountdownTask extends AsyncTask {
    final AudiodescripcionCableOffline offline;

    CableOfflineCountdownTask(AudiodescripcionCableOffline offline) {
        this.offline = offline;
    }

    /**
     * The limit is read again on each pass, so with 5 seconds the dialog receives 1 through 5. An
     * interrupt only cuts one sleep short, and the loop carries on.
     */
    protected Boolean countdownSeconds(String... URL) {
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
        // countdownSeconds always returns true. Recording is stopped before the upload task is
        // started, because that task sends the clip.
        if (result.booleanValue()) {
            this.offline.loadingDialog.dismiss();
            this.offline.syncClient.stopRecording();
            new CableOfflineUploadTask(this.offline).execute(new String[0]);
        }
    }

    protected void updateProgress(Integer... values) {
        this.offline.loadingDialog.setProgress(values[0].intValue());
    }

    protected Object doInBackground(Object... param) {
        return countdownSeconds((String[]) param);
    }

    protected void onPostExecute(Object param) {
        onCountdownDone((Boolean) param);
    }

    protected void onPreExecute() {
        this.offline.loadingDialog.setProgress(0);
        this.offline.loadingDialog.show();
        this.offline.syncClient.startRecording();
    }

    protected void onProgressUpdate(Object... values) {
        updateProgress((Integer[]) values);
    }
}
