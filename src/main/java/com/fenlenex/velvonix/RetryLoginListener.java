/*
 * Panel click handler set after the server rejects an e-mail; tapping reopens the register dialog.
 */
package com.fenlenex.velvonix;

import android.view.View;

class RetryLoginListener implements View.OnClickListener
{
	final ClientRegisterTask task;
	
	RetryLoginListener(ClientRegisterTask task) { this.task = task; }
	
	public void onClick(View v) { task.activity.showRegisterDialog(); }
}
