/*
 * Finds the content server for the Wi-Fi network the device is on and hands it to SessionLoadTask.
 * onPreExecute shows a cancellable loading dialog. fetchServerUrl then waits for internet access,
 * downloads the server list and picks the entry whose title matches the current SSID. Cancelling
 * the dialog cancels the task, and its onCancelled clears connecting to end the wait.
 */
package com.fenlenex.velvonix;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import com.fenlenex.velvonix.download.NetworkClient;

final class ServerListTask extends AsyncTask<Void, Void, String>
{
	final MainActivity activity;
	private boolean connecting;
	
	ServerListTask(MainActivity activity) { this.activity = activity; }
	
	protected final String fetchServerUrl(Void... params)
	{
		String url = null;
		
		// Polls every 500 ms. An interrupt, as sent by cancel(true), also ends the wait.
		while (!NetworkClient.hasInternetAccess(activity) && connecting) {
			Log.d("PRUEBA", "Tratando de conectar");
			try { Thread.sleep(500); }
			catch (InterruptedException e) {
				e.printStackTrace();
				connecting = false;
			}
		}
		
		// After a cancellation the lookup is skipped, so url stays null.
		if (connecting) {
			JSONObject jObject;
			JSONArray server;
			int i;
			jObject = NetworkClient.parseJson("http://content.example/resources/serverlist.json");
			try {
				server = jObject.getJSONArray("SSID");
				for (i = 0; i < server.length(); i++) {
					JSONObject jSSID = server.getJSONObject(i);
			        // getSSID may return the name wrapped in double quotes, so both the quoted and
			        // the plain title are compared. The first matching entry wins.
			        if (("\"" + jSSID.getString("title") + "\"").equals(activity.wifiManager.getConnectionInfo().getSSID())
			        		|| jSSID.getString("title").equals(activity.wifiManager.getConnectionInfo().getSSID())) {
			        	url = jSSID.getString("url");
			        	break;
			        }
			    }
			} catch (Exception e) { e.printStackTrace(); }		
		}
		
		return url;
	}
	
	protected final void openResult(String url)
	{
		Log.d("PRUEBA", "OnPost");
		// A null url still starts SessionLoadTask, but with no argument, so its serverUrl is null.
		if (url != null){
		    (new SessionLoadTask(activity)).execute(url);
		}
		else (new SessionLoadTask(activity)).execute();
	}
	
	@Override
	protected final String doInBackground(Void... params) { return fetchServerUrl(params); }
	
	@Override
	protected final void onCancelled() { connecting = false; }
	
	@Override
	protected final void onPostExecute(String result) { openResult(result); }
	
	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		connecting = true;

        activity.loadingDialog = new ProgressDialog(activity);
        activity.loadingDialog.setMessage(activity.getString(R.string.loading));
        activity.loadingDialog.setOnCancelListener(new CancelFetchListener(ServerListTask.this));
        activity.loadingDialog.show();
	}
}
