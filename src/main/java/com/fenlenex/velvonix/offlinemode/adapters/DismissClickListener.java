/*
 * Negative-button handler for the track dialog built by FilmClickListener. It only dismisses the
 * dialog; that dialog has no dismiss listener.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final FilmClickListener owner;

	DismissClickListener(FilmClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
