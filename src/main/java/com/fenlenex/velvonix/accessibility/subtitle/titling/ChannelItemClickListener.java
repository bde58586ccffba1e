/*
 * Opens the subtitle screen for a tapped channel, or reloads the channel list when the tapped row
 * holds the placeholder text shown while loading and after a failed fetch.
 */
package com.fenlenex.velvonix.accessibility.subtitle.titling;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenlenex.velvonix.R;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivityTitling activity;

    ChannelItemClickListener(final MainActivityTitling activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // The cast requires each list row view to be a TextView.
        final String channel = ((TextView) view).getText().toString();
        if (!activity.getString(R.string.title_channel_loading_error).equals(channel))
            activity.startActivity(new Intent(activity, SubtitleTitlingActivity.class).putExtra("canal", channel));
        else
            (new ChannelListLoader(activity)).execute();
    }
}
