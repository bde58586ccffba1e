/*
 * Routes a tap on a menu row. Items that carry a password go through the menu's password dialog,
 * which opens them only on a match. All other items open at once through openItem, and the row
 * position is passed along for folder navigation.
 */
package com.fenlenex.velvonix.xmlmenu;

import android.view.View;
import android.widget.AdapterView;

import com.fenlenex.velvonix.xmlmenu.items.MenuItem;

/*
 * 	CLASE OnItemClickListener 
 * Acción a procesar cuando se pulsa un elemento. 
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
	
	private final MenuVelvonix menu;
	
	MenuItemClickListener(MenuVelvonix activity) {
		this.menu = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		MenuItem item = (MenuItem) adapter.getItemAtPosition(position); //coge el item en la posición pasada como argumento

		// Si el item tiene contraseña
		if (item.getPassword() != null)
			menu.showPasswordDialog(item, position);
		else
			menu.openItem(item, position);

	}
	
}
