/*
 * Channel picker screen: it stores the server host from the "ipTitling" extra, publishes its list
 * view in a static field for the loader, and reloads the channels on each resume.
 */
package com.fenlenex.velvonix.accessibility.subtitle.titling;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.fenlenex.velvonix.R;

public final class MainActivityTitling extends Activity {

    static ListView channelList;

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_titling);
        // The launching intent must carry extras, or getExtras() yields null here.
        ChannelServerClient.setServerHost(getIntent().getExtras().getString("ipTitling"));
        channelList = (ListView) findViewById(R.id.channel_list);
        channelList.setOnItemClickListener(new ChannelItemClickListener(this));
    }
    @Override
    protected final void onResume() {
        super.onResume();
        new ChannelListLoader(this).execute();
    }
}
