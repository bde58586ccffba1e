/*
 * OK handler of the register dialog. It takes the typed email as the user id and stores it both
 * persistently and in ConnectionState, so later prize dialogs skip registration.
 */
package com.fenlenex.velvonix.games;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.ConnectionState;
import com.fenlenex.velvonix.download.DeviceUtils;

class ReadUserIdListener implements DialogInterface.OnClickListener {

	final GamesActivity activity;
	private final View dialogView;
	private final AlertDialog.Builder builder;
	
	ReadUserIdListener(final GamesActivity activity, final View dialogView, final AlertDialog.Builder builder) {
		this.activity = activity;
		this.dialogView = dialogView;
		this.builder = builder;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog,	final int whichButton) {
		activity.userId = ((EditText) dialogView.findViewById(R.id.prizeAlertText)).getText().toString();
		DeviceUtils.saveUserEmail(activity, activity.userId);
		ConnectionState.setUserEmail(activity.userId);
		// This builder holds the prize dialog from showPrizeDialog, so SavePrizeListener sees the
		// userId set just above.
		builder.create().show();
	}
}
