/*
 * Full-screen subtitle display for one channel, polled twice a second while resumed. Static fields
 * hold the views, channel name and poll state that the loader and runnables read. Menu choices
 * toggle mirror mode and accumulate mode, or show a font-size bar whose value is kept in
 * preferences; each pause records a usage period.
 */
package com.fenlenex.velvonix.accessibility.subtitle.titling;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.SeekBar;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.subtitle.TextViewEspejo;
import com.fenlenex.velvonix.download.DeviceUtils;
import com.fenlenex.velvonix.service.StatisticsService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

public final class SubtitleTitlingActivity extends Activity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Posted in onResume and removed in onPause; SubtitleRefreshRunnable posts this same field
     * again, so removing it ends the loop.
     */
    Runnable refreshRunnable;
    private static SeekBar seekBar;
    static TextViewEspejo subtitleView;
    static ScrollView scrollView;
    private static int textSize = 0;
    Object popupMenu;
    /**
     * False while the font-size bar is in use on Honeycomb and later, so taps do not open the
     * popup over it.
     */
    static boolean popupMenuEnabled = true;
    /**
     * Last HTML shown; an empty string makes the next poll repaint.
     */
    static String lastHtml = "";
    static String channelName;
    static boolean accumulateLines = false;
    static String lastLinesSource = "";
    /**
     * Static, so accumulated lines outlive this activity instance and remain when accumulate mode
     * is switched off and on again.
     */
    static ArrayList accumulatedLines = new ArrayList();

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accessibilitytext_titling);

        seekBar = (SeekBar) findViewById(R.id.font_seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        subtitleView = (TextViewEspejo) findViewById(R.id.subtitle_text_view);
        subtitleView.setOnClickListener(new PopupMenuOpener(this));
        scrollView = (ScrollView)findViewById(R.id.subtitle_scroll_view);
        // Runs after subtitleView is found because it calls setModoEspejo on it; the screen starts
        // at low brightness with sensor orientation.
        setMirrorMode(false);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The default size scales with screen height: a 1584-pixel-high display gives 42 * 1584 /
        // 792 = 84, with integer division rounding down. A saved "textSize" preference replaces
        // it.
        textSize = 42 * displayMetrics.heightPixels / 792;
        textSize = getSharedPreferences("preferences", MODE_PRIVATE).getInt("textSize", textSize);
        seekBar.setProgress(textSize);
        subtitleView.setTextSize(textSize);
        // SubtitleLoader reads channelName on every poll.
        channelName = getIntent().getExtras().getString("canal");
        refreshRunnable = new SubtitleRefreshRunnable(this);
    }
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.projector, menu);
        return true;
    }
    @Override
    protected final void onDestroy() {
        super.onDestroy();
    }
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
        case R.id.action_mirror_mode_switch:
            // Each toggle reads the item's checked state and flips it, so the check mark and the
            // mode stay in step.
            if (item.isChecked()) {
                setMirrorMode(false);
                item.setChecked(false);
            }
            else {
                setMirrorMode(true);
                item.setChecked(true);
            }
            break;
        case R.id.action_font_size:
            seekBar.setVisibility(View.VISIBLE);
            // onStopTrackingTouch turns popups back on under the same version check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
                popupMenuEnabled = false;
            break;

        case R.id.action_accumulative_text:
            if (item.isChecked()) {
                accumulateLines = false;
                item.setChecked(false);
            }
            else {
                accumulateLines = true;
                item.setChecked(true);
            }
            break;
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
    @Override
    protected final void onPause() {
        super.onPause();
        saveStatistics();
        subtitleView.removeCallbacks(refreshRunnable);
        lastHtml = "";
    }
    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        textSize = progress;
        subtitleView.setTextSize(textSize);
    }
    @Override
    protected final void onResume() {
        super.onResume();
        // Start of the usage period that saveStatistics closes in onPause.
        startTime = new Timestamp((new Date()).getTime()).toString();
        // The first poll runs as soon as the view's queue reaches it, then repeats every 500 ms.
        subtitleView.post(refreshRunnable);
    }
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }
    @Override
    public final void onStopTrackingTouch(final SeekBar bar) {
        // The size is saved only when the user lets go of the bar, not on every progress step.
        getSharedPreferences("preferences", MODE_PRIVATE).edit().putInt("textSize", textSize).commit();
        seekBar.setVisibility(View.GONE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
            popupMenuEnabled = true;
    }
    private final void setMirrorMode(boolean mirrorMode) {
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        if (mirrorMode) {
            // Mirror mode uses full brightness and fixed landscape; normal mode uses 30%
            // brightness and orientation from the sensor.
            params.screenBrightness = 1.0f;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else {
            params.screenBrightness = 0.3f;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        getWindow().setAttributes(params);
        subtitleView.setModoEspejo(mirrorMode);
        subtitleView.invalidate();
    }

    private String startTime;
    private String endTime;

    /**
     * Passes the period to DeviceUtils.sendStatistics, appends a record of it as a new line to the
     * "statistics" preference string, then starts StatisticsService.
     */
    private void saveStatistics () {
        endTime = new Timestamp((new Date()).getTime()).toString();
        DeviceUtils.sendStatistics(startTime, endTime, "titling", getApplicationContext());
        String currentStats = this.getSharedPreferences("preferences", MODE_PRIVATE).getString("statistics", "");
        currentStats += "\n" + DeviceUtils.buildAccessRecord(startTime, endTime, "titling", getApplicationContext());
        getSharedPreferences("preferences", MODE_PRIVATE).edit().putString("statistics", currentStats).commit();
        startService(new Intent(this, StatisticsService.class));
    }
}
