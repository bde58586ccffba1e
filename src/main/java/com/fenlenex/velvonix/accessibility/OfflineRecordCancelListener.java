/*
 * Handles cancelling the offline recording dialog. It cancels the task, stops and releases the
 * recorder, clears the detecting flag and calls onRestart on the sync screen.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.DialogInterface;

class OfflineRecordCancelListener implements DialogInterface.OnCancelListener {
	
	final OfflineRecordTask task;
	
	OfflineRecordCancelListener(OfflineRecordTask t) {
		this.task = t;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
		this.task.recorder.stopRecording();
		this.task.sync.detecting = false;
		this.task.sync.onRestart();
	}
}
