/*
 * Runs however a film dialog from FilmDialogClickListener is closed, and asks the Refreshable
 * given to FilmDialogAdapter to reload its content.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
	final FilmDialogClickListener owner;

	DialogDismissListener(FilmDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.adapter.refreshable.refresh();
	}
}
