/*
 * Reacts to cancelling the audio-description progress dialog: interrupts the task, cancels
 * SessionManager downloads, then calls the detection activity's onRestart.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.DialogInterface;

import com.fenlenex.velvonix.download.SessionManager;

class AudioTaskCancelListener implements DialogInterface.OnCancelListener {

	final AudioDescriptionTask task;

	AudioTaskCancelListener(final AudioDescriptionTask task) {
		this.task = task;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		task.cancel(true);
		SessionManager.cancelDownloads();
		task.activity.onRestart();
	}
}
