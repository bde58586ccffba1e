/*
 * Button handler that adds nothing to the dialog's own dismissal; the headphone warning uses it as
 * its OK button.
 */
package com.fenlenex.velvonix.xmlmenu;

import android.content.DialogInterface;

/*
 * 	CLASE OnClickListener
 * Botón sin acción adicional
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {
	
	private final MenuVelvonix menu;

	NoOpDialogListener(MenuVelvonix activity) {
		this.menu = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// No operation
	}
}
