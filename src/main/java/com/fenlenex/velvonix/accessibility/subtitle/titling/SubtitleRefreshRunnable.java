/*
 * Polling loop: each run starts one loader and posts the activity's runnable again 500 ms later,
 * until onPause removes it.
 */
package com.fenlenex.velvonix.accessibility.subtitle.titling;

class SubtitleRefreshRunnable implements Runnable {

    final SubtitleTitlingActivity activity;

    SubtitleRefreshRunnable(final SubtitleTitlingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new SubtitleLoader(activity).execute();
        SubtitleTitlingActivity.subtitleView.postDelayed(activity.refreshRunnable, 500);
    }
}
