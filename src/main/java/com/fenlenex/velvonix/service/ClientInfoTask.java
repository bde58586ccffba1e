/*
 * Finishes email verification for the service: in the background it posts the pending email and
 * device address to the client_info endpoint. Then, on the main thread, if the reply says
 * verified, it stores points and client id in the "preferences" store, copies the identity into
 * ConnectionState, sets the service's verified flag and clears the pending email.
 */
package com.fenlenex.velvonix.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.fenlenex.velvonix.download.ConnectionState;
import com.fenlenex.velvonix.download.DeviceUtils;
import com.fenlenex.velvonix.download.NetworkClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class ClientInfoTask extends AsyncTask {
	String email ="";
	final StatisticsService service;
	ClientInfoTask (StatisticsService service){
		super();
		this.service = service;
				
	}
	protected JSONObject fetchClientInfo(String... args) {
		JSONObject response = null ;
		SharedPreferences prefs = 
        		service.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		// Null when no verification is pending; the field is read again in applyClientInfo, so the
		// email checked there is the one sent here.
		email = prefs.getString("pending_verification_email",null);
		NetworkClient apiClient = new NetworkClient();
		List<NameValuePair> params = new ArrayList<NameValuePair>(2);
    	params.add(new BasicNameValuePair("email", email));
    	params.add(new BasicNameValuePair("device", DeviceUtils.getMacAddress(service.getApplicationContext())));
    	try {
    		response = apiClient.postForJson("https://api.games-host.example/games/index.php/api/client_info", params);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
         // Any network or parse exception is only logged and leaves null, which applyClientInfo
         // treats as nothing to apply.
         return response;
    }
	
	protected void applyClientInfo(JSONObject response ) { 
		
		try {
		
			if (response!= null )
			{
				if (response.getInt("verified") == 1  && !email.equals("") )
        		{
		    		SharedPreferences prefs = 
		    				service.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        			SharedPreferences.Editor editor = prefs.edit();
        			editor.putString("user_points",response.getString("points"));
        			int id = response.getInt("client_id");
        			editor.putInt("client_id",id);
        			editor.commit();
        			
        			ConnectionState.setUserEmail(email);
        			ConnectionState.setMacAddress(DeviceUtils.getMacAddress(service.getApplicationContext()));
        			ConnectionState.setClientId(id);
        			service.verified=true;
        			
        			// Removing the pending email is what lets the service's verification step
        			// return true on its next pass, because it then finds no key.
        			editor.remove("pending_verification_email");
        			editor.commit();
 
        		}
			}
			
        } catch (Exception e) {
        	e.printStackTrace();
        }		

	}
	@Override
	protected Object doInBackground(Object... values) {
		// The service calls execute with a String array, so the varargs array here is a String[]
		// and the cast holds; its contents are never read.
		return fetchClientInfo((String[])values);
		
	}
	protected void onPostExecute(Object response) {
		applyClientInfo((JSONObject) response);
		
	}
	
}
