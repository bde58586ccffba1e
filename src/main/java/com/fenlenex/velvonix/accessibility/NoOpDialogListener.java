/*
 * Empty handler for the headphone warning's OK button: the AlertDialog closes itself after the
 * click, so nothing more is done.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final AccessibilityMenuListener menuListener;

	NoOpDialogListener(final AccessibilityMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
	}
}
