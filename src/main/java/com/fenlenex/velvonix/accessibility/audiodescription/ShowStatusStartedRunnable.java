/*
 * Posted after a resync seek restarts a stopped player, so the TextView changes on the handler's
 * thread. It shows the synced title.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import com.fenlenex.velvonix.R;

class ShowStatusStartedRunnable implements Runnable {
    final PlaybackSyncRunnable parent;

    ShowStatusStartedRunnable(PlaybackSyncRunnable parent) {
        this.parent = parent;
    }

    public final void run() {
        this.parent.description.statusText.setText(this.parent.description.getString(R.string.title_synced));
    }
}
