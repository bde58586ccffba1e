/*
 * Sends the recorded clip and the device id as a multipart POST to the detection server on a
 * background thread, and keeps the raw reply on the activity. On the UI thread it then deletes the
 * clip, closes the request dialog and acts on the reply. An "error" reply or a JSON failure only
 * restarts the chronometer. Otherwise the first result's aciertos value chooses the path: a
 * retry/detector dialog at 0, adopting the match or letting the user pick below activity.fortuity,
 * or adopting the first match directly. Adopting sets the session start time and offset, then
 * restarts the chronometer for the same movie folder or reopens MenuFuncionalidad for a new one.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fenlenex.velvonix.MenuFuncionalidad;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetectRequestTask extends AsyncTask<String, Void, Void> {
	
	/** The activity associated with this task. */
	final SubtitleSincroActivity activity;
	
	/** 
	 * Creates a new task.
	 * 
	 * @param activity The activity to link.
	 */
    DetectRequestTask(SubtitleSincroActivity activity) {
        this.activity = activity;
    }
	
	@Override
	protected Void doInBackground(String... args) {
		// The path is rebuilt from the download directory and device MAC and kept on the activity,
		// so onPostExecute can delete the same file; the recording must already be there.
		activity.audioFile = new File(SessionManager.downloadDir + activity.deviceMac + ".m4a");
		
		HttpClient httpClient = new DefaultHttpClient();
		try {
	    	HttpPost postRequest = new HttpPost("http://detect-server.example/detect.php");
	    	MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
	    	
	    	reqEntity.addPart("id", new StringBody(activity.deviceMac));
	    	reqEntity.addPart("audio", new FileBody(activity.audioFile, "audio/m4a"));
	    	
	    	postRequest.setEntity(reqEntity);
	    	
	    	HttpResponse response = httpClient.execute(postRequest);
	    	HttpEntity responseTextEntity = response.getEntity();
	    	
	    	// Only the raw text is stored here; all parsing and UI work waits for onPostExecute on
	    	// the UI thread.
	    	activity.syncResponse = EntityUtils.toString(responseTextEntity);
	    	
		} catch (FileNotFoundException fe) {
			fe.printStackTrace();
			// Both failure kinds collapse to the literal "error", which onPostExecute tests for; a
			// server body that is exactly "error" takes the same path.
			activity.syncResponse = "error";
		} catch (IOException ie) {
			ie.printStackTrace();
			activity.syncResponse = "error";
		} finally {
			// A new client is made on each run and its connections are released here, whether the
			// request succeeded or failed.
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
		} else {
			try {
				JSONArray jsonArray = new JSONArray(activity.syncResponse);
				
				// Only element 0 decides the branch. An empty array makes getJSONObject(0) throw
				// JSONException, which the catch below handles by restarting the chronometer.
				int aciertos = jsonArray.getJSONObject(0).getInt("aciertos");
				
				// Example with fortuity 5: aciertos 0 opens this dialog, 3 goes to the candidate
				// branch, and 5 or more adopts the first result.
				if (aciertos == 0) {
					// The dialog is not cancelable, so the user must choose: retry restarts the
					// chronometer, and cancel opens DetectarPeliculaActivity.
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(R.string.videoNotIdentified)
						   .setCancelable(false)
						   .setPositiveButton(R.string.retry, new RetryClickListener(this))
						   .setNegativeButton(R.string.cancel, new OpenDetectorClickListener(this));
					builder.show();
				} else if(aciertos < activity.fortuity) {
					String[] nombres = new String[jsonArray.length()];
					Double[] segundos = new Double[jsonArray.length()];
	
					// A single candidate naming the current movie folder is adopted without
					// asking: its segundo becomes the offset and syncStartTime becomes the start
					// time.
					if(jsonArray.length() == 1 && jsonArray.getJSONObject(0).getString("pelicula").equals(SessionManager.getMovieFolder())){
						SessionManager.setTimeOffset(jsonArray.getJSONObject(0).getDouble("segundo"));
						SessionManager.setStartTime(activity.syncStartTime);
				
						activity.startChronometer();
					} else {
						// A single candidate for another movie switches the session's folder,
						// offset and start time, then returns to MenuFuncionalidad with CLEAR_TOP.
						if(jsonArray.length() == 1){	
							SessionManager.setStartTime(activity.syncStartTime);
							SessionManager.setMovieFolder(jsonArray.getJSONObject(0).getString("pelicula"));
							SessionManager.setTimeOffset(jsonArray.getJSONObject(0).getDouble("segundo"));
	
							Intent menu = new Intent(activity, MenuFuncionalidad.class);
	
							menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	
							activity.startActivity(menu);
						} else {
							// Names and seconds are filled pairwise, so index i in nombres matches
							// index i in segundos when MovieChoiceListener gets them.
							for(int i=0; i < jsonArray.length(); i++) {
							    JSONObject jsonObject = jsonArray.getJSONObject(i);
							    
							    nombres[i] = jsonObject.getString("pelicula");
							    segundos[i] = jsonObject.getDouble("segundo");
							}
							
							// The first name is preselected, and the item listener is null, so
							// tapping an item only moves the selection until a button is pressed.
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				
							// 1. Chain together various setter methods to set the dialog characteristics
							builder.setCancelable(false)
							        .setSingleChoiceItems(nombres, 0, null)
							        .setPositiveButton(R.string.select, new MovieChoiceListener(this, nombres, segundos))
							        .setNegativeButton(R.string.cancel, new CancelClickListener(this));
							
							builder.show();
						}
					}
				} else {
					String nombre = jsonArray.getJSONObject(0).getString("pelicula");
					Double segundo = jsonArray.getJSONObject(0).getDouble("segundo");
	
					// At or above fortuity, the first result is taken even if several were
					// returned; the folder comparison decides between restarting the chronometer
					// and reopening the menu.
					if(SessionManager.getMovieFolder().equals(nombre)) {
						SessionManager.setStartTime(activity.syncStartTime);
						SessionManager.setTimeOffset(segundo.doubleValue());
	
						activity.startChronometer();
					}
					else {
						SessionManager.setStartTime(activity.syncStartTime);
						SessionManager.setMovieFolder(nombre);
						SessionManager.setTimeOffset(segundo.doubleValue());
	
						Intent menu = new Intent(activity, MenuFuncionalidad.class);
	
						menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	
						activity.startActivity(menu);
					}
				}
			} catch (JSONException e) {
				// A malformed reply or a missing "aciertos", "pelicula" or "segundo" key lands
				// here, and the subtitles go on from the clock they had.
				e.printStackTrace();
				activity.startChronometer();
			}
			
			// Intro and title are hidden after every non-error reply, including the dialog
			// branches; after "error" they stay visible.
			activity.findViewById(R.id.intro).setVisibility(View.GONE);
			activity.findViewById(R.id.title).setVisibility(View.GONE);
		}
	}
    	    
	@Override
	protected void onPreExecute() {
		// The spinner lives in activity.syncDialog, which is shared with OfflineRequestTask;
		// onPostExecute dismisses it.
		activity.syncDialog.setMessage(activity.getString(R.string.sending_request));
   	    activity.syncDialog.setCancelable(true);
   	    activity.syncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
   	    activity.syncDialog.show();
	}
}
