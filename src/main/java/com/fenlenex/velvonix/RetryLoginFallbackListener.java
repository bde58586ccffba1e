/*
 * Panel click handler set after a failed registration request; tapping the panel shows the
 * register dialog again.
 */
package com.fenlenex.velvonix;

import android.view.View;

class RetryLoginFallbackListener implements View.OnClickListener
{
	final ClientRegisterTask task;
	
	RetryLoginFallbackListener(ClientRegisterTask task) { this.task = task; }
	
	public void onClick(View v) { task.activity.showRegisterDialog(); }
}
