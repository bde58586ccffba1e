package com.fenlenex.velvonix;

import com.fenlenex.velvonix.download.SessionManager;

class ServerConnectRunnable implements Runnable
{
	final MainActivity activity;
	
	ServerConnectRunnable(MainActivity activity) { this.activity = activity; }
	
	public final void run() { SessionManager.clearCache(activity); }
}
