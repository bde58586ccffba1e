/*
 * Checks the route taken after a film is detected from the menu: the sync_modes preference decides
 * whether the signs, audio description or subtitles player opens. Each route first downloads a
 * file whose name comes from the Spanish locale. setUp and tearDown reuse FilmDetectionTest's
 * fixtures and swap the default locale around each test. detectWithMode writes the preference,
 * runs a detection and returns the intent it leads to.
 */
package com.fenlenex.velvonix.accessibility;

import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.fenlenex.velvonix.Device;
import com.fenlenex.velvonix.accessibility.audiodescription.AudiodescripcionSincroActivity;
import com.fenlenex.velvonix.accessibility.sign.LenguaSignosSincro;
import com.fenlenex.velvonix.accessibility.subtitle.SubtitleSincroActivity;
import com.fenlenex.velvonix.download.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Locale;

import static com.fenlenex.velvonix.accessibility.FilmDetectionTest.FILM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The preferred mode (Settings) opens after a film is detected, in the device's language (Spanish). */
@RunWith(RobolectricTestRunner.class)
public class SyncModeTest {

	/**
	 * Captured when the test instance is built, before setUp changes the default, so tearDown can
	 * restore the locale the run started with.
	 */
	private final Locale locale = Locale.getDefault();

	@Before
	public void setUp() {
		new FilmDetectionTest().setUp();
		// The language names in the file names and extras asserted below, such as Español, depend
		// on this locale being Spanish.
		Locale.setDefault(new Locale("es", "ES"));
	}

	@After
	public void tearDown() {
		// The locale is restored before the shared teardown runs, the reverse of setUp's order.
		Locale.setDefault(locale);
		new FilmDetectionTest().tearDown();
	}

	private static Intent detectWithMode(String mode) throws Exception {
		// commit writes synchronously, so the detection started on the next line already reads the
		// chosen mode.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("sync_modes", mode).commit();
		DetectarPeliculaActivity activity = FilmDetectionTest.detect(FilmDetectionTest.fromMenu(60), FILM, 30, 0);
		// The next activity is started from background work, so it is polled with peek, which
		// leaves it queued, and then taken.
		assertTrue(Device.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void lecternDownloadsTheSignsWithProgressAndOpensTheSyncedSigner() throws Exception {
		// Mode "2" is the lectern route: its intent carries the lectern file name, atril set to
		// true, and the fortuity 60 given to the menu intent.
		Intent signer = detectWithMode("2");
		assertEquals(LenguaSignosSincro.class.getName(), signer.getComponent().getClassName());
		assertEquals("Español para atril.mp4", signer.getStringExtra("idioma"));
		assertTrue(signer.getBooleanExtra("atril", false));
		assertEquals(60, signer.getIntExtra("fortuity", 0));
		// The latest dialog is the download's ProgressDialog, left at 100 once the file was fully
		// written.
		assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
		assertTrue(new File(SessionManager.downloadDir, "signs/Español para atril.mp4").isFile());
	}

	@Test
	public void audioDescriptionDownloadsTheTrackAndOpensTheSyncedPlayer() throws Exception {
		// Mode "0" opens the synced audio description player, with an ogg file downloaded into
		// descripcion.
		Intent player = detectWithMode("0");
		assertEquals(AudiodescripcionSincroActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("Español.ogg", player.getStringExtra("idioma"));
		assertTrue(new File(SessionManager.downloadDir, "descripcion/Español.ogg").isFile());
	}

	@Test
	public void subtitlesDownloadTheCaptionsAndOpenTheSyncedSubtitles() throws Exception {
		// Mode "3" opens the synced subtitles; unlike the other modes, idioma holds the bare
		// language name, while the file is the xml in captions.
		Intent subtitles = detectWithMode("3");
		assertEquals(SubtitleSincroActivity.class.getName(), subtitles.getComponent().getClassName());
		assertEquals("Español", subtitles.getStringExtra("idioma"));
		assertTrue(new File(SessionManager.downloadDir, "captions/Español.xml").isFile());
	}
}
