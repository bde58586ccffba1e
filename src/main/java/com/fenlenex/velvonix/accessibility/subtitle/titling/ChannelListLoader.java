/*
 * Fills the shared channel list in three steps: a placeholder row before the fetch, a network
 * fetch of the names on a worker thread, then the new adapter set on the UI thread.
 */
package com.fenlenex.velvonix.accessibility.subtitle.titling;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.fenlenex.velvonix.R;

final class ChannelListLoader extends AsyncTask<Void, Void, Void> {
    final MainActivityTitling activity;
    private ArrayAdapter adapter;

    ChannelListLoader(final MainActivityTitling activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(final Void... params) {
        final String[] channels = ChannelServerClient.getChannelNames(activity);
        adapter = new ArrayAdapter(activity, R.layout.channel_item, channels);
        return null;
    }
    @Override
    protected final void onPostExecute(final Void result) {
        MainActivityTitling.channelList.setAdapter(adapter);
    }
    @Override
    protected final void onPreExecute() {
        // The placeholder uses the same string as a failed fetch, so tapping it retries the load.
        MainActivityTitling.channelList.setAdapter(new ArrayAdapter(activity, R.layout.channel_item, new String[]{activity.getString(R.string.title_channel_loading_error)}));
    }
}
