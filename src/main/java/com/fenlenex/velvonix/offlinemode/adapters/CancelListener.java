/*
 * Cancels a DownloadTask when its progress dialog is cancelled. It sets the flag the copy loop
 * checks and also cancels the AsyncTask itself.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
	final DownloadTask task;

	CancelListener(DownloadTask task) {
		this.task = task;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		task.cancelled = true;
		task.cancel(true);
	}
}
