/*
 * Stand-in for com.mimerio.mumbleclient.app.ServerList, the server list that opens the embedded
 * Mumble voice client (live audio description). That client is not part of this build, so this
 * screen only says so. Opened by LanguageSelectTask (audio description without a file) and by
 * MenuVelvonix (an audio item named "mumble").
 */
package com.mimerio.mumbleclient.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ServerList extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("El cliente de audio en directo no forma parte de esta compilación.");
		setContentView(text);
	}
}
