/*
 * Dialog button handler that saves a screenshot of the game page first, then leaves through the
 * activity's default back handling without asking again.
 */
package com.fenlenex.velvonix.games;

import android.content.DialogInterface;

class CaptureAndExitListener implements DialogInterface.OnClickListener {

	final GamesActivity activity;
	
	CaptureAndExitListener(final GamesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog,	final int whichButton) {
		activity.saveScreenshot();
		activity.defaultBackPressed();
	}
}
