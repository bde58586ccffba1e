/*
 * Does the app's HTTP work: reachability checks, HEAD size queries, GET requests returning text or
 * JSON, downscaled bitmap downloads, and form-encoded POSTs parsed as JSON. The static methods
 * each build a short-lived client with 10-second timeouts. The instance POST methods reuse the
 * httpParams set by a constructor. postForJsonSecure also needs the connection manager, which only
 * the Context constructor builds, from a BKS trust store in the assets. Each POST overwrites the
 * response fields, so one instance should not serve concurrent POSTs. Most failures are printed
 * and turned into null, -1 or false.
 */
package com.fenlenex.velvonix.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkClient
{
	/**
	 * These fields hold the last POST response, and each POST resets all three before sending, so
	 * they only reflect the most recent call.
	 */
	private InputStream responseStream = null;
	private JSONObject responseJson = null;
	private String responseText = "";
	
	/**
	 * Timeout and protocol settings shared by both POST methods; this stays null if the Context
	 * constructor throws before assigning it.
	 */
	private HttpParams httpParams = null;
	/**
	 * Only the Context constructor sets this. It stays null with the no-arg constructor or when
	 * setup throws, and postForJsonSecure passes it to the client.
	 */
	private ClientConnectionManager connectionManager = null;
	
	/**
	 * Sets only the timeouts and leaves connectionManager null, so an instance made this way fits
	 * postForJson.
	 */
	public NetworkClient()
	{
        httpParams = new BasicHttpParams();
        
        // 10 * 1000 ms gives 10 seconds each for getting a pooled connection, opening the socket,
        // and waiting between incoming data.
        ConnManagerParams.setTimeout(httpParams, 10 * 1000);
		HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
		HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);
	}

	/**
	 * Crea un cliente de peticiones HTTP, tiene acceso a un almacén
	 * de certificados de confianza y configura los timeout de las peticiones.
	 * 
	 * @param context Contexto desde el cual recibe acceso a los assets y al cliente.
	 */
	public NetworkClient(Context context)
	{
		try
		{
			/* Abre el almacen de certificados */
			InputStream ins = context.getAssets().open("velvonix_whcvpn.store");
	        // BKS is the Bouncy Castle keystore format that Android can read. The asset must be in
	        // that format and must open with the password passed to load.
	        KeyStore trusted = KeyStore.getInstance("BKS");
	        trusted.load(ins, "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray());
	        
	        /* Configura los timeout */
	        httpParams = new BasicHttpParams();
	        ConnManagerParams.setTimeout(httpParams, 10 * 1000);
			HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
			HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);
			
			/* Parametros del protocolo */
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			// This charset applies to request and response entities that declare none.
			HttpProtocolParams.setContentCharset(httpParams, "ISO-8859-1");
			// With Expect: 100-continue, the client sends the headers first and waits for the
			// server's go-ahead before sending the body.
			HttpProtocolParams.setUseExpectContinue(httpParams, true);
			
			/* Archivo de certificados */
			SSLSocketFactory sock = new SSLSocketFactory(trusted);
		
			/* Registro de esquemas */
		    SchemeRegistry schReg = new SchemeRegistry();
		    // Plain HTTP on port 80 keeps the default socket factory, and only https on port 443
		    // goes through the keystore-backed factory.
		    schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		    schReg.register(new Scheme("https", sock, 443));
		        
		    /* Crear gestor de conexiones */
		    connectionManager = new ThreadSafeClientConnManager(httpParams, schReg);
		}
		catch(NoSuchAlgorithmException e)
		{
			// Each failure is only printed. Fields assigned before the exception keep their
			// values, and the rest stay null.
			e.printStackTrace();
		}
		catch(KeyManagementException e)
		{
			e.printStackTrace();
		}
		catch(CertificateException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		catch(KeyStoreException e)
		{
			e.printStackTrace();
		}
		catch(UnrecoverableKeyException e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Obtiene el tamaño del contenido al que apunta la url proporcionada.
	 * 
	 * @param 	url	Url del contenido
	 * @return	Tamaño del contenido
	 */
	public static final int getContentLength(String url)
	{
		// Sends a HEAD request so only the headers are fetched. The result is the Content-Length
		// value, which is -1 when the server omits it. It is also -1 on any I/O failure, including
		// a malformed url, since MalformedURLException is an IOException.
		HttpURLConnection urlConnection = null;
		
		try
		{
		    URL urlToRequest = new URL(url);
		    urlConnection = (HttpURLConnection) urlToRequest.openConnection();
		    urlConnection.setRequestMethod("HEAD");
		    // Opening the input stream makes the request run before the length is read.
		    urlConnection.getInputStream();
		    
		    return urlConnection.getContentLength();
		}
		catch(IOException e)
		{
			return -1;
		}
		
		finally
		{
			// The finally block runs on both the return path and the error path, so the connection
			// is always disconnected.
			if(urlConnection != null)
			{
			    urlConnection.disconnect();
			}
		}
	}
	
	/**
	 * Realiza una petición HTTP GET y devuelve el resultado de la peticion
	 * como un String. Se añaden los parametros a la url.
	 * 
	 * @param 	url		URL a la que realizar la petición
	 * @param 	params	Lista de parametros de la petición
	 * @return	Resultado de la petición o null en caso de error.
	 */
	public static final String getWithParams(Context context, String url, List params)
	{
		// result stays null and is returned when the reachability check fails or an I/O error
		// occurs.
		String result = null;
		
		// The reachability check sends its own request to the bare url first. The target is
		// therefore contacted twice, and the GET is skipped unless that first request answers 200.
		if(isUrlReachable(context, url))
		{
			/* Configurar parametros */
			DefaultHttpClient httpClient;
			
			HttpParams httpParams = new BasicHttpParams();
	        ConnManagerParams.setTimeout(httpParams, 10 * 1000);
			HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
			HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);
			
			/* Añadir parametros */
			url = url + "?" + URLEncodedUtils.format(params, "utf-8");
			
			try
			{
				httpClient = new DefaultHttpClient(httpParams);
				
				HttpGet get = new HttpGet(url);
				
				// Non-2xx responses are not treated as errors, and their body is returned like any
				// other.
				HttpResponse httpResponse = httpClient.execute(get);
				
				/* Leer la respuesta HTTP */
				BufferedReader httpReader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), "utf-8"), 8);
				
				StringBuilder searchResult = new StringBuilder();
				
				String line = null;
				while((line = httpReader.readLine()) != null)
				{
					searchResult.append(line + "\n");
				}
				
				httpReader.close();
				
				return searchResult.toString();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * Comprueba si tenemos acceso a internet comprobando si podemos
	 * conectarnos al servidor "www.google.com" en el puerto 80.
	 * 
	 * @return	Si tenemos acceso a Internet (true) o no (false).
	 */
	public static final boolean hasInternetAccess(Context context)
	{
		// Reduces to a reachability check on a fixed public site, so any final status other than
		// 200 from that site gives false.
		return isUrlReachable(context, "http://www.google.com");
	}
	
	/**
	 * Comprueba si una URL mediante el acceso al contenifo indicado por la url (comprobando
	 * el código de respuesta 200 (OK)). Si la url es null devolverá false.
	 * 
	 * @param 	url	Url a comprobar
	 * @return 	Si se puede acceder a la URL sin problemas (true) o no (false).
	 */
	public static final boolean isUrlReachable(Context context, String url)
	{
		// The device's active network is checked first, so no socket is opened when the device is
		// offline.
		if(url != null && isNetworkConnected(context))
		{
			try
			{
				URL urlSitio = new URL(url);
				
				HttpURLConnection urlc = (HttpURLConnection) urlSitio.openConnection();
				
				urlc.setRequestProperty("User-Agent", "Test");
				// Connection: close stops the socket from being kept for reuse after this one-off
				// check.
				urlc.setRequestProperty("Connection", "close");
				// Only the connect phase has the 1.5 s limit, and no read timeout is set here for
				// getResponseCode.
				urlc.setConnectTimeout(1500);
				urlc.connect();
			
				// Only exactly 200 counts, so codes such as 204 or a final 3xx return false.
				return (urlc.getResponseCode() == 200);
			}
			catch(IOException e)
			{
				// A malformed url is also an IOException and ends as false.
				e.printStackTrace();
			}
		}
		
		return false;
	}
	
	/**
	 * Realiza una consulta HTTP a la URL indicada (asume que es una URL valida
	 * sin comprobarlo) y devuelve el resultado de la consulta como un String.
	 * 
	 * @param 	url	URL indicada
	 * @return 	Resultado de la consulta como un String.
	 */
	public static final String httpGet(String url)
	{
		// Unlike getWithParams, no connectivity or reachability check comes first. result stays
		// null if an I/O error occurs.
		String result = null;
		DefaultHttpClient httpClient;
		
		HttpParams httpParams = new BasicHttpParams();
        ConnManagerParams.setTimeout(httpParams, 10 * 1000);
		HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
		HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);
		
		/* Realizar la consulta por GET */
		try
		{
			httpClient = new DefaultHttpClient(httpParams);
			
			HttpGet get = new HttpGet(url);
			
			HttpResponse httpResponse = httpClient.execute(get);
			BufferedReader httpReader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), "utf-8"), 8);
			
			StringBuilder searchResult = new StringBuilder();
			
			String line = null;
			while((line = httpReader.readLine()) != null)
			{
				searchResult.append(line + "\n");
			}
			
			httpReader.close();
			
			return searchResult.toString();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Comprueba que en el dispositivo haya alguna conexion a la red activa, no importa el
	 * tipo (wifi, edge, 3G, ...)
	 * 
	 * @param 	context	Contexto desde el que se accede al servicio de conectividad
	 * @return	Si hay una conexion activa(true) o no (false).
	 */
	private static final boolean isNetworkConnected(Context context)
	{
		// getActiveNetworkInfo returns null when there is no default network, and that gives
		// false.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		
		return (network != null && network.isConnected());
	}
    
    /**
     * Analiza una url y devuelve un objeto JSON con el contenido de dicha
     * URL (si no es JSON asume que es null). Si no es una URL valida devuelve
     * null.
     * 
     * @param 	url	URL a descargar
     * @return	Contenido de la URL como objeto JSON o null
     */
	public static final JSONObject parseJson(String url)
	{
		// This is null when httpGet fails or the text is not a JSON object; a top-level JSON array
		// also fails to parse and yields null.
		JSONObject result = null;
		String text = httpGet(url);
		
		try
		{
			if (text != null) result = new JSONObject(text);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}  
     
    
    /** 
     * Descarga el objeto que se encuentra en la URL proporcionada y lo convierte a
     * un objeto Bitmap, reduciendo su tamaño en potencias de dos segun los limites indicados.
     * 
     * @param 	url	URL de la imagen
     * @return	Imagen descargada o null si no se ha podido decodificar
     */
     public Bitmap downloadScaledBitmap(String url, int reqWidth, int reqHeight) throws IOException, URISyntaxException
     { 
        // The first decode pass reads only the image bounds. The second decodes the pixels at the
        // chosen power-of-two sample size.
        Bitmap bitmap = null;
        
        BitmapFactory.Options options = new BitmapFactory.Options();
    	options.inJustDecodeBounds = true;

    	 
         // Any Throwable from the request or the URI conversion, including checked IOException, is
         // rethrown unchanged through rethrow, so callers see the original exception type.
         // Failures inside the two decode blocks are only printed.
         try
         {
        	 URL mUrl = new URL(url);             
        	 HttpGet httpRequest = new HttpGet(mUrl.toURI());
             // This is a fresh client with default parameters, so none of the 10-second timeouts
             // set elsewhere apply to it.
             HttpClient httpClient = new DefaultHttpClient();
             HttpEntity httpResponseEntity = httpClient.execute(httpRequest).getEntity();
             // BufferedHttpEntity holds the whole body in memory, so getContent can be read twice
             // for the two decode passes.
             BufferedHttpEntity bHttpEntity = new BufferedHttpEntity(httpResponseEntity);
             
             try
             {
            	 InputStream stream = bHttpEntity.getContent();
                 // With inJustDecodeBounds set, decoding allocates no pixels and only fills
                 // outWidth and outHeight.
                 BitmapFactory.decodeStream(stream, null, options);
                 stream.close();	
              }
             catch(Exception e)
             {
            	 e.printStackTrace();
             }
             
             
             // If the bounds decode failed, these are not positive, so with non-negative limits
             // the loop never runs and inSampleSize stays 1.
             int height = options.outHeight;
             int width = options.outWidth;
             
             int inSampleSize = 1;
             
             // Keeps halving while both halved sizes still exceed the limits. Example: 2000x1500
             // with limits 400x300 goes to 1000x750 (sample 2), then 500x375 (4). Halving again
             // gives 250, which is not above 400, so the sample stays 4.
             while(width / 2 > reqWidth && height / 2 > reqHeight)
             {
                 width /= 2;
                 height /= 2;
                 inSampleSize *= 2;
             }

             
             BitmapFactory.Options options2 = new BitmapFactory.Options();
             options2.inSampleSize = inSampleSize;
             
             try
             {
            	 InputStream stream2 = bHttpEntity.getContent();
                 bitmap = BitmapFactory.decodeStream(stream2, null, options2);
                 stream2.close();
             }
             catch(Exception e)
             {
            	 e.printStackTrace();
             }
        }
		catch(Throwable e)
		{
			/* Propaga la excepcion al llamante sin envolverla */
			throw NetworkClient.<RuntimeException>rethrow(e);
		}

		// This is null when the second decode fails or the body is not a decodable image.
		return bitmap;
    }
    
    /**
     * Relanza cualquier excepcion sin necesidad de declararla.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
    	// The cast to T is erased at runtime, so the original object is thrown as it is and the
    	// method never returns normally. The RuntimeException return type only lets callers write
    	// throw rethrow(e).
    	throw (T) thrown;
    }
    
    /**
     * Realiza una petición HTTP POST y devuelve el resultado en un objeto
     * JSON.
     * 
     * @param 	url		URL a la que realizar la peticion
     * @param 	params	Parametros de la peticion
     * @return	Resultado en formato JSON
     */
    public JSONObject postForJson(String url, List params)
    {
		// This uses httpParams but not connectionManager, so an instance from either constructor
		// can call it, given httpParams was set.
		DefaultHttpClient httpClient;
		// Resetting first means a failed call never leaves an older response in the fields.
		responseStream = null;
		responseText = "";
		responseJson = null;
		
		try
		{
			httpClient = new DefaultHttpClient(httpParams);
			HttpPost httpPost = new HttpPost(url);
			
			// UrlEncodedFormEntity without a charset encodes the form body as ISO-8859-1.
			httpPost.setEntity(new UrlEncodedFormEntity(params));
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpResponseEntity = httpResponse.getEntity();

			responseStream = httpResponseEntity.getContent();
		}
		catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch(ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
        // If the request failed, responseStream is null and the reader constructor throws. The
        // broad catch handles that and leaves responseText empty.
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "utf-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;

            while((line = reader.readLine()) != null)
            {
                sb.append(line + "\n");
            }
            
            responseStream.close();
            responseText = sb.toString();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        try
        {
            // Parsing empty text throws JSONException, so any transport failure ends in a null
            // result, and so does a body that is not a JSON object.
            responseJson = new JSONObject(responseText);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        
        return responseJson;
    }
    
    /**
     * Realiza una petición HTTP POST y devuelve el resultado en un objeto
     * JSON, utilizando un canal de seguridad (SSL).
     * 
     * @param 	url		URL a la que realizar la petición
     * @param 	params	Parámetros de la petición
     * @return	Resultado de la petición en formato JSON
     */
    public JSONObject postForJsonSecure(String url, List params)
    {
    	// Needs an instance from the Context constructor, because it passes connectionManager,
    	// which routes https through the keystore-backed socket factory.
    	DefaultHttpClient httpClient;
    	responseStream = null;
    	responseText = "";
    	responseJson = null;
    	
    	try
    	{
    		httpClient = new DefaultHttpClient(connectionManager, httpParams);
			HttpPost httpPost = new HttpPost(url);
			
			httpPost.setEntity(new UrlEncodedFormEntity(params));
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpResponseEntity = httpResponse.getEntity();

			responseStream = httpResponseEntity.getContent();
			
			/* Leer la respuesta HTTP */
			BufferedReader httpReader = new BufferedReader(new InputStreamReader(responseStream, "utf-8"), 8);
			
			// This local builder hides the responseText field. The field is set only after the
			// whole body is read, so a failure partway through leaves it empty.
			StringBuilder responseText = new StringBuilder();
			
			String line = null;
			while((line = httpReader.readLine()) != null)
			{
				responseText.append(line + "\n");
			}
			
			httpReader.close();
			this.responseText = responseText.toString();
    	}
    	catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
    		e.printStackTrace();
		}
		
		try
		{
			// This reads the field, not the local builder that went out of scope above.
			responseJson = new JSONObject(responseText);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		
    	return responseJson;
    }
}
