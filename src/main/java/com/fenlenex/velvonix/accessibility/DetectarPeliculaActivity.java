/*
 * Hosts film detection and the accessibility playback that follows it: detectFilm starts a
 * RecordAudioTask, and the package's sync, audio, signs and titling tasks read and write its
 * package-private fields. onCreate has to run first, because it fills fortuity from the intent or
 * MenuParser's default, loads the default shared preferences that SyncModeTask reads, and sets the
 * window brightness.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.SettingsActivity;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.xmlmenu.MenuParser;

public class DetectarPeliculaActivity extends SherlockActivity
{
	String phpScript;

	SharedPreferences preferences;

	/**
	 * Set to true by SyncModeTask for lectern signs and false for the interpreter mode;
	 * SignsLanguageTask sends it as the 'atril' extra.
	 */
	boolean lectern;
	/**
	 * Chosen by SyncModeTask before a playback task starts; the signs and titling cancel listeners
	 * reset it to null.
	 */
	String language;
	int fortuity;

	String macAddress;

	public final String getMacAddress() {
		final WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		final WifiInfo info = manager.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * Once true, further detectFilm calls start no new task for as long as it stays true.
	 */
	boolean detecting = false;

	public final void detectFilm(final View unused) {
		if (!detecting) {
			detecting = true;
			final RecordAudioTask task = new RecordAudioTask(this);
			task.execute();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaving this screen turns movie mode off, which the signs and titling tasks check when
		// picking their next screen.
		SessionManager.setMovieMode(false);
	}

	@Override
	public final void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	// Redeclared here so the tasks of this package can call it.
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// The players' "detect again" buttons send no extras: no php, and MenuParser's default.
		phpScript = intent.getStringExtra("php");
		fortuity = intent.getIntExtra("fortuity", MenuParser.getInstance().getDefaultFortuity());

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		final WindowManager.LayoutParams layout = getWindow().getAttributes();
		layout.screenBrightness = 0.45F;
		getWindow().setAttributes(layout);

		setContentView(R.layout.activity_detectar_pelicula);
		final View v = findViewById(R.id.BarraProgreso_detecta);
		v.setVisibility(View.VISIBLE);
		macAddress = getMacAddress();
		// Colons become underscores, e.g. 'aa:bb' becomes 'aa_bb'; getMacAddress must not return
		// null here.
		macAddress = macAddress.replace(":", "_");
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getSupportMenuInflater().inflate(R.menu.detectar_pelicula, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_settings_det:
			this.startActivity(new Intent(this, SettingsActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
