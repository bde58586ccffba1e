/*
 * Once posted, starts a timecode-reading thread through startFetching and re-posts itself every
 * 5000 ms until onPause removes it.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

final class SubtitleFetchRunnable implements Runnable {
    private final SubtitleActivity activity;

    SubtitleFetchRunnable(final SubtitleActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.startFetching();
        activity.subtitleView.postDelayed(this, 5000);
    }
}
