/*
 * Runs when the download progress dialog is cancelled. It cancels the DownloadTask, sets the flag
 * that makes downloadFile stop reading and delete the partial file, and then calls the menu's
 * onRestart.
 */
package com.fenlenex.velvonix.xmlmenu;

import android.content.DialogInterface;

/*
 *  CLASE OnCancelListener (parte de AsynTask)
 *  Cancelar las descargas asíncronas en espera
 */
class CancelDownloadListener implements DialogInterface.OnCancelListener {
	
	private final DownloadTask task;
	
	CancelDownloadListener(DownloadTask task) {
		this.task = task;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		task.cancel(true);
		task.cancelled = true;
		task.menu.onRestart();
	}
}
