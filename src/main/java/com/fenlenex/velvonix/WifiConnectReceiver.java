/*
 * Reacts to connectivity broadcasts and, once Wi-Fi is fully connected, stops listening, closes
 * the connecting dialog and loads the session.
 */
package com.fenlenex.velvonix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;

class WifiConnectReceiver extends BroadcastReceiver
{
	final MainActivity activity;
	
	WifiConnectReceiver(MainActivity activity) { this.activity = activity; }
	
	public final void onReceive(Context context, Intent intent)
	{
		NetworkInfo ni = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The active network must be Wi-Fi and the supplicant must have finished associating; any
        // other broadcast is ignored.
        if (ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI
        		&& SupplicantState.COMPLETED.equals(activity.wifiManager.getConnectionInfo().getSupplicantState())) {
        	// Unregistering first stops later broadcasts from starting another SessionLoadTask.
        	activity.unregisterReceiver(activity.connectivityReceiver);
        	if (activity.connectingDialog != null && activity.connectingDialog.isShowing())
                activity.connectingDialog.dismiss();
        	(new SessionLoadTask(activity)).execute();
        }
	}
}
