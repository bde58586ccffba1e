/*
 * Plays a sign language video kept in step with a film through a chronometer. onCreate reads the
 * intent extras, chooses the offline URL or the downloaded signs file, and calls startPlayback.
 * startPlayback sets the chronometer from SessionManager's start time and offset, then seeks the
 * video to the chronometer reading. The SYNC button (signosSync) pauses playback, creates an
 * AudioRecorder and starts a ProgressTask; the recorder, dialogs, deviceId and temp file are
 * package fields. onResume and onPause bracket a usage session that is saved as statistics.
 */
package com.fenlenex.velvonix.accessibility.sign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.VideoView;

import com.fenlenex.velvonix.MoviesActivity;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.AudioRecorder;
import com.fenlenex.velvonix.service.StatisticsService;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.download.DeviceUtils;
import com.fenlenex.velvonix.xmlmenu.MenuParser;

import java.io.File;
import java.sql.Timestamp;
import java.util.Date;

public class LenguaSignosSincro extends Activity {

    private VideoView videoView;
    /**
     * Milliseconds between SessionManager's start time and the moment startPlayback runs.
     */
    private int pausedOffset;
    private Chronometer chronometer = null;

    /**
     * Created in signosSync; null until the SYNC button is first pressed.
     */
    ProgressDialog loadingDialog = null;
    ProgressDialog syncDialog = null;
    /**
     * Set in onResume and read in saveStatistics as the session start.
     */
    private String startTime;
    private String endTime;

    AudioRecorder recorder;
    private ProgressTask syncLoadTask = null;
    DetectUploadTask detectTask = null;

    private String webUrl;
    int fortuity;

    private static String language;

    /**
     * elapsedRealtime captured when signosSync starts a recording.
     */
    long startElapsed;

    /**
     * Wi-Fi MAC address with colons replaced by underscores, which is also passed to
     * AudioRecorder.
     */
    String deviceId;
    String offlineUrl;
    String offlineFilm;

    String syncInfo;
    File tempFile;

    final void startPlayback() {
        // When done, start playback from the correct position
        chronometer.setVisibility(View.VISIBLE);
        // Getting the start time from SessionManager and subtracting it from elapsedRealtime
        // treats it as an elapsedRealtime value in milliseconds. Example: with start 10,000, now
        // 70,000 and offset 2.5 s, pausedOffset is 60,000 and the base becomes 70,000 − 60,000 −
        // 2,500 = 7,500. The video then seeks to 62,500 ms.
        pausedOffset = (int) (SystemClock.elapsedRealtime() - SessionManager.getStartTime());
        chronometer.setBase(SystemClock.elapsedRealtime() - pausedOffset
                - (int) (SessionManager.getTimeOffset() * 1000));
        chronometer.start();
        // The seek position equals the chronometer reading, so the video and the displayed time
        // start from the same point.
        videoView.seekTo((int) (SystemClock.elapsedRealtime() - chronometer.getBase()));
        videoView.requestFocus();
        videoView.start();
    }

    /**
     * Handle orientation change requested from previous activity
     */
    private final void applyOrientation(boolean landscape) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        if (landscape) {
            layoutParams.screenBrightness = 1;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // Set to 45% screen brightness
            layoutParams.screenBrightness = 0.45f;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        getWindow().setAttributes(layoutParams);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Prepare activity with the video file and options from the previous activity
     */
    @SuppressLint("NewApi")
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing atril flag means sensor orientation at 45% brightness.
        applyOrientation(getIntent().getExtras().getBoolean("atril", false));
        setContentView(R.layout.activity_lengua_sincro);
        // The advert link read here decides below whether the advert button is shown.
        webUrl = SessionManager.getAdvert(this);

        // Make the SPINNER indicate activity
        findViewById(R.id.background_image).setVisibility(View.VISIBLE);
        findViewById(R.id.progressOverlay).setVisibility(View.VISIBLE);
        // Hide the indicators after 2 seconds
        findViewById(R.id.progressOverlay).postDelayed(new HideViewsRunnable(this), 2000);
        videoView = (VideoView) findViewById(R.id.videoview);

        // For example, aa:bb becomes aa_bb.
        deviceId = getMacAddress(this).replace(":", "_");
        chronometer = (Chronometer) findViewById(R.id.chronometer);

        // Prepare options from previous activity
        language = getIntent().getExtras().getString("idioma");
        offlineFilm = getIntent().getExtras().getString("offline_film", null);
        offlineUrl = getIntent().getExtras().getString("offline_url", null);
        // With no fortuity extra, MenuParser's default fortuity is used instead of 0.
        fortuity = getIntent().getExtras().getInt("fortuity",
                MenuParser.getInstance().getDefaultFortuity());

        // Show the advertising button only with a web link and no offline video
        if (webUrl == null || offlineUrl != null) {
            findViewById(R.id.imageButton1).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.imageButton1).setVisibility(View.VISIBLE);
        }

        // The offline URL takes priority. Otherwise the path is downloadDir + "signs/" + idioma,
        // where SignsLoadTask built idioma from the selected language and the string findSignsFile
        // returned.
        if (offlineUrl != null) {
            videoView.setVideoPath(offlineUrl);
        } else {
            videoView.setVideoPath(SessionManager.downloadDir + "signs/" + language);
        }

        // Playback starts at once from SessionManager's stored timing, before any SYNC.
        startPlayback();
    }

    /**
     * Records the usage statistics for this session and starts the statistics service
     */
    private void saveStatistics() {

        // Get stop time for current activity
        endTime = (new Timestamp((new Date()).getTime())).toString();

        // startTime comes from onResume, so each pause sends and appends one record covering the
        // time since the last resume.
        DeviceUtils.sendStatistics(startTime, endTime, "lengua_signos",
                getApplicationContext());

        // Save to shared preferences
        SharedPreferences sharedPreferences = getSharedPreferences("preferences",
                MODE_PRIVATE);
        // Records accumulate as newline-joined lines under the "statistics" key. An empty store
        // yields a leading newline.
        String currentStats = sharedPreferences.getString("statistics", "");
        String statistics = currentStats + "\n"
                + DeviceUtils.buildAccessRecord(startTime, endTime, "lengua_signos", getApplicationContext());
        SharedPreferences prefs = getSharedPreferences(
                "preferences", MODE_PRIVATE);
        // commit writes synchronously, so the record is stored before the service start is
        // requested.
        prefs.edit().putString("statistics", statistics).commit();

        // Start service
        Log.d("PRUEBA", "start StatisticsService Signs");
        startService(new Intent(this, StatisticsService.class));
    }

    /** Leaves the activity without asking again */
    final void exitActivity() {
        // Calls the superclass directly, which skips the confirmation dialog in onBackPressed.
        super.onBackPressed();
    }

    /**
     * Reads the MAC address from WifiManager's current connection info.
     */
    public String getMacAddress(Context context) {
        WifiManager wimanager = (WifiManager) context.getSystemService(
                Context.WIFI_SERVICE);
        return wimanager.getConnectionInfo().getMacAddress();
    }

    /**
     * Asks for confirmation before leaving the activity
     */
    @Override
    public final void onBackPressed() {
        // Yes goes to ResetClickListener, and Cancel only closes the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.menu_exit)
                .setMessage(R.string.menu_exit_message)
                .setPositiveButton(R.string.yes, new ResetClickListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Send statistics before stopping */
    @Override
    protected final void onPause() {
        super.onPause();
        saveStatistics();
    }

    /** Capture timestamp for use in the statistics function */
    @Override
    protected final void onResume() {
        super.onResume();
        startTime = (new Timestamp((new Date()).getTime())).toString();
    }

    /**
     * Called by the SYNC button.
     * 
     * <p>
     * Pauses playback and starts the synchronisation task
     */
    public void signosSync(View v) {
        findViewById(R.id.background_image).setVisibility(View.VISIBLE);
        findViewById(R.id.progressOverlay).setVisibility(View.VISIBLE);
        // The video pauses only if it is playing. The chronometer then stops so the displayed time
        // freezes during the sync.
        if (videoView.isPlaying()) {
            videoView.pause();
        }

        // Stop the chronometer
        chronometer.setVisibility(View.GONE);
        chronometer.stop();

        // A new AudioRecorder is created for each SYNC press, using the download directory and
        // deviceId.
        recorder = new AudioRecorder(SessionManager.downloadDir, deviceId);

        startElapsed = SystemClock.elapsedRealtime();

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadingDialog.setMessage(getString(R.string.fetching_message));
        loadingDialog.setCancelable(false);
        // The range comes from SessionManager.getRecordingSeconds(), and the dialog cannot be
        // cancelled with back.
        loadingDialog.setMax(SessionManager.getRecordingSeconds());

        // Both dialogs are created before the task starts; loadingDialog is not shown here.
        syncLoadTask = new ProgressTask(this);
        syncDialog = new ProgressDialog(this);

        syncLoadTask.execute();
    }

    /**
     * Called when the advertising button is pressed
     * 
     * Open a Web Activity and load the advertising web page
     */
    public void visitWeb(View v) {
        // MoviesActivity receives the advert link as "web_url". The button is only visible when
        // webUrl is non-null and there is no offline video.
        Intent webIntent = new Intent(this, MoviesActivity.class);
        webIntent.putExtra("web_url", webUrl);
        startActivity(webIntent);
    }
}
