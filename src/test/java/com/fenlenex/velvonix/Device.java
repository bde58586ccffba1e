/*
 * Sets up the phone's side of the Robolectric tests through the shadow WifiManager: inRange
 * replaces the scan results, joined sets the connection info, and hear writes the recording file
 * the app reads. waitFor is how tests wait for background work, pumping the main looper so results
 * posted to it are delivered.
 */
package com.fenlenex.velvonix;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import com.fenlenex.velvonix.download.SessionManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** The phone's part in the tests: the Wi-Fi in range and joined, and waiting for the app's background work. */
public final class Device {

	private Device() {}

	public static WifiManager wifi() {
		return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
	}

	/** Networks in range: "open" ones or, with a leading '*', WPA2 ones. */
	public static void inRange(String... ssids) {
		// Each call replaces the whole scan list; with no arguments it empties it.
		List<ScanResult> results = new ArrayList<ScanResult>();
		for (String ssid : ssids) {
			ScanResult result = new ScanResult();
			result.SSID = ssid.replace("*", "");
			// BSSIDs count up from :10 in order, so for ("A", "*B") A gets 02:00:00:00:00:10 and B
			// gets :11; the first one matches the BSSID that joined sets.
			result.BSSID = "02:00:00:00:00:" + (10 + results.size());
			result.capabilities = ssid.startsWith("*") ? "[WPA2-PSK-CCMP][ESS]" : "[ESS]";
			results.add(result);
		}
		shadowOf(wifi()).setScanResults(results);
	}

	/** The phone is connected to the Wi-Fi network ssid. */
	public static void joined(String ssid) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		// The RECORDING file name is this MAC with colons turned into underscores.
		shadowOf(info).setMacAddress("02:00:00:aa:bb:cc");
		shadowOf(info).setBSSID("02:00:00:00:00:10");
		shadowOf(wifi()).setConnectionInfo(info);
	}

	/** The file the app's AudioRecorder records the microphone to. */
	public static final File RECORDING = new File(SessionManager.downloadDir, "02_00_00_aa_bb_cc.m4a");

	/**
	 * The microphone hears the film from the given second for as long as the app records (the stand-in
	 * detection server's soundtrack format), the last share noise of it drowned by other sound.
	 */
	public static void hear(String film, int second, double noise) throws Exception {
		byte[] track = Files.readAllBytes(new File("stubs/data/films/" + film + ".raw").toPath());
		// Each second is taken as 1000 bytes: second 5 with 10 recording seconds copies bytes 5000
		// to 15000.
		byte[] sound = Arrays.copyOfRange(track, second * 1000, (second + SessionManager.getRecordingSeconds()) * 1000);
		byte[] other = new byte[sound.length];
		new Random(7).nextBytes(other);
		// With noise 0.3 on those 10000 bytes, from is 7000 and the last 3000 bytes become random;
		// seed 7 makes that noise the same on every run.
		int from = (int) (sound.length * (1 - noise));
		System.arraycopy(other, from, sound, from, sound.length - from);
		RECORDING.getParentFile().mkdirs();
		Files.write(RECORDING.toPath(), sound);
	}

	/** Runs the main looper, letting background tasks go on, until condition holds (60 s at most). */
	public static boolean waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			// The condition is checked after idling, so work posted to the main looper is seen; on
			// timeout false is returned rather than thrown, leaving the caller to assert it.
			if (condition.call())
				return true;
			Thread.sleep(20);
		}
		return false;
	}
}
