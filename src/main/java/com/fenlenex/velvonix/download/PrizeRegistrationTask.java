/*
 * Reports a won prize to the stats server with one GET request. The query carries the QR code,
 * email, Wi-Fi and device identifiers, entry day and time, and version details. The response is
 * discarded.
 */
package com.fenlenex.velvonix.download;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Hilo de ejecución que envía al servidor la petición para registrar un premio.
 * No usa la respuesta.
 */
class PrizeRegistrationTask implements Runnable
{
	private final String qrCode;
	private final String userEmail;
	private final Context context;
	private final String entryTime;
	
	PrizeRegistrationTask(String qrCode, String userEmail, Context context, String entryTime)
	{
		this.qrCode = qrCode;
		this.userEmail = userEmail;
		this.context = context;
		this.entryTime = entryTime;
	}
	
	@Override
	public final void run()
	{
		try
		{
			// entryTime must contain a space: "d h" sends dia_entrada "d" and hora_entrada "h".
			// Without a space, the split index throws ArrayIndexOutOfBoundsException, which is not
			// caught here and ends the thread.
			URL url = new URL("https://stats.server.example/registro_premio.php?codigo_qr=" + encode(qrCode) + "&email=" + encode(userEmail) + "&ssid=" + encode(DeviceUtils.getSsid(context)) + "&mac_router=" + encode(DeviceUtils.getBssid(context)) + "&mac_dispositivo=" + encode(DeviceUtils.getMacAddress(context)) + "&elemento_accesibilidad=ganador_premio" + "&dia_entrada=" + encode(entryTime.split(" ")[0]) + "&hora_entrada=" + encode(entryTime.split(" ")[1]) + "&sistema_operativo=" + "android" + "&app_version=" + encode(DeviceUtils.getAppVersionName(context)) + "&version_sistema_operativo=" + encode(DeviceUtils.getOsVersion()));
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			// Asking for the response code is what actually sends the request.
			urlc.getResponseCode();
			urlc.disconnect();
		}
		catch(MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	private static String encode(String value) throws UnsupportedEncodingException
	{
		// String.valueOf turns null into the text "null" before encoding, so a null value is sent
		// instead of throwing.
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}
}
