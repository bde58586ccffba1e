/*
 * Saves a points prize from the fields GamesActivity holds. It writes a game trace with the
 * session start and points, registers the prize code under the user id, appends a record to the
 * registroPremio log and finishes.
 */
package com.fenlenex.velvonix.games;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.fenlenex.velvonix.download.DeviceUtils;

import java.sql.Timestamp;
import java.util.Date;

class SavePrizeListener implements DialogInterface.OnClickListener {

	final GamesActivity activity;
	
	SavePrizeListener(final GamesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog,	final int whichButton) {
		DeviceUtils.saveGameTrace(activity, activity.game, activity.userId,	activity.startTime, activity.points);
		// Taken once so the registration and the log record carry the same time.
		final String timestamp = new Timestamp(new Date().getTime()).toString();
		DeviceUtils.registerPrize(timestamp, activity.prizeCode, activity.userId, activity);
		final SharedPreferences preferences = activity.getSharedPreferences("preferences", GamesActivity.MODE_PRIVATE);
		String log = preferences.getString("registroPremio", "");
		log = log + "\n"
				+ DeviceUtils.buildPrizeRecord(timestamp, activity.userId, activity.prizeCode, activity.game,
						activity);
		preferences.edit().putString("registroPremio", log).commit();
		activity.finish();
	}
}
