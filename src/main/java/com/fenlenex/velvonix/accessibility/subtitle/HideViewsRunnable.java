/*
 * Hides the activity's title and intro views by setting them to GONE, so they also give up their
 * layout space. It touches views, so it must run on the UI thread.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.view.View;

import com.fenlenex.velvonix.R;

/**
 * Runnable to hide unneeded views.
 */
class HideViewsRunnable implements Runnable {

	/** The activity associated with this runnable. */
	final SubtitleSincroActivity activity;
	
	/** 
	 * Creates a new runnable.
	 * 
	 * @param activity The activity to link.
	 */
    HideViewsRunnable(SubtitleSincroActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
		activity.findViewById(R.id.title).setVisibility(View.GONE);
		activity.findViewById(R.id.intro).setVisibility(View.GONE);
    }
}
