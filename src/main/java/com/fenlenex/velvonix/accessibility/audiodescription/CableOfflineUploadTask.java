/*
 * Sends the recorded clip to the sync service and applies the result to the cable offline screen.
 * onPreExecute shows syncDialog as a spinner. On the background thread, uploadAudio posts a
 * multipart form with the id, the m4a clip and the film title, and stores the body or "error" in
 * syncResponse. handleUploadResult then runs on the UI thread: it deletes the clip, dismisses the
 * dialog and parses the JSON. Each of its four outcomes ends in startPlayback; only a hit count of
 * 60 or more also stores a new start time and offset in SessionManager.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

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
import org.json.JSONException;
import org.json.JSONObject;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

class CableOfflineUploadTask extends AsyncTask {
    final AudiodescripcionCableOffline offline;

    CableOfflineUploadTask(AudiodescripcionCableOffline offline) {
        this.offline = offline;
    }

    protected Void uploadAudio(String... param) {
        // cacheFile is stored on the activity so that handleUploadResult can delete this same file
        // afterwards.
        this.offline.cacheFile = new File(SessionManager.downloadDir + this.offline.macAddress + ".m4a");
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost httpPost = new HttpPost("http://sync.example/offline.php");
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            entity.addPart("id", new StringBody(this.offline.macAddress));
            entity.addPart("audio", new FileBody(this.offline.cacheFile, "audio/m4a"));
            entity.addPart("film", new StringBody(this.offline.filmTitle));
            httpPost.setEntity(entity);
            // Blocks until the server answers, then reads the whole body into a string.
            this.offline.syncResponse = EntityUtils.toString(httpClient.execute(httpPost).getEntity());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The "error" marker in syncResponse tells handleUploadResult that the request failed.
            this.offline.syncResponse = "error";
        } catch (IOException e) {
            e.printStackTrace();
            this.offline.syncResponse = "error";
        } finally {
            // The connection manager is shut down on success and on failure, so each upload
            // creates and discards its own client.
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    protected void handleUploadResult(Void result) {
        // The clip is deleted before the result is checked, so a failed match cannot be sent again
        // with the same file.
        this.offline.cacheFile.delete();
        this.offline.syncDialog.dismiss();
        if (this.offline.syncResponse.equals("error")) {
            Log.d("ERROR", "ERROR");
            Toast.makeText(this.offline, R.string.sync_disc_nomatch, Toast.LENGTH_LONG).show();
            this.offline.startPlayback();
            return;
        }
        try {
            JSONObject jsonRootObject = new JSONObject(this.offline.syncResponse);
            // Scores below 60 count as no match. A score of 59 shows the toast and plays on with
            // the old settings, while 60 proceeds.
            if (jsonRootObject.getInt("aciertos") < 60) {
                Toast.makeText(this.offline, R.string.sync_disc_nomatch, Toast.LENGTH_LONG).show();
                this.offline.startPlayback();
                return;
            }
            Double timeOffset = Double.valueOf(jsonRootObject.getDouble("segundo"));
            // The stored start time is the activity's syncStartTime, paired with the offset
            // returned under "segundo".
            SessionManager.setStartTime(this.offline.syncStartTime);
            SessionManager.setTimeOffset(timeOffset.doubleValue());
            // Setting delayMeasured to false makes CableOfflineSyncRunnable derive delay again
            // from its next valid timecode.
            this.offline.delayMeasured = false;
            this.offline.startPlayback();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.offline, R.string.sync_disc_nomatch, Toast.LENGTH_LONG).show();
            this.offline.startPlayback();
        }
    }

    protected Object doInBackground(Object... param) {
        return uploadAudio((String[]) param);
    }

    protected void onPostExecute(Object param) {
        handleUploadResult((Void) param);
    }

    protected void onPreExecute() {
        this.offline.syncDialog.setMessage(this.offline.getString(R.string.sync_upload));
        this.offline.syncDialog.setCancelable(true);
        // A spinner. The dialog can be cancelled.
        this.offline.syncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.offline.syncDialog.show();
    }
}
