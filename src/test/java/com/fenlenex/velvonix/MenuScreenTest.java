/*
 * Covers the room menu screen, MenuVelvonix, and what each entry starts: sub-menus, a
 * password-guarded folder, detection, offline mode, titling, games, web pages and the
 * accessibility downloads. It reuses SessionMenuTest's setup, teardown and helpers: roomMenu gives
 * the room's screen, and next returns the intent the last tap started. Each step taps a row by its
 * text and checks the started intent's class and extras, or the dialog and toast shown. Where
 * needed it then opens the next screen from that intent.
 */
package com.fenlenex.velvonix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.fenlenex.velvonix.accessibility.DetectarPeliculaActivity;
import com.fenlenex.velvonix.accessibility.audiodescription.AudioDescription;
import com.fenlenex.velvonix.accessibility.subtitle.SubtitleActivity;
import com.fenlenex.velvonix.accessibility.subtitle.titling.MainActivityTitling;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.games.GamesActivity;
import com.fenlenex.velvonix.offlinemode.OfflineModeActivity;
import com.fenlenex.velvonix.xmlmenu.MenuParser;
import com.fenlenex.velvonix.xmlmenu.MenuVelvonix;
import com.mimerio.mumbleclient.app.ServerList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.fenlenex.velvonix.SessionMenuTest.next;
import static com.fenlenex.velvonix.SessionMenuTest.roomMenu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The room menu screen (stubs/data/media.server.example/resources/sala1.xml) and what its entries open. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {

	@Before
	public void setUp() {
		// A fresh SessionMenuTest instance is used only for its setup; tearDown is paired with it
		// the same way.
		new SessionMenuTest().setUp();
	}

	@After
	public void tearDown() {
		new SessionMenuTest().tearDown();
	}

	private static void tap(MenuVelvonix menu, String row) {
		SessionMenuTest.tap(menu, R.id.list, row);
	}

	private static String[] rows(MenuVelvonix menu) {
		return SessionMenuTest.rows(menu, R.id.list);
	}

	private static MenuVelvonix open(Intent intent) {
		return Robolectric.buildActivity(MenuVelvonix.class, intent).setup().get();
	}

	private static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	private static void typePassword(String password) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.password_dialog_et)).setText(password);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the click's result, a toast or a started activity, be handled before the
		// caller checks it.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void foldersOpenTheirMenuBehindTheirPasswordAndBackReturns() throws Exception {
		MenuVelvonix room = roomMenu();
		tap(room, "Accesibilidad");
		MenuVelvonix folder = open(next(room));
		assertEquals("Accesibilidad", folder.getSupportActionBar().getSubtitle());
		assertEquals("Subtítulos en español", rows(folder)[0]);
		folder.onBackPressed();
		// Opening a folder pushes it onto MenuParser's history and Back pops it, so at the room
		// level the history is empty again.
		assertTrue(MenuParser.getInstance().getHistory().isEmpty());

		tap(room, "Próximamente");
		MenuVelvonix empty = open(next(room));
		// A folder without entries shows one row with the sin_entradas text instead of an empty
		// list.
		assertArrayEquals(new String[] {room.getString(R.string.sin_entradas)}, rows(empty));
		empty.onBackPressed();

		tap(room, "Zona VIP");
		typePassword("mar");
		assertEquals(room.getString(R.string.password_not_ok), ShadowToast.getTextOfLatestToast());
		// A wrong password shows the toast and starts nothing; tapping the folder again asks
		// again.
		assertNull(shadowOf(room).getNextStartedActivity());
		tap(room, "Zona VIP");
		typePassword("faro");
		assertEquals("Rotulado del coloquio", rows(open(next(room)))[0]);
	}

	@Test
	public void entriesOpenDetectionOfflineModeTitlingGamesPagesAndAnotherMenu() throws Exception {
		MenuVelvonix room = roomMenu();
		tap(room, "Sincronizar con la película");
		Intent detect = next(room);
		assertEquals(DetectarPeliculaActivity.class.getName(), screen(detect));
		assertEquals("detect", detect.getStringExtra("php"));
		assertEquals(60, detect.getIntExtra("fortuity", 0));
		// Besides the php and fortuity extras, the detection tap sets the session name from the
		// entry.
		assertEquals("elfaro", SessionManager.getSessionName());

		tap(room, "Modo sin conexión");
		Intent offline = next(room);
		assertEquals(OfflineModeActivity.class.getName(), screen(offline));
		assertEquals("Modo sin conexión", offline.getStringExtra("title"));
		assertEquals("fondo.png", offline.getStringExtra("background"));
		// The background named in the extra is already downloaded into the cache directory before
		// the activity starts.
		assertTrue(new File(room.getCacheDir(), "fondo.png").length() > 0);
		// For the offline entry the session name becomes the URL of the folder's JSON file.
		assertEquals("http://media.server.example/resources/offline/offline_mode.json", SessionManager.getSessionName());

		tap(room, "Rotulado en directo");
		Intent titling = next(room);
		assertEquals(MainActivityTitling.class.getName(), screen(titling));
		assertEquals("127.0.0.1:8090", titling.getStringExtra("ipTitling"));
		tap(room, "Juegos");
		assertEquals(GamesActivity.class.getName(), screen(next(room)));
		// A webview entry without "type" is a games entry
		tap(room, "Concurso");
		assertEquals(GamesActivity.class.getName(), screen(next(room)));
		tap(room, "Cartelera");
		MoviesActivity movies = Robolectric.buildActivity(MoviesActivity.class, next(room)).setup().get();
		assertEquals("http://content.example/cartelera/", shadowOf((WebView) movies.findViewById(R.id.webView1)).getLastLoadedUrl());

		tap(room, "Sala 2");
		MenuVelvonix other = open(next(room));
		// Another room's menu replaces this screen: the room menu finishes instead of staying
		// behind it.
		assertTrue(room.isFinishing());
		assertEquals("Subtítulos en español", rows(other)[0]);
	}

	@Test
	public void accessibilityEntriesDownloadTheirFileOrAskForHeadphones() throws Exception {
		MenuVelvonix room = roomMenu();
		tap(room, "Accesibilidad");
		MenuVelvonix menu = open(next(room));
		tap(menu, "Subtítulos en español");
		Intent subtitles = next(menu);
		assertEquals(SubtitleActivity.class.getName(), screen(subtitles));
		assertEquals("elfaro_es", subtitles.getStringExtra("idioma"));
		assertEquals("Peliculas/elfaro/TC.xml", subtitles.getStringExtra("tc"));
		// The progress dialog stays at 100 once the captions download completes, and the file is
		// written under downloadDir.
		assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
		File captions = new File(SessionManager.downloadDir, "captions/elfaro_es.xml");
		assertTrue(new String(Files.readAllBytes(captions.toPath()), "UTF-8").contains("TimeIn=\"1000\" TimeOut=\"4500\""));
		// Kept: it opens again with the media server down
		standin.StandIn.DOWN.add("media.example");
		try {
			tap(menu, "Subtítulos en español");
			assertEquals(SubtitleActivity.class.getName(), screen(next(menu)));
		} finally {
			standin.StandIn.DOWN.remove("media.example");
		}

		// Cancelled before the download ends (held until then), it opens nothing
		PausedExecutorService held = new PausedExecutorService();
		// Async tasks queue in held instead of running, so the dialog can be cancelled before the
		// download does anything.
		ShadowPausedAsyncTask.overrideExecutor(held);
		try {
			tap(menu, "Lengua de signos");
			ShadowDialog.getLatestDialog().cancel();
			ShadowLooper.idleMainLooper();
			// The download runs only now, after the cancel, and must still start no activity.
			held.runAll();
			ShadowLooper.idleMainLooper();
			assertNull(shadowOf(menu).getNextStartedActivity());
		} finally {
			// reset brings back the normal executor even when an assertion fails.
			ShadowPausedAsyncTask.reset();
		}

		tap(menu, "Audiodescripción en directo");
		assertEquals(ServerList.class.getName(), screen(next(menu)));

		tap(menu, "Audiodescripción");
		// Without wired headphones the audio description only shows this dialog.
		assertEquals(menu.getString(R.string.normal_headphones), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		audio.setWiredHeadsetOn(true);
		try {
			tap(menu, "Audiodescripción");
			Intent description = next(menu);
			assertEquals(AudioDescription.class.getName(), screen(description));
			assertEquals("elfaro_ad.ogg", description.getStringExtra("idioma"));
		} finally {
			// The headset flag is turned off again even when an assertion fails.
			audio.setWiredHeadsetOn(false);
		}
	}

	@Test
	public void aMenuScreenWithoutAMenuCloses() {
		// newInstance leaves MenuParser with no menu, and an activity built without an intent then
		// finishes at once.
		MenuParser.newInstance();
		assertTrue(Robolectric.buildActivity(MenuVelvonix.class).setup().get().isFinishing());
	}
}
