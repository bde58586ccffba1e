/*
 * Broadcast receiver that forwards wifi broadcasts to MainActivity, refreshing the scan results or
 * starting a new scan depending on the action.
 */
package com.fenlenex.velvonix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * Registered by MainActivity while it is in front: new scan results refresh the wifi list, and
 * "com.fenlenex.velvonix.PERFORM_SCAN" starts a new scan.
 */
class ScanResultsReceiver extends BroadcastReceiver
{
	final MainActivity activity;
	
	ScanResultsReceiver(MainActivity activity) { this.activity = activity; }
	
	public final void onReceive(Context context, Intent intent)
	{
		// Any action other than SCAN_RESULTS_AVAILABLE goes to scanWifi, so the registered filter
		// decides what else starts a scan.
		if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction()))
			activity.updateScanResults();
		else
			activity.scanWifi();
	}
}
