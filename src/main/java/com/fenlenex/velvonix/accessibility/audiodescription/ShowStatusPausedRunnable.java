/*
 * Posted to the handler by PlaybackSyncRunnable after a miss count pauses the player. It sets the
 * status line to the waiting-for-connection text.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import com.fenlenex.velvonix.R;

class ShowStatusPausedRunnable implements Runnable {
    final PlaybackSyncRunnable parent;

    ShowStatusPausedRunnable(PlaybackSyncRunnable parent) {
        this.parent = parent;
    }

    public final void run() {
        this.parent.description.statusText.setText(this.parent.description.getString(R.string.title_waiting_conn));
    }
}
