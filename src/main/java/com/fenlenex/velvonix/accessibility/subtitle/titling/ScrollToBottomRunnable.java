/*
 * Scrolls the subtitle scroll view to its end; it is posted to the view so that it runs after the
 * new text has been set.
 */
package com.fenlenex.velvonix.accessibility.subtitle.titling;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {
    final SubtitleLoader loader;

    ScrollToBottomRunnable(final SubtitleLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        SubtitleTitlingActivity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
