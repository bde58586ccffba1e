/*
 * Reacts to cancelling the signs progress dialog: interrupts the task, clears the activity's
 * chosen language, cancels SessionManager downloads and calls the activity's onRestart.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.DialogInterface;

import com.fenlenex.velvonix.download.SessionManager;

class SignsCancelListener implements DialogInterface.OnCancelListener {

	final SignsLanguageTask task;

	SignsCancelListener(final SignsLanguageTask task) {
		this.task = task;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		task.cancel(true);
		task.activity.language = null;
		SessionManager.cancelDownloads();
		task.activity.onRestart();
	}
}
