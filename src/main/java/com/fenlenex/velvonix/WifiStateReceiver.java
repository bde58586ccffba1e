/*
 * Waits until wifi reports the enabled state, then unregisters itself and asks MainActivity to
 * scan.
 */
package com.fenlenex.velvonix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * Registered by MainActivity.scanWifi while wifi is being switched on. The state broadcast is
 * sticky, so the current state arrives at once; only the "enabled" state starts the scan.
 */
class WifiStateReceiver extends BroadcastReceiver
{
	final MainActivity activity;
	
	WifiStateReceiver(MainActivity activity) { this.activity = activity; }
	
	public final void onReceive(Context context, Intent intent)
	{
		// A missing extra falls back to UNKNOWN, so only an explicit ENABLED state acts. States
		// such as ENABLING are ignored, and the receiver stays registered through them.
		if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
				== WifiManager.WIFI_STATE_ENABLED) {
			// Unregistering before scanWifi stops later state broadcasts from starting more scans.
			// The exception Android throws for an already unregistered receiver is caught and
			// printed.
			try {
				activity.unregisterReceiver(this);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			activity.scanWifi();
		}
	}
}
