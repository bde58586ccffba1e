/*
 * Cancel button of the code dialog. Instead of closing, it opens the renounce confirmation for the
 * same game and code, so giving up a prize needs a second choice.
 */
package com.fenlenex.velvonix.games;

import android.content.DialogInterface;

class ShowRenounceDialogListener implements DialogInterface.OnClickListener {

	final GamesActivity activity;
	private final String game, code;

	ShowRenounceDialogListener(final GamesActivity activity, final String game, final String code) {
		this.activity = activity;
		this.game = game;
		this.code = code;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int whichButton) {
		activity.confirmRenounce(game, code);
	}
}
