/*
 * When the loading dialog is cancelled, cancels the pending ServerListTask with interruption; the
 * task's onCancelled then ends its connection wait loop.
 */
package com.fenlenex.velvonix;

import android.content.DialogInterface;
import android.util.Log;

class CancelFetchListener implements DialogInterface.OnCancelListener
{
	final ServerListTask task;
	
	CancelFetchListener(ServerListTask task) { this.task = task; }
	
	public void onCancel(DialogInterface dialog)
	{
		Log.d("PRUEBA", "Cancel dialog");
		task.cancel(true);
	}
}
