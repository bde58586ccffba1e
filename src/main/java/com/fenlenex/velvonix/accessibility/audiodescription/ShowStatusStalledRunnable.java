/*
 * Sets the description activity's status text to the waiting-for-connection string. It touches a
 * view, so it must run on the UI thread.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import com.fenlenex.velvonix.R;

/**
 * Runs through the handler when the timecode stalls, and shows the waiting-for-connection title.
 */
class ShowStatusStalledRunnable implements Runnable {
    final PlaybackSyncRunnable parent;

    ShowStatusStalledRunnable(PlaybackSyncRunnable parent) {
        this.parent = parent;
    }

    public final void run() {
        this.parent.description.statusText.setText(this.parent.description.getString(R.string.title_waiting_conn));
    }
}
