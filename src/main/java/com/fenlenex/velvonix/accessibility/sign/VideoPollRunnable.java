/*
 * Each run starts a timecode sync thread and reposts the activity's syncRunnable, which is this
 * object, two seconds later. onPause removes the pending post.
 */
package com.fenlenex.velvonix.accessibility.sign;

class VideoPollRunnable implements Runnable {

    final LenguaSignos activity;

    VideoPollRunnable(LenguaSignos activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startSyncThread();
        activity.videoView.postDelayed(activity.syncRunnable, 2000L);
    }
}
