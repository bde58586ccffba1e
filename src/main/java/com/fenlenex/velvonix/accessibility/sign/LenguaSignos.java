package com.fenlenex.velvonix.accessibility.sign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.VideoView;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.service.StatisticsService;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.download.DeviceUtils;

import java.sql.Timestamp;
import java.util.Date;

/** Plays the sign language video, keeping it in step with the film's timecode */
public final class LenguaSignos extends Activity {

    VideoView videoView;
    /**
     * Static, so the counts are shared across instances. TimecodeSyncRunnable resets both after a
     * resync.
     */
    static byte outOfSyncCount = 0;
    static byte stopCount = 0;
    private static String language;

    String cable = null;
    private String offlineUrl;
    private String resumeTime;
    private String pauseTime;
    /**
     * Timecode of the previous poll in milliseconds, used to spot a timecode that has stopped
     * advancing.
     */
    int lastPositionMs;

    /**
     * Reposts itself every 2 seconds while the activity is resumed.
     */
    Runnable syncRunnable;

    /**
     * Handle orientation change requested from previous activity
     */
    private final void applyOrientation(boolean landscape) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        if (landscape) {
            // Full brightness and fixed landscape for atril mode; 45% brightness with sensor
            // rotation otherwise.
            layoutParams.screenBrightness = 1;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            layoutParams.screenBrightness = 0.45f;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        getWindow().setAttributes(layoutParams);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /** Prepare activity with the video file and options from the previous activity */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // getExtras() must not be null here, because the next call runs outside any try block.
        super.onCreate(savedInstanceState);

        // Initialise settings
        applyOrientation(getIntent().getExtras().getBoolean("atril", false));

        setContentView(R.layout.activity_lengua_signos);
        videoView = (VideoView) findViewById(R.id.videoview_signs);
        syncRunnable = new VideoPollRunnable(this);

        // Prepare options from previous activity
        try {
            // Missing options fall back to null. Playback then uses the downloaded signs file and
            // a local timecode instead of "cable".
            offlineUrl = getIntent().getExtras().getString("offline_url");
            cable = getIntent().getExtras().getString("cable");
        } catch (Exception e) {
            offlineUrl = null;
            cable = null;
        }

        try {
            // language is static, so it outlives this instance.
            language = getIntent().getExtras().getString("idioma");
        } catch (Exception e) {
            language = null;
        }

        // An offline URL takes precedence over downloadDir + "signs/" + language.
        if (offlineUrl != null) {
            videoView.setVideoPath(offlineUrl);
        } else {
            videoView.setVideoPath(SessionManager.downloadDir + "signs/" + language);
        }

        new SignLookupTask(this).execute();
    }

    /**
     * Records the usage statistics for this session and starts the statistics service
     */
    private void saveStatistics() {
        // Get stop time for current activity
        pauseTime = (new Timestamp((new Date()).getTime())).toString();

        DeviceUtils.sendStatistics(resumeTime, pauseTime, "lengua_signos",
                getApplicationContext());

        // Save to shared preferences
        SharedPreferences sharedPreferences = getSharedPreferences("preferences",
                MODE_PRIVATE);
        // Records are joined with "\n". The first one on empty storage starts with a newline.
        String currentStats = sharedPreferences.getString("statistics", "");
        String statistics = currentStats + "\n"
                + DeviceUtils.buildAccessRecord(resumeTime, pauseTime, "lengua_signos", getApplicationContext());
        SharedPreferences prefs = getSharedPreferences(
                "preferences", MODE_PRIVATE);
        // commit() writes synchronously before the service is started to read the stored records.
        prefs.edit().putString("statistics", statistics).commit();

        // Start service
        startService(new Intent(this, StatisticsService.class));
    }

    final void startSyncThread() {
        // Each poll uses a new thread, so timecode reads stay off the UI thread.
        Thread thread = new Thread(new TimecodeSyncRunnable(this));
        thread.start();
    }

    /** Leaves the activity without asking again */
    final void exitActivity() {
        // Calls the superclass directly so the confirmation dialog in onBackPressed is not shown
        // again.
        super.onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        new AlertDialog.Builder(this).setTitle(R.string.menu_exit)
                .setMessage(R.string.menu_exit_message)
                .setPositiveButton(R.string.yes, new BackConfirmListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Send statistics before stopping */
    @Override
    protected final void onPause() {
        super.onPause();
        saveStatistics();
        // Stops the polling. onResume posts it again, so the two calls must stay paired.
        videoView.removeCallbacks(syncRunnable);
    }

    /** Capture timestamp for use in the statistics function */
    @Override
    protected final void onResume() {
        super.onResume();
        // Start of the span that saveStatistics reports.
        resumeTime = (new Timestamp((new Date()).getTime())).toString();
        videoView.post(syncRunnable);
    }
}
