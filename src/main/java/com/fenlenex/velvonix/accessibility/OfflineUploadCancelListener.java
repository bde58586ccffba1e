/*
 * Handles cancelling the offline upload spinner. It cancels the task, deletes the recorded clip
 * and calls onRestart on the sync screen.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.DialogInterface;

class OfflineUploadCancelListener implements DialogInterface.OnCancelListener
{
	final OfflineUploadTask task;
	
	OfflineUploadCancelListener(OfflineUploadTask t) {
		this.task = t;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
		this.task.audioFile.delete();
		this.task.sync.onRestart();
	}
}
