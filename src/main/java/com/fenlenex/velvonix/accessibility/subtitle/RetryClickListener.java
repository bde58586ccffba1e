/*
 * Positive button of DetectRequestTask's no-match dialog. It restarts the activity's chronometer
 * and closes the dialog, leaving session timing unchanged.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	
	final DetectRequestTask task;
	
	RetryClickListener(DetectRequestTask task) {
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		task.activity.startChronometer();
		dialog.cancel();
	}
}
