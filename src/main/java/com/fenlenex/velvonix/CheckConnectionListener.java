/*
 * Dialog button handler that starts a MarketOpenTask, which checks internet access in the
 * background and then opens the app's store page.
 */
package com.fenlenex.velvonix;

import android.content.DialogInterface;

class CheckConnectionListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	
	CheckConnectionListener(MainActivity activity) { this.activity = activity; }
	
	public final void onClick(DialogInterface dialog, int which)
	{
		(new MarketOpenTask(activity)).execute(new Void[] {});
	}
}
