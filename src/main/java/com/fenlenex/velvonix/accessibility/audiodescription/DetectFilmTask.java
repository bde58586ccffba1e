/*
 * Identifies which film a recorded clip belongs to, and where in it, for
 * AudiodescripcionSincroActivity. Off the UI thread, detectFilm posts the id and the m4a clip as a
 * multipart form and leaves the body or "error" in syncResponse. handleDetectionResult then
 * deletes the clip, dismisses syncDialog and parses a JSON array of candidates carrying pelicula,
 * segundo and aciertos. Depending on the first candidate's score and the list size, it resumes
 * playback on the current film, switches SessionManager to another film and returns to
 * MenuFuncionalidad, asks the user to pick, or shows the no-match dialog. The listener classes
 * receive this task so they can reach its activity.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.fenlenex.velvonix.MenuFuncionalidad;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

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

class DetectFilmTask extends AsyncTask {
    final AudiodescripcionSincroActivity activity;

    DetectFilmTask(AudiodescripcionSincroActivity activity) {
        this.activity = activity;
    }

    protected Void detectFilm(String... param) {
        // Stored on the activity so that handleDetectionResult can delete this same file.
        this.activity.cacheFile = new File(SessionManager.downloadDir + this.activity.macAddress + ".m4a");
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost httpPost = new HttpPost("http://sync.example/detect.php");
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            entity.addPart("id", new StringBody(this.activity.macAddress));
            entity.addPart("audio", new FileBody(this.activity.cacheFile, "audio/m4a"));
            httpPost.setEntity(entity);
            // The raw response body is kept in syncResponse. "error" marks a failed request.
            this.activity.syncResponse = EntityUtils.toString(httpClient.execute(httpPost).getEntity());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            this.activity.syncResponse = "error";
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.syncResponse = "error";
        } finally {
            // Runs on success and on failure, releasing the client's connections.
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    protected void handleDetectionResult(Void result) {
        String[] filmList;
        Double[] timeList;
        // The clip is deleted before the response is examined, on every path through this method,
        // errors included.
        this.activity.cacheFile.delete();
        this.activity.syncDialog.dismiss();
        int i;
        JSONObject obj;
        if (this.activity.syncResponse.equals("error")) {
            Log.d("ERROR", "ERROR");
            showNoMatch();
            return;
        }
        try {
            JSONArray jsonRootObject = new JSONArray(this.activity.syncResponse);
            // The first entry's score is taken as the maximum. An empty array throws
            // JSONException, which shows the same dialog as zero hits.
            int maximum_aciertos = jsonRootObject.getJSONObject(0).getInt("aciertos");
            // A score of 0 is treated as no match, whatever the rest of the list holds.
            if (maximum_aciertos == 0) {
                showNoMatch();
            } else if (maximum_aciertos < 75) {
                // Both arrays are sized to the whole list but are filled only in the branch for
                // several candidates.
                filmList = new String[jsonRootObject.length()];
                timeList = new Double[jsonRootObject.length()];
                // A single candidate naming the current movie folder: the offset and start time
                // are updated and playback continues here.
                if (jsonRootObject.length() == 1 && jsonRootObject.getJSONObject(0).getString("pelicula").equals(SessionManager.getMovieFolder())) {
                    SessionManager.setTimeOffset(jsonRootObject.getJSONObject(0).getDouble("segundo"));
                    SessionManager.setStartTime(this.activity.syncStartTime);
                    this.activity.startPlayback();
                } else if (jsonRootObject.length() == 1) {
                    SessionManager.setStartTime(this.activity.syncStartTime);
                    SessionManager.setMovieFolder(jsonRootObject.getJSONObject(0).getString("pelicula"));
                    SessionManager.setTimeOffset(jsonRootObject.getJSONObject(0).getDouble("segundo"));
                    Intent intent = new Intent(this.activity, MenuFuncionalidad.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, the activities above an existing
                    // menu instance are closed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                } else {
                    i = 0;
                    // Copies each candidate's name and offset in server order. Index i in filmList
                    // matches index i in timeList, which PickFilmListener relies on.
                    while (i < jsonRootObject.length()) {
                        obj = jsonRootObject.getJSONObject(i);
                        filmList[i] = obj.getString("pelicula");
                        timeList[i] = Double.valueOf(obj.getDouble("segundo"));
                        i++;
                    }
                    // The dialog cannot be cancelled and preselects the first item. The list has
                    // no click listener, so the choice is read from the list view when the
                    // positive button is pressed.
                    new AlertDialog.Builder(this.activity).setCancelable(false).setSingleChoiceItems(filmList, 0, null).setPositiveButton(R.string.btn_select, new PickFilmListener(this, filmList, timeList)).setNegativeButton(R.string.btn_cancel, new CancelFilmListener(this)).show();
                }
            } else {
                // A score of 75 or more: only the first candidate is used. For example, aciertos
                // 80 followed by a second entry of 50 ignores the second entry.
                String film = jsonRootObject.getJSONObject(0).getString("pelicula");
                Double desfase = Double.valueOf(jsonRootObject.getJSONObject(0).getDouble("segundo"));
                if (SessionManager.getMovieFolder().equals(film)) {
                    SessionManager.setStartTime(this.activity.syncStartTime);
                    SessionManager.setTimeOffset(desfase.doubleValue());
                    this.activity.startPlayback();
                } else {
                    SessionManager.setStartTime(this.activity.syncStartTime);
                    SessionManager.setMovieFolder(film);
                    SessionManager.setTimeOffset(desfase.doubleValue());
                    Intent intent = new Intent(this.activity, MenuFuncionalidad.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showNoMatch();
        }
    }

    protected Object doInBackground(Object... param) {
        return detectFilm((String[]) param);
    }

    protected void onPostExecute(Object param) {
        handleDetectionResult((Void) param);
    }

    /**
     * The spinner is shown before the upload starts and is dismissed in handleDetectionResult.
     */
    protected void onPreExecute() {
        this.activity.syncDialog.setMessage(this.activity.getString(R.string.sync_upload));
        this.activity.syncDialog.setCancelable(true);
        this.activity.syncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.activity.syncDialog.show();
    }

    /** No film found: retry resumes playback, and cancel opens the film detector. */
    private void showNoMatch() {
        new AlertDialog.Builder(this.activity).setMessage(R.string.sync_disc_nomatch).setCancelable(false).setPositiveButton(R.string.btn_retry, new DetectRetryListener(this)).setNegativeButton(R.string.btn_cancel, new OpenDetectorListener(this)).show();
    }
}
