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
	private final int position;
	
	MenuItemClickListener(MenuFuncionalidad m, int position)
	{
		this.menu = m;
		this.position = position;
	}
	
	public final void onItemClick(AdapterView<?> a, View v, int i, long l)
	{
		if (menu.getString(R.string.play_game).equals(((TextView) v).getText().toString()))
            menu.startActivity(new Intent(menu, GamesActivity.class));
        else if (menu.getString(R.string.read_session).equals(((TextView) v).getText().toString()))
        	menu.startActivity(new Intent(menu, Accesibilidad.class).putExtra("fortuity", this.position));
        else (new FunctionalityLoadTask(menu)).execute();
	}
}
