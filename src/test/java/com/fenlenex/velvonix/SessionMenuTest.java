/*
 * Robolectric tests that tap a network on the main screen and follow it to the screen it leads to:
 * a room menu, a list of rooms, the session functionalities, or a prompt to update from the store.
 * Another test checks that closing the main screen deletes the cached session files. Each test
 * fakes a joined, in-range network with mainScreen, clicks rows with tap, and waits with next for
 * the activity that the tapped screen starts from background work. rows and text turn a list's
 * rows into strings so they can be compared with titles. setUp and tearDown both reset
 * MainActivity.updateRequired and the MenuParser instance, because both are static and outlive a
 * single test.
 */
package com.fenlenex.velvonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.fenlenex.velvonix.accessibility.Accesibilidad;
import com.fenlenex.velvonix.accessibility.DetectarPeliculaActivity;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.games.GamesActivity;
import com.fenlenex.velvonix.xmlmenu.MenuParser;
import com.fenlenex.velvonix.xmlmenu.MenuVelvonix;
import com.fenlenex.velvonix.xmlmenu.items.MenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Session loading from the main screen (stand-in venues of stubs/data/venues.txt) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SessionMenuTest {

	@Before
	public void setUp() {
		// StandIn is started before any screen is built, because the screens load their menus and
		// session data from it.
		standin.StandIn.start();
		// Wi-Fi is switched on and the "starting" preference is set to false before any activity
		// is built, so every test's main screen starts from the same state.
		Device.wifi().setWifiEnabled(true);
		RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
				.edit().putBoolean("starting", false).commit();
		// The update gate and the menu history are also reset here, so the first test does not
		// depend on whatever a test in another class left behind.
		MainActivity.updateRequired = false;
		MenuParser.newInstance();
	}

	/** Leaves no update gate nor menu history to the tests that follow. */
	@After
	public void tearDown() {
		MainActivity.updateRequired = false;
		MenuParser.newInstance();
	}

	/** The main screen with ssid joined and in range; its row 1 is that network, row 0 goes on without it. */
	static MainActivity mainScreen(String ssid) {
		// The network state must exist before the activity is built, because setup() drives it
		// through create, start and resume in one call.
		Device.inRange(ssid);
		Device.joined(ssid);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps the row of a list, found by its position or, for a String, by its text. */
	static void tap(Activity activity, int listId, Object row) {
		ListView list = (ListView) activity.findViewById(listId);
		// An Integer is used as the position directly. Any other value starts at -1, so the loop
		// searches and stops at the first row whose text equals it; for example, "Sala 2" in the
		// rows {"Sala 1", "Sala 2"} gives position 1.
		int position = row instanceof Integer ? (Integer) row : -1;
		for (int i = 0; position < 0 && i < list.getAdapter().getCount(); i++)
			if (row.equals(text(list.getAdapter().getItem(i))))
				position = i;
		// A fresh row view comes from the adapter, and the position is also passed as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * Reads every row of a list as text. A list with no adapter yet gives an empty array, so
	 * waitFor can poll it before background loading has filled it.
	 */
	static String[] rows(Activity activity, int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		String[] rows = new String[list.getAdapter() == null ? 0 : list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = text(list.getAdapter().getItem(i));
		return rows;
	}

	private static String text(Object item) {
		// MenuItem rows compare by their title. Any other item uses String.valueOf, so plain
		// string adapters compare as they are.
		return item instanceof MenuItem ? ((MenuItem) item).getTitle() : String.valueOf(item);
	}

	/** The next screen the activity starts, waiting for its background work. */
	static Intent next(Activity activity) throws Exception {
		// peekNextStartedActivity leaves the intent queued while waitFor polls.
		// getNextStartedActivity then removes it, so a later call to next waits for a newer
		// intent.
		assertTrue(Device.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The room menu of Velvonix_Sala1, reached from the main screen. */
	static MenuVelvonix roomMenu() throws Exception {
		// Row 1 of the main screen's list is the joined Velvonix_Sala1 network; the room menu is
		// built from the intent that tapping it starts.
		MainActivity main = mainScreen("Velvonix_Sala1");
		tap(main, R.id.wifi_list, 1);
		return Robolectric.buildActivity(MenuVelvonix.class, next(main)).setup().get();
	}

	@Test
	public void theVenueNetworkOpensItsRoomMenuAlsoFromTheOptionsMenu() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A cached session.xml with a title is written before the main screen opens, and the room
		// menu's session must then report that title.
		try (FileOutputStream out = app.openFileOutput("session.xml", Context.MODE_PRIVATE)) {
			out.write("<session><title>El faro</title></session>".getBytes("UTF-8"));
		}
		MainActivity main = mainScreen("Velvonix_Sala1");
		tap(main, R.id.wifi_list, 1);
		Intent menu = next(main);
		assertEquals(MenuVelvonix.class.getName(), menu.getComponent().getClassName());
		MenuVelvonix room = Robolectric.buildActivity(MenuVelvonix.class, menu).setup().get();
		// The room menu's first row is "Accesibilidad".
		assertEquals("Accesibilidad", rows(room, R.id.list)[0]);
		assertEquals("El faro", SessionManager.getSessionTitle());
		// The failed look-up of the localized menu (sala1_en.xml) leaves the cached session alone
		assertTrue(new File(app.getFilesDir(), "session.xml").exists());

		// The options menu's session entry must open the same room menu again from the same main
		// screen.
		shadowOf(main).clickMenuItem(R.id.menu_session);
		assertEquals(MenuVelvonix.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void aServerWithRoomsListsThemAndEachRoomOpensDetectionOrTheFunctionalities() throws Exception {
		// This network leads to the list of rooms instead of a room menu.
		MainActivity main = mainScreen("Velvonix_Cines");
		tap(main, R.id.wifi_list, 1);
		MenuSalas salas = Robolectric.buildActivity(MenuSalas.class, next(main)).setup().get();
		// The rooms load in the background, so the list is polled until both rows are there.
		assertTrue(Device.waitFor(() -> rows(salas, R.id.salas_list).length == 2));
		assertEquals("Sala 2", rows(salas, R.id.salas_list)[1]);

		// "Sala 2" opens detection with its fortuity extra and turns movie mode on. "Sala 1" below
		// opens the functionalities and turns movie mode off.
		tap(salas, R.id.salas_list, "Sala 2");
		Intent detect = shadowOf(salas).getNextStartedActivity();
		assertEquals(DetectarPeliculaActivity.class.getName(), detect.getComponent().getClassName());
		assertEquals(75, detect.getIntExtra("fortuity", 0));
		assertTrue(SessionManager.isMovieMode());

		tap(salas, R.id.salas_list, "Sala 1");
		assertEquals(MenuFuncionalidad.class.getName(), shadowOf(salas).getNextStartedActivity().getComponent().getClassName());
		assertFalse(SessionManager.isMovieMode());
	}

	@Test
	public void withoutMenuNorRoomsTheSessionFunctionalitiesOpenGamesAndAccessibility() throws Exception {
		MainActivity main = mainScreen("Velvonix_Hall");
		// Row 0 goes on without the network, which reaches the session functionalities directly.
		tap(main, R.id.wifi_list, 0);
		MenuFuncionalidad functions = Robolectric.buildActivity(MenuFuncionalidad.class, next(main)).setup().get();
		// The two functionality rows load in the background; the game row comes first.
		assertTrue(Device.waitFor(() -> rows(functions, R.id.menu_list).length == 2));
		assertEquals(functions.getString(R.string.play_game), rows(functions, R.id.menu_list)[0]);

		tap(functions, R.id.menu_list, functions.getString(R.string.play_game));
		assertEquals(GamesActivity.class.getName(), shadowOf(functions).getNextStartedActivity().getComponent().getClassName());
		tap(functions, R.id.menu_list, functions.getString(R.string.read_session));
		assertEquals(Accesibilidad.class.getName(), shadowOf(functions).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aMenuForANewerAppAsksToUpdateFromTheStore() throws Exception {
		MainActivity main = mainScreen("Velvonix_Estreno");
		tap(main, R.id.wifi_list, 1);
		// The warning dialog appears after background work, so the test waits for a dialog whose
		// title is title_warning.
		assertTrue(Device.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& main.getString(R.string.title_warning).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		// The positive button must start a VIEW intent for the app's own package in the store.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent store = next(main);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
	}

	@Test
	public void closingTheMainScreenClearsTheSessionCache() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Empty files are placed where captions are downloaded and where the session is cached, so
		// their removal can be seen.
		File captions = new File(SessionManager.downloadDir, "captions/elfaro_es.xml");
		captions.getParentFile().mkdirs();
		new FileOutputStream(captions).close();
		app.openFileOutput("session.xml", Context.MODE_PRIVATE).close();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// The lifecycle is stepped in order: pause, stop, then destroy.
		main.pause().stop().destroy();
		// The cache is deleted asynchronously, so the test polls until both files are gone.
		assertTrue(Device.waitFor(() -> !captions.exists() && !new File(app.getFilesDir(), "session.xml").exists()));
	}
}
