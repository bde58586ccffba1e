/*
 * Registers the e-mail the user just entered with the games server and reacts to the server's
 * answer. onPreExecute binds the user panel views, and registerClient then posts the e-mail and
 * MAC address in the background. handleRegistration, on the UI thread, either confirms with a
 * toast or forgets the stored e-mail and points and resets the panel.
 */
package com.fenlenex.velvonix;

import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.fenlenex.velvonix.download.DeviceUtils;
import com.fenlenex.velvonix.download.NetworkClient;

class ClientRegisterTask extends AsyncTask<String, Void, JSONObject>
{
	final MainActivity activity;
	
	ClientRegisterTask(MainActivity activity) { this.activity = activity; }
	
	protected JSONObject registerClient(String... params)
	{
		JSONObject json = null;
		NetworkClient nc = new NetworkClient();
		
		// Build request parameters		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
        pairs.add(new BasicNameValuePair("email", activity.userEmail));
        pairs.add(new BasicNameValuePair("device", DeviceUtils.getMacAddress(activity.getApplicationContext())));
        
        // Register the e-mail with the server
        try { json = nc.postForJson("https://games.example/index.php/api/register_client", pairs); }
        catch (Exception e) {
        	e.printStackTrace();
			// The catch block runs on the background thread, so the view update has to be posted
			// to the UI thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() { activity.pointsView.setText(R.string.empty); }
			});
        }
        
        // Null after a failed request; handleRegistration then throws on getInt and takes its
        // no-connection path.
        return json;
	}
	
	protected void handleRegistration(JSONObject json)
	{		
		try {
			// A nonzero code rejects the e-mail. The stored e-mail and points are removed so they
			// no longer remain saved, and tapping the panel reopens the register dialog.
			if (json.getInt("code") != 0) { // Not a valid email
				Toast.makeText(activity.getBaseContext(), R.string.invalid_email, Toast.LENGTH_LONG).show();
				activity.prefsEditor.remove("user_email");
				activity.prefsEditor.remove("user_points");
				activity.prefsEditor.commit();
				activity.userNameView.setText(R.string.msg_no_user);
				activity.pointsView.setText("");
				activity.userPanel.setOnClickListener(new RetryLoginListener(ClientRegisterTask.this));
			}
			else { // Email correct
				Toast.makeText(activity.getBaseContext(), R.string.conected, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Reached on a null result, a missing code key or a UI error. It resets the same state
			// as a rejected e-mail but shows a no-connection toast.
			Toast.makeText(activity.getBaseContext(), R.string.no_conection, Toast.LENGTH_LONG).show();
			activity.prefsEditor.remove("user_email");
			activity.prefsEditor.remove("user_points");
			activity.prefsEditor.commit();
			activity.userNameView.setText(R.string.msg_no_user);
			activity.pointsView.setText("");
			activity.userPanel.setOnClickListener(new RetryLoginFallbackListener(ClientRegisterTask.this));
			e.printStackTrace();
		}
	}
	
	@Override
	protected final JSONObject doInBackground(String... args) { return registerClient(args); }
	
	@Override
	protected final void onPostExecute(JSONObject result) { handleRegistration(result); }
	
	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();

		activity.userPanel = (LinearLayout) activity.findViewById(R.id.user_panel);
		activity.userNameView = (TextView) activity.findViewById(R.id.user_name);
		activity.pointsView = (TextView) activity.findViewById(R.id.user_points);
	}
}
