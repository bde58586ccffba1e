/*
 * Offline synchronisation screen for one film, driven entirely by intent extras: film, php,
 * fortuity, type, url and an optional cable address and name. With a cable address it shows a
 * cable button and an 'other cables' button; otherwise it shows the detection layout. startCable
 * and startDirectCable open SubtitleActivity or LenguaSignos with offline_film, offline_url and
 * cable extras; for audio, startCable starts an OfflineRecordTask with audioRequested set, while
 * startDirectCable opens AudioDescription. The detecting flag stops a second task from starting
 * while it is true.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockActivity;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.audiodescription.AudioDescription;
import com.fenlenex.velvonix.accessibility.sign.LenguaSignos;
import com.fenlenex.velvonix.accessibility.subtitle.SubtitleActivity;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.xmlmenu.MenuParser;

public class OfflineModeSync extends SherlockActivity
{
	String url;
	String php;
	String cableIp;
	String type;
	String film;
	int fortuity;

	/**
	 * Used only as the label of the cable button.
	 */
	private String cableName;

	String macAddress;

	public final String getMacAddress() {
		final WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		final WifiInfo info = manager.getConnectionInfo();
		return info.getMacAddress();
	}

	boolean detecting = false;
	/**
	 * Cleared by detectFilm and set by startCable's audio branch even when detecting blocks a new
	 * task, so it reflects the last entry point used.
	 */
	boolean audioRequested;

	public final void detectFilm(final View unused) {
		audioRequested = false;
		if (!detecting) {
			detecting = true;
			final OfflineRecordTask task = new OfflineRecordTask(this);
			task.execute();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		SessionManager.setMovieMode(false);
	}

	@Override
	public final void onConfigurationChanged(final Configuration configuration) {
		super.onConfigurationChanged(configuration);
	}

	// Redeclared here so the tasks of this package can call it.
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		final Bundle extras = intent.getExtras();
		// The intent must carry extras; otherwise getExtras() returns null and this line throws.
		film = extras.getString("film");
		php = extras.getString("php");
		// A missing fortuity falls back to MenuParser's default value.
		fortuity = extras.getInt("fortuity", MenuParser.getInstance().getDefaultFortuity());
		type = extras.getString("type");
		url = extras.getString("url");
		cableIp = extras.getString("cable_ip");
		cableName = extras.getString("cable_name");

		final WindowManager.LayoutParams layout = getWindow().getAttributes();
		layout.screenBrightness = 0.45F;
		getWindow().setAttributes(layout);

		// A null or an empty cable address both pick the detection layout.
		if (cableIp != null && !cableIp.equals("")) {
			setContentView(R.layout.activity_offline_mode_sync);
			final Button cableSyncButton = (Button) findViewById(R.id.btn_cable_sync_detecta);
			cableSyncButton.setText(cableName);
			final Button otherCablesButton = (Button) findViewById(R.id.btn_other_cable_sync_detecta);
			otherCablesButton.setText("Otros cables");
		} else {
			setContentView(R.layout.activity_detectar_pelicula);
			final View v = findViewById(R.id.BarraProgreso_detecta);
			v.setVisibility(View.VISIBLE);
		}
		macAddress = getMacAddress();
		// Colons become underscores, e.g. 'aa:bb' becomes 'aa_bb'.
		macAddress = macAddress.replace(":", "_");
	}

	public final void startCable(final View unused) {
		// type must be 'subtitles', 'audio' or 'signs' for anything to happen; any other value
		// does nothing, and a null type throws.
		if (type.equals("subtitles")) {
			final Intent intent = new Intent(OfflineModeSync.this, SubtitleActivity.class);
			intent.putExtra("offline_film", film);
			intent.putExtra("offline_url", url);
			intent.putExtra("cable", cableIp);
			OfflineModeSync.this.startActivity(intent);
		} else if (type.equals("audio")) {
			// Only this branch sets audioRequested to true before the shared OfflineRecordTask is
			// started.
			audioRequested = true;
			if (!detecting) {
				detecting = true;
				final OfflineRecordTask task = new OfflineRecordTask(this);
				task.execute();
			}
		} else if (type.equals("signs")) {
			final Intent intent = new Intent(OfflineModeSync.this, LenguaSignos.class);
			intent.putExtra("offline_film", film);
			intent.putExtra("offline_url", url);
			intent.putExtra("cable", cableIp);
			OfflineModeSync.this.startActivity(intent);
		}
	}

	/**
	 * Same as startCable except for audio, which opens AudioDescription with the offline extras
	 * instead of recording first.
	 */
	public final void startDirectCable(final View unused) {
		if (type.equals("subtitles")) {
			final Intent intent = new Intent(OfflineModeSync.this, SubtitleActivity.class);
			intent.putExtra("offline_film", film);
			intent.putExtra("offline_url", url);
			intent.putExtra("cable", cableIp);
			OfflineModeSync.this.startActivity(intent);
		} else if (type.equals("audio")) {
			final Intent intent = new Intent(OfflineModeSync.this, AudioDescription.class);
			intent.putExtra("offline_film", film);
			intent.putExtra("offline_url", url);
			intent.putExtra("cable", cableIp);
			OfflineModeSync.this.startActivity(intent);
		} else if (type.equals("signs")) {
			final Intent intent = new Intent(OfflineModeSync.this, LenguaSignos.class);
			intent.putExtra("offline_film", film);
			intent.putExtra("offline_url", url);
			intent.putExtra("cable", cableIp);
			OfflineModeSync.this.startActivity(intent);
		}
	}
}
