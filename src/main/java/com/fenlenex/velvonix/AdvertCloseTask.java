/*
 * Timer task that, when it fires, closes the advert of the activity held by the given
 * AdvertImageTask.
 */
package com.fenlenex.velvonix;

import java.util.TimerTask;

class AdvertCloseTask extends TimerTask
{
	final AdvertImageTask task;
	
	AdvertCloseTask(AdvertImageTask task) { this.task = task; }
	
	@Override
	public final void run() { task.activity.closeAdvert(); }
}
