/*
 * Negative-button handler for the film dialog built by FilmDialogClickListener. It only dismisses
 * the dialog, and that dismissal then triggers DialogDismissListener.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener {
	final FilmDialogClickListener owner;

	CloseClickListener(FilmDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
