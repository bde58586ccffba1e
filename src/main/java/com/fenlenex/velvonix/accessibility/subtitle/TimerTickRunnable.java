/*
 * Self-rescheduling tick. About every half second it passes the milliseconds since the activity's
 * chronometer base to updateElapsedTime, then reposts itself on the subtitle view.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.os.SystemClock;

class TimerTickRunnable implements Runnable {
    
    final SubtitleSincroActivity activity;
    
    TimerTickRunnable(SubtitleSincroActivity activity) {
        this.activity = activity;
    }
    
    public final void run() {
        // Detect time has gone before running the updates.
        long tickStamp = System.currentTimeMillis();
        
        activity.updateElapsedTime(
                (int) (SystemClock.elapsedRealtime() - activity.elapsedChronometer.getBase()));
        
        // Shorten the next delay by the time spent running the update.
        tickStamp = System.currentTimeMillis() - tickStamp;
        
        // Example: an update that takes 30 ms reposts after 470 ms, keeping ticks close to 500 ms
        // apart.
        activity.subtitleView.postDelayed(this, 500 - tickStamp);
    }
}
