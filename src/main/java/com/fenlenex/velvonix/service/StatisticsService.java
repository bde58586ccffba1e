/*
 * Drains locally queued statistics to remote servers each time the service handles an intent,
 * working through four queues in a fixed order: tab-separated usage lines, tab-separated prize
 * lines, a pending verification email, and JSON game traces. Each step reads its queue from the
 * "preferences" store, sends it, and returns true only when the queue is empty or fully confirmed,
 * removing the key in that case. A step that returns false is retried every minute on the worker
 * thread, so later steps wait until earlier ones succeed. Verification hands off to
 * ClientInfoTask, which sets the shared verified flag and clears the pending email.
 */
package com.fenlenex.velvonix.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.fenlenex.velvonix.download.ConnectionState;
import com.fenlenex.velvonix.download.NetworkClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticsService extends IntentService {
	NetworkClient apiClient;
	/**
	 * Reset by verifyPendingEmail before each registration attempt and set to true by
	 * ClientInfoTask once the client is confirmed.
	 */
	boolean verified = false ;
    public StatisticsService() {
        super("StatisticsService");
        Log.d("PRUEBA", "StatisticsService");
        apiClient = new NetworkClient();
    }

	
	/**
	 * Expects seven tab-separated fields: SSID, MAC, id, timestamp, mail, prize and game. The
	 * timestamp must contain a space followed by at least five characters, because the date part
	 * has its dashes turned into slashes and the time part is cut to five characters, e.g.
	 * "10:42:07" gives Hora "10:42".
	 */
	private final URL buildPrizeUrl(String trace) throws MalformedURLException
	{
	
		String token[] = trace.split("\t");
		String ssid = token[0];
		String mac =  token[1];
		String id =  token[2];
		String fecha =  token[3];
		String mail =  token[4];
		String premio =  token[5];
		String juego =  token[6];
		String fec = "";
		String hora = "";
		String arrayDate [] = fecha.split(" ");
		fec = arrayDate [0].replace("-", "/");
		hora =arrayDate [1].substring(0, 5);
		URL url = new URL("https://www.stats-site.example/premios.php"+"?SSIDap=" + ssid +"&MACap="+mac+"&Id="+id+"&Hora="+hora+"&Fecha="+fec+"&Mail="+mail+"&cPremio="+premio +"&Juego="+juego);
		
		Log.d("JUEGOS", url.toString());
		return url;
		

	}
   
	private final URL buildUsageUrl(String webpage, String trace) throws MalformedURLException
	{
	
		String token[] = trace.split("\t");
		String mac_router = token[0];
		String mac_device = token[1];
		String accesibility = token[2];
		String stime = token[3];
		String etime = token[4];
		String os = token[5];
		String osVersion = token[6];
		String appVersion = token[7];
		String test = token[8];
		String accesibility_title = token[9].replace(" ", "");
		String stime_date = stime.split(" ")[0];
		stime = stime.split(" ")[1];
		Log.d("PRUEBA", accesibility_title+ " " +accesibility+" "+token[3]+" "+stime);
		String etime_date = etime.split(" ")[0];
		etime = etime.split(" ")[1];
		
		
		URL url = new URL("https://"+webpage+ "?mac_router=" + mac_router +"&mac_dispositivo="+mac_device+"&elemento_accesibilidad="+accesibility+"&dia_entrada="+stime_date+"&hora_entrada="+stime+"&dia_salida="+etime_date+"&hora_salida="+etime
				+"&sistema_operativo="+os +"&app_version="+ appVersion+"&version_sistema_operativo="+osVersion+
				"&test="+test+ "&titulo_pelicula="+accesibility_title);
		
		return url;
		

	}
    
   
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

   
    @Override
    public final void onHandleIntent(Intent intent) {
    	Log.d("debug", "llega1");
    	// Each loop sleeps 60000 ms, one minute, between failed attempts; an interrupt only cuts
    	// the wait short, and the four steps always run in this order.
    	while (!sendUsageStats()) { 
    		try {Thread.sleep(60000);} 
    		catch (InterruptedException e) {e.printStackTrace();} 
    	}
    	Log.d("debug", "llega2");
    	while (!sendPrizeRegisters()) {	
    		try {Thread.sleep(60000);} 
    		catch (InterruptedException e) {e.printStackTrace();} 
    	}
    	Log.d("debug", "llega3");
    	while (!verifyPendingEmail()) { Log.d("debug", "llega4");
    		try {Thread.sleep(60000);} 
    		catch (InterruptedException e) {e.printStackTrace();}
    	}
    	Log.d("debug", "llega5");
    	while (!sendGameTraces()) { Log.d("debug", "llega6");
    		try {Thread.sleep(60000);} 
    		catch (InterruptedException e) {e.printStackTrace();} 
    	}
        stopSelf();
        Log.d("debug", "termina enviar");
    }
    
    /**
     * Writes the list as a JSON array string. An empty list stores null, which SharedPreferences
     * treats as removing the key, so loadList later yields an empty list.
     */
    private void saveList(String key, ArrayList list){
    	SharedPreferences prefs =
        		this.getSharedPreferences("preferences", MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	JSONArray jArray = new JSONArray();
    	for(int i=0;i<list.size();i++){
    	    jArray.put(list.get(i));
    	}
    	if(!list.isEmpty()){
    	    editor.putString(key, jArray.toString());
    	}else{
    	    editor.putString(key, null);
    	}
    	editor.commit();
    }
    
    private boolean sendUsageStats(){	
    	Log.d("StatisticsService", "ENVIAR_ESTADISTICAS");
    	SharedPreferences prefs =
        		this.getSharedPreferences("preferences", MODE_MULTI_PROCESS);
    	String usageStats = prefs.getString("statistics",""); 
    	
    	if(usageStats!="") { 
    		Log.d("StatisticsService", "Usage stats = "+ (usageStats.split("\n").length -1));
    		int count = 0;
    		String[] strings = usageStats.split("\n");
    		for (int i=0;i<strings.length;i++)
    		{
    			Log.d("StatisticsService", strings[i]);
    			String[] token = strings[i].split("\t");
    			// Lines without exactly ten tab fields are never sent or counted, yet they are
    			// dropped along with the rest when the whole key is removed.
    			if (token.length == 10) {
    				HttpURLConnection connection = null;
    				try {
    					// Each trace goes to two servers; every confirmed send takes one off the count
    					count+=2;
    					URL url = buildUsageUrl("www.stats-site.example/users.php",strings[i]);
    					connection = (HttpURLConnection) url.openConnection();
    					BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
    					
    					// With two valid lines, count reaches 4. Each reply line containing the
    					// marker subtracts one, so the key is cleared only if the four sends
    					// return exactly four marker lines in total.
    					String data="";
    					while ((data = in.readLine()) != null	){
    						if (data.contains("ok_200_velvonix")) 
    						{
    							Log.d("StatisticsService",i+" SENT (1)");
    							count--;
    						}
    						
    						
    						} 
    					in.close();
    					} catch(IOException e){
        					Log.e("StatisticsService","Error sending stats."+e.getMessage().toString()+" (1)");
        					// One failed send abandons the pass without saving progress, so every
        					// line, including those already confirmed, is sent again on the next
        					// attempt.
        					return false;
        				} finally {
        					if (connection != null) connection.disconnect();
        				}
    				try {
    					// The second host comes from the velvonix.usage_stats_host system
    					// property, falling back to the default address; buildUsageUrl adds the
    					// scheme.
    					URL url = buildUsageUrl(System.getProperty("velvonix.usage_stats_host", "203.0.113.10") + "/usage_stats.php",strings[i]);
    					connection = (HttpURLConnection) url.openConnection();
    					BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
    					String data="";
    					while ((data = in.readLine()) != null	){
    						if (data.contains("ok_200_velvonix")) 
    						{
    							Log.d("StatisticsService",i+" SENT (2)");
    							count--;
    						}
    						} 
    					in.close();
					} catch(IOException e){
    					Log.e("StatisticsService","Error sending stats."+e.getMessage().toString()+" (2)");
    					return false;
    				} finally {
    					if (connection != null) connection.disconnect();
    				}
    			}
    		}
    		Log.d("PRUEBA", "Contador: "+count);
    		// A nonzero count keeps the queue and falls through to false, so onHandleIntent
    		// resends the whole queue a minute later.
    		if (count==0)
    		{
    			Log.i("StatisticsService", "Removing stats");
    			prefs.edit().remove("statistics").commit();
    			return true;
    		}
    		
    	
    		
    		
    	}else {
    		Log.i("StatisticsService", "No usage stats found");
			return true;
    		
    	}
		return false;
    	
    }
    
    /**
     * Rebuilds a list of strings from the JSON array stored under key. A missing key gives an
     * empty list, and malformed JSON is only logged and also gives an empty list, because parsing
     * fails before any element is added.
     */
    private ArrayList loadList(String key){
    	SharedPreferences prefs =
        		this.getSharedPreferences("preferences", MODE_PRIVATE);
    	String restoredText = prefs.getString(key, null);
    	ArrayList list = new ArrayList();
    	try {
    	if(restoredText != null){
    		JSONArray jArray = new JSONArray(restoredText);
    	    for(int i=0;i<jArray.length();i++){
    	        list.add(jArray.optString(i));
    	    }
    	}
    	} catch (JSONException e) { e.printStackTrace(); }
    	return list;
    }
    
    private final boolean sendPrizeRegisters(){
    	Log.d("StatisticsService", "ENVIAR_REGISTRO_PREMIO");
    	SharedPreferences prefs =
        		this.getSharedPreferences("preferences", MODE_MULTI_PROCESS);
    	String prizeRegisters = prefs.getString("registroPremio",""); 
    	Log.d("debug", "registroPremio "+prizeRegisters);
    	if(prizeRegisters!="") { 
    		Log.d("StatisticsService", "Usage stats = "+ prizeRegisters);
    		// Prize lines follow the same confirm-and-count scheme as usage stats, but each
    		// seven-field line goes to a single server, adding one to count and subtracting one
    		// per marker line.
    		int count = 0;
    		String[] strings = prizeRegisters.split("\n");
    		for (int i=0;i<strings.length;i++)
    		{
    			String[] token = strings[i].split("\t");
    			
    			
    			if (token.length == 7)
    				{
    				HttpURLConnection connection = null;
    				try{
    						count++;
    						URL url = buildPrizeUrl(strings[i]);
    						Log.d("debug", url.toString());
    						connection = (HttpURLConnection) url.openConnection();
    						BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
    						String data="";
    						while ((data = in.readLine()) != null	){
    							if (data.contains("ok_200_velvonix")) 
    							{
    								Log.i("StatisticsService",strings[i]+" :: "+ "ok_200_velvonix");
    								count--;
    							}
    						}
    						in.close();
    				} catch (IOException e) {
    						e.printStackTrace();
    						Log.e("StatisticsService", "No internet connection found");
    						return false;
    				} finally {
    						if (connection != null) connection.disconnect();
    				}
        		}
    		}
    		if (count==0)
    		{
    			Log.i("StatisticsService", "Removing registers");
    			prefs.edit().remove("registroPremio").commit();
    			return true;
    			
			
    		}
    		
    	
    		
    		
   
	    	
    	}else {
    		Log.i("StatisticsService", "No registers found");
			return true;
    		
    	}
		return false;
    	
    }
    
    /**
     * Sends only traces whose email matches the stored user email while a positive client id is
     * set; traces for other accounts are counted in others and stay in the queue.
     */
    private final boolean sendGameTraces(){
    	ArrayList list = loadList("game_traces");
    	ArrayList sent = new ArrayList() ;
    	int others = 0;
    	Log.d("StatisticsService", "SEND_GAME_TRACES");
    	if (!list.isEmpty())
    	{	
    		for (String trace : (ArrayList<String>) list) {
    			try {
    				JSONObject object = new JSONObject(trace);
    				Log.d("StatisticsService", ":::"+trace);
    				Log.d("StatisticsService", object.toString());
    				Log.d("debug", "email registrado "+ConnectionState.getUserEmail()+" "+ConnectionState.getClientId());
    				
    				if (ConnectionState.getUserEmail().equals(object.getString("email")) && ConnectionState.getClientId()>0)
    				{
    					List<NameValuePair> params = new ArrayList<NameValuePair>(7);
    					params.add(new BasicNameValuePair("email", object.getString("email")));
    					params.add(new BasicNameValuePair("device", ConnectionState.getMacAddress()));
    					params.add(new BasicNameValuePair("client_id", String.valueOf(ConnectionState.getClientId())));
    					params.add(new BasicNameValuePair("game_id", object.getString("game_id")));
    					params.add(new BasicNameValuePair("date_d", object.getString("date_d")));
    					params.add(new BasicNameValuePair("date_h", object.getString("date_h")));
    					params.add(new BasicNameValuePair("score", object.getString("score")));
    					JSONObject response = apiClient.postForJson("https://api.games-host.example/games/index.php/api/add_game_points", params);
    					// A trace counts as sent only on code 0; any exception while parsing,
    					// posting or reading the reply leaves it neither sent nor counted in
    					// others.
    					if(response.getInt("code")==0)
    						sent.add(trace);
    				}
    				else others++;
    			} catch (Exception e ) { e.printStackTrace(); }
    		}
    		if (list.size()==sent.size())
    		{
    			
    			SharedPreferences prefs =
    	        		this.getSharedPreferences("preferences", MODE_PRIVATE);
    			 prefs.edit().remove("game_traces").commit();
    	        return true;
    			
    		}
    		else {
    				// Removes each sent trace by value and rewrites the rest, so unsent traces
    				// survive for the next pass.
    				for (String trace : (ArrayList<String>) sent) 
    					list.remove(trace);	
    				saveList("game_traces", list);
    				
    				}
    	}
    	else {
    		  Log.d("debug", "vacio");
    		  return true;
    		 }
    		
    	
    	// True when every kept trace belongs to another account. For example, five traces with
    	// three sent and two for another email leave two traces and others at two, so the step
    	// succeeds; one failed send instead leaves three against two, so it returns false and is
    	// retried.
    	return others == list.size();
    }
    /**
     * Returns true at once when no email is pending. Otherwise it resets verified, posts the email
     * and device to register_client and, on code 0 or 1, starts ClientInfoTask to fetch and store
     * the client details.
     */
    private boolean verifyPendingEmail () {
    	
    	Log.d("StatisticsService", "PENDING_VERIFICATION");
        SharedPreferences prefs = 
        		this.getSharedPreferences("preferences", MODE_PRIVATE);
        String email = prefs.getString("pending_verification_email",null);              
        if(email != null)
        {
        	verified=false;
        	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>(7);
        	params.add(new BasicNameValuePair("email",email));
        	params.add(new BasicNameValuePair("device",ConnectionState.getMacAddress()));
        	JSONObject response = apiClient.postForJson("https://api.games-host.example/games/index.php/api/register_client", params);
        	Log.d("debug", String.valueOf(response));
        	Log.d("debug", "https://api.games-host.example/games/index.php/api/register_client");
        	try {
        		Log.d("debug", "code  "+ response.getInt("code"));
        		if(response.getInt("code") == 0 || response.getInt("code") == 1)
        		{
        			new ClientInfoTask(this).execute(new String[0]);
        		}
            
           } catch (Exception e) {
        		e.printStackTrace();
            }
        }
        else 
          return true;
        // The task's result is applied later on the main thread, so this value is usually still
        // false right after the task starts. The loop then succeeds on a later pass, once the task
        // has removed the pending email.
        return verified; 
    }

}
