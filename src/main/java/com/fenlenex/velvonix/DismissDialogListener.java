/*
 * Dialog button handler that does nothing itself, so pressing the button only closes the dialog
 * the usual way.
 */
package com.fenlenex.velvonix;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	
	DismissDialogListener(MainActivity activity) { this.activity = activity; }
	
	public final void onClick(DialogInterface dialog, int which) {}
}
