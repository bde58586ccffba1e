/*
 * Negative button of DetectRequestTask's movie-choice dialog. It restarts the activity's
 * chronometer and closes the dialog, leaving the session's movie and offset as they were.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	final DetectRequestTask task;
	
	CancelClickListener(DetectRequestTask task) {
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		task.activity.startChronometer();
		dialog.cancel();
	}
}
