package com.fenlenex.velvonix;

import android.view.View;

class MainClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	MainClickListener(MainActivity activity) { this.activity = activity; }
    
    public final void onClick(View v) { activity.showHiddenNetworkDialog(); }
}
