/*
 * Sends one statistics GET request to the stats server and logs the response code. The query
 * carries the router and device MAC text, accessibility element, entry and exit times, platform
 * and version details, and the current session title. Any exception, from encoding or connecting,
 * is caught and logged with a fixed message, so the thread always ends quietly.
 */
package com.fenlenex.velvonix.download;

import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Hilo de ejecución que envia las estadisticas al servidor local. Envia los datos
 * al servidor y solo registra en el log el código de respuesta.
 */
class StatisticsSender implements Runnable
{
	private final Context context;
	private final String accessibilityElement;
	private final String entryTime;
	private final String exitTime;
	
	StatisticsSender(Context context, String accessibilityElement, String entryTime, String exitTime)
	{
		this.context = context;
		this.accessibilityElement = accessibilityElement;
		this.entryTime = entryTime;
		this.exitTime = exitTime;
	}
	
	@Override
	public final void run()
	{
		try
		{
			// The device details and session title are read when the thread runs, not when it is
			// created, so they reflect that moment.
			URL url = new URL("https://stats.server.example/estadisticas.php?mac_router=" + encode(DeviceUtils.getBssid(context)) + "&mac_dispositivo=" + encode(DeviceUtils.getMacAddress(context)) + "&elemento_accesibilidad=" + encode(accessibilityElement) + "&entrada=" + encode(entryTime) + "&salida=" + encode(exitTime) + "&sistema_operativo=" + "android" + "&app_version=" + encode(DeviceUtils.getAppVersionName(context)) + "&version_sistema_operativo=" + encode(DeviceUtils.getOsVersion()) + "&titulo=" + encode(SessionManager.getSessionTitle()));
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			
			urlc.setRequestProperty("User-Agent", "Statistics");
			urlc.setRequestProperty("Connection", "close");
			// Only connecting is limited to 1.5 s, and no read timeout is set here for
			// getResponseCode.
			urlc.setConnectTimeout(1500);
			urlc.connect();
			
			Log.d("RetrieveStatistics", "Enviando estadísticas al servidor Lumora local." + urlc.getResponseCode());
			urlc.disconnect();
		}
		catch(Exception e)
		{
			Log.e("RetrieveStatistics", "Fallo al enviar estadísticas al servidor Lumora local");
		}
	}
	
	private static String encode(String value) throws UnsupportedEncodingException
	{
		// String.valueOf turns null into the text "null", so a missing value is sent instead of
		// throwing.
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}
}
