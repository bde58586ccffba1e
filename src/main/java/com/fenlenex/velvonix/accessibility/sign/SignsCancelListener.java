/*
 * Runs when the sign loading dialog is cancelled. It cancels the task with interruption, clears
 * atrilEnabled and selectedLanguage on the list activity, cancels downloads and calls onRestart.
 */
package com.fenlenex.velvonix.accessibility.sign;

import android.content.DialogInterface;

import com.fenlenex.velvonix.download.SessionManager;

class SignsCancelListener implements DialogInterface.OnCancelListener {

    final SignsLoadTask task;

    SignsCancelListener(SignsLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        task.cancel(true);
        task.activity.atrilEnabled = false;
        task.activity.selectedLanguage = null;
        SessionManager.cancelDownloads();
        task.activity.onRestart();
    }
}
