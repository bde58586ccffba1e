/*
 * Records that the user gave up a code-only prize and closes the activity. It sends the
 * renouncement through registerPrize with the marker text in place of a user id, then appends the
 * same record to the newline-separated registroPremio preference log.
 */
package com.fenlenex.velvonix.games;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.fenlenex.velvonix.download.DeviceUtils;

import java.sql.Timestamp;
import java.util.Date;

class RenounceListener implements DialogInterface.OnClickListener {

	final GamesActivity activity;
	private final String code, game;

	RenounceListener(final GamesActivity activity, final String code, final String game) {
		this.activity = activity;
		this.code = code;
		this.game = game;
	}

	@Override
	public final void onClick(final DialogInterface dialog,	final int whichButton) {

		// One timestamp is shared by the registration and the log entry so that the two records
		// match.
		final String timestamp = new Timestamp(new Date().getTime()).toString();
		DeviceUtils.registerPrize(timestamp, code, "ha renunciado", activity);
		final SharedPreferences preferences = activity.getSharedPreferences("preferences", GamesActivity.MODE_PRIVATE);
		String log = preferences.getString("registroPremio", "");
		log = log + "\n"
				+ DeviceUtils.buildPrizeRecord(timestamp, "ha renunciado", code, game,
						activity);
		preferences.edit().putString("registroPremio", log).commit();
		activity.finish();
	}
}
