/*
 * Posted when the cable gives no timecode, after the player is paused if it was playing. It shows
 * the same waiting text as ShowStatusPausedRunnable.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import com.fenlenex.velvonix.R;

class ShowStatusWaitingRunnable implements Runnable {
    final PlaybackSyncRunnable parent;

    ShowStatusWaitingRunnable(PlaybackSyncRunnable parent) {
        this.parent = parent;
    }

    public final void run() {
        this.parent.description.statusText.setText(this.parent.description.getString(R.string.title_waiting_conn));
    }
}
