/*
 * One poll of the subtitle server: the worker step fetches this channel's lines and builds an HTML
 * page, and the UI step shows the page only if it differs from the last one shown. In accumulate
 * mode new lines join a shared list and the page holds all of them; otherwise the page holds only
 * this poll's lines.
 */
package com.fenlenex.velvonix.accessibility.subtitle.titling;

import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.widget.TextView;

final class SubtitleLoader extends AsyncTask<Void, Void, String> {
    final SubtitleTitlingActivity activity;

    SubtitleLoader(final SubtitleTitlingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final String doInBackground(final Void... params) {
        final String[] subtitleHtmlLines = ChannelServerClient.getSubtitleLines(SubtitleTitlingActivity.channelName, activity);
        if (SubtitleTitlingActivity.accumulateLines) {
            try {
                // Lines are appended only when the change id changes. A null id throws
                // NullPointerException here, which is caught below, so nothing is appended.
                if (!ChannelServerClient.changeId.equals(SubtitleTitlingActivity.lastLinesSource)) {
                    SubtitleTitlingActivity.lastLinesSource = ChannelServerClient.changeId;
                    for (int i = 0; i < subtitleHtmlLines.length; i++)
                        if (subtitleHtmlLines[i] != null)
                            SubtitleTitlingActivity.accumulatedLines.add(subtitleHtmlLines[i]);
                }
            }
            catch (final Exception e) {
                e.printStackTrace();
            }

            // The page is rebuilt from the whole list on every poll, so it grows with each new
            // batch.
            String subtitleHtml = "<html><body>";
            for (int i = 0; i < SubtitleTitlingActivity.accumulatedLines.size(); i++)
                subtitleHtml += (String) SubtitleTitlingActivity.accumulatedLines.get(i);
            subtitleHtml += "</body></html>";
            return subtitleHtml;
        }
        else {
            String subtitleHtml = "<html><body><p>";
            for (int i = 0; i < subtitleHtmlLines.length; i++)
                subtitleHtml += subtitleHtmlLines[i];
            subtitleHtml += "</p></body></html>";
            return subtitleHtml;
        }

    }
    @Override
    protected final void onPostExecute(final String html) {
        // Skipping an equal page keeps the view and its scroll position from being reset every 500
        // ms; onPause clears lastHtml, so the first poll after resuming always repaints.
        if (!SubtitleTitlingActivity.lastHtml.equals(html)) {
            final Spanned spanned = Html.fromHtml(html);
            SubtitleTitlingActivity.subtitleView.setText(spanned, TextView.BufferType.SPANNABLE);
            SubtitleTitlingActivity.lastHtml = html;
            Log.d("CustomHTML", html);
            // Only accumulate mode scrolls, keeping the newest lines at the bottom in view.
            if (SubtitleTitlingActivity.accumulateLines)
                SubtitleTitlingActivity.scrollView.post(new ScrollToBottomRunnable(this));
        }
    }
}
