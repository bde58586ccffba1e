/*
 * Click listener that opens the main activity's registration dialog each time the bound view is
 * clicked.
 */
package com.fenlenex.velvonix;

import android.view.View;

class RegisterClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	RegisterClickListener(MainActivity activity) { this.activity = activity; }
    
    public final void onClick(View v) { activity.showRegisterDialog(); }
}
