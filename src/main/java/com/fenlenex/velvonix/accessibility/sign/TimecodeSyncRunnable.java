/*
 * Polls the film timecode on each run, from the cable connection when activity.cable is set and
 * otherwise from SessionManager.readTimecode, and drives the sign-language VideoView from it. A
 * valid timecode seeks the video and starts playback when it has drifted, or pauses it when the
 * timecode repeats. The two negative statuses each increment a static counter on LenguaSignos and
 * pause once that counter reaches its SessionManager threshold. A seek resets both counters, and
 * lastPositionMs carries the last timecode from one run to the next.
 */
package com.fenlenex.velvonix.accessibility.sign;

import com.fenlenex.velvonix.download.SessionManager;

/**
 * Reads the current film timecode and keeps the sign language video in step with it
 */
class TimecodeSyncRunnable implements Runnable {

    final LenguaSignos activity;

    TimecodeSyncRunnable(LenguaSignos activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Holds hours, minutes and seconds. A negative first value is a status: -99 or -1.
        int[] content;
        if (activity.cable != null) {
            content = SessionManager.fetchTimecode(activity.cable, activity, false);
        } else {
            content = SessionManager.readTimecode(activity);
        }

        // Zero or more hours marks a real timecode, and in that case content must hold at least
        // three entries.
        if (content[0] > -1) {
            // Example: 1:02:03 gives 3,600,000 + 120,000 + 3,000 = 3,723,000 ms.
            int timeMillis = content[0] * 60 * 60 * 1000
                    + content[1] * 60 * 1000 + content[2] * 1000;

            if (timeMillis != activity.lastPositionMs) {
                // Seeks only when the drift exceeds 2 seconds, so small differences do not cause
                // repeated seeks.
                if (Math.abs(activity.videoView.getCurrentPosition() - timeMillis) > 2000) {
                    activity.videoView.seekTo(timeMillis);
                    if (!activity.videoView.isPlaying()) {
                        activity.videoView.start();
                    }

                    LenguaSignos.stopCount = 0;
                    LenguaSignos.outOfSyncCount = 0;
                }
            } else if (SessionManager.tcRepCount == 0) {
                // A timecode equal to the last one means the film has not advanced, and the video
                // is paused only when tcRepCount is 0.
                activity.videoView.pause();
            }
            // Stored for the next poll's comparison.
            activity.lastPositionMs = timeMillis;
        } else if (content[0] == -99) {
            // Counts consecutive out-of-sync polls; only a seek in the valid branch resets the
            // count.
            LenguaSignos.outOfSyncCount++;
            // The check uses ==, so the pause happens once, when the count reaches the threshold.
            if (LenguaSignos.outOfSyncCount == SessionManager.audioCount) {
                activity.videoView.pause();
            }
        } else if (content[0] == -1) {
            LenguaSignos.stopCount++;
            if (LenguaSignos.stopCount == SessionManager.syncCount) {
                activity.videoView.pause();
            }
        }

    }
}
