/*
 * Closes the dialog when its button is pressed; the password dialog in MenuVelvonix uses it as its
 * cancel button.
 */
package com.fenlenex.velvonix.xmlmenu;

import android.content.DialogInterface;

/*
 * 	CLASE OnClickListener
 * Cerrar cuadro de diálogo 
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	
	private final MenuVelvonix menu;

	DismissDialogListener(MenuVelvonix activity) {
		this.menu = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
