package com.fenlenex.velvonix.accessibility.sign;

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

/**
 * Task for uploading the recorded audio
 */
class OfflineUploadTask extends AsyncTask<String, Integer, Void> {

	private final LenguaSignosSincro screen; // Activity

	/**
	 * Constructor
	 * 
	 * @param l
	 *            Activity
	 */
	protected OfflineUploadTask(LenguaSignosSincro l) {
		screen = l;
	}

	@Override
	protected Void doInBackground(final String... arg0) {
		// Preparing audio chunk
		final File audioFile = new File(SessionManager.downloadDir
				+ screen.deviceId + ".m4a");
		// As in the online task, kept so onPostExecute can delete the file.
		screen.tempFile = audioFile;

		// Build the device info record
		final String deviceDataStr = DeviceUtils.buildUnderscoreRecord(
				screen.offlineFilm, new Timestamp((new Date()).getTime())
						.toString(), "signs", screen.getApplicationContext());

		// Prepare and execute the http post and parse its response
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost;
		MultipartEntity mpEntity;
		HttpResponse response;
		HttpEntity resEntity;
		// The request also carries the film and the device record built above, whose timestamp
		// comes from Timestamp.toString() with fractional seconds.
		try {
			httppost = new HttpPost("http://sync.example/offline.php");
			mpEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);

			mpEntity.addPart("id", new StringBody(screen.deviceId));
			mpEntity.addPart("audio", new FileBody(audioFile, "audio/m4a"));
			mpEntity.addPart("film", new StringBody(screen.offlineFilm));
			mpEntity.addPart("info", new StringBody(deviceDataStr));
			httppost.setEntity(mpEntity);
			response = httpclient.execute(httppost);
			resEntity = response.getEntity();
			// Same contract as the online task: body on success, "error" when the request throws.
			screen.syncInfo = EntityUtils.toString(resEntity);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			screen.syncInfo = "error";
		} catch (IOException e) {
			e.printStackTrace();
			screen.syncInfo = "error";
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		return null;
	}

	protected void onPreExecute() {
		// Show progress bar
		screen.syncDialog.setMessage(screen.getString(R.string.please_wait));
		screen.syncDialog.setCancelable(true);
		screen.syncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		screen.syncDialog.show();
	}

	/**
	 * Handles the response of the offline upload request
	 */
	@Override
	protected void onPostExecute(final Void arg0) {
		// Delete temp file
		screen.tempFile.delete();

		// Dismiss dialog
		screen.syncDialog.dismiss();

		// Handle response from server
		if (screen.syncInfo.equals("error")) {
			Log.d("ERROR", "ERROR");
			// The sync did not happen: playback resumes on the clock it had
			Toast.makeText(screen, R.string.alert_no_movie_result, Toast.LENGTH_LONG).show();
			screen.startPlayback();
		} else {
			JSONObject jObject;

			try {
				// Unlike detection, the response is a single JSON object with aciertos and, for a
				// match, segundo.
				jObject = new JSONObject(screen.syncInfo);
				int aciertos = jObject.getInt("aciertos");

				// Not enough match
				if (aciertos < screen.fortuity) {
					// Below screen.fortuity the offset is left as it was; the toast reports the
					// miss and playback resumes.
					Toast.makeText(screen, R.string.alert_no_movie_result,
							Toast.LENGTH_LONG).show();
					screen.startPlayback();
				} else {
					// Set sync time
					Double s = jObject.getDouble("segundo");
					// Otherwise segundo becomes the new offset; this task never changes the movie
					// folder.
					SessionManager.setStartTime(screen.startElapsed);
					SessionManager.setTimeOffset(s);
					screen.startPlayback();
				}

			} catch (JSONException e1) {
				// A malformed response is logged and playback resumes on the clock it had; the
				// views below are still hidden.
				e1.printStackTrace();
				screen.startPlayback();
			}

			screen.findViewById(R.id.imageViewVelvonix).setVisibility(View.GONE);
			screen.findViewById(R.id.textViewBienvenida).setVisibility(View.GONE);
		}

	}

}
