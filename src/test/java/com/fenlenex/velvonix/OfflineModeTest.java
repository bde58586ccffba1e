/*
 * Exercises OfflineModeActivity's three pager tabs (the server's films, an empty middle tab and
 * the films on the phone) against the files under StandIn.DATA for the offline folder. setUp
 * creates offlineDir and points the session name at the folder's JSON. cleanUp empties the two
 * film folders so downloads never carry over between tests. Helpers reach a tab's grid through the
 * fragment tagged by the pager adapter, read its rows, type into the search view and read dialog
 * rows. The tests then download, search, play and delete tracks, checking the files, the
 * offline_mode preferences and the started intents.
 */
package com.fenlenex.velvonix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.fenlenex.velvonix.accessibility.OfflineModeSync;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.offlinemode.OfflineModeActivity;
import com.fenlenex.velvonix.xmlmenu.MenuVelvonix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offline mode (menu → offline folder): the server's films, their downloads, and the films on the phone. */
@RunWith(RobolectricTestRunner.class)
public class OfflineModeTest {

	private static final String FOLDER = "http://media.server.example/resources/offline/";
	/**
	 * The directory under StandIn.DATA whose path mirrors FOLDER's host and path; its files seed
	 * films as if downloaded before.
	 */
	private static final File SERVED = new File(StandIn.DATA, "media.server.example/resources/offline");

	@Before
	public void setUp() {
		StandIn.start();
		// What MenuVelvonix does on a type-3 folder before starting the activity
		new File(SessionManager.offlineDir).mkdirs();
		SessionManager.setSessionName(FOLDER + "offline_mode.json");
	}

	@After
	public void cleanUp() {
		ShadowPausedAsyncTask.overrideExecutor(null);
		for (String film : new String[] { "elfaro", "latormenta" }) {
			File[] files = new File(SessionManager.offlineDir, film).listFiles();
			// listFiles returns null when the folder does not exist, hence the empty array.
			for (File file : files != null ? files : new File[0])
				file.delete();
			// File.delete removes only empty directories, so each folder's files go first and
			// offlineDir last.
			new File(SessionManager.offlineDir, film).delete();
		}
		new File(SessionManager.offlineDir).delete();
	}

	/** The intent MenuVelvonix starts for an offline folder without an image. */
	private static ActivityController<OfflineModeActivity> open(int fortuity) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineModeActivity.class)
				.putExtra("title", "Sin conexión").putExtra("fortuity", fortuity);
		return Robolectric.buildActivity(OfflineModeActivity.class, intent).setup();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("offline_mode", Context.MODE_PRIVATE);
	}

	private static Fragment page(OfflineModeActivity activity, int position) {
		// FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>, so
		// position 0 is the first tab's page.
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	private static GridView grid(OfflineModeActivity activity, int position) {
		return (GridView) page(activity, position).getView().findViewById(R.id.gridviewRemote);
	}

	private static int count(GridView grid) {
		// A grid without an adapter or not visible counts as empty, so polling on a count works
		// before the films load.
		return grid.getAdapter() == null || grid.getVisibility() != View.VISIBLE ? 0 : grid.getAdapter().getCount();
	}

	private static View row(GridView grid, int position) {
		return grid.getAdapter().getView(position, null, grid);
	}

	private static String title(GridView grid, int position) {
		return ((TextView) row(grid, position).findViewById(R.id.filmtitle)).getText().toString();
	}

	/** The user types in the search field of the action bar (the menu built as the window builds it). */
	private static void search(OfflineModeActivity activity, String text) {
		RoboMenu menu = new RoboMenu(activity);
		// onCreatePanelMenu inflates the options menu into the RoboMenu, which gives the search
		// item its action view.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		((SearchView) menu.findItem(R.id.serchItem).getActionView()).setQuery(text, false);
	}

	/** The texts of the rows of a dialog's list, read from the view with the given id. */
	private static List<String> rows(AlertDialog dialog, int textId) {
		ListView list = dialog.getListView();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
		return rows;
	}

	@Test
	public void serverFilmsAreListedSearchedAndATrackDownloadsIntoTheFilmsFolder() throws Exception {
		OfflineModeActivity activity = open(50).get();
		GridView grid = grid(activity, 0);
		// The films load in the background, so the grid is polled until both server films are
		// shown.
		assertTrue(Device.waitFor(() -> count(grid) == 2));
		assertEquals("El Faro", title(grid, 0));
		assertNotNull(((ImageView) row(grid, 1).findViewById(R.id.thumbnail)).getDrawable());

		search(activity, "la");
		// La Tormenta contains la and El Faro does not, so one row remains.
		assertTrue(Device.waitFor(() -> count(grid) == 1 && title(grid, 0).equals("La Tormenta")));
		search(activity, "");
		assertTrue(Device.waitFor(() -> count(grid) == 2));

		row(grid, 0).performClick();
		AlertDialog tracks = ShadowAlertDialog.getLatestAlertDialog();
		// The tracks dialog lists El Faro's three tracks; item 0, Completos, is the subtitles
		// track.
		assertEquals(Arrays.asList("Completos", activity.getString(R.string.audio), "LSE"), rows(tracks, R.id.description_subtitle));
		shadowOf(tracks).clickOnItem(0);
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(Device.waitFor(() -> activity.getString(R.string.download_result).equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(progress.isShowing());
		// The progress dialog is closed, at 100, by the time the success toast shows.
		assertEquals(100, ((ProgressDialog) progress).getProgress());

		File folder = new File(SessionManager.offlineDir, "elfaro");
		assertTrue(new File(folder, "logo.png").isFile());
		// Downloaded tracks are renamed by language, kind, name and film id, as in
		// es_subtitles_Completos_elfaro.xml.
		String subtitles = new String(Files.readAllBytes(new File(folder, "es_subtitles_Completos_elfaro.xml").toPath()), "UTF-8");
		assertTrue(subtitles.contains("TimeIn=\"1000\" TimeOut=\"3500\"") && subtitles.contains("TimeIn=\"4200\" TimeOut=\"6800\""));
		assertEquals("El Faro", prefs().getString("elfaro", null));
		assertEquals("offline_elfaro", prefs().getString("elfaro_php", null));
		// The film's settings are stored under keys starting with its id; fortuity is 60 from the
		// server's data, not the 50 passed in.
		assertEquals(60, prefs().getInt("elfaro_fortuity", -1));
		assertEquals("http://media.server.example", prefs().getString("elfaro_cable_ip", null));
		assertEquals("Cable Sala 1", prefs().getString("elfaro_cable_name", null));

		// The same track again: it is already on the phone
		row(grid, 0).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The file is already on the phone, so the toast shows at once and nothing is fetched.
		assertEquals(activity.getString(R.string.download_exists), ShadowToast.getTextOfLatestToast());

		// Another track, cancelled with Back while it waits to run
		List<Runnable> waiting = new ArrayList<Runnable>();
		// Tasks collect in waiting instead of running, so Back can cancel the download before it
		// starts.
		ShadowPausedAsyncTask.overrideExecutor(waiting::add);
		row(grid, 0).performClick();
		// Item 2 is the LSE track.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		ShadowLooper.idleMainLooper();
		for (Runnable task : waiting)
			task.run();
		ShadowLooper.idleMainLooper();
		// Running the queued task after the cancel must add nothing to the logo and subtitles
		// already there.
		assertEquals(2, folder.list().length); // the subtitles and the logo
	}

	@Test
	public void aTrackThatCannotBeDownloadedSaysSoAndLeavesNoFolder() throws Exception {
		OfflineModeActivity activity = open(50).get();
		GridView grid = grid(activity, 0);
		assertTrue(Device.waitFor(() -> count(grid) == 2));
		StandIn.DOWN.add("media.server.example");
		try {
			row(grid, 0).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			assertTrue(Device.waitFor(() -> activity.getString(R.string.audio_error).equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			StandIn.DOWN.remove("media.server.example");
		}
		// The failed download leaves no elfaro folder, not even the logo.
		assertFalse(new File(SessionManager.offlineDir, "elfaro").exists());
	}

	@Test
	public void filmsOnThePhoneAreListedSearchedPlayedAndTheirTracksDeleted() throws Exception {
		// Two films downloaded before, with El Faro's settings kept
		File faro = new File(SessionManager.offlineDir, "elfaro"), tormenta = new File(SessionManager.offlineDir, "latormenta");
		faro.mkdirs();
		tormenta.mkdirs();
		// The copies use the names the app gives its downloads, so the phone tab reads them as
		// tracks of El Faro and La Tormenta.
		Files.copy(new File(SERVED, "elfaro/logo.png").toPath(), new File(faro, "logo.png").toPath());
		Files.copy(new File(SERVED, "elfaro/es_completos.xml").toPath(), new File(faro, "es_subtitles_Completos_elfaro.xml").toPath());
		Files.copy(new File(SERVED, "elfaro/en_audio.mp3").toPath(), new File(faro, "en_audio__elfaro.mp3").toPath());
		Files.copy(new File(SERVED, "latormenta/es_audiodescripcion.mp3").toPath(), new File(tormenta, "es_audio__latormenta.mp3").toPath());
		// El Faro's settings are stored as a download would store them; La Tormenta gets none.
		prefs().edit().putString("elfaro", "El Faro").putString("elfaro_php", "offline_elfaro").putInt("elfaro_fortuity", 60)
				.putString("elfaro_cable_ip", "http://media.server.example").putString("elfaro_cable_name", "Cable Sala 1").commit();

		OfflineModeActivity activity = open(50).get();
		// Tab 2 lists the films on the phone.
		activity.getSupportActionBar().getTabAt(2).select();
		GridView grid = grid(activity, 2);
		assertTrue(Device.waitFor(() -> count(grid) == 2));
		// The order of the phone's films is not fixed, so El Faro's row is found by its title.
		int faroRow = title(grid, 0).equals("El Faro") ? 0 : 1;
		assertEquals("La Tormenta", title(grid, 1 - faroRow));

		// el matches El Faro only, since la tormenta holds no el.
		search(activity, "el");
		assertTrue(Device.waitFor(() -> count(grid) == 1 && title(grid, 0).equals("El Faro")));
		search(activity, "");
		assertTrue(Device.waitFor(() -> count(grid) == 2));

		// A track opens the offline synchronisation with the film's settings
		row(grid, faroRow).performClick();
		AlertDialog tracks = ShadowAlertDialog.getLatestAlertDialog();
		List<String> texts = rows(tracks, R.id.textViewLanguage);
		// On the phone the audio track's row reads lang_audio, and a subtitles track's row shows
		// its name.
		int audio = texts.indexOf(activity.getString(R.string.lang_audio));
		assertTrue(audio >= 0 && texts.contains("Completos"));
		shadowOf(tracks).clickOnItem(audio);
		Intent sync = shadowOf(activity).getNextStartedActivity();
		assertEquals(OfflineModeSync.class.getName(), sync.getComponent().getClassName());
		assertEquals("elfaro", sync.getStringExtra("film"));
		assertEquals("offline_elfaro", sync.getStringExtra("php"));
		assertEquals(60, sync.getIntExtra("fortuity", -1));
		assertEquals("http://media.server.example", sync.getStringExtra("cable_ip"));
		assertEquals("Cable Sala 1", sync.getStringExtra("cable_name"));
		assertEquals("audio", sync.getStringExtra("type"));
		// The url is the absolute path of the local audio file; the other extras come from the
		// saved preferences.
		assertEquals(new File(faro, "en_audio__elfaro.mp3").getAbsolutePath(), sync.getStringExtra("url"));

		// Deleting both tracks removes the film
		assertTrue(Device.waitFor(() -> count(grid) == 2));
		// The grid may have been rebuilt, so El Faro's row is looked up again.
		int row = title(grid, 0).equals("El Faro") ? 0 : 1;
		row(grid, row).performClick();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = again.getListView();
		// Deleting one of the two tracks leaves one row, and the folder keeps the logo and the
		// other track.
		list.getAdapter().getView(1, null, list).findViewById(R.id.imageViewDelete).performClick();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(2, faro.list().length);
		// Deleting the last track removes the whole film folder and closes the dialog.
		list.getAdapter().getView(0, null, list).findViewById(R.id.imageViewDelete).performClick();
		assertFalse(faro.exists());
		assertFalse(again.isShowing());
		assertTrue(Device.waitFor(() -> count(grid) == 1 && title(grid, 0).equals("La Tormenta")));
	}

	@Test
	public void theTabsFollowThePagerAndThePagesSurviveTheActivityBeingCreatedAgain() throws Exception {
		ActivityController<OfflineModeActivity> controller = open(45);
		OfflineModeActivity activity = controller.get();
		ActionBar bar = activity.getSupportActionBar();
		assertEquals(activity.getString(R.string.tab_linksyslife), bar.getTabAt(1).getText());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Swiping the pager selects the matching tab, and selecting a tab moves the pager.
		pager.setCurrentItem(1); // a swipe
		assertEquals(1, bar.getSelectedNavigationIndex());
		assertEquals(View.VISIBLE, page(activity, 1).getView().findViewById(R.id.textview_empty).getVisibility());
		bar.getTabAt(2).select();
		assertEquals(2, pager.getCurrentItem());

		// latormenta_fortuity is written when the server films load, so that first load must end
		// before the preferences are cleared.
		assertTrue(Device.waitFor(() -> prefs().contains("latormenta_fortuity")));
		prefs().edit().clear().commit();
		// recreate runs the activity through a configuration change, and the pager's fragments are
		// restored under the same tags.
		OfflineModeActivity again = controller.recreate().get();
		for (int i = 0; i < 3; i++)
			assertNotNull(page(again, i));
		// Back on the first tab the server's films load again. La Tormenta has no fortuity of its
		// own: it gets the menu's one, kept through the re-creation
		again.getSupportActionBar().getTabAt(0).select();
		assertTrue(Device.waitFor(() -> prefs().contains("latormenta_fortuity")));
		assertEquals(45, prefs().getInt("latormenta_fortuity", -1));
	}

	@Test
	public void theMenusBackgroundStaysWhenTheActivityIsCreatedAgainAndGoesWhenItCloses() throws Exception {
		new SessionMenuTest().setUp();
		MenuVelvonix room = SessionMenuTest.roomMenu();
		SessionMenuTest.tap(room, R.id.list, "Modo sin conexión");
		// The intent MenuVelvonix started carries the background extra, which open's intent lacks.
		ActivityController<OfflineModeActivity> controller = Robolectric.buildActivity(OfflineModeActivity.class, SessionMenuTest.next(room)).setup();
		OfflineModeActivity again = controller.recreate().get();
		assertNotNull(again.findViewById(R.id.pager).getBackground());
		again.finish();
		controller.pause().stop().destroy();
		// Destroying the finishing activity deletes fondo.png from the cache, though the
		// re-creation above did not.
		assertFalse(new File(again.getCacheDir(), "fondo.png").exists());
		// SessionMenuTest's fixture was set up inside this test, so it is torn down here.
		new SessionMenuTest().tearDown();
	}
}
