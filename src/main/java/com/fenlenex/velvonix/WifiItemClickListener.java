/*
 * Handles taps in the Wi-Fi list. A row naming the network already joined runs ServerListTask
 * straight away, and another network is joined through connectToNetwork with the position shifted
 * down by one. The no-panel row disconnects Wi-Fi before running ServerListTask.
 */
package com.fenlenex.velvonix;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class WifiItemClickListener implements AdapterView.OnItemClickListener 
{
	final MainActivity activity;
	
	WifiItemClickListener(MainActivity activity) { this.activity = activity; };
	
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		if (!((TextView) view).getText().toString().equals(
				activity.getResources().getString(R.string.no_panel))) {
			// The row text is wrapped in quotes to match the quoted form getSSID returns.
			if (("\"" + ((TextView) view).getText().toString() + "\"").equals(activity.wifiManager.getConnectionInfo().getSSID()))
				(new ServerListTask(activity)).execute();
			else activity.connectToNetwork(position - 1);
		}
		else {
			activity.wifiManager.disconnect();
			(new ServerListTask(activity)).execute();
		}
	}
}
