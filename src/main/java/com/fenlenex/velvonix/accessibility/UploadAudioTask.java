/*
 * Sends the recorded clip for online detection and acts on the match result. onPreExecute shows a
 * cancellable spinner and sets audioFile. doInBackground posts the device id and the clip, leaving
 * the reply text or the "error" sentinel in response. onPostExecute deletes the clip, closes the
 * spinner and then acts on the match count. It shows the no-film message, a film choice list
 * handled by MovieChoiceListener and ChoiceCancelListener, or stores the top film and starts
 * SyncModeTask.
 */
package com.fenlenex.velvonix.accessibility;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.NetworkClient;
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

final class UploadAudioTask extends AsyncTask<String, Void, Void> {
	
	final DetectarPeliculaActivity activity;
	private ProgressDialog dialog;
	private String response;
	File audioFile;
	
	UploadAudioTask(DetectarPeliculaActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		this.dialog = new ProgressDialog(this.activity);
    	this.dialog.setMessage(this.activity.getString(R.string.processing));
    	this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	this.dialog.setCancelable(true);
       	this.dialog.setCanceledOnTouchOutside(false);
    	// Set here, before the worker starts, so UploadCancelListener can delete the same file if
    	// the spinner is cancelled.
    	this.audioFile = new File(SessionManager.downloadDir + this.activity.macAddress + ".m4a");
    	this.dialog.show();
    	this.dialog.setOnCancelListener(new UploadCancelListener(this));
	}

	@Override
	protected final Void doInBackground(String... params) {
		String url = "http://sync.example/" + this.activity.phpScript + ".php";
		
		HttpClient httpclient = new DefaultHttpClient();
		
		// fall back to the generic detection script when the specific one is not available
		if (!NetworkClient.isUrlReachable(this.activity, url)) {
			url = "http://sync.example/detect.php";
		}
		HttpPost httppost = new HttpPost(url);
		
		try {
		    MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		    reqEntity.addPart("id", new StringBody(this.activity.macAddress));
		    reqEntity.addPart("audio", new FileBody(audioFile, "audio/m4a"));
		    httppost.setEntity(reqEntity);
		    HttpResponse res = httpclient.execute(httppost);
		    
		    HttpEntity resEntity = res.getEntity();
		    this.response = EntityUtils.toString(resEntity);
		    
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			this.response = "error";
		} catch (IOException e) {
			e.printStackTrace();
			this.response = "error";
		} finally {
		    // Runs after success and after either caught failure, releasing the client's
		    // connections.
		    httpclient.getConnectionManager().shutdown();
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Void result) {
		// The clip is removed before the reply is read, so a parse failure or a no-match result
		// still leaves no file behind.
		this.audioFile.delete();
		this.dialog.dismiss();
		
		// On the "error" sentinel the spinner closes and the no-match message opens.
		if (!this.response.equals("error")) {
			try {
				// The reply is a JSON array of candidates, each with "pelicula", "segundo" and
				// "aciertos". Only the first entry's count is compared.
				JSONArray json = new JSONArray(response);
				if (json.getJSONObject(0).getInt("aciertos") == 0) {
					new AlertDialog.Builder(activity)
							.setMessage(R.string.no_film)
		    				.setCancelable(false)
		    				.setPositiveButton(R.string.ok, new ErrorDismissListener(this))
		    				.show();
				}
				else if (json.getJSONObject(0).getInt("aciertos") < activity.fortuity) {
					// not enough matches: let the user pick the film
					String[] nombres = new String[json.length()];
					Double[] segundos = new Double[json.length()];
					// With fortuity 5 and a first count of 3, every candidate becomes a row. Names
					// and offsets stay at the same index so MovieChoiceListener can pair them.
					for (int i = 0; i < json.length(); i++) {
						JSONObject jobj = json.getJSONObject(i);
						nombres[i] = jobj.getString("pelicula");
						segundos[i] = jobj.getDouble("segundo");
					}
					// Row 0 starts checked, so pressing OK without touching the list picks the
					// first candidate.
					new AlertDialog.Builder(activity)
						.setCancelable(false)
						.setSingleChoiceItems(nombres, 0, null)
						.setPositiveButton(R.string.ok, new MovieChoiceListener(this, nombres, segundos))
						.setNegativeButton(R.string.cancel, new ChoiceCancelListener(this))
						.show();
				}
				else {
					// When the count is at or above fortuity, the first candidate is taken without
					// asking.
					SessionManager.setMovieFolder(json.getJSONObject(0).getString("pelicula"));
					SessionManager.setTimeOffset(json.getJSONObject(0).getDouble("segundo"));
					SessionManager.setMovieMode(true);
					SyncModeTask t = new SyncModeTask(this.activity);
					t.execute();
				}
			} catch (JSONException e) {
				// A malformed reply is only logged: no dialog opens, and the spinner is already
				// dismissed.
				e.printStackTrace();
			}
		}
		else
			new AlertDialog.Builder(activity).setMessage(R.string.no_film).setPositiveButton(R.string.ok, new ErrorDismissListener(this)).show();
	}
}
