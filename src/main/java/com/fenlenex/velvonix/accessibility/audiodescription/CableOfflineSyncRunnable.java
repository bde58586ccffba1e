/*
 * Compares the cable timecode with the player position on each call to keep the offline player
 * aligned with the broadcast. It pauses the player when the timecode disappears and resumes it
 * when the timecode returns. It shares state with AudiodescripcionCableOffline: delay and
 * delayMeasured hold the measured lead of the broadcast over the player, and lastTimecode holds
 * the previous reading. pausePending/pauseElapsed and resumePending/resumeElapsed are countdowns
 * that grow by 1000 per call, so each call is counted as one second.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.util.Log;

import com.fenlenex.velvonix.download.SessionManager;

class CableOfflineSyncRunnable implements Runnable {
    final AudiodescripcionCableOffline offline;

    CableOfflineSyncRunnable(AudiodescripcionCableOffline offline) {
        this.offline = offline;
    }

    public final void run() {
        int currentTime = AudiodescripcionCableOffline.player.getCurrentPosition();
        int[] text_time = SessionManager.fetchTimecode(this.offline.cableIp, this.offline, false);
        // Converts hours, minutes and seconds to milliseconds. For example, 1:02:03 gives (3600 +
        // 120 + 3) * 1000 = 3,723,000.
        int timecode = (((text_time[0] * 3600) + (text_time[1] * 60)) + text_time[2]) * 1000;
        Log.d("AudiodescripcionCableOffline", "TIEMPO=" + timecode + "DELAY=" + this.offline.delay + " CURRENT=" + currentTime);
        // The pause and resume checks run before this call's reading is classified below. A
        // countdown started further down is therefore first advanced on the next call.
        if (this.offline.pausePending) {
            this.offline.pauseElapsed = this.offline.pauseElapsed + 1000;
            Log.d("AudiodescripcionCableOffline", "START ADVERT IN " + (this.offline.delay - this.offline.pauseElapsed));
            // Pauses once within 500 ms of delay. With delay 3000 this happens on the
            // third run.
            if (this.offline.pauseElapsed - this.offline.delay > -500) {
                Log.d("AudiodescripcionCableOffline", "PAUSING NOW!");
                AudiodescripcionCableOffline.player.pause();
                this.offline.pausePending = false;
            }
        }
        if (this.offline.resumePending) {
            this.offline.resumeElapsed = this.offline.resumeElapsed + 1000;
            Log.d("AudiodescripcionCableOffline", "END ADVERT IN " + ((this.offline.delay - 3) - this.offline.resumeElapsed));
            // Restarts 2000 ms early and seeks back by delay. With delay 5000 this
            // happens on the third run.
            if (this.offline.resumeElapsed >= this.offline.delay - 2000) {
                Log.d("AudiodescripcionCableOffline", "STARTING NOW!");
                this.offline.resumePending = false;
                // The seek target is timecode minus delay. With timecode 3,723,000 and delay
                // 23,000, the player seeks to 3,700,000.
                AudiodescripcionCableOffline.player.seekTo(timecode - this.offline.delay);
                AudiodescripcionCableOffline.player.start();
            }
        }
        // -99 means no timecode is available
        if (text_time[0] == -99) {
            // lastTimecode holds the last timecode or -99. A change from a valid value to -99 starts
            // the pause countdown.
            if (this.offline.lastTimecode != -99 && this.offline.delayMeasured) {
                this.offline.pausePending = true;
                this.offline.pauseElapsed = 0;
            }
            this.offline.lastTimecode = -99;
        } else {
            // The first valid, non-negative timecode fixes delay as broadcast minus player
            // position. For example, 3,723,000 against a position of 3,700,000 gives delay 23,000.
            // Later readings leave delay unchanged until delayMeasured is cleared.
            if (!this.offline.delayMeasured) {
                if (timecode >= 0) {
                    this.offline.delay = timecode - currentTime;
                    this.offline.delayMeasured = true;
                }
            } else if (this.offline.lastTimecode == -99) {
                this.offline.resumePending = true;
                this.offline.resumeElapsed = 0;
            }
            this.offline.lastTimecode = timecode;
        }
    }
}
