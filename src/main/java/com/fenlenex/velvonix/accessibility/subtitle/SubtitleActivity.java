/*
 * Shows timed subtitle cues as large text over a dimmed screen and keeps them in step with a
 * playback clock. Two runnables posted on the subtitle view drive it: syncRunnable, a
 * SubtitleClockRunnable, redraws every 500 ms while advancing playbackPosition, and fetchRunnable
 * re-posts itself every 5 s, starting a SubtitleSyncRunnable thread each time that reads the real
 * timecode and corrects, restarts or stops the clock. Most state shared with those helpers is
 * static and package-visible. onPause removes both runnables and records usage statistics, and
 * onResume runs SubtitleLoadTask.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.DeviceUtils;
import com.fenlenex.velvonix.service.StatisticsService;

import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SubtitleActivity extends Activity implements SeekBar.OnSeekBarChangeListener {

	protected SeekBar seekBar;
	protected TextViewEspejo subtitleView;
	protected Runnable syncRunnable;
	protected Runnable fetchRunnable;

	static String language = null;
	/**
	 * Clock position in ms; each clock tick adds 500 and SubtitleSyncRunnable overwrites it when
	 * the real timecode differs by more than 2000.
	 */
	static int playbackPosition = 0;
	/**
	 * Failed readings in a row, by kind; SubtitleSyncRunnable resets both on a good reading and
	 * stops the clock when one reaches SessionManager's limit.
	 */
	static byte missingCount = 0;
	static byte errorCount = 0;
	/**
	 * True while the clock is not posted; SubtitleSyncRunnable posts syncRunnable only when this
	 * is set and then clears it, so one copy runs at a time.
	 */
	static boolean syncPending = true;

	/**
	 * From intent extras; SubtitleSyncRunnable reads from cableUrl first, then timecodeUrl, and
	 * falls back to SessionManager.readTimecode when both are null.
	 */
	String offlineUrl, cableUrl, timecodeUrl;
	protected static int textSize = 0;
	/**
	 * Static, so it outlives this instance; onPause clears it so the next screen redraws its first
	 * cue.
	 */
	private static String lastHtml = "";
	/**
	 * Cleared while the size seek bar is open on Honeycomb and later, and set again when the drag
	 * ends.
	 */
	private static boolean autoHideEnabled = true;
	private boolean headsetConnected = false;

	private TtsManager headsetController;

	/*
	 * The last position read from the timecode source
	 */
	int lastPosition;
	/*
	 * The last date saved to the register
	 */
	private String lastSaveTime;
	/**
	 * Set in onStart; saveStatistics uses it and lastSaveTime as the bounds of the session record.
	 */
	private String sessionStartTime;
	/*
	 * The loaded subtitle cues
	 */
	LinkedHashMap cues;

	/**
	 * Called from onPause: sends the interval to DeviceUtils, appends a record to the "statistics"
	 * preference and starts StatisticsService. Each call adds one newline-prefixed record, so a
	 * first record after the "" default begins with a newline.
	 */
	private final void saveStatistics() {
		lastSaveTime = new Timestamp(new Date().getTime()).toString();
		DeviceUtils.sendStatistics(sessionStartTime, lastSaveTime, "subtitulos",
				getApplicationContext());
		String sessionStats = getSharedPreferences("preferences", MODE_PRIVATE).getString(
				"statistics", "");
		sessionStats = sessionStats
				+ "\n"
				+ DeviceUtils.buildAccessRecord(sessionStartTime, lastSaveTime,
						"subtitulos", getApplicationContext());
		getSharedPreferences("preferences", MODE_PRIVATE).edit()
				.putString("statistics", sessionStats).commit();
		startService(new Intent(this, StatisticsService.class));
	}

	/*
	 * Starts a new thread that reads the current playback position.
	 */
	final void startFetching() {
		// A new thread per reading keeps the timecode read off the main thread; the runnable
		// reaches the view only through post and removeCallbacks.
		final Thread thread = new Thread(new SubtitleSyncRunnable(this));
		thread.start(); // So let's start it
	}

	/*
	 * Recovers and shows the current subtitles
	 */
	protected void showSubtitleAt(final int position) {
		// Does nothing until cues is set. Keys are int arrays whose elements 1 and 2 bound the cue
		// in the same ms as position, and the test is strict: a cue {_, 1000, 3000} shows at 2000
		// but not at 1000 or 3000. Matching lines join in map order.
		if (cues != null) {
			String html = "<html><body><p>";
			for (final Map.Entry entry : (Set<Map.Entry>) cues.entrySet()) {
				final int[] cueDescription = (int[]) entry.getKey();
				if (cueDescription[1] < position && position < cueDescription[2]) // Is inside
					html += ((SubtitleLine) entry.getValue()).toHtml();
			}
			html += "</p></body></html>";
			// Redraw and speech happen only on change, so a cue is not spoken again on each 500 ms
			// tick.
			if (!lastHtml.equals(html)) {
				final Spanned text = Html.fromHtml(html);
				if (headsetConnected)
					headsetController.speak(text.toString());
				subtitleView.setText(text, TextView.BufferType.SPANNABLE);
				lastHtml = html;
			}
		}
	}

	/**
	 * On: full brightness, locked landscape and flipped text; off: 0.3 brightness and sensor
	 * orientation.
	 */
	protected final void setMirrorMode(final boolean activado) {
		final WindowManager.LayoutParams lp = getWindow().getAttributes();
		if (activado) {
			lp.screenBrightness = (float) 1.0;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else {
			lp.screenBrightness = (float) 0.3;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		getWindow().setAttributes(lp);
		subtitleView.setModoEspejo(activado);
	}

	@Override
	protected final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Request code 1 carries the TextToSpeech voice-data check; on a pass the engine is
		// initialised, otherwise the system's install screen is opened.
		if (requestCode == 1)
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)// The TTS Data are correctly installed.
				headsetController.init(this);// We can start with it.
			else {// We need to install the TTS Data
				final Intent installTTSDataIntent = new Intent();
				installTTSDataIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installTTSDataIntent);
			}
	}

	@Override
	public final void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subtitle);
		seekBar = (SeekBar) findViewById(R.id.seekbar_transparencia);
		seekBar.setOnSeekBarChangeListener(this);
		subtitleView = (TextViewEspejo) findViewById(R.id.texto_subtitulos);
		setMirrorMode(false);

		syncRunnable = new SubtitleClockRunnable(this);
		fetchRunnable = new SubtitleFetchRunnable(this);

		headsetController = new TtsManager();

		// Use the screen height in order to calculate the standard
		// subtitle size.
		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 42 px is the size for a 792-pixel-high screen, scaled by height; for 1280 px, 42 * 1280
		// / 792 = 67 after integer division, multiplying first to keep precision.
		textSize = 42 * metrics.heightPixels / 792;
		// A size saved from the seek bar takes precedence over the computed one.
		textSize = getSharedPreferences("preferences", MODE_PRIVATE).getInt("tamanyoTexto",
				textSize);
		seekBar.setProgress(textSize);
		subtitleView.setTextSize(textSize);
		final Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/arial.ttf");
		subtitleView.setTypeface(font); // And handle the font
		// Without extras getExtras() is null and the call throws; the catch leaves all three
		// sources null, which sends SubtitleSyncRunnable to SessionManager.readTimecode.
		try {
			offlineUrl = getIntent().getExtras().getString("offline_url");
			cableUrl = getIntent().getExtras().getString("cable");
			timecodeUrl = this.getIntent().getExtras().getString("tc");
		} catch (final Exception e) {
			offlineUrl = null;
			cableUrl = null;
			timecodeUrl = null;
		}
		try {
			language = getIntent().getExtras().getString("idioma");
		} catch (final Exception e) {
			language = null;
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	protected final void onDestroy() {
		// Releases the speech engine when the screen goes away.
		headsetController.stop();
		super.onDestroy();
	}


	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			// Activate/Deactivate the mirror mode
			case R.id.menu_mode_espejo:
				// The menu item's checked state is the only record of whether mirror mode is on.
				if (item.isChecked()) {
					setMirrorMode(false);
					item.setChecked(false);
				}
				else {
					setMirrorMode(true);
					item.setChecked(true);
				}
				result = true;
				break;
			// The seek bar stays visible until onStopTrackingTouch hides it.
			case R.id.ajuste:
				// We make the seek-bar visible
				seekBar.setVisibility(View.VISIBLE);
				// and we avoid the automatic hide
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					autoHideEnabled = false;
				result = true;
				break;
			// Speech turns on only if a wired headset is plugged in at the moment of selection;
			// otherwise an alert asks for one and the item stays unchecked.
			case R.id.headset:
				if (item.isChecked()) {
					headsetConnected = false;
					item.setChecked(false);
					headsetController.stop();
				}
				else {
					final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
					if (audioManager.isWiredHeadsetOn()) {
						headsetConnected = true;
						item.setChecked(true);
						headsetController.checkTtsData(this);
					}
					else {
						new AlertDialog.Builder(this).setIcon(R.drawable.ic_pedido).setTitle(R.string.no_headset_connected)
								.setMessage(R.string.connect_headset).setPositiveButton(R.string.ok, new NoOpDialogListener(this))
								.show();
					}
				}
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

	@Override
	protected final void onPause() {
		super.onPause();
		// We save statistical info
		saveStatistics();
		// Setting this lets the next good timecode reading post the clock again after resume.
		syncPending = true;
		subtitleView.removeCallbacks(syncRunnable);
		// SubtitleSincroActivity sets fetchRunnable to null, so it is checked; syncRunnable is set
		// in both activities.
		if (fetchRunnable != null)
			subtitleView.removeCallbacks(fetchRunnable);
		// We delete the current subtitle for its reuse
		lastHtml = "";
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress,
			final boolean fromUser) {
		// Applied live on every step; the value is saved only when the drag ends.
		SubtitleActivity.textSize = progress;
		subtitleView.setTextSize(textSize);
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
		// Saves the size for the next onCreate, then hides the bar.
		getSharedPreferences("preferences", MODE_PRIVATE).edit().putInt("tamanyoTexto", textSize)
				.commit();
		this.seekBar.setVisibility(View.GONE);
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			autoHideEnabled = true;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public final boolean onTouchEvent(final MotionEvent ev) {
		android.util.Log.d("PRUEBA", "" + android.support.v4.view.MotionEventCompat.getActionMasked(ev));
		boolean result;
		// Before Honeycomb the default handling is kept; from Honeycomb on, any touch-down opens
		// the options menu.
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			result = super.onTouchEvent(ev);
		}
		else {
			switch (android.support.v4.view.MotionEventCompat.getActionMasked(ev)) {
				case MotionEvent.ACTION_DOWN:
					openOptionsMenu();
					result = true;
					break;
				default:
					result = super.onTouchEvent(ev);
			}
		}
		return result;
	}

	@Override
	protected final void onResume() {
		super.onResume();
		// Each resume runs SubtitleLoadTask, pairing with onPause, which removed the runnables.
		new SubtitleLoadTask(this).execute(new Void[0]);
	}

	@Override
	protected final void onStart() {
		super.onStart();
		// Marks the start of the interval that saveStatistics records at the next onPause.
		sessionStartTime = new Timestamp(new Date().getTime()).toString();
	}

}// Class end.
