/*
 * Takes one timecode reading off the main thread and uses it to correct, restart or stop
 * SubtitleActivity's clock. A reading holds hours, minutes and seconds in elements 0 to 2; a
 * negative element 0 is a failure, with -99 and -1 counted separately and any other negative value
 * ignored. A good reading resets both counters, jumps the clock when it has drifted, and posts it
 * if it is not running.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import com.fenlenex.velvonix.download.SessionManager;

class SubtitleSyncRunnable implements Runnable {
    private final SubtitleActivity activity;

    SubtitleSyncRunnable(final SubtitleActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // Read the current timecode
        final int[] timecode;
        if (activity.cableUrl != null)
            timecode = SessionManager.fetchTimecode(activity.cableUrl, activity, false);
        else if (activity.timecodeUrl != null)
            timecode = SessionManager.fetchTimecode(activity.timecodeUrl, activity, true);
        else
            timecode = SessionManager.readTimecode(activity);
        if (timecode[0] > -1) {
            // Only failed readings in a row stop the clock.
            activity.errorCount = 0;
            activity.missingCount = 0;
            // For example 1:02:03 gives (3600 + 120 + 3) * 1000 = 3,723,000 ms.
            final int position = ((timecode[0] * 3600) + (timecode[1] * 60) +
                    timecode[2]) * 1000;
            // If the timecode is the same as the previous one, the player is paused.
            if (position != activity.lastPosition) {
                // Small drift is left to the clock: with the clock at 10,500 and a reading of
                // 12,000, nothing changes.
                if (Math.abs(activity.playbackPosition - position) > 2000) {
                    activity.playbackPosition = position;
                    //If a sync is pending.
                    if (activity.syncPending) {
                        // Posting only while pending keeps a second copy of the clock from
                        // running.
                        activity.subtitleView.post(activity.syncRunnable);
                        activity.syncPending = false;
                    }
                }
            }
            else if (SessionManager.tcRepCount == 0) {
                // A repeated position stops the clock only when SessionManager.tcRepCount is 0.
                activity.subtitleView.removeCallbacks(activity.syncRunnable);
                activity.syncPending = true;
            }
            // Stored after the comparison so the next reading is checked against this one.
            activity.lastPosition = position;
        } else {
            // Stop the clock after too many failed readings
            if (timecode[0] == -99 && ++activity.missingCount == SessionManager.audioCount
                    || timecode[0] == -1 && ++activity.errorCount == SessionManager.syncCount) {
                // The counters are compared with ==, so the clock stops on the reading that
                // reaches the limit, and failures after that keep counting.
                activity.subtitleView.removeCallbacks(activity.syncRunnable);
                activity.syncPending = true;
            }
        }
    }
}
