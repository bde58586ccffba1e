/*
 * Exercises the audio description players end to end: the language lists reached from the
 * accessibility menu, the timecode-following AudioDescription player, the clock-synced
 * AudiodescripcionSincroActivity in movie and offline modes, and the cable player
 * AudiodescripcionCableOffline. Static helpers build each screen from the intent the previous one
 * started. They also simulate taps, re-syncs and server outages through StandIn.DOWN, and advance
 * the main looper until a condition holds. SessionManager, Timecode and the headset flag are
 * static and outlive a test, so setUp and tearDown set them both ways.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenex.velvonix.Device;
import com.fenlenex.velvonix.MoviesActivity;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.Accesibilidad;
import com.fenlenex.velvonix.accessibility.DetectarPeliculaActivity;
import com.fenlenex.velvonix.accessibility.OfflineModeSync;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.service.StatisticsService;
import com.mimerio.mumbleclient.app.ServerList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.StandIn;
import standin.Timecode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioDescriptionTest {

	static final String FILM = "elfaro";
	/**
	 * Where the Español download lands; tests delete it, compare it byte for byte with the server
	 * copy, and expect it to be played.
	 */
	static final File AUDIO = new File(SessionManager.downloadDir, "descripcion/Español.ogg");
	/** The film's audio track as the offline mode leaves it on the phone */
	static final File OFFLINE = new File(SessionManager.offlineDir, "elfaro/en_audio_elfaro.mp3");

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		Device.joined("Velvonix_Sala1");
		// One-second recordings keep the re-syncs quick
		SessionManager.setRecordingSeconds(1);
		// Movie mode is static, so every test starts with it off and the movie-mode tests switch
		// it on themselves.
		SessionManager.setMovieMode(false);
		Timecode.seek(0);
		// Clears dialogs left by an earlier test, so getLatestAlertDialog only sees this test's.
		ShadowAlertDialog.reset();
		headset(true);
		// Registers a 600000 ms track with no preparation delay for each path, so the shadow
		// player can prepare these files and seek anywhere up to second 100.
		for (File audio : new File[] {AUDIO, OFFLINE})
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	@After
	public void tearDown() {
		SessionManager.setRecordingSeconds(10);
		SessionManager.setMovieMode(false);
		Timecode.seek(0);
		headset(false);
	}

	/**
	 * Sets the wired headset flag on the application's AudioManager; tests run with it on and
	 * tearDown turns it off.
	 */
	static void headset(boolean on) {
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(on);
	}

	static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup();
	}

	/**
	 * Polls with peek until an intent is queued, then takes it; a second call waits for the
	 * following start.
	 */
	static Intent next(Activity activity) throws Exception {
		assertTrue(Device.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Taps the row that reads text, once the list shows it. */
	static void pick(ListView list, String text) throws Exception {
		// The adapter can be filled by background loading, so the row is awaited and then looked
		// up again before it is clicked.
		assertTrue(Device.waitFor(() -> row(list, text) >= 0));
		int i = row(list, text);
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	/**
	 * Compares the adapter's items, not the row views' text; returns -1 while there is no adapter
	 * or no such row.
	 */
	static int row(ListView list, String text) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			if (text.equals(list.getAdapter().getItem(i)))
				return i;
		return -1;
	}

	/** The session's accessibility menu (fortuity 50): its audio description row, a headset plugged in. */
	static Intent fromAccessibility() throws Exception {
		// Fortuity 50 set here reappears on the movie-mode player's intent, so it is passed along
		// the whole chain.
		Accesibilidad menu = open(Accesibilidad.class, new Intent(RuntimeEnvironment.getApplication(), Accesibilidad.class).putExtra("fortuity", 50)).get();
		pick((ListView) menu.findViewById(R.id.listaIdioma), menu.getString(R.string.audio_description));
		return next(menu);
	}

	/** A film of the offline mode with its audio track and the room's cable. */
	static Intent offline() {
		// The url extra is OFFLINE, whose media info setUp registered; callers replace cable_ip
		// when the cable must be absent.
		return new Intent(RuntimeEnvironment.getApplication(), OfflineModeSync.class).putExtra("film", FILM)
				.putExtra("php", "offline_elfaro").putExtra("fortuity", 60).putExtra("type", "audio")
				.putExtra("url", OFFLINE.getAbsolutePath()).putExtra("cable_ip", "http://media.server.example")
				.putExtra("cable_name", "Cable Sala 1");
	}

	/** A track without a cable: the detection opens the synced player on the local audio, heard from second 30. */
	static AudiodescripcionSincroActivity offlineSincro() throws Exception {
		// An empty cable_ip replaces offline()'s address; the first child beside the detection
		// progress bar starts the listening.
		OfflineModeSync sync = open(OfflineModeSync.class, offline().putExtra("cable_ip", "")).get();
		((ViewGroup) sync.findViewById(R.id.BarraProgreso_detecta).getParent()).getChildAt(0).performClick();
		// The phone hears second 30, which the offline tests then expect the synced player to
		// start from (playsAt(30)).
		Device.hear(FILM, 30, 0);
		return open(AudiodescripcionSincroActivity.class, next(sync)).get();
	}

	/**
	 * What the detection left, the film at second 40 (the rooms' route names no session), and Español picked:
	 * the intent that opens the synced player.
	 */
	static Intent movieModePlay() throws Exception {
		// Static session state as a detection would leave it: folder FILM, no session name, start
		// time now and offset 40, so the player starts at second 40.
		SessionManager.setMovieMode(true);
		SessionManager.setMovieFolder(FILM);
		SessionManager.setSessionName(null);
		SessionManager.setStartTime(SystemClock.elapsedRealtime());
		SessionManager.setTimeOffset(40);
		// In movie mode the list is LanguageActivityAudioD, opened with the intent the
		// accessibility menu started.
		LanguageActivityAudioD picker = open(LanguageActivityAudioD.class, fromAccessibility()).get();
		pick(picker.languageList, "Español");
		return next(picker);
	}

	/** The user taps Sincronizar while the phone hears the film from second on. */
	static void resync(Activity player, int second, double noise) throws Exception {
		// Resetting first makes dialog() wait for the dialog this re-sync ends in, not an older
		// one.
		ShadowAlertDialog.reset();
		ArrayList<View> sync = new ArrayList<View>();
		// The button is found by its visible text; only Button views are clicked, because other
		// views can hold the same text.
		player.getWindow().getDecorView().findViewsWithText(sync, "Sincronizar", View.FIND_VIEWS_WITH_TEXT);
		for (View view : sync)
			if (view instanceof Button)
				view.performClick();
		Device.hear(FILM, second, noise);
	}

	/** The dialog a task ends in, after its progress dialogs. */
	static AlertDialog dialog() throws Exception {
		// The task shows progress dialogs first, so only the next non-progress dialog counts as
		// its outcome.
		assertTrue(Device.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The user re-syncs while host is down; returns once the task has ended (it deletes the recording). */
	static void resyncWithout(String host, Activity player) throws Exception {
		// The host is down only for this re-sync; finally brings it back even if a wait fails, so
		// later tests can reach it.
		StandIn.DOWN.add(host);
		try {
			resync(player, 50, 0);
			// The task deletes Device.RECORDING when it ends, so its absence marks the end; idling
			// then runs what the task posted to the main thread.
			assertTrue(Device.waitFor(() -> !Device.RECORDING.exists()));
			ShadowLooper.idleMainLooper();
		} finally {
			StandIn.DOWN.remove(host);
		}
	}

	static boolean playsAt(int second) {
		// True when the player is playing within 500 ms of the second; for 40 that accepts
		// positions 39501 to 40499.
		return AudiodescripcionSincroActivity.player.isPlaying()
				&& Math.abs(AudiodescripcionSincroActivity.player.getCurrentPosition() - second * 1000) < 500;
	}

	/** The phone's clock goes on by ms (the players poll on it) until condition holds. */
	static void until(long ms, Callable<Boolean> condition) throws Exception {
		// Up to ten rounds, each spending about 300 ms of real time running the looper every 20
		// ms, because the players work on other threads, before moving the looper clock on by ms;
		// fails after the tenth.
		for (int poll = 0; poll < 10; poll++) {
			for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; Thread.sleep(20)) {
				ShadowLooper.idleMainLooper();
				if (condition.call())
					return;
			}
			ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
		}
		fail();
	}

	/** The player went to the background: its usage is stored and the statistics service started. */
	static void assertUsageRecorded(Activity player, String film) {
		// Usage is stored as newline-separated records of tab-separated fields; the newest is
		// last, field 2 names the element and field 9 the film.
		String[] records = player.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("statistics", "").split("\n");
		String[] record = records[records.length - 1].split("\t");
		assertEquals("audiodescripcion", record[2]);
		assertEquals(film, record[9]);
		assertEquals(StatisticsService.class.getName(), shadowOf(player).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void aLanguageIsDownloadedAndPlayedTheMumbleOneOpensTheServerList() throws Exception {
		// Ingles leads to ServerList rather than a download; Español, tried next, downloads its
		// track.
		Intent languages = fromAccessibility();
		LanguageAudiodescriptionActivity picker = open(LanguageAudiodescriptionActivity.class, languages).get();
		pick(picker.languageList, "Ingles");
		assertEquals(ServerList.class.getName(), next(picker).getComponent().getClassName());
		// Deleted so that picking Español must download it again; the bytes are then compared with
		// the server's ogg in StandIn.DATA.
		AUDIO.delete();
		pick(picker.languageList, "Español");
		Intent play = next(picker);
		assertEquals(AudioDescription.class.getName(), play.getComponent().getClassName());
		assertEquals("Español.ogg", play.getStringExtra("idioma"));
		assertArrayEquals(Files.readAllBytes(new File(StandIn.DATA, "media.server.example/resources/Peliculas/elfaro/elfaro_ad_es.ogg").toPath()),
				Files.readAllBytes(AUDIO.toPath()));
		// The latest alert dialog is still the download's progress dialog, at 100 and no longer
		// showing.
		ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(100, progress.getProgress());
		assertFalse(progress.isShowing());

		// Without the session the list holds only the "no audio" row, which opens nothing
		StandIn.DOWN.add("media.server.example");
		try {
			LanguageAudiodescriptionActivity none = open(LanguageAudiodescriptionActivity.class, languages).get();
			pick(none.languageList, none.getString(R.string.no_audio));
		} finally {
			StandIn.DOWN.remove("media.server.example");
		}
		assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theAudioFollowsTheTimecodeWaitsWhileItStopsAndBackAsksBeforeLeaving() throws Exception {
		// A paused timecode at 20 means every poll reads the same value.
		Timecode.seek(20);
		Timecode.pause();
		LanguageAudiodescriptionActivity picker = open(LanguageAudiodescriptionActivity.class, fromAccessibility()).get();
		pick(picker.languageList, "Español");
		ActivityController<AudioDescription> controller = open(AudioDescription.class, next(picker));
		AudioDescription player = controller.get();
		TextView status = player.statusText;
		// Each round of until advances 2 s: the player first syncs at 20000 ms, then the repeated
		// timecode pauses it and shows the waiting status.
		until(2000, () -> player.player.isPlaying() && status.getText().toString().equals(player.getString(R.string.title_synced)));
		assertEquals(20000, player.player.getCurrentPosition(), 500);
		// The projector stands still: the same timecode again pauses the audio
		until(2000, () -> !player.player.isPlaying() && status.getText().toString().equals(player.getString(R.string.title_waiting_conn)));
		// The film goes on from further on: the audio seeks there
		Timecode.seek(60);
		// Once the timecode moves to 60 the audio resumes from there, at 60000 ms or later.
		until(2000, () -> player.player.isPlaying() && player.player.getCurrentPosition() >= 60000);

		// Back asks with audioD_will_stop; the negative button keeps the player, and a second back
		// with the positive button finishes it.
		player.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(player.getString(R.string.audioD_will_stop), shadowOf(ask).getMessage());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(player.isFinishing());
		player.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(player.isFinishing());
		// Usage is checked once the screen is paused; this record names the title El faro, not the
		// folder.
		controller.pause();
		assertUsageRecorded(player, "El faro");
	}

	@Test
	public void withoutTimecodeTheCablesAudioTellsThereIsNoMatchAndWaits() throws Exception {
		// With the timecode lost, the cable route finds nothing to follow.
		Timecode.lose();
		OfflineModeSync sync = open(OfflineModeSync.class, offline()).get();
		// The direct cable button
		sync.findViewById(R.id.btn_other_cable_sync_detecta).performClick();
		// The direct cable button skips detection; its player first ends in the no-match dialog
		// and then shows the waiting status without playing.
		AudioDescription player = open(AudioDescription.class, next(sync)).get();
		assertEquals(player.getString(R.string.audio_title_no_match), shadowOf(dialog()).getTitle());
		assertTrue(Device.waitFor(() -> player.statusText.getText().toString().equals(player.getString(R.string.title_waiting_conn))));
		assertFalse(player.player.isPlaying());
	}

	@Test
	public void inMovieModeTheAudioPlaysFromTheDetectedSecondAndReSyncsFromTheAnswer() throws Exception {
		Intent play = movieModePlay();
		// The menu's fortuity 50 reaches the player through the language list.
		assertEquals(50, play.getIntExtra("fortuity", 0));
		ActivityController<AudiodescripcionSincroActivity> controller = open(AudiodescripcionSincroActivity.class, play);
		AudiodescripcionSincroActivity sincro = controller.get();
		// Second 40 comes from offset 40 with the start time set to now.
		assertTrue(playsAt(40));

		// The cost warning is shown; its second child opens MoviesActivity with the advert page in
		// web_url.
		ViewGroup advert = (ViewGroup) sincro.findViewById(R.id.costWarning);
		assertEquals(View.VISIBLE, advert.getVisibility());
		advert.getChildAt(1).performClick();
		Intent web = next(sincro);
		assertEquals(MoviesActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://adverts.example/oferta.html", web.getStringExtra("web_url"));

		// A sure answer restarts the audio from it
		resync(sincro, 90, 0);
		// Noise 0 gives a sure answer at 90, and the audio restarts there.
		assertTrue(Device.waitFor(() -> playsAt(90)));
		// An unsure one lets the user choose the film
		resync(sincro, 75, 0.7);
		// Noise 0.7 gives an unsure answer: a film list headed by FILM, and accepting it restarts
		// the audio at 75.
		AlertDialog films = dialog();
		assertEquals(FILM, shadowOf(films).getItems()[0]);
		films.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(playsAt(75));
		// None: back to the detection
		resync(sincro, 0, 1);
		// Second 0 with noise 1 matches nothing: sync_disc_nomatch, whose negative button goes
		// back to DetectarPeliculaActivity.
		AlertDialog none = dialog();
		assertEquals(sincro.getString(R.string.sync_disc_nomatch), shadowOf(none).getMessage());
		none.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Intent detection = next(sincro);
		assertEquals(DetectarPeliculaActivity.class.getName(), detection.getComponent().getClassName());
		// Masking checks only that CLEAR_TOP is among the flags; others may also be set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, detection.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

		sincro.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(sincro.isFinishing());
		controller.pause();
		assertUsageRecorded(sincro, "El faro");
	}

	@Test
	public void aFilmWhoseSessionHasNoTitleStillGetsItsAudio() throws Exception {
		// The detection left "latormenta", whose session names no title; its audio is an mp3
		SessionManager.setMovieMode(true);
		SessionManager.setMovieFolder("latormenta");
		LanguageActivityAudioD picker = open(LanguageActivityAudioD.class, fromAccessibility()).get();
		pick(picker.languageList, "Español");
		// latormenta's audio is an mp3, so the file picked keeps that extension instead of ogg.
		assertEquals("Español.mp3", next(picker).getStringExtra("idioma"));
	}

	@Test
	public void offlineTheSyncedAudioReSyncsWithTheHttpsServerAndRestartsFromTheAnswer() throws Exception {
		AudiodescripcionSincroActivity sincro = offlineSincro();
		// offlineUrl keeps the local track path taken from the offline screen's intent.
		assertEquals(OFFLINE.getAbsolutePath(), sincro.offlineUrl);
		assertTrue(playsAt(30));
		// UploadAudioTask asks https://audio-sync.example/offline.php within the film
		resync(sincro, 100, 0);
		// After the re-sync the audio plays from 100, and the recording file is gone.
		assertTrue(Device.waitFor(() -> playsAt(100)));
		assertFalse(Device.RECORDING.exists());
	}

	@Test
	public void theCablesAudioPausesAndResumesWithItsBreaksAndItsReSyncRestartsIt() throws Exception {
		// The cable's timecode is paused at 30 while the phone hears 27 below, so the measured
		// delay is 3 s.
		Timecode.seek(30);
		Timecode.pause();
		OfflineModeSync sync = open(OfflineModeSync.class, offline()).get();
		// The cable button: the film is detected first, 3 s behind the cable
		sync.findViewById(R.id.btn_cable_sync_detecta).performClick();
		Device.hear(FILM, 27, 0);
		ActivityController<AudiodescripcionCableOffline> controller = open(AudiodescripcionCableOffline.class, next(sync));
		AudiodescripcionCableOffline cable = controller.get();
		// As a phone's, the player refuses calls out of order
		shadowOf(AudiodescripcionCableOffline.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		// The break starts only once the delay is measured, because the pause timing below is
		// counted against it.
		assertTrue(Device.waitFor(() -> cable.delayMeasured));

		// The cable breaks; meanwhile the user leaves the screen a moment and comes back
		Timecode.lose();
		// One second of looper time after the loss lets the player schedule its pause.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(Device.waitFor(() -> cable.pausePending));
		// Leaving mid-break stores usage under the folder elfaro, unlike the synced player's
		// title; on resume pauseElapsed is 1000, so the break time already spent is kept.
		controller.pause();
		assertUsageRecorded(cable, FILM);
		controller.resume();
		assertTrue(Device.waitFor(() -> cable.pauseElapsed == 1000));
		// The audio goes on for the 3 s it is behind, then pauses
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Two seconds into the break, still inside the 3 s delay, so the audio must still be
		// playing.
		assertTrue(Device.waitFor(() -> cable.pauseElapsed >= 2000));
		// The sleep gives the player's threads time to act, so isPlaying shows the audio really
		// kept going.
		Thread.sleep(300);
		assertTrue(AudiodescripcionCableOffline.player.isPlaying());
		// The third second uses up the delay, and the audio pauses.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(Device.waitFor(() -> !AudiodescripcionCableOffline.player.isPlaying()));
		// The cable is back: the audio goes on 3 s behind it
		Timecode.seek(50);
		Timecode.pause();
		// The cable is back at 50 and paused: the audio resumes 3 s behind, at 47000 ms give or
		// take 500.
		until(1000, () -> AudiodescripcionCableOffline.player.isPlaying());
		assertEquals(47000, AudiodescripcionCableOffline.player.getCurrentPosition(), 500);

		// Each re-sync reloads the audio and restarts it from the answer
		for (int second : new int[] {60, 80}) {
			// Each re-sync reloads the track and starts at the answer itself, 60000 and then 80000
			// ms.
			resync(cable, second, 0);
			assertTrue(Device.waitFor(() -> AudiodescripcionCableOffline.player.isPlaying()
					&& Math.abs(AudiodescripcionCableOffline.player.getCurrentPosition() - second * 1000) < 500));
		}
	}

	@Test
	public void offlineTheSyncedAudioGoesOnAndSaysSoWhenItsReSyncFindsNoServer() throws Exception {
		AudiodescripcionSincroActivity sincro = offlineSincro();
		// With the offline sync host down, the synced player shows error_recognise_speech as a
		// toast and keeps playing from 30.
		resyncWithout("audio-sync.example", sincro);
		assertEquals(sincro.getString(R.string.error_recognise_speech), ShadowToast.getTextOfLatestToast());
		assertTrue(playsAt(30));
	}

	@Test
	public void theCablesAudioGoesOnAndSaysSoWhenItsReSyncFindsNoServer() throws Exception {
		OfflineModeSync sync = open(OfflineModeSync.class, offline()).get();
		sync.findViewById(R.id.btn_cable_sync_detecta).performClick();
		Device.hear(FILM, 30, 0);
		AudiodescripcionCableOffline cable = open(AudiodescripcionCableOffline.class, next(sync)).get();
		// The cable player re-syncs through sync.example; with it down, a sync_disc_nomatch toast
		// appears and playback stays at 30000 ms.
		resyncWithout("sync.example", cable);
		assertEquals(cable.getString(R.string.sync_disc_nomatch), ShadowToast.getTextOfLatestToast());
		assertEquals(30000, AudiodescripcionCableOffline.player.getCurrentPosition(), 500);
		assertTrue(AudiodescripcionCableOffline.player.isPlaying());
	}

	@Test
	public void aReSyncThatFindsNoDetectionServerOffersToGoOn() throws Exception {
		AudiodescripcionSincroActivity sincro = open(AudiodescripcionSincroActivity.class, movieModePlay()).get();
		// In movie mode the same outage ends in a dialog instead of a toast, and its positive
		// button keeps the audio at 40.
		resyncWithout("sync.example", sincro);
		AlertDialog none = dialog();
		assertEquals(sincro.getString(R.string.sync_disc_nomatch), shadowOf(none).getMessage());
		none.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(playsAt(40));
	}
}
