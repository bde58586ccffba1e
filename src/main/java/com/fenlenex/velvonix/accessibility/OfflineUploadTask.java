/*
 * Uploads the recorded clip for offline-mode detection and, when the server reports enough
 * matches, opens the synchronised screen for the film. onPreExecute shows a cancellable spinner
 * and fixes audioFile. doInBackground posts the clip with the device id, the film and an info
 * record, leaving the raw reply or the "error" sentinel in response. onPostExecute, back on the UI
 * thread, deletes the clip, dismisses the spinner and acts on the reply. All settings come from
 * the OfflineModeSync screen passed in.
 */
package com.fenlenex.velvonix.accessibility;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.audiodescription.AudiodescripcionCableOffline;
import com.fenlenex.velvonix.accessibility.audiodescription.AudiodescripcionSincroActivity;
import com.fenlenex.velvonix.accessibility.sign.LenguaSignosSincro;
import com.fenlenex.velvonix.accessibility.subtitle.SubtitleSincroActivity;
import com.fenlenex.velvonix.download.DeviceUtils;
import com.fenlenex.velvonix.download.NetworkClient;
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

final class OfflineUploadTask extends AsyncTask<String, Void, Void> {
	
	final OfflineModeSync sync;
	private ProgressDialog dialog;
	private String response;
	File audioFile;
	
	OfflineUploadTask(OfflineModeSync sync) {
		this.sync = sync;
	}

	@Override
	protected final void onPreExecute() {
		this.dialog = new ProgressDialog(this.sync);
    	this.dialog.setMessage(this.sync.getString(R.string.processing));
    	this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	this.dialog.setCancelable(true);
       	this.dialog.setCanceledOnTouchOutside(false);
    	// audioFile is assigned on the UI thread before the spinner is shown, because
    	// OfflineUploadCancelListener deletes it if the spinner is cancelled.
    	this.audioFile = new File(SessionManager.downloadDir + this.sync.macAddress + ".m4a");
    	this.dialog.show();
    	this.dialog.setOnCancelListener(new OfflineUploadCancelListener(this));
	}

	@Override
	protected final Void doInBackground(String... params) {
		String url = "http://sync.example/" + this.sync.php + ".php";
		// The info part combines the film, the current time as a java.sql.Timestamp string
		// (yyyy-mm-dd hh:mm:ss.fffffffff) and the sync type.
		String info = DeviceUtils.buildUnderscoreRecord(this.sync.film, new Timestamp(new Date().getTime()).toString(), this.sync.type, this.sync.getApplicationContext());
		
		HttpClient httpclient = new DefaultHttpClient();
		
		// fall back to the generic offline script when the specific one is not available
		if (!NetworkClient.isUrlReachable(sync, url)) {
			url = "http://sync.example/offline.php";
		}
		
		HttpPost httppost = new HttpPost(url);
		
		try {
		    MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		    reqEntity.addPart("id", new StringBody(this.sync.macAddress));
		    reqEntity.addPart("audio", new FileBody(audioFile, "audio/m4a"));
		    reqEntity.addPart("film", new StringBody(this.sync.film));
		    reqEntity.addPart("info", new StringBody(info));
		    httppost.setEntity(reqEntity);
		    HttpResponse res = httpclient.execute(httppost);
		    
		    HttpEntity resEntity = res.getEntity();
		    // The whole reply body is kept as text, and parsing waits for onPostExecute on the UI
		    // thread.
		    this.response = EntityUtils.toString(resEntity);
		    
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			this.response = "error";
		} catch (IOException e) {
			e.printStackTrace();
			this.response = "error";
		} finally {
		    // Runs after success and after either caught failure, so the client holds no
		    // connections once the task ends.
		    httpclient.getConnectionManager().shutdown();
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Void result) {
		// The clip is deleted before the reply is checked, so it is gone whether detection
		// succeeds, fails or the reply cannot be parsed.
		this.audioFile.delete();
		this.dialog.dismiss();
		
		if (!this.response.equals("error")) {
			try {
				JSONObject json = new JSONObject(response);
				// The reply is one JSON object. With fortuity 5, an "aciertos" of 4 shows the
				// no-film message, and 5 or more accepts the film.
				if (json.getInt("aciertos") < this.sync.fortuity) {
					new AlertDialog.Builder(sync)
							.setMessage(R.string.no_film)
		    				.setCancelable(false)
		    				.setPositiveButton(R.string.ok, new OfflineErrorDismissListener(this))
		    				.show();
				}
				else {
					// The film is the one named by the sync screen, not one taken from the reply.
					// Only the offset "segundo" comes from the server.
					SessionManager.setMovieFolder(this.sync.film);
					SessionManager.setTimeOffset(json.getDouble("segundo"));
					SessionManager.setMovieMode(true);
					
					Intent inte = null;
					if (this.sync.type.equals("subtitles")) {
						inte = new Intent(this.sync, SubtitleSincroActivity.class);
					}
					else if (this.sync.type.equals("audio")) {
						// For audio, audioRequested chooses the cable-based offline player, which
						// also receives the cable IP, instead of the standard synchronised screen.
						if (this.sync.audioRequested == false) {
							inte = new Intent(this.sync, AudiodescripcionSincroActivity.class);
						}
						else {
							inte = new Intent(this.sync, AudiodescripcionCableOffline.class);
							inte.putExtra("cable_ip", this.sync.cableIp);
						}
					}
					else if (this.sync.type.equals("signs")) {
						inte = new Intent(this.sync, LenguaSignosSincro.class);
					}
					// Each target screen receives the same three extras: the film, the offline URL
					// and the fortuity threshold.
					inte.putExtra("offline_film", this.sync.film);
					inte.putExtra("offline_url", this.sync.url);
					inte.putExtra("fortuity", this.sync.fortuity);
					this.sync.startActivity(inte);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else
			new AlertDialog.Builder(sync).setMessage(R.string.no_film).setPositiveButton(R.string.ok, new OfflineErrorDismissListener(this)).show();
	}
}
