/*
 * Clock tick: shows the cues at playbackPosition, adds 500 ms and re-posts itself less the redraw
 * time, so a 120 ms redraw waits 380 ms.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

final class SubtitleClockRunnable implements Runnable {
    private final SubtitleActivity activity;

    SubtitleClockRunnable(final SubtitleActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        final long ts = System.currentTimeMillis();
        activity.showSubtitleAt(activity.playbackPosition);
        activity.playbackPosition += 500;
        activity.subtitleView.postDelayed(this, 500 - (System.currentTimeMillis() - ts));
    }
}
