/*
 * Dialog button handler that closes the games activity at once with finish(), with no screenshot
 * and nothing recorded.
 */
package com.fenlenex.velvonix.games;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {

	final GamesActivity activity;
	
	ExitListener(final GamesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog,	final int whichButton) {
		activity.finish();
	}
}
