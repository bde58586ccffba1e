/*
 * Runnable that asks SessionManager to clear its cache, passing the main activity as the context.
 */
package com.fenlenex.velvonix;

import com.fenlenex.velvonix.download.SessionManager;

class CacheClearRunnable implements Runnable
{
	final MainActivity activity;
	
	CacheClearRunnable(MainActivity activity) { this.activity = activity; }
	
	public final void run() { SessionManager.clearCache(activity); }
}
