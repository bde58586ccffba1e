/*
 * When the reconnect dialog is cancelled, stops listening for connectivity broadcasts and calls
 * the activity's restart logic directly.
 */
package com.fenlenex.velvonix;

import android.content.DialogInterface;

class ReconnectCancelListener implements DialogInterface.OnCancelListener
{
	final MainActivity activity;
	
	ReconnectCancelListener(MainActivity activity) { this.activity = activity; }
	
	public final void onCancel(DialogInterface dialog)
	{
		activity.unregisterReceiver(activity.connectivityReceiver);
		activity.onRestart();
	}
}
