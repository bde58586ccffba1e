/*
 * Resolves the room file for the current Wi-Fi network and opens the matching screen. loadSession
 * runs in the background: it resets movie mode, strips quotes from the SSID and asks
 * SessionManager for the file name. openScreen, on the UI thread, parses that file into MenuParser
 * and opens MenuVelvonix or the update dialog. For the two fixed names it opens MenuSalas or
 * MenuFuncionalidad instead. The loading dialog is dismissed after every outcome.
 */
package com.fenlenex.velvonix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.xmlmenu.MenuVelvonix;
import com.fenlenex.velvonix.xmlmenu.MenuParser;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

final class SessionLoadTask extends AsyncTask<String, Void, String>
{
	final MainActivity activity;
	
	SessionLoadTask(MainActivity activity) { this.activity = activity; }
	
	protected final String loadSession(String... params)
	{
		SessionManager.setMovieMode(false);
		// Exactly one argument is taken as the server URL; no arguments mean there is none.
		String serverUrl = params.length == 1? params[0] : null;
		String ssid = activity.wifiManager.getConnectionInfo().getSSID();
		Log.d("PRUEBAS", "SSID: " + ssid);
		// A quoted SSID of length 9, such as a seven-letter name in quotes, becomes substring(1,
		// 8), the bare name.
		if (ssid.startsWith("\"") && ssid.endsWith("\""))
			ssid =  ssid.substring(1, ssid.length() - 1);
		
		return SessionManager.findRoomFile(activity, serverUrl, ssid);	
	}
	
	protected final void openScreen(String roomFile)
	{
		if (roomFile!="salas.xml" && roomFile!="session.xml"){
			BufferedInputStream is = null;
			try {
				is = new BufferedInputStream(activity.openFileInput(roomFile));
				MenuParser parser = MenuParser.getInstance();
				parser.setItems(parser.parse(is));
				
				// The parsed items are stored first, so they are in place whichever of the update
				// dialog or MenuVelvonix comes next.
				if (MainActivity.updateRequired) activity.showUpdateDialog();
				else activity.startActivity(new Intent(activity, MenuVelvonix.class));			
			} catch (FileNotFoundException e) {
				e.printStackTrace();		
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try { if (is != null) is.close(); } catch (IOException e) { e.printStackTrace(); }
			}
		} else {
			if(roomFile == "salas.xml"){
			    activity.startActivity(new Intent(activity, MenuSalas.class));
			}
			else{
				activity.startActivity(new Intent(activity, MenuFuncionalidad.class));
			}
		}
		activity.loadingDialog.dismiss();
	}
	
	@Override
	protected final String doInBackground(String... url) { return loadSession(url); }
	
	@Override
	protected final void onPostExecute(String result) { openScreen(result); }
	
	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		// Reuses the dialog ServerListTask created when there is one, changing only its message.
		if (activity.loadingDialog == null) activity.loadingDialog = new ProgressDialog(activity);
        activity.loadingDialog.setMessage(activity.getString(R.string.exit_message));
        activity.loadingDialog.show();
	}
}
