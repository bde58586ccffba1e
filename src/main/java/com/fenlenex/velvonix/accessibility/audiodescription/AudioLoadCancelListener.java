/*
 * Handles cancelling the audio loading dialog. It cancels the load task with interruption, cancels
 * downloads through SessionManager, then calls the activity's onRestart.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.content.DialogInterface;

import com.fenlenex.velvonix.download.SessionManager;

class AudioLoadCancelListener implements DialogInterface.OnCancelListener {

    final AudioLoadTask task;

    AudioLoadCancelListener(AudioLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        task.cancel(true);
        SessionManager.cancelDownloads();
        task.activity.onRestart();
    }
}
