/*
 * Handles cancelling the recording dialog. It cancels the task, stops and releases the recorder,
 * clears detecting and calls onRestart on the detection activity.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.DialogInterface;

class RecordCancelListener implements DialogInterface.OnCancelListener {
	
	final RecordAudioTask task;
	
	RecordCancelListener(RecordAudioTask t) {
		this.task = t;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
		this.task.recorder.stopRecording();
		this.task.activity.detecting = false;
		this.task.activity.onRestart();
	}
}
