/*
 * Looks up the user's account on the games server and fills the main screen's user panel from the
 * reply. onPreExecute binds the panel views on the UI thread, and fetchClientInfo then posts the
 * stored e-mail and device MAC address in the background. handleClientInfo applies the JSON on the
 * UI thread. A verified account also saves its points and client id to preferences, passes them to
 * ConnectionState and makes the panel open the leagues list.
 */
package com.fenlenex.velvonix;

import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.fenlenex.velvonix.download.ConnectionState;
import com.fenlenex.velvonix.download.DeviceUtils;
import com.fenlenex.velvonix.download.NetworkClient;

class ClientInfoTask extends AsyncTask<String, Void, JSONObject>
{
	final MainActivity activity;
	
	ClientInfoTask(MainActivity activity) { this.activity = activity; }
	
	protected JSONObject fetchClientInfo(String... params)
	{
		JSONObject json = null;
		NetworkClient nc = new NetworkClient();
		
		// Build request parameters		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
        pairs.add(new BasicNameValuePair("email", activity.userEmail));
        pairs.add(new BasicNameValuePair("device", DeviceUtils.getMacAddress(activity.getApplicationContext())));
        
        // Try to fetch client info
        try { json = nc.postForJson("https://games.example/index.php/api/client_info", pairs); }
        catch (Exception e) { e.printStackTrace(); }
        
        // Stays null when the request throws, and handleClientInfo then leaves the panel
        // untouched.
        return json;
	}
	
	protected void handleClientInfo(JSONObject json)
	{		
		if (json != null) {
			try {
				// Any other value of verified keeps the e-mail on screen but clears the points,
				// both on screen and in preferences; a missing key or non-numeric field throws and
				// is only logged.
				if (json.getInt("verified") == 1) {
					activity.userNameView.setText(json.getString("email"));
					activity.pointsView.setText(json.getString("points") + " puntos");
					activity.clientId = json.getInt("client_id");
					activity.prefsEditor.putString("user_points", json.getString("points"));
					activity.prefsEditor.putInt("client_id", activity.clientId);
					// commit writes synchronously, so the points and client id are saved before
					// ConnectionState and the panel listener are updated.
					activity.prefsEditor.commit();
					ConnectionState.setUserEmail(activity.userEmail);
					ConnectionState.setMacAddress(DeviceUtils.getMacAddress(activity.getApplicationContext()));
					ConnectionState.setClientId(activity.clientId);
					activity.userPanel.setOnClickListener(new LeaguesOpenListener(ClientInfoTask.this));
				}
				else {
					activity.prefsEditor.putString("user_points", activity.getString(R.string.empty));
					activity.prefsEditor.commit();
					activity.userNameView.setText(json.getString("email"));
    				activity.pointsView.setText(R.string.empty);
				}
			} catch (Exception e) { e.printStackTrace(); }
		}
	}
	
	@Override
	protected final JSONObject doInBackground(String... args) { return fetchClientInfo(args); }
	
	@Override
	protected final void onPostExecute(JSONObject result) { handleClientInfo(result); }
	
	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		
		// These lookups run on the UI thread before doInBackground, so the activity fields that
		// handleClientInfo writes to are set before any result arrives.
		activity.userPanel = (LinearLayout) activity.findViewById(R.id.user_panel);
		activity.userNameView = (TextView) activity.findViewById(R.id.user_name);
		activity.pointsView = (TextView) activity.findViewById(R.id.user_points);
	}
}
