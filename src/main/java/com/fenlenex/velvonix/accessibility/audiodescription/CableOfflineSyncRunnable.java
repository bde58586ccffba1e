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
        // Converts hours, minutes and seconds to milliseconds: 0, 1, 30 gives 90,000 ms.
        int timecode = (((text_time[0] * 3600) + (text_time[1] * 60)) + text_time[2]) * 1000;
        Log.d("AudiodescripcionCableOffline", "TIEMPO=" + timecode + "DELAY=" + this.offline.pauseCount + " CURRENT=" + currentTime);
        if (this.offline.syncRequested) {
            // Grows by 1000 per run, so it counts milliseconds when the runnable runs once a
            // second.
            this.offline.seekCount = this.offline.seekCount + 1000;
            Log.d("AudiodescripcionCableOffline", "START ADVERT IN " + (this.offline.pauseCount - this.offline.seekCount));
            // Pauses once within 500 ms of pauseCount. With pauseCount 3000 this happens on the
            // third run.
            if (this.offline.seekCount - this.offline.pauseCount > -500) {
                Log.d("AudiodescripcionCableOffline", "PAUSING NOW!");
                AudiodescripcionCableOffline.player.pause();
                this.offline.syncRequested = false;
            }
        }
        if (this.offline.syncDone) {
            this.offline.errorCount = this.offline.errorCount + 1000;
            Log.d("AudiodescripcionCableOffline", "END ADVERT IN " + ((this.offline.pauseCount - 3) - this.offline.errorCount));
            // Restarts 2000 ms early and seeks back by pauseCount. With pauseCount 5000 this
            // happens on the third run.
            if (this.offline.errorCount >= this.offline.pauseCount - 2000) {
                Log.d("AudiodescripcionCableOffline", "STARTING NOW!");
                this.offline.syncDone = false;
                AudiodescripcionCableOffline.player.seekTo(timecode - this.offline.pauseCount);
                AudiodescripcionCableOffline.player.start();
            }
        }
        // -99 means no timecode is available
        if (text_time[0] == -99) {
            // retryCount holds the last timecode or -99. A change from a valid value to -99 starts
            // the pause countdown.
            if (this.offline.retryCount != -99 && this.offline.mediaReady) {
                this.offline.syncRequested = true;
                this.offline.seekCount = 0;
            }
            this.offline.retryCount = -99;
        } else {
            if (!this.offline.mediaReady) {
                if (timecode >= 0) {
                    // The first valid timecode fixes the offset between cable time and local
                    // player position.
                    this.offline.pauseCount = timecode - currentTime;
                    this.offline.mediaReady = true;
                }
            } else if (this.offline.retryCount == -99) {
                this.offline.syncDone = true;
                this.offline.errorCount = 0;
            }
            this.offline.retryCount = timecode;
        }
    }
}
