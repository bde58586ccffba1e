/*
 * Uploads the recorded audio clip, named after the device id, as a multipart POST on a background
 * thread, then resynchronises playback from the server's JSON answer on the UI thread. The task
 * shares state with the activity: it reads deviceId, fortuity and startElapsed, and it writes
 * tempFile and syncInfo. onPreExecute shows the spinner, doInBackground fills syncInfo with either
 * the response body or the marker "error", and onPostExecute deletes the clip, dismisses the
 * spinner and branches on the first entry's "aciertos". The dialog listeners created here receive
 * this task and reach the activity through its screen field.
 */
package com.fenlenex.velvonix.accessibility.sign;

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

/**
 * Task for uploading the audio chunk to the web server
 */
class DetectUploadTask extends AsyncTask<String, Integer, Void> {

	/**
	 * Package-private so RetryDetectListener, OpenDetectorListener, MovieChoiceListener and
	 * CancelRetryListener can call back into the activity.
	 */
	final LenguaSignosSincro screen; // Activity

	/**
	 * Constructor
	 * 
	 * @param l
	 *            Activity
	 */
	protected DetectUploadTask(LenguaSignosSincro l) {
		screen = l;
	}

	@Override
	protected Void doInBackground(final String... arg0) {
		// Preparing audio chunk
		File audioFile = new File(SessionManager.downloadDir
				+ screen.deviceId + ".m4a");
		// Kept on the activity so onPostExecute deletes the same file once the upload has
		// finished.
		screen.tempFile = audioFile;

		// Prepare and execute the http post and parse its response
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost;
		MultipartEntity mpEntity;
		HttpResponse response;
		HttpEntity resEntity;
		try {
			httppost = new HttpPost("http://sync.example/detect.php");
			mpEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);

			mpEntity.addPart("id", new StringBody(screen.deviceId));
			mpEntity.addPart("audio", new FileBody(audioFile, "audio/m4a"));
			httppost.setEntity(mpEntity);
			response = httpclient.execute(httppost);
			resEntity = response.getEntity();
			screen.syncInfo = EntityUtils.toString(resEntity);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			screen.syncInfo = "error";
		} catch (IOException e) {
			e.printStackTrace();
			screen.syncInfo = "error";
		} finally {
			// Runs on success and on failure, so connections are released either way.
			httpclient.getConnectionManager().shutdown();
		}

		return null;
	}

	@Override
	protected void onPreExecute() {
		// Show progress bar
		screen.syncDialog.setMessage(screen.getString(R.string.please_wait));
		screen.syncDialog.setCancelable(true);
		screen.syncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		screen.syncDialog.show();
	}

	/**
	 * Example with fortuity 3: an "aciertos" of 0 opens the retry dialog, 2 takes the weak-match
	 * branch, and 3 or more takes the strong-match branch.
	 */
	@Override
	protected void onPostExecute(final Void arg0) {
		// Delete temp file
		screen.tempFile.delete();

		// Dismiss dialog
		screen.syncDialog.dismiss();

		// Handle response from server
		if (screen.syncInfo.equals("error")) {
			// Only an exact "error" string takes this path; any other text is parsed as JSON
			// below.
			Log.d("ERROR", "ERROR");
			// The sync did not happen: playback resumes on the clock it had
			Toast.makeText(screen, R.string.alert_no_movie_result, Toast.LENGTH_LONG).show();
			screen.startPlayback();
		} else {
			// Search match
			JSONArray jsonarray;
			try {
				jsonarray = new JSONArray(screen.syncInfo);
				// An empty array makes getJSONObject(0) throw JSONException, which resumes
				// playback without resyncing.
				int aciertos = jsonarray.getJSONObject(0).getInt("aciertos");

				// No match
				if (aciertos == 0) {
					AlertDialog.Builder alert = new AlertDialog.Builder(screen);
					alert.setMessage(R.string.alert_no_movie_result)
							.setCancelable(false)
							.setPositiveButton(R.string.retry,
									new RetryDetectListener(this))
							.setNegativeButton(R.string.cancel,
									new OpenDetectorListener(this))
							.show();
				}
				// Not enough match
				else if (aciertos < screen.fortuity) {
					// Weak match: the outcome depends on how many entries came back and on whether
					// a single entry names the movie already loaded.
					String[] peliculas = new String[jsonarray.length()];
					Double[] segundos = new Double[jsonarray.length()];

					// Strict match
					if (jsonarray.length() == 1
							&& jsonarray
									.getJSONObject(0)
									.getString("pelicula")
									.equals(SessionManager.getMovieFolder())) {
						// The offset is set before the start time, and then playback restarts
						// against the new clock.
						SessionManager.setTimeOffset(jsonarray.getJSONObject(0)
								.getDouble("segundo"));

						// Adjust sync time
						SessionManager.setStartTime(screen.startElapsed);

						// Start sync time
						screen.startPlayback();
					}
					// Several candidates
					else if (jsonarray.length() != 1) {
						// Names and seconds fill parallel arrays in response order, so the index
						// picked in the dialog selects both; item 0 is preselected.
						for (int i = 0; i < jsonarray.length(); i++) {
							JSONObject mp = jsonarray.getJSONObject(i);
							peliculas[i] = mp.getString("pelicula");
							segundos[i] = mp.getDouble("segundo");
						}
						AlertDialog.Builder alert = new AlertDialog.Builder(
								screen);
						alert.setCancelable(false)
								.setSingleChoiceItems(peliculas, 0, null)
								.setPositiveButton(
										R.string.select_movie_to_resume,
										new MovieChoiceListener(this,
												peliculas, segundos))
								.setNegativeButton(R.string.cancel,
										new CancelRetryListener(this)).show();
					}
					// Play this movie
					else {
						// A single entry naming a different movie switches the session to it and
						// reopens the menu; CLEAR_TOP finishes activities above an existing menu
						// instance.
						SessionManager.setStartTime(screen.startElapsed);
						SessionManager.setMovieFolder(jsonarray
								.getJSONObject(0).getString("pelicula"));
						SessionManager.setTimeOffset(jsonarray.getJSONObject(0)
								.getDouble("segundo"));

						// Start menu functionality
						final Intent intentModel = new Intent(screen,
								MenuFuncionalidad.class);
						intentModel
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						screen.startActivity(intentModel);
					}
				}
				// Strong match
				else {
					String p = jsonarray.getJSONObject(0)
							.getString("pelicula");
					Double s = jsonarray.getJSONObject(0)
							.getDouble("segundo");

					// Strong match: only the first entry counts, whatever the array length, and a
					// new movie is opened only if its name differs from the current folder.
					if (SessionManager.getMovieFolder().equals(p)) {
						SessionManager.setStartTime(screen.startElapsed);
						SessionManager.setTimeOffset(s);
						screen.startPlayback();
					} else {
						SessionManager.setStartTime(screen.startElapsed);
						SessionManager.setMovieFolder(p);
						SessionManager.setTimeOffset(s);

						// Start menu functionality
						final Intent intentModel = new Intent(screen,
								MenuFuncionalidad.class);
						intentModel
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						screen.startActivity(intentModel);
					}
				}
			} catch (JSONException e1) {
				// A malformed response is logged and playback resumes on the clock it had; the
				// welcome views below are still hidden.
				e1.printStackTrace();
				screen.startPlayback();
			}

			// Runs after every non-error outcome, including a JSON failure, but not after "error".
			screen.findViewById(R.id.imageViewVelvonix).setVisibility(View.GONE);
			screen.findViewById(R.id.textViewBienvenida).setVisibility(View.GONE);
		}

	}

}
