/*
 * Fetches a menu file in the background, parses it and restarts the menu screen with the result.
 * onPreExecute shows the menu's shared progress dialog, creating it only the first time.
 * fetchMenuFile turns movie mode off and asks SessionManager for the file at the given URL.
 * onMenuFileLoaded reads the saved file from app storage, stores the parsed items in a new
 * MenuParser instance, starts a fresh MenuVelvonix and finishes the current one.
 */
package com.fenlenex.velvonix.xmlmenu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/*
 * MENU LOADER
 * Carga los archivos relacionados con el menu
 */
final class MenuLoadTask extends AsyncTask {
	
	final MenuVelvonix menu;
	
	MenuLoadTask(MenuVelvonix activity) {
		this.menu = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (menu.progressDialog == null) {
			menu.progressDialog = new ProgressDialog(menu);
			menu.progressDialog.setMessage(menu.getString(R.string.loadingDialog));
			menu.progressDialog.show();
		} else {
			menu.progressDialog.setMessage(menu.getString(R.string.loadingDialog));
			menu.progressDialog.show();
		}
		
	}

	protected final String fetchMenuFile(String... urls) {
		SessionManager.setMovieMode(false);
		
		String menuUrl = null;
		
		// Any number of arguments other than exactly one sends a null URL to SessionManager.
		if (urls.length == 1)
			menuUrl = urls[0];
		else
			menuUrl = null;
		
		return SessionManager.fetchMenuFile(menu, menuUrl);
	}

	@Override
	protected Object doInBackground(Object... urls) {
		return fetchMenuFile((String[]) urls);
	}

	@Override
	protected void onPostExecute(Object filename) {
		onMenuFileLoaded((String) filename);
		
	}

	protected final void onMenuFileLoaded(String filename) {
		
		// A null name means nothing was fetched, so only the dialog closes and the current menu
		// stays.
		if (filename == null) {
			menu.progressDialog.dismiss();
			
		} else {
			BufferedInputStream menuInputStream;
			try {
				menuInputStream = new BufferedInputStream(menu.openFileInput(filename));
				MenuParser xmlParser = MenuParser.newInstance();
				xmlParser.setItems(xmlParser.parse(menuInputStream));
				
				menu.startActivity(new Intent(menu, MenuVelvonix.class));
				menu.finish();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Also reached after a parse or read error, so the dialog always closes; in that case
			// the old menu stays on screen.
			menu.progressDialog.dismiss();
		}
	}
		
}
