/*
 * Tests DetectarPeliculaActivity. Device.hear supplies the film's sound, and detection then does
 * one of three things: sets the film and second in SessionManager and moves on, offers a choice of
 * films on a weak match, or reports that no film matched. The helpers are static so that
 * OfflineDetectionTest reuses them, along with setUp and tearDown. setUp shortens recording to 2 s
 * and removes the "sync_modes" preference so that no preferred mode redirects a successful match;
 * tearDown puts back 10 s and turns movie mode off.
 */
package com.fenlenex.velvonix.accessibility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.fenlenex.velvonix.Device;
import com.fenlenex.velvonix.MenuFuncionalidad;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilmDetectionTest {

	/**
	 * The film folder that the tests play and expect as the detected film.
	 */
	static final String FILM = "elfaro";

	@Before
	public void setUp() {
		standin.StandIn.start();
		Device.joined("Velvonix_Sala1");
		// A short recording keeps the tests quick
		SessionManager.setRecordingSeconds(2);
		SessionManager.setMovieMode(false);
		ShadowAlertDialog.reset();
		// With no preferred mode stored, a match leads to the functionalities menu.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("sync_modes").commit();
	}

	@After
	public void tearDown() {
		// SessionManager's settings are static, so they are restored for the tests that follow.
		SessionManager.setRecordingSeconds(10);
		SessionManager.setMovieMode(false);
	}

	/**
	 * The device's part: the microphone hears the film from second on, its last share of the time
	 * covered by other noise; the sound goes where AudioRecorder records, in the soundtracks' format
	 * (raw 8-bit PCM at 1000 samples/s, see stubs/standin/Detect.java).
	 */

	/** Opens detection with intent, taps the detect control and lets the phone hear the film. */
	static DetectarPeliculaActivity detect(Intent intent, String film, int second, double noise) throws Exception {
		DetectarPeliculaActivity activity = Robolectric.buildActivity(DetectarPeliculaActivity.class, intent).setup().get();
		tapDetect(activity);
		// The detect control is tapped first, then the film's sound is supplied at the given
		// second and noise share.
		Device.hear(film, second, noise);
		return activity;
	}

	/** Taps the detect control of the detection layout. */
	static void tapDetect(Activity activity) {
		((ViewGroup) activity.findViewById(R.id.BarraProgreso_detecta).getParent()).getChildAt(0).performClick();
	}

	/** The intent a menu folder of type 2 (php "detect", as the room's menu has) opens detection with. */
	static Intent fromMenu(int fortuity) {
		return new Intent(RuntimeEnvironment.getApplication(), DetectarPeliculaActivity.class)
				.putExtra("php", "detect").putExtra("fortuity", fortuity);
	}

	/** The dialog the detection ends in, after the recording and processing ones. */
	static AlertDialog resultDialog() throws Exception {
		// Recording and processing show ProgressDialogs, so the test waits until the latest dialog
		// is something else. With no dialog at all, null is not a ProgressDialog, so the wait ends
		// at once and null is returned.
		Device.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void aStrongMatchSetsTheFilmAndSecondAndGoesOn() throws Exception {
		// Clean sound at second 42 must give a strong match.
		DetectarPeliculaActivity activity = detect(fromMenu(50), FILM, 42, 0);
		assertTrue(Device.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		Intent next = shadowOf(activity).getNextStartedActivity();
		// No preferred mode is set: the functionalities menu
		assertEquals(MenuFuncionalidad.class.getName(), next.getComponent().getClassName());
		assertEquals(50, next.getIntExtra("fortuity", 0));
		assertEquals(FILM, SessionManager.getMovieFolder());
		// The time offset is the second that was heard.
		assertEquals(42.0, SessionManager.getTimeOffset(), 0.001);
		assertTrue(SessionManager.isMovieMode());
		// The recording file is deleted once detection is over.
		assertFalse(Device.RECORDING.exists());
	}

	@Test
	public void aWeakMatchOffersTheFilmsAndOkTakesTheChosenOne() throws Exception {
		// With 0.7 of the time covered by noise, the match is weak, and the choice dialog lists
		// both films.
		DetectarPeliculaActivity activity = detect(fromMenu(50), FILM, 75, 0.7);
		AlertDialog choice = resultDialog();
		assertArrayEquals(new CharSequence[] {FILM, "latormenta"}, shadowOf(choice).getItems());
		// OK takes the selected entry, which is the first one because nothing else was selected.
		choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(Device.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		assertEquals(FILM, SessionManager.getMovieFolder());
		assertEquals(75.0, SessionManager.getTimeOffset(), 0.001);
	}

	@Test
	public void startedAgainWithoutExtrasItDetectsAndTellsWhenNoFilmMatches() throws Exception {
		// A player's "detect again" button: no php, no fortuity
		Intent again = new Intent(RuntimeEnvironment.getApplication(), DetectarPeliculaActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// A noise share of 1 covers the whole recording, so no film matches; the message is
		// no_film and nothing is started.
		DetectarPeliculaActivity activity = detect(again, FILM, 0, 1);
		AlertDialog dialog = resultDialog();
		assertEquals(activity.getString(R.string.no_film), shadowOf(dialog).getMessage());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
