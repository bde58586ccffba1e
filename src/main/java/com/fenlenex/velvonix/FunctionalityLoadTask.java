/*
 * Builds the functionality menu's list adapter from SessionManager's options in the background and
 * attaches it to the menu list on the UI thread. The adapter field carries the result between the
 * two steps because the task's result type is Void.
 */
package com.fenlenex.velvonix;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.fenlenex.velvonix.download.SessionManager;

final class FunctionalityLoadTask extends AsyncTask<Void, Void, Void>
{
	final MenuFuncionalidad menu;
	private ArrayAdapter<?> adapter;
	
	FunctionalityLoadTask(MenuFuncionalidad menu){ this.menu = menu; }
	
	protected final Void loadAdapter(Void... params)
	{
		this.adapter = new ArrayAdapter<>(menu, R.layout.list_xml_item,
				SessionManager.getFunctionalityOptions(menu));
		return null;
	}
	
	protected final void applyAdapter(Void params) { menu.menuList.setAdapter(adapter); }
	
	@Override
	protected final Void doInBackground(Void... params) { return loadAdapter(params); }
	
	@Override
	protected final void onPostExecute(Void result) { applyAdapter(result); }
}
