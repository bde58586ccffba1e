/*
 * Saves a code-only prize under the email typed into the code dialog. It registers the prize
 * through DeviceUtils, appends a record to the registroPremio preference log and finishes the
 * activity.
 */
package com.fenlenex.velvonix.games;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.DeviceUtils;

import java.sql.Timestamp;
import java.util.Date;

class SaveCodeListener implements DialogInterface.OnClickListener {

	final GamesActivity activity;
	private final View dialogView;
	private final String code;
	private final String game;
	
	SaveCodeListener(final GamesActivity activity, final View dialogView, final String code, final String game) {
		this.activity = activity;
		this.dialogView = dialogView;
		this.code = code;
		this.game = game;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog,	final int whichButton) {
		// The text is used as typed, so an empty field registers the code with an empty user id.
		// Unlike ReadUserIdListener, this listener does not store it as the user's email.
		String userId = ((EditText) dialogView.findViewById(R.id.prizeAlertText)).getText().toString();			   								
		final String timestamp = new Timestamp(new Date().getTime()).toString();
		DeviceUtils.registerPrize(timestamp, code, userId, activity);
		// Read, append and commit happen in one step. The log only grows, and each record goes on
		// its own line after a leading newline.
		final SharedPreferences preferences = activity.getSharedPreferences("preferences", GamesActivity.MODE_PRIVATE);
		String log = preferences.getString("registroPremio", "");
		log = log + "\n"
				+ DeviceUtils.buildPrizeRecord(timestamp, userId, code, game,
						activity);
		preferences.edit().putString("registroPremio", log).commit();	
		activity.finish();
	}
}
