/*
 * Offline variant of the sync request. It posts the recorded clip, the device id,
 * activity.offlineFilm and a record from DeviceUtils to the offline endpoint, and keeps the raw
 * reply on the activity. On the UI thread it deletes the clip, closes the request dialog and reads
 * a single JSON object. When aciertos is 60 or more, the session's start time and offset come from
 * syncStartTime and segundo. Every other outcome, including "error" or bad JSON, only restarts the
 * chronometer. Unlike DetectRequestTask, it never changes the movie folder or opens another
 * activity.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.DeviceUtils;
import com.fenlenex.velvonix.download.SessionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class OfflineRequestTask extends AsyncTask<String, Void, Void> {
	
	/** The activity associated with this task. */
	final SubtitleSincroActivity activity;
	
	/** 
	 * Creates a new task.
	 * 
	 * @param activity The activity to link.
	 */
    OfflineRequestTask(SubtitleSincroActivity activity) {
        this.activity = activity;
    }
 
    @Override
	protected Void doInBackground(String... args) {
    	activity.audioFile = new File(SessionManager.downloadDir + activity.deviceMac + ".m4a");
		
    	// The record combines the film, this request-time timestamp string and the fixed tag
    	// "subtitles".
    	Timestamp stamp = new Timestamp(new Date().getTime());
	    String info = DeviceUtils.buildUnderscoreRecord(activity.offlineFilm, stamp.toString(), "subtitles", activity.getApplicationContext());

	    HttpClient httpClient = new DefaultHttpClient();
	    try {
	    	HttpPost postRequest = new HttpPost("http://detect-server.example/offline.php");
	    	MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

	    	reqEntity.addPart("id", new StringBody(activity.deviceMac));
	    	reqEntity.addPart("audio", new FileBody(activity.audioFile, "audio/m4a"));
	    	// The film is sent along with the clip, and the reply below is read only for a hit
	    	// count and an offset.
	    	reqEntity.addPart("film", new StringBody(activity.offlineFilm));
	    	reqEntity.addPart("info", new StringBody(info));
	    	
	    	postRequest.setEntity(reqEntity);
	    	
	    	HttpResponse response = httpClient.execute(postRequest);
	    	HttpEntity responseTextEntity = response.getEntity();

	    	activity.syncResponse = EntityUtils.toString(responseTextEntity);

	    } catch (FileNotFoundException fe) {
	    	fe.printStackTrace();
	    	activity.syncResponse = "error";
	    } catch (IOException ie) {
	    	ie.printStackTrace();
	    	// Any I/O failure becomes the literal "error", which onPostExecute checks before
	    	// parsing.
	    	activity.syncResponse = "error";
	    } finally {
	    	// The connection manager of this per-run client is shut down on success and on failure
	    	// alike.
	    	httpClient.getConnectionManager().shutdown();
	    }

	    return null;
	}
	
    @Override
	protected void onPostExecute(Void result) {
		//Borramos el archivo de audio
		activity.audioFile.delete();
		//Cerramos el diálogo de la petición
		activity.syncDialog.dismiss();
		
		if(activity.syncResponse.equals("error")){
			Log.d("ERROR", "ERROR");
			// The sync did not happen: the subtitles go on from the clock they had
			Toast.makeText(activity, R.string.videoNotIdentified, Toast.LENGTH_LONG).show();
			activity.startChronometer();
		}
		else {
			try {
				// The reply is parsed as one JSON object, not as the array DetectRequestTask
				// expects.
				JSONObject jsonObj = new JSONObject(activity.syncResponse);
					
		        int aciertos = jsonObj.getInt("aciertos");
		        
		        // Example: aciertos 59 shows the not-identified toast and keeps the old clock; 60
		        // applies segundo.
		        if(aciertos < 60){
		        	Toast.makeText(activity, R.string.videoNotIdentified, Toast.LENGTH_LONG).show();
		        	activity.startChronometer();
		        }
		        else {
		        	Double segundo = jsonObj.getDouble("segundo");
		        	
		        	// Only start time and offset change here; the session's movie folder stays as
		        	// it was.
		        	SessionManager.setStartTime(activity.syncStartTime);			        	
		            SessionManager.setTimeOffset(segundo.doubleValue());
	
		            activity.startChronometer();
		        }
			} catch (JSONException e) {
				// Bad JSON or a missing key keeps the previous timing and restarts the
				// chronometer.
				e.printStackTrace();
				activity.startChronometer();
			}
			
			activity.findViewById(R.id.intro).setVisibility(View.GONE);
			activity.findViewById(R.id.title).setVisibility(View.GONE);
		}
	}
        	    
    @Override
	protected void onPreExecute() {
    	// The spinner is the same activity.syncDialog that DetectRequestTask uses.
    	activity.syncDialog.setMessage(activity.getString(R.string.sending_request));
   	    activity.syncDialog.setCancelable(true);
   	    activity.syncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
   	    activity.syncDialog.show();
	}
}
