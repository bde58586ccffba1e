/*
 * Drives the movie-mode synced subtitle screen under Robolectric. Each test tells the session that
 * a film second was just detected, opens the screen from the language picker or from an offline
 * intent, and checks the shown cue while SubtitleTest.shows advances the main looper. A re-sync
 * taps the first button of the button layout, feeds the microphone a heard second with a noise
 * share, and waits until the recording file is gone before checking the result. setUp must run
 * before any screen opens. tearDown puts back the recording length, movie mode and unreachable
 * hosts, and closes the screens SubtitleTest recorded.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.fenlenex.velvonix.Device;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import standin.StandIn;

import static com.fenlenex.velvonix.accessibility.subtitle.SubtitleTest.SPANISH;
import static com.fenlenex.velvonix.accessibility.subtitle.SubtitleTest.open;
import static com.fenlenex.velvonix.accessibility.subtitle.SubtitleTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The synced subtitle screen (movie mode): the session clock from the detected second, and its re-sync. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleSyncTest {


	@Before
	public void setUp() {
		StandIn.start();
		Device.joined("Velvonix_Sala1");
		// A short recording keeps the tests quick
		SessionManager.setRecordingSeconds(2);
		// Cleared so that getLatestAlertDialog in the first test can only return the film choice
		// that the test itself raises.
		ShadowAlertDialog.reset();
	}

	@After
	public void tearDown() {
		// StandIn.DOWN is a static set, so a host a test marks unreachable would stay unreachable
		// for later tests.
		StandIn.DOWN.clear();
		SubtitleTest.closeScreens();
		// SessionManager's settings are static and outlive the test, so the 2-second recording and
		// movie mode are undone here.
		SessionManager.setRecordingSeconds(10);
		SessionManager.setMovieMode(false);
	}

	/** The film was detected at a second just now, as the detection leaves the session. */
	private static void detected(int second) {
		// The start time is now and the offset is the given second, so the screen's clock reads
		// that second plus the time elapsed since; detected(42) expects the cue shown around
		// second 42.
		SessionManager.setStartTime(SystemClock.elapsedRealtime());
		SessionManager.setTimeOffset(second);
	}

	/**
	 * Taps the re-sync button while the microphone hears El faro from a second on, its last share covered
	 * by other noise (the soundtracks' format, see stubs/standin/Detect.java), and waits for the answer.
	 */
	private static void resync(SubtitleSincroActivity activity, int second, double noise) throws Exception {
		((ViewGroup) activity.findViewById(R.id.buttonlayout)).getChildAt(0).performClick();
		// The click comes first, so the screen is already recording when the sound is fed in; a
		// noise share of 0 gives a strong match and 0.7 the weak one.
		Device.hear("elfaro", second, noise);
		// The answer deletes the recording
		assertTrue(Device.waitFor(() -> !Device.RECORDING.exists()));
	}

	/** The synced screen of the downloaded film, as the offline detection opens it. */
	private static SubtitleSincroActivity offline() throws Exception {
		// Built straight from an intent rather than through the picker, with the converted offline
		// track's path and a fortuity of 60; open waits until the cues are parsed.
		return open(SubtitleSincroActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubtitleSincroActivity.class)
				.putExtra("offline_film", "elfaro").putExtra("offline_url", SubtitleTest.offlineTrack().getPath()).putExtra("fortuity", 60));
	}

	@Test
	public void theCuesFollowTheDetectedSecondAndAReSyncRestartsTheClockOrOffersTheFilms() throws Exception {
		// Movie mode and the film folder decide which film a re-sync is compared with; the choice
		// dialog lists elfaro first.
		SessionManager.setMovieMode(true);
		SessionManager.setMovieFolder("elfaro");
		detected(42);
		Intent next = SubtitleTest.pick(SubtitleTest.languages(), SPANISH);
		// The picker passes its own fortuity of 50 on to the screen, and the weak re-sync falls
		// below it.
		assertEquals(50, next.getIntExtra("fortuity", 0));
		SubtitleSincroActivity activity = open(SubtitleSincroActivity.class, next);
		assertTrue(shows(activity, "Mañana llegará el barco."));

		// A strong match of the same film: the clock goes on from the second heard
		resync(activity, 60, 0);
		assertTrue(shows(activity, "¡Ya se ve su luz!"));

		// A weak one (below the fortuity the screen was opened with): the films to choose from
		resync(activity, 20, 0.7);
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence[] films = shadowOf(choice).getItems();
		assertEquals("elfaro", films[0]);
		assertTrue(films.length > 1);
		// The positive button takes the checked film, elfaro, and the clock restarts at the heard
		// second 20, where the thunder cue is shown.
		choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(shows(activity, "[Truenos a lo lejos]"));
	}

	@Test
	public void offlineTheReSyncAsksTheOfflineDetection() throws Exception {
		// Not in movie mode here; the offline screen starts its clock near second 4.
		detected(4);
		SubtitleSincroActivity activity = offline();
		assertTrue(shows(activity, "¿Quién ha encendido la luz?"));
		// The offline detection answers with second 1, so the cue changes from the one shown at
		// second 4.
		resync(activity, 1, 0);
		assertTrue(shows(activity, "El viento sopla sobre el faro."));
	}

	@Test
	public void aReSyncThatCannotReachTheServerSaysSoAndTheClockGoesOn() throws Exception {
		detected(4);
		SubtitleSincroActivity activity = offline();
		// Marked down only after the screen is open, so only the re-sync's request fails.
		StandIn.DOWN.add("detect-server.example");
		resync(activity, 1, 0);
		assertEquals(activity.getString(R.string.videoNotIdentified), ShadowToast.getTextOfLatestToast());
		// The chronometer is still visible, which shows that the clock from the earlier detection
		// kept running.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.chronometer).getVisibility());
	}
}
