package com.fenlenex.velvonix;

import java.util.TimerTask;

class AdvertRefreshTask extends TimerTask
{
	final AdvertImageTask task;
	
	AdvertRefreshTask(AdvertImageTask task) { this.task = task; }
	
	@Override
	public final void run() { task.activity.closeAdvert(); }
}
