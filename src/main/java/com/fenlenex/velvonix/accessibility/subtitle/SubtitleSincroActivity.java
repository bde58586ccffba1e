/*
 * Movie-mode variant of the subtitle screen, where the position comes from an on-screen
 * chronometer set from the session's start time instead of a polled timecode. onCreate runs the
 * parent setup, then swaps in this layout's seek bar and text view, drops fetchRunnable and reads
 * the offline and fortuity extras. startChronometer installs TimerTickRunnable as syncRunnable,
 * and updateElapsedTime shows the cues for the film position it reads. subtitleSync stops the
 * chronometer and starts ProgressTask, with a recorder and a progress dialog, for an audio sync.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.SeekBar;

import com.fenlenex.velvonix.MoviesActivity;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.AudioRecorder;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.xmlmenu.MenuParser;

import java.io.File;

public final class SubtitleSincroActivity extends SubtitleActivity {
    Chronometer elapsedChronometer = null;
    ProgressDialog progressDialog = null, syncDialog = null;
    private ProgressTask syncTask = null;
    private String webUrl;
    DetectRequestTask pendingTask = null;
    AudioRecorder recorder;
    long syncStartTime;
    int fortuity;
    String deviceMac,
            syncResponse,
            offlineUrl2,
            offlineFilm;
    File audioFile;
    /**
     * Ms between the session start and the moment the chronometer was started.
     */
    private int elapsedOffset;

    final void startChronometer() {
        elapsedChronometer.setVisibility(View.VISIBLE);
        // getStartTime must use the elapsedRealtime clock, as it is subtracted from it. The base
        // works out to start time minus the offset, taken in seconds: started 10,000 ms ago with
        // an offset of 2.5, the base is now - 12,500 and the chronometer reads 12.5 s.
        elapsedOffset = (int) (SystemClock.elapsedRealtime() - SessionManager.getStartTime());
        elapsedChronometer.setBase(
                SystemClock.elapsedRealtime() - elapsedOffset - (int) (SessionManager.getTimeOffset() * 1000.0));
        elapsedChronometer.start();
        // After this, code that posts or removes syncRunnable works on the timer tick instead of
        // the parent's clock.
        syncRunnable = new TimerTickRunnable(this);
    }

    /** Shows the cues at the film position, in ms, that TimerTickRunnable reads off the chronometer */
    final void updateElapsedTime(final int elapsedMs) {
        showSubtitleAt(elapsedMs);
    }

    public final String getMacAddress(Context context) {
        // Returns the Wi-Fi MAC reported by WifiManager; onCreate swaps its colons for underscores
        // before passing it to AudioRecorder.
        return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
    }


    @Override
    @SuppressLint({"NewApi"})
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null, so no fetch runnable can be posted and the parent's onPause skips removing one.
        fetchRunnable = null;
        // Replaces the parent's layout, so the parent's seekBar and subtitleView are no longer on
        // screen and both are looked up again below and set up the same way.
        setContentView(R.layout.subtitlesincro);

        Log.d("PRUEBA", "SubtitlesincroActivity");
        this.webUrl = SessionManager.getAdvert(this);
        this.seekBar = ((SeekBar) findViewById(R.id.seekbar_transparencia_sincro));
        this.seekBar.setOnSeekBarChangeListener(this);
        this.subtitleView = ((TextViewEspejo) findViewById(R.id.texto_subtitulos_sincro));
        setMirrorMode(false);
        this.seekBar.setProgress(textSize);
        this.subtitleView.setTextSize(textSize);

        this.subtitleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arial.ttf"));

        this.offlineFilm = getIntent().getExtras().getString("offline_film", null);

        this.offlineUrl2 = getIntent().getExtras().getString("offline_url", null);

        // The match threshold DetectRequestTask compares "aciertos" with.
        this.fortuity = getIntent().getExtras().getInt("fortuity", MenuParser.getInstance().getDefaultFortuity());

        // The advertiser link shows only when an advert URL exists and no offline_url extra was
        // passed.
        if ((this.webUrl != null) && (this.offlineUrl2 == null)) {
            findViewById(R.id.visit_advertiser_link).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.visit_advertiser_link).setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.chronometerLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.buttonlayout).setVisibility(View.VISIBLE);

        // Posted on the button layout to run 2000 ms after the controls are made visible.
        findViewById(R.id.buttonlayout).postDelayed(new HideViewsRunnable(this), 2000L);
        this.deviceMac = getMacAddress(this).replace(":", "_");

        this.elapsedChronometer = ((Chronometer) findViewById(R.id.chronometer));
        // The chronometer must be found before this call, which uses it at once.
        startChronometer();
    }

    /**
     * Covers the screen, stops the chronometer and runs ProgressTask. The progress bar goes up to
     * SessionManager.getRecordingSeconds(), and back cannot dismiss it.
     */
    public void subtitleSync(View view) {
        findViewById(R.id.protectScreen).setVisibility(View.VISIBLE);
        findViewById(R.id.chronometerLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.buttonlayout).setVisibility(View.VISIBLE);

        // Taken on the same elapsedRealtime clock that the chronometer uses.
        this.syncStartTime = SystemClock.elapsedRealtime();
        this.elapsedChronometer.setVisibility(View.GONE);
        this.elapsedChronometer.stop();

        // A new recorder per sync, under SessionManager.downloadDir and tagged with the device
        // MAC.
        this.recorder = new AudioRecorder(SessionManager.downloadDir, this.deviceMac);

        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setMessage(getString(R.string.running_audio_sync));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMax(SessionManager.getRecordingSeconds());

        this.syncTask = new ProgressTask(this);
        this.syncDialog = new ProgressDialog(this);


        // An AsyncTask runs once, so each call creates a fresh ProgressTask.
        this.syncTask.execute(new String[0]);
    }

    public void visitWeb(View view) {
        // The link that calls this shows only when webUrl is non-null.
        Intent intent = new Intent(this, MoviesActivity.class);
        intent.putExtra("web_url", this.webUrl);
        startActivity(intent);
    }
}
