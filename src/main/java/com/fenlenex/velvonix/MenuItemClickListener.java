/*
 * Routes taps in the functionality menu by the tapped row's text, not its position. The play-game
 * row opens GamesActivity, and the read-session row opens Accesibilidad with the fortuity value
 * given at construction. Any other row reloads the menu's options with FunctionalityLoadTask.
 */
package com.fenlenex.velvonix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenlenex.velvonix.accessibility.Accesibilidad;
import com.fenlenex.velvonix.games.GamesActivity;

class MenuItemClickListener implements AdapterView.OnItemClickListener
{
	final MenuFuncionalidad menu;
	private final int fortuity;
	
	MenuItemClickListener(MenuFuncionalidad m, int fortuity)
	{
		this.menu = m;
		this.fortuity = fortuity;
	}
	
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (menu.getString(R.string.play_game).equals(((TextView) view).getText().toString()))
            menu.startActivity(new Intent(menu, GamesActivity.class));
        else if (menu.getString(R.string.read_session).equals(((TextView) view).getText().toString()))
        	menu.startActivity(new Intent(menu, Accesibilidad.class).putExtra("fortuity", this.fortuity));
        else (new FunctionalityLoadTask(menu)).execute();
	}
}
