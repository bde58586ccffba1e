/*
 * Checks the password typed into the dialog when its OK button is pressed. The text is stored on
 * the menu, hashed with Sha1Hasher and compared with the item's stored password string. A match
 * opens the item through openItem with its original position, and a mismatch shows a toast.
 * Hashing or resource errors are only logged, so the dialog closes without opening anything.
 */
package com.fenlenex.velvonix.xmlmenu;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.Sha1Hasher;
import com.fenlenex.velvonix.xmlmenu.items.MenuItem;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/*
 * 	CLASE OnClickListener
 * Acción a procesar cuando se pulsa una opción del cuadro de diálogo. 
 */
class PasswordDialogListener implements DialogInterface.OnClickListener {
	
	private final MenuVelvonix menu;
	private final View dialogView;
	private final MenuItem item;
	private final int position;
	
	PasswordDialogListener(MenuVelvonix activity, View v, MenuItem item, int pos) {
		this.menu = activity;
		this.dialogView = v;
		this.item = item;
		this.position = pos;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The EditText comes from the password_dialog layout inflated in showPasswordDialog.
		menu.enteredPassword = ((EditText) dialogView.findViewById(R.id.password_dialog_et)).getText().toString();
		
		// The stored password must be in exactly the form Sha1Hasher returns, because equals
		// compares case-sensitively.
		try {
			// Comprobar si han introducido la contraseña correcta
			if (Sha1Hasher.sha1(menu.enteredPassword).equals(item.getPassword()))
				menu.openItem(item, position);
			
			// Si no, informar que no ha acertado
		    else {
				Toast.makeText(menu.getBaseContext(), R.string.password_not_ok, Toast.LENGTH_LONG).show();
				dialog.dismiss();
		    }
			
			
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}
