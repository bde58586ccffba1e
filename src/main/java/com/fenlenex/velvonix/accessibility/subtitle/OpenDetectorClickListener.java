/*
 * Negative button of DetectRequestTask's no-match dialog. It closes the dialog and opens
 * DetectarPeliculaActivity with CLEAR_TOP, which removes any activities above an existing instance
 * in the task.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenlenex.velvonix.accessibility.DetectarPeliculaActivity;

class OpenDetectorClickListener implements DialogInterface.OnClickListener {
	
	final DetectRequestTask task;
	
	OpenDetectorClickListener(DetectRequestTask task) {
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		Intent menu = new Intent(task.activity, DetectarPeliculaActivity.class);
		menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		task.activity.startActivity(menu);
	}
}
