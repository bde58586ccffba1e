/*
 * Dialog button handler that opens the MenuFuncionalidad screen on top of the main activity, which
 * stays in the back stack.
 */
package com.fenlenex.velvonix;

import android.content.DialogInterface;
import android.content.Intent;

class OpenMenuListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	
	OpenMenuListener(MainActivity activity) { this.activity = activity; }
	
	public final void onClick(DialogInterface dialog, int which) 
	{
		activity.startActivity(new Intent(activity, MenuFuncionalidad.class));
	}
}
