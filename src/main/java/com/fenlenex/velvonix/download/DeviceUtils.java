/*
 * Collects device, Wi-Fi and app-version details and joins them into tab- or underscore-separated
 * record strings. It starts background threads that report statistics and prizes, and keeps a list
 * of game traces as one JSON array string in the private "preferences" SharedPreferences file. The
 * record builders call the Wi-Fi getters, which query WifiManager again on every call. Most
 * builders also read the static testMode flag and the session title from SessionManager.
 * saveGameTrace depends on loadStringList and saveStringList reading and writing the same key in
 * the same JSON form.
 */
package com.fenlenex.velvonix.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceUtils
{
	public static final String getOsVersion()
	{
		return Build.VERSION.RELEASE;
	}
	
	static final String getSsid(Context context)
	{
		// Connection info is read again on every call instead of cached, so records built at
		// different moments can show different networks.
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wm.getConnectionInfo().getSSID();
	}
	
	public static final String getBssid(Context context)
	{
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wm.getConnectionInfo().getBSSID();
	}
	
	public static final String getMacAddress(Context context)
	{
		WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMan.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}
	
	/**
	 * The fields come in a fixed tab-separated order: BSSID, MAC, element, entry, exit, the
	 * literal platform, OS version, app version name, test flag and session title. String
	 * concatenation appends a null value as the text "null".
	 */
	public static final String buildAccessRecord(String entryTime, String exitTime, String accessibilityElement, Context context)
	{
		String bssid = DeviceUtils.getBssid(context);
		String macAddress = DeviceUtils.getMacAddress(context);
		String versionApp = DeviceUtils.getAppVersionName(context);
		String osVersion = DeviceUtils.getOsVersion();
		String testMode = (SessionManager.testMode) ? "true" : "false";
		
		return bssid + "\t" + macAddress + "\t" + accessibilityElement + "\t" +
			entryTime + "\t" + exitTime + "\t" + "android" + "\t" +
			osVersion + "\t" + versionApp + "\t" +
			testMode + "\t" + SessionManager.getSessionTitle();
	}
	
	/**
	 * Returns the versionCode of the running package, or -1 when context is null or the package
	 * lookup throws.
	 */
	public static final int getAppVersionCode(Context context)
	{
		if(context != null)
		{
			try
			{
				return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			}
			catch(PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		return -1;
	}
	
	/**
	 * Returns the versionName of the running package, or an empty string when context is null or
	 * the lookup throws.
	 */
	public static final String getAppVersionName(Context context)
	{
		if(context != null)
		{
			try
			{
				return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			}
			catch(PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		
		return "";
	}

	
	/**
	 * Uses the same device fields as the tab records but joins them with underscores, with
	 * recordType and timestamp near the front and filmTitle last. Underscores inside a field are
	 * not escaped, so splitting the result on '_' can produce extra pieces.
	 */
	public static final String buildUnderscoreRecord(String filmTitle, String timestamp, String recordType, Context context)
	{
		String bssid = DeviceUtils.getBssid(context);
		String macAddress = DeviceUtils.getMacAddress(context);
		String versionApp = DeviceUtils.getAppVersionName(context);
		String osVersion = DeviceUtils.getOsVersion();

		String testMode = (SessionManager.testMode) ? "true" : "false";
		
		return bssid + "_" + macAddress + "_" + recordType + "_" + timestamp + "_" +
			"android" + "_" + osVersion + "_" + versionApp + "_" + testMode + "_" + filmTitle;
	}
	
	/**
	 * Unlike the other builders, this one adds the SSID, the caller's email and the prize code. It
	 * leaves out the OS version, app version and test flag.
	 */
	public static final String buildPrizeRecord(String timestamp, String userEmail, String prizeCode, String game, Context context)
	{
		String ssid = getSsid(context);
		String bssid = getBssid(context);
		String macaddress = getMacAddress(context);
		
		return ssid + "\t" + bssid + "\t" + macaddress + "\t" + timestamp + "\t" + userEmail + "\t" + prizeCode + "\t" + game;
	}
	
	/**
	 * The layout is the same as buildAccessRecord, except that the last field is the given
	 * filmTitle instead of the session title.
	 */
	public static final String buildStatisticsRecord(String filmTitle, String entryTime, String exitTime, String accessibilityElement, Context context)
	{
		String bssid = DeviceUtils.getBssid(context);
		String macAddress = DeviceUtils.getMacAddress(context);
		String versionApp = DeviceUtils.getAppVersionName(context);
		String osVersion = DeviceUtils.getOsVersion();
		String testMode = (SessionManager.testMode) ? "true" : "false";
		
		return bssid + "\t" + macAddress + "\t" + accessibilityElement + "\t" + entryTime + "\t" +
			exitTime + "\t" + "android" + "\t" + osVersion + "\t" + versionApp + "\t" + testMode + "\t" + filmTitle;
	}
	
	/**
	 * Returns at once while StatisticsSender does the network call on its own thread, so a send
	 * failure never reaches the caller.
	 */
	public static final void sendStatistics(String entryTime, String exitTime, String accessibilityElement, Context context)
	{
		(new Thread(new StatisticsSender(context, accessibilityElement, entryTime, exitTime))).start();
	}
	
	/**
	 * Stores the email under two keys and sets the points text to a fixed unconfirmed-account
	 * message. commit writes to disk synchronously before it returns.
	 */
	public static final void saveUserEmail(Context context, String userEmail)
	{
		SharedPreferences shPrefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = shPrefs.edit();
		editor.putString("pending_verification_email", userEmail);
		editor.putString("user_email", userEmail);
		editor.putString("user_points", "¡Cuenta sin confirmar!");
		editor.commit();
	}
	
	/**
	 * Serialises values as a JSON array string. An empty list stores null under the key, which
	 * SharedPreferences treats as removing it, so a later loadStringList returns an empty list.
	 */
	public static void saveStringList(String key, ArrayList values, Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		JSONArray jsonArray = new JSONArray();
		
		for(int i = 0; i < values.size(); i++)
		{
			jsonArray.put(values.get(i));
		}
		
		if(!values.isEmpty())
		{
			editor.putString(key, jsonArray.toString());
		}
		else
		{
			editor.putString(key, null);
		}
		
		editor.commit();
	}
	
	/**
	 * Always returns a non-null list, which is empty when the key is missing or the stored text is
	 * not a JSON array. optString turns non-string elements into their string form.
	 */
	public static ArrayList loadStringList(String key, Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		String json = prefs.getString(key, null);
		
		ArrayList values = new ArrayList();
		
		try
		{
			if (json != null)
			{
				JSONArray jsonArray = new JSONArray(json);
				for (int i = 0; i < jsonArray.length(); i++)
				{
					values.add(jsonArray.optString(i));
				}
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}

		return values;
	}
	
	/**
	 * Appends one JSON object per play to the stored list. entryTime must hold a space between day
	 * and time: "d h" gives date_d "d" and date_h "h". Without a space, index 1 throws, and the
	 * catch returns false without saving. A null entryTime also ends in false.
	 */
	public static final boolean saveGameTrace(Context context, String gameId, String userEmail, String entryTime, String score)
	{
		ArrayList gameTraces = loadStringList("game_traces", context);
		JSONObject gameTrace = new JSONObject();
		
		try
		{
			gameTrace.put("email", userEmail);
			gameTrace.put("game_id", gameId);
			gameTrace.put("date_d", entryTime.split(" ")[0]);
			gameTrace.put("date_h", entryTime.split(" ")[1]);
			gameTrace.put("score", score);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		
		// The trace is added as JSON text, so each array element is itself a JSON string that
		// callers must parse again.
		gameTraces.add(gameTrace.toString());
		
		Log.d("RetrieveStatistics", gameTraces.toString());
		
		// The whole list is loaded and rewritten on each call, so the cost grows with the number
		// of stored traces.
		saveStringList("game_traces", gameTraces, context);
		
		return true;
	}
	
	/**
	 * Returns at once and sends the request on a new thread. The argument order differs from the
	 * task's constructor, which takes the QR code first.
	 */
	public static final void registerPrize(String entryTime, String codigoQr, String userEmail, Context context)
	{
		(new Thread(new PrizeRegistrationTask(codigoQr, userEmail, context, entryTime))).start();
	}
}
