/*
 * Sends a recorded audio clip to a sync server and uses the reply to time playback. onPreExecute
 * shows the activity's spinner dialog. doInBackground posts the .m4a cache file as a multipart
 * form and stores the reply text in the activity's syncResponse, or "error" on an I/O failure.
 * onPostExecute deletes the file, dismisses the dialog and parses the reply. Every outcome ends in
 * activity.startPlayback, but only a reply whose aciertos count reaches the activity's fortuity
 * updates SessionManager's start time and offset.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.download.DeviceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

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
 * Uploads the recorded audio to the sync server and applies the returned time offset.
 */
class UploadAudioTask extends AsyncTask<String, Integer, Void> {

    final AudiodescripcionSincroActivity activity;

    UploadAudioTask(AudiodescripcionSincroActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.syncDialog.setMessage(activity.getString(R.string.searching_text));
        activity.syncDialog.setCancelable(true);
        activity.syncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.syncDialog.show();
    }

    @Override
    protected Void doInBackground(String... dirName) {

        // The path is the download directory plus the activity's macAddress and ".m4a".
        // onPostExecute deletes this same File.
        activity.cacheFile = new File(SessionManager.downloadDir + activity.macAddress + ".m4a");

        // The info field records the film title, the current time and the "audio" type through
        // DeviceUtils.
        String info = DeviceUtils.buildUnderscoreRecord(activity.filmTitle, new Timestamp((new Date()).getTime()).toString(), "audio", activity.getApplicationContext());

        HttpClient httpCl = new DefaultHttpClient();
        try {
            HttpPost postMethod = new HttpPost("https://audio-sync.example/offline.php");
            MultipartEntity multiPartEntity = new MultipartEntity(
                    HttpMultipartMode.BROWSER_COMPATIBLE);

            multiPartEntity.addPart("id", new StringBody(activity.macAddress));
            multiPartEntity.addPart("audio", new FileBody(activity.cacheFile, "audio/m4a"));
            multiPartEntity.addPart("film", new StringBody(activity.filmTitle));
            multiPartEntity.addPart("info", new StringBody(info));
            postMethod.setEntity(multiPartEntity);
            // The raw reply body is kept in syncResponse and parsed as JSON in onPostExecute.
            activity.syncResponse = EntityUtils.toString(httpCl.execute(postMethod).getEntity());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // "error" is the only value onPostExecute checks before parsing, so any other body,
            // including an unexpected one, goes to the JSON branch.
            activity.syncResponse = "error";
        } catch (IOException e) {
            e.printStackTrace();
            activity.syncResponse = "error";
        } finally {
            // Shutting down the connection manager releases the client's connections whether the
            // post succeeded or threw.
            httpCl.getConnectionManager().shutdown();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void nothing) {

        // The recording is deleted before the reply is examined, so it is removed on success and
        // on failure alike.
        activity.cacheFile.delete();
        activity.syncDialog.dismiss();

        if (activity.syncResponse.equals("error")) {
            Log.d("ERROR", "ERROR");
            Toast.makeText(activity, R.string.error_recognise_speech, Toast.LENGTH_LONG).show();
            activity.startPlayback();
        } else {
            JSONObject obj;
            try {
                obj = new JSONObject(activity.syncResponse);
                // aciertos is a threshold against fortuity. With fortuity 5, a reply of 4 shows
                // the error toast and plays with the existing timing, while 5 or more applies the
                // new offset.
                if (obj.getInt("aciertos") < activity.fortuity) {
                    Toast.makeText(activity, R.string.error_recognise_speech, Toast.LENGTH_LONG).show();
                    activity.startPlayback();
                } else {
                    // segundo is read as a double and stored as the time offset, together with the
                    // activity's syncStartTime.
                    Double time = obj.getDouble("segundo");
                    SessionManager.setStartTime(activity.syncStartTime);
                    SessionManager.setTimeOffset(time);
                    activity.startPlayback();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, R.string.error_recognise_speech, Toast.LENGTH_LONG).show();
                activity.startPlayback();
            }
        }
    }
}
