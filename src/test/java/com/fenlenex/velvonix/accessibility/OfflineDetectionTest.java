/*
 * Tests OfflineModeSync, the detection screen for a local film's audio track. Detection opens the
 * synced audio description player at the second heard. With a cable configured, one button opens
 * the plain player at once and the other opens the cable player after detection. setUp and
 * tearDown reuse FilmDetectionTest's so that recording is short and no preferred mode is stored.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.Intent;
import android.widget.Button;

import com.fenlenex.velvonix.Device;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.audiodescription.AudioDescription;
import com.fenlenex.velvonix.accessibility.audiodescription.AudiodescripcionCableOffline;
import com.fenlenex.velvonix.accessibility.audiodescription.AudiodescripcionSincroActivity;
import com.fenlenex.velvonix.download.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineDetectionTest {

	@Before
	public void setUp() {
		// setUp is an instance method without fields, so a throwaway instance is enough to call
		// it.
		new FilmDetectionTest().setUp();
	}

	@After
	public void tearDown() {
		new FilmDetectionTest().tearDown();
	}

	/** The intent a local film's audio track opens, as the offline mode's film dialog builds it. */
	private static Intent audioTrack(String film, String php, String cableIp, String cableName) {
		// The url points into SessionManager.offlineDir; for "latormenta" it is offlineDir +
		// "latormenta/es_audio_latormenta.mp3".
		return new Intent(RuntimeEnvironment.getApplication(), OfflineModeSync.class).putExtra("film", film)
				.putExtra("php", php).putExtra("fortuity", 60).putExtra("cable_ip", cableIp).putExtra("cable_name", cableName)
				.putExtra("type", "audio").putExtra("url", SessionManager.offlineDir + film + "/es_audio_" + film + ".mp3");
	}

	private static Intent after(OfflineModeSync sync) throws Exception {
		// The test peeks while it waits, then takes the intent off the queue so a later check sees
		// only newer starts.
		assertTrue(Device.waitFor(() -> shadowOf(sync).peekNextStartedActivity() != null));
		return shadowOf(sync).getNextStartedActivity();
	}

	@Test
	public void detectionOpensTheSyncedPlayerOfTheTrackAtTheSecondHeard() throws Exception {
		// An empty cable address and a null name mean that no cable is configured for this track.
		Intent track = audioTrack("latormenta", "offline", "", null);
		OfflineModeSync sync = Robolectric.buildActivity(OfflineModeSync.class, track).setup().get();
		FilmDetectionTest.tapDetect(sync);
		Device.hear("latormenta", 20, 0);
		Intent player = after(sync);
		assertEquals(AudiodescripcionSincroActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("latormenta", player.getStringExtra("offline_film"));
		// The track's url passes through unchanged as offline_url.
		assertEquals(track.getStringExtra("url"), player.getStringExtra("offline_url"));
		assertEquals("latormenta", SessionManager.getMovieFolder());
		assertEquals(20.0, SessionManager.getTimeOffset(), 0.001);
	}

	@Test
	public void theCableButtonsOpenThePlainPlayerAtOnceOrTheCablePlayerAfterDetection() throws Exception {
		OfflineModeSync sync = Robolectric.buildActivity(OfflineModeSync.class,
				audioTrack("elfaro", "offline_elfaro", "http://media.server.example", "Cable Sala 1")).setup().get();
		Button cable = (Button) sync.findViewById(R.id.btn_cable_sync_detecta);
		Button otherCables = (Button) sync.findViewById(R.id.btn_other_cable_sync_detecta);
		// The cable button is labelled with cable_name.
		assertEquals("Cable Sala 1", cable.getText().toString());

		// The other-cables button skips detection and starts the plain player right away, passing
		// the cable address as "cable".
		otherCables.performClick();
		Intent plain = shadowOf(sync).getNextStartedActivity();
		assertEquals(AudioDescription.class.getName(), plain.getComponent().getClassName());
		assertEquals("http://media.server.example", plain.getStringExtra("cable"));

		// The cable button needs detection first; the cable player then receives the cable address
		// and the second heard.
		cable.performClick();
		Device.hear("elfaro", 100, 0);
		Intent player = after(sync);
		assertEquals(AudiodescripcionCableOffline.class.getName(), player.getComponent().getClassName());
		assertEquals("http://media.server.example", player.getStringExtra("cable_ip"));
		assertEquals(100.0, SessionManager.getTimeOffset(), 0.001);
	}
}
