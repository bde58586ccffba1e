/*
 * Handles cancelling the upload spinner. It cancels the task, deletes the recorded clip and calls
 * onRestart on the detection activity.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.DialogInterface;

class UploadCancelListener implements DialogInterface.OnCancelListener
{
	final UploadAudioTask task;
	
	UploadCancelListener(UploadAudioTask t) {
		this.task = t;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
		this.task.audioFile.delete();
		this.task.activity.onRestart();
	}
}
