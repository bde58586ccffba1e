/*
 * Exercises the sign-language route: the language list loaded from the session and its downloads,
 * then two players. LenguaSignos follows the room's or the cable's timecode; LenguaSignosSincro
 * follows the session clock in movie and offline modes and re-syncs by listening. Helpers chain
 * each screen through the intent the previous one started; settle waits out the player's timecode
 * threads, and poll moves the looper on by the player's 2 s period. leave checks the exit dialog
 * and that usage reaches both the preferences and the statistics endpoint.
 */
package com.fenlenex.velvonix.accessibility.sign;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.VideoView;

import com.fenlenex.velvonix.Device;
import com.fenlenex.velvonix.MenuFuncionalidad;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.Accesibilidad;
import com.fenlenex.velvonix.accessibility.DetectarPeliculaActivity;
import com.fenlenex.velvonix.accessibility.OfflineModeSync;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.service.StatisticsService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandIn;
import standin.Timecode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-language list, the timecode-following player and the clock-synced player (movie mode), online and offline. */
@RunWith(RobolectricTestRunner.class)
public class SignLanguageTest {

	/**
	 * Joined without a separator, so offlineDir must end in one for this to equal the video path
	 * the players report.
	 */
	static final String OFFLINE_TRACK = SessionManager.offlineDir + "elfaro/es_signs_LSE_elfaro.mp4";

	@Before
	public void setUp() {
		StandIn.start();
		Device.joined("Velvonix_Sala1");
		SessionManager.setRecordingSeconds(2); // a short recording keeps the re-syncs quick
		SessionManager.setMovieMode(false);
		// tcRepCount is a static counter, reset so that earlier tests do not affect this one.
		SessionManager.tcRepCount = 0;
	}

	@After
	public void tearDown() {
		// Brings back every host a test took down, including ones a failing test never removed.
		StandIn.DOWN.clear();
		Timecode.seek(0);
		SessionManager.setRecordingSeconds(10);
		SessionManager.setMovieMode(false);
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The sign-language list, reached from the accessibility menu's "signs" row. */
	static LanguageSignsActivity languages() throws Exception {
		// Fortuity 50 here is what the movie-mode player's intent later carries.
		Accesibilidad menu = Robolectric.buildActivity(Accesibilidad.class,
				new Intent(app(), Accesibilidad.class).putExtra("fortuity", 50)).setup().get();
		tap((ListView) menu.findViewById(R.id.listaIdioma), app().getString(R.string.signs));
		return Robolectric.buildActivity(LanguageSignsActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	static String[] rows(ListView list) throws Exception {
		// The adapter is set once the session loads, so it is awaited; each row is its item's
		// string value.
		assertTrue(Device.waitFor(() -> list.getAdapter() != null));
		String[] rows = new String[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = String.valueOf(list.getAdapter().getItem(i));
		return rows;
	}

	static void tap(ListView list, String row) throws Exception {
		// The row is found by its item text, and rows() has already waited for the adapter.
		int i = Arrays.asList(rows(list)).indexOf(row);
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	/** Picks a language and returns the player it opens, once its video is there. */
	static Intent pick(LanguageSignsActivity screen, String language) throws Exception {
		tap(screen.listView, language);
		// Peek leaves the intent queued until it appears, then it is taken.
		assertTrue(Device.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
		return shadowOf(screen).getNextStartedActivity();
	}

	/** The offline screen of a film's signs track, as the downloaded films' tab opens it. */
	static OfflineModeSync offlineSync(String cable) {
		// cable may be null or an address; the type is signs and the url OFFLINE_TRACK, which the
		// players then show as their video path.
		return Robolectric.buildActivity(OfflineModeSync.class, new Intent(app(), OfflineModeSync.class)
				.putExtra("film", "elfaro").putExtra("php", "offline_elfaro").putExtra("fortuity", 60).putExtra("type", "signs")
				.putExtra("url", OFFLINE_TRACK).putExtra("cable_ip", cable).putExtra("cable_name", "Sala 1")).setup().get();
	}

	/** Waits for the player's timecode reads (on threads of their own) to end. */
	static void settle() throws Exception {
		// Runs at least once: sleeps 50 ms and repeats while any live thread has a
		// TimecodeSyncRunnable or SignLookupTask frame, then runs what they posted to the main
		// looper.
		do
			Thread.sleep(50);
		while (Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream).anyMatch(frame -> frame.getClassName()
				.equals(TimecodeSyncRunnable.class.getName()) || frame.getClassName().equals(SignLookupTask.class.getName())));
		ShadowLooper.idleMainLooper();
	}

	/** Opens the timecode-following player; its first look-up and its polling read TC.xml one after the other. */
	static ActivityController<LenguaSignos> open(Intent intent) throws Exception {
		// Only create runs first, so the first look-up is over before resume starts the polling,
		// keeping the two reads one after the other.
		ActivityController<LenguaSignos> controller = Robolectric.buildActivity(LenguaSignos.class, intent).create();
		settle();
		controller.start().postCreate(null).resume().visible();
		settle();
		return controller;
	}

	/** The player reads the timecode once more (every 2 s). */
	static void poll() throws Exception {
		// Two seconds of looper time give one more poll, and settle waits for its thread.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		settle();
	}

	/** Taps SYNC while the phone hears the film at second. */
	static void resync(LenguaSignosSincro player, String film, int second, double noise) throws Exception {
		((ViewGroup) player.findViewById(R.id.chronometer).getParent()).getChildAt(1).performClick();
		// The SYNC button is the chronometer's parent's second child; the recording then hears
		// film at second with the given noise.
		Device.hear(film, second, noise);
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Leaving asks first; once left, the player has recorded its usage for the statistics. */
	static void leave(ActivityController<? extends Activity> controller) throws Exception {
		Activity player = controller.get();
		player.onBackPressed();
		assertEquals(player.getString(R.string.menu_exit_message), shadowOf(dialog()).getMessage());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(player.isFinishing());
		// Requests already received are counted first, so the wait below detects the one sent on
		// destroy.
		List<Map<String, String>> sent = StandIn.received("estadisticas.php");
		int before = sent.size();
		// Tearing the player down records its usage: the last record has 10 tab-separated fields,
		// with lengua_signos as the third.
		controller.pause().stop().destroy();

		String[] records = app().getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("statistics", "").split("\n");
		String[] usage = records[records.length - 1].split("\t");
		assertEquals(10, usage.length);
		assertEquals("lengua_signos", usage[2]);
		assertEquals(StatisticsService.class.getName(), shadowOf(player).getNextStartedService().getComponent().getClassName());
		assertTrue(Device.waitFor(() -> sent.size() > before));
		assertEquals("lengua_signos", sent.get(before).get("elemento_accesibilidad"));
	}

	@Test
	public void theSessionsLanguagesAreListedAndACancelledOrFailedDownloadOpensNoPlayer() throws Exception {
		LanguageSignsActivity screen = languages();
		// The session offers exactly these two languages, in this order.
		assertArrayEquals(new String[] {"Español", "Español para atril"}, rows(screen.listView));

		// Back on the progress dialog, while the download waits behind other background work
		CountDownLatch busy = new CountDownLatch(1);
		// Occupying AsyncTask's serial executor keeps the download queued, so the cancel comes
		// before it starts.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				busy.await();
			} catch (InterruptedException e) {
			}
		});
		tap(screen.listView, "Español");
		ShadowDialog.getLatestDialog().cancel();
		ShadowLooper.idleMainLooper();
		// Released only after the cancel, so the queued download starts once it is already
		// cancelled; selectedLanguage has been cleared.
		busy.countDown();
		assertNull(screen.selectedLanguage);
		// A cancel that finds no download running is left to the next one
		assertTrue(Device.waitFor(() -> SessionManager.loadSession(screen)));
		assertNull(shadowOf(screen).getNextStartedActivity());

		// With the media host down, the download ends in audio_error instead of a player.
		StandIn.DOWN.add("media.server.example");
		tap(screen.listView, "Español");
		assertTrue(Device.waitFor(() -> !(dialog() instanceof ProgressDialog)));
		assertEquals(screen.getString(R.string.audio_error), shadowOf(dialog()).getMessage());

		// Without the server the list has only the "no signs" row, which loads nothing
		LanguageSignsActivity none = Robolectric.buildActivity(LanguageSignsActivity.class, screen.getIntent()).setup().get();
		// A new screen built from the same intent lists only no_signs.
		assertArrayEquals(new String[] {screen.getString(R.string.no_signs)}, rows(none.listView));
		// Reset so the null check below only sees dialogs from tapping no_signs.
		ShadowDialog.reset();
		tap(none.listView, screen.getString(R.string.no_signs));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void theLecternVideoDownloadsAndFollowsTheRoomsTimecode() throws Exception {
		// Old signs files are removed so the lectern file must be downloaded; listFiles returns
		// null when the folder does not exist.
		File[] old = new File(SessionManager.downloadDir, "signs").listFiles();
		for (File file : old != null ? old : new File[0])
			file.delete();
		Timecode.seek(42);
		Timecode.pause();
		Intent intent = pick(languages(), "Español para atril");
		assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
		assertEquals(LenguaSignos.class.getName(), intent.getComponent().getClassName());
		File file = new File(SessionManager.downloadDir, "signs/" + intent.getStringExtra("idioma"));
		// The downloaded file must match the server's lectern video byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/media.server.example/resources/Peliculas/elfaro/elfaro_lse_atril.mp4").toPath()),
				Files.readAllBytes(file.toPath()));

		ActivityController<LenguaSignos> controller = open(intent);
		LenguaSignos player = controller.get();
		// The room player uses full brightness and landscape; the offline cable player below uses
		// 0.45 and sensor orientation.
		assertEquals(1f, player.getWindow().getAttributes().screenBrightness, 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
		VideoView video = player.videoView;
		assertEquals(file.getPath(), shadowOf(video).getVideoPath());
		// Exactly 42000, since the timecode is paused at 42.
		assertEquals(42000, video.getCurrentPosition());
		assertTrue(video.isPlaying());
		// The projector stopped: the same timecode again pauses the video
		poll();
		assertFalse(video.isPlaying());
		Timecode.seek(100);
		Timecode.pause();
		poll();
		// A new paused timecode of 100 seeks the video there and plays it again.
		assertEquals(100000, video.getCurrentPosition());
		assertTrue(video.isPlaying());
		leave(controller);
	}

	@Test
	public void offlineTheVideoFollowsTheCablesTimecodeAndTellsWhenThereIsNone() throws Exception {
		// The timecode is lost before the screen opens, so the player first shows
		// alert_no_results_body.
		Timecode.lose();
		OfflineModeSync sync = offlineSync("http://media.server.example");
		sync.findViewById(R.id.btn_cable_sync_detecta).performClick();
		ActivityController<LenguaSignos> controller = open(shadowOf(sync).getNextStartedActivity());
		LenguaSignos player = controller.get();
		assertEquals(0.45f, player.getWindow().getAttributes().screenBrightness, 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, player.getRequestedOrientation());
		assertEquals(OFFLINE_TRACK, shadowOf(player.videoView).getVideoPath());
		assertEquals(player.getString(R.string.alert_no_results_body), shadowOf(dialog()).getMessage());

		// Once the cable gives 30, the next poll brings the video to within a second of 30000.
		Timecode.seek(30);
		poll();
		assertEquals(30000, player.videoView.getCurrentPosition(), 1000);
		assertTrue(player.videoView.isPlaying());
		controller.pause().stop().destroy();
	}

	@Test
	public void inMovieModeTheVideoFollowsTheSessionClockAndReSyncsByListening() throws Exception {
		// Where the film detection leaves the session: elfaro, at second 42 now
		SessionManager.setMovieMode(true);
		SessionManager.setMovieFolder("elfaro");
		SessionManager.setTimeOffset(42);
		// Start time now with offset 42 makes the session clock read second 42, so the video
		// starts near 42000 ms.
		SessionManager.setStartTime(SystemClock.elapsedRealtime());
		Intent intent = pick(languages(), "Español");
		assertEquals(LenguaSignosSincro.class.getName(), intent.getComponent().getClassName());
		assertEquals(50, intent.getIntExtra("fortuity", 0));

		ActivityController<LenguaSignosSincro> controller = Robolectric.buildActivity(LenguaSignosSincro.class, intent).setup();
		LenguaSignosSincro player = controller.get();
		VideoView view = (VideoView) player.findViewById(R.id.videoview);
		ShadowVideoView video = shadowOf(view);
		assertEquals(SessionManager.downloadDir + "signs/Español.mp4", video.getVideoPath());
		assertEquals(42000, view.getCurrentPosition(), 1000);
		// imageButton1 is visible in movie mode but invisible in the offline synced player.
		assertEquals(View.VISIBLE, player.findViewById(R.id.imageButton1).getVisibility());

		// A strong match restarts from the second heard
		resync(player, "elfaro", 75, 0);
		// Waits both for the offset to take the heard second and for the video to be started
		// again.
		assertTrue(Device.waitFor(() -> SessionManager.getTimeOffset() == 75 && video.getCurrentVideoState() == ShadowVideoView.START));
		assertEquals(75000, view.getCurrentPosition(), 1000);

		// No match: cancel goes back to the film detection
		resync(player, "elfaro", 0, 1);
		// Noise 1 at second 0 ends in alert_no_movie_result, whose negative button returns to
		// DetectarPeliculaActivity.
		assertTrue(Device.waitFor(() -> player.getString(R.string.alert_no_movie_result).equals(String.valueOf(shadowOf(dialog()).getMessage()))));
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(DetectarPeliculaActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());

		// A weak match offers the films; taking another one opens its functionalities
		AlertDialog noMatch = dialog();
		resync(player, "latormenta", 20, 0.7);
		assertTrue(Device.waitFor(() -> dialog() != noMatch && !(dialog() instanceof ProgressDialog)));
		// Noise 0.7 gives candidates with the heard film first; accepting moves the session's
		// folder to latormenta and opens MenuFuncionalidad.
		assertArrayEquals(new CharSequence[] {"latormenta", "elfaro"}, shadowOf(dialog()).getItems());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(MenuFuncionalidad.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
		assertEquals("latormenta", SessionManager.getMovieFolder());
		leave(controller);
	}

	@Test
	public void offlineTheDetectedFilmOpensTheSyncedPlayerWhoseReSyncAsksTheOfflineDetection() throws Exception {
		// No cable: the button beside the progress bar starts listening, and hearing second 20
		// opens the synced player on the local track.
		OfflineModeSync sync = offlineSync(null);
		((ViewGroup) sync.findViewById(R.id.BarraProgreso_detecta).getParent()).getChildAt(0).performClick();
		Device.hear("elfaro", 20, 0);
		assertTrue(Device.waitFor(() -> shadowOf(sync).peekNextStartedActivity() != null));
		ActivityController<LenguaSignosSincro> controller = Robolectric.buildActivity(LenguaSignosSincro.class,
				shadowOf(sync).getNextStartedActivity()).setup();
		LenguaSignosSincro player = controller.get();
		VideoView view = (VideoView) player.findViewById(R.id.videoview);
		ShadowVideoView video = shadowOf(view);
		assertEquals(OFFLINE_TRACK, video.getVideoPath());
		assertEquals(20000, view.getCurrentPosition(), 1000);
		assertEquals(View.INVISIBLE, player.findViewById(R.id.imageButton1).getVisibility());

		resync(player, "elfaro", 90, 0);
		// The offline re-sync also stores the heard 90 as the offset and restarts the video there.
		assertTrue(Device.waitFor(() -> SessionManager.getTimeOffset() == 90 && video.getCurrentVideoState() == ShadowVideoView.START));
		assertEquals(90000, view.getCurrentPosition(), 1000);
		controller.pause().stop().destroy();
	}

	@Test
	public void whenTheOfflineReSyncCannotReachTheServerThePlaybackGoesOnAndSaysSo() throws Exception {
		// Built directly from offline extras with the clock at 20, bypassing detection.
		SessionManager.setTimeOffset(20);
		SessionManager.setStartTime(SystemClock.elapsedRealtime());
		ActivityController<LenguaSignosSincro> controller = Robolectric.buildActivity(LenguaSignosSincro.class, new Intent(app(),
				LenguaSignosSincro.class).putExtra("offline_film", "elfaro").putExtra("offline_url", OFFLINE_TRACK).putExtra("fortuity", 60)).setup();
		LenguaSignosSincro player = controller.get();
		// With the sync host down, the re-sync shows alert_no_movie_result as a toast, and the
		// video stays started with the chronometer visible.
		StandIn.DOWN.add("sync.example");
		resync(player, "elfaro", 90, 0);
		assertTrue(Device.waitFor(() -> ShadowToast.getLatestToast() != null));
		assertEquals(player.getString(R.string.alert_no_movie_result), ShadowToast.getTextOfLatestToast());
		assertEquals(ShadowVideoView.START, shadowOf((VideoView) player.findViewById(R.id.videoview)).getCurrentVideoState());
		assertEquals(View.VISIBLE, player.findViewById(R.id.chronometer).getVisibility());
		controller.pause().stop().destroy();
	}
}
