/*
 * Aligns the description player with the film's timecode, read from the cable when
 * AudioDescription has one and from readTimecode otherwise. When a valid reading has moved and the
 * player is more than 2000 ms off, the player seeks to it. A repeated reading pauses the player
 * when SessionManager.tcRepCount is 0. A -99 reading pauses it at once with a cable, and otherwise
 * only after a miss count. Status changes are posted to description.handler as ShowStatus
 * runnables, and lastTimecodeMs, stopCount and outOfSyncCount carry state between calls.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.util.Log;

import com.fenlenex.velvonix.download.SessionManager;

class PlaybackSyncRunnable implements Runnable {
    final AudioDescription description;

    PlaybackSyncRunnable(AudioDescription description) {
        this.description = description;
    }

    public final void run() {
        int mediaTime;
        int[] text_time = description.cable == null ? SessionManager.readTimecode(description) :
                SessionManager.fetchTimecode(description.cable, description, false);
        if (text_time[0] > -1) {
            // Converts the reading to seconds. For example, 0:10:05 gives (0 * 60 + 10) * 60 + 5 =
            // 605 s, which becomes 605,000 ms on the next line.
            mediaTime = (((text_time[0] * 60) + text_time[1]) * 60) + text_time[2];
            mediaTime *= 1000;
            if (mediaTime != description.lastTimecodeMs) {
                int current = description.player.getCurrentPosition();
                Log.d("AudioDescription", "Tiempo:" + mediaTime);
                // Drift of 2000 ms or less is left alone. For example, 605,000 against a position
                // of 602,500 is 2,500 off, so the player seeks.
                if (Math.abs(description.player.getCurrentPosition() - mediaTime) > 2000) {
                    description.player.seekTo(mediaTime);
                    Log.d("AudioDescription", "RETRASO Tiempo:" + ((current / 1000) / 60) + (((current / 1000) % 60)));
                    if (!description.player.isPlaying()) {
                        description.player.start();
                        description.handler.post(new ShowStatusStartedRunnable(this));
                    }
                    // A resync seek clears both miss counters.
                    AudioDescription.stopCount = 0;
                    AudioDescription.outOfSyncCount = 0;
                }
            } else if (SessionManager.tcRepCount == 0) {
                if (description.player.isPlaying()) {
                    description.player.pause();
                }
                description.handler.post(new ShowStatusStalledRunnable(this));
            }
            description.lastTimecodeMs = mediaTime;
        } else if (text_time[0] != -99) {
            return;
        } else {
            // With a cable, a missing timecode pauses the player immediately instead of counting
            // misses.
            if (description.cable != null) {
                if (description.player.isPlaying()) {
                    description.player.pause();
                }
                description.handler.post(new ShowStatusWaitingRunnable(this));
                return;
            }
            byte misses;
            if (text_time[0] == -99) {
                // misses is a byte, so counts past 127 wrap to negative values. Here text_time[0]
                // is -99, so the pause below is reached only on the call where the count equals
                // audioCount exactly.
                misses = (byte) (AudioDescription.outOfSyncCount + 1);
                AudioDescription.outOfSyncCount = misses;
                if (misses != SessionManager.audioCount) {
                    if (text_time[0] != -1) {
                        return;
                    }
                    misses = (byte) (AudioDescription.stopCount + 1);
                    AudioDescription.stopCount = misses;
                    if (misses != SessionManager.syncCount) {
                        return;
                    }
                }
            } else if (text_time[0] != -1) {
                return;
            } else {
                misses = (byte) (AudioDescription.stopCount + 1);
                AudioDescription.stopCount = misses;
                if (misses != SessionManager.syncCount) {
                    return;
                }
            }
            if (description.player.isPlaying()) {
                description.player.pause();
            }
            description.handler.post(new ShowStatusPausedRunnable(this));
        }
    }
}
