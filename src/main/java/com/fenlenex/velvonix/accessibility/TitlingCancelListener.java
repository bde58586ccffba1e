/*
 * Reacts to cancelling the captions progress dialog: interrupts the titling task, clears the
 * chosen language and calls the activity's onRestart.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.DialogInterface;

class TitlingCancelListener implements DialogInterface.OnCancelListener {

	final TitlingTask task;

	TitlingCancelListener(final TitlingTask task) {
		this.task = task;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		task.cancel(true);
		task.activity.language = null;
		task.activity.onRestart();
	}

}
