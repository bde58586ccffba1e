/*
 * Drives GamesActivity under Robolectric after reaching it from the functionalities menu, then
 * acts as the game page finishing a round by handing the app's WebViewClient a URL under GUARDAR
 * with juego, codigo and optional puntos parameters. A round with puntos shows a points prize and
 * stores a JSON trace in the "game_traces" list. A round with only a code asks for an e-mail and
 * leaves no "game_traces" key. Both kinds append a tab-separated line to the "registroPremio"
 * preference and finish the activity. Leaving via back offers a screenshot, and pausing records a
 * "juegos" usage, starts StatisticsService and has it send the usage to estadisticas.php.
 */
package com.fenlenex.velvonix.games;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.fenlenex.velvonix.Device;
import com.fenlenex.velvonix.MenuFuncionalidad;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.ConnectionState;
import com.fenlenex.velvonix.download.DeviceUtils;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.service.StatisticsService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web games: the player, the prizes and codes its pages report, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	/**
	 * Every round result is this address plus a query string, so the WebViewClient must recognise
	 * this prefix for any prize test to reach a dialog.
	 */
	private static final String GUARDAR = "http://games.example/player/guardar";

	private ActivityController<GamesActivity> controller;
	private GamesActivity games;
	private WebView webView;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		Device.joined("Velvonix_Sala1");
		SessionManager.setMovieMode(false);
		// The trace and prize record of the points test carry this e-mail; the tests of the
		// ask-for-e-mail path clear it with an empty string first.
		ConnectionState.setUserEmail("ana.garcia@example.com");

		// The session offers the games: the user taps "Jugar" in the functionalities menu
		MenuFuncionalidad menu = Robolectric.buildActivity(MenuFuncionalidad.class).setup().get();
		ListView list = (ListView) menu.findViewById(R.id.menu_list);
		// The result of waitFor is asserted, so a list that never gets an adapter fails here
		// rather than with a null adapter on the next line.
		assertTrue(Device.waitFor(() -> list.getAdapter() != null));
		// Row 0 must be the play entry, or the click below would start some other screen.
		assertEquals(menu.getString(R.string.play_game), list.getAdapter().getItem(0));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// GamesActivity is built from the exact intent the menu started, so any extras the menu
		// puts on it reach the activity as in the app.
		controller = Robolectric.buildActivity(GamesActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
		games = controller.get();
		webView = (WebView) games.findViewById(R.id.gameBrowser);
	}

	/** The page ends its round by going to the guardar address, which the app's WebViewClient watches. */
	private void pageReports(String query) {
		// The return value is ignored; only what the handler does is checked, namely the dialogs
		// it opens and the records it saves.
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, GUARDAR + query);
	}

	private static AlertDialog dialog() {
		// This always gives the most recent dialog, so after a press that opens a follow-up
		// dialog, dialog() already refers to the new one.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a button of the open dialog (its click is handled through the main looper). */
	private static void press(int button) {
		dialog().getButton(button).performClick();
		// Click work posted to the main looper runs here; without it, the next dialog or saved
		// record may not exist yet when the test asserts on it.
		ShadowLooper.idleMainLooper();
	}

	private static SharedPreferences prefs() {
		// The file name must match the one the app writes; any other name gives an empty file, and
		// every lookup returns its default.
		return RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	/** The last prize record kept for the statistics service: ssid, bssid, mac, time, e-mail, code, game. */
	private static String[] lastPrizeRecord() {
		// Records are separated by newlines, so the last line is the prize just handled; a missing
		// key gives one empty field, and the length check of 7 then fails.
		String[] lines = prefs().getString("registroPremio", "").split("\n");
		return lines[lines.length - 1].split("\t");
	}

	@Test
	public void thePlayerLoadsAndKeepsDragsFromThePage() {
		assertEquals("http://games.example/player/", shadowOf(webView).getLastLoadedUrl());
		// ACTION_MOVE returns true, so the listener consumes the move and the WebView's own
		// handling never sees it; ACTION_DOWN returns false and passes through, so taps still
		// reach the page.
		View.OnTouchListener touch = shadowOf(webView).getOnTouchListener();
		long now = SystemClock.uptimeMillis();
		assertTrue(touch.onTouch(webView, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0)));
		assertFalse(touch.onTouch(webView, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
	}

	@Test
	public void aPrizeWithPointsIsSavedForTheSignedInUser() throws Exception {
		// With puntos=30, the dialog message is prize_msg followed by a space and 30.
		pageReports("?juego=trivial&codigo=TRVK7Q2MX&puntos=30");
		assertEquals(games.getString(R.string.prize_msg) + " 30", shadowOf(dialog()).getMessage());
		press(AlertDialog.BUTTON_POSITIVE);

		// The trace is kept as a JSON string, and its score stays the text "30" rather than a
		// number.
		JSONObject trace = new JSONObject((String) DeviceUtils.loadStringList("game_traces", games).get(0));
		assertEquals("ana.garcia@example.com", trace.getString("email"));
		assertEquals("trivial", trace.getString("game_id"));
		assertEquals("30", trace.getString("score"));
		String[] record = lastPrizeRecord();
		assertEquals(7, record.length);
		assertEquals("ana.garcia@example.com", record[4]);
		assertEquals("TRVK7Q2MX", record[5]);
		assertEquals("trivial", record[6]);
		// Confirming the prize closes the games screen by itself.
		assertTrue(games.isFinishing());
	}

	@Test
	public void withNoSavedUserThePrizeAsksForTheEmailFirst() throws Exception {
		// An empty e-mail counts as no saved user, so the prize first opens the registration
		// dialog with its prizeAlertText field.
		ConnectionState.setUserEmail("");
		pageReports("?juego=trivial&codigo=TRVP3W8ZA&puntos=20");
		assertEquals(games.getString(R.string.alert_registro), shadowOf(dialog()).getTitle());
		((EditText) dialog().findViewById(R.id.prizeAlertText)).setText("marta.ruiz@example.com");
		press(AlertDialog.BUTTON_POSITIVE);

		// The typed address is saved three times: as user_email, as pending_verification_email and
		// in ConnectionState.
		assertEquals("marta.ruiz@example.com", prefs().getString("user_email", null));
		assertEquals("marta.ruiz@example.com", prefs().getString("pending_verification_email", null));
		assertEquals("marta.ruiz@example.com", ConnectionState.getUserEmail());
		// Registration leads to a second dialog; the trace with the new e-mail and score 20 is
		// only read after that dialog is confirmed.
		assertEquals(games.getString(R.string.congrats), shadowOf(dialog()).getTitle());
		press(AlertDialog.BUTTON_POSITIVE);
		JSONObject trace = new JSONObject((String) DeviceUtils.loadStringList("game_traces", games).get(0));
		assertEquals("marta.ruiz@example.com", trace.getString("email"));
		assertEquals("20", trace.getString("score"));
	}

	@Test
	public void anEmailLeftEmptyAtOnePrizeIsAskedForAtTheNext() {
		ConnectionState.setUserEmail("");
		pageReports("?juego=trivial&codigo=TRVP3W8ZA&puntos=20");
		// Confirming with the field empty saves no e-mail, so the next prize must again open the
		// registration dialog.
		press(AlertDialog.BUTTON_POSITIVE); // the e-mail left empty
		press(AlertDialog.BUTTON_POSITIVE);
		pageReports("?juego=trivial&codigo=TRVH5N1QC&puntos=10");
		assertEquals(games.getString(R.string.alert_registro), shadowOf(dialog()).getTitle());
	}

	@Test
	public void aPrizeCodeIsSavedWithTheTypedEmail() {
		// Without puntos this is a code prize; the e-mail dialog opens even though setUp signed a
		// user in.
		pageReports("?juego=rasca&codigo=RSCQ7K2MX");
		((EditText) dialog().findViewById(R.id.prizeAlertText)).setText("luis.martin@example.com");
		press(AlertDialog.BUTTON_POSITIVE);

		String[] record = lastPrizeRecord();
		// The typed address, not the signed-in one, goes into the record's e-mail field.
		assertEquals("luis.martin@example.com", record[4]);
		assertEquals("RSCQ7K2MX", record[5]);
		assertEquals("rasca", record[6]);
		assertFalse(prefs().contains("game_traces"));
		assertTrue(games.isFinishing());
	}

	@Test
	public void aPrizeCodeCanBeRenounced() {
		pageReports("?juego=rasca&codigo=RSCM4T9BD");
		// Declining opens an "Aviso" confirmation; confirming it stores the literal "ha
		// renunciado" in place of an e-mail, keeps the code and finishes.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Aviso", shadowOf(dialog()).getTitle());
		press(AlertDialog.BUTTON_POSITIVE);

		String[] record = lastPrizeRecord();
		assertEquals("ha renunciado", record[4]);
		assertEquals("RSCM4T9BD", record[5]);
		assertTrue(games.isFinishing());
	}

	@Test
	public void leavingOffersTheScreenshotAndRecordsTheUsage() throws Exception {
		// (Robolectric's WebView captures no picture, so "Guardar y salir" is not pressed here)
		games.onBackPressed();
		// The done dialog's positive button offers saving the screenshot.
		assertEquals(games.getString(R.string.done), shadowOf(dialog()).getTitle());
		assertEquals(games.getString(R.string.btn_save_screenshot), dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// Pausing, with the dialog still open, is what records the usage.
		controller.pause();

		// trim drops the line's trailing whitespace; field 2 of the tab-separated usage holds the
		// element "juegos".
		String[] usage = prefs().getString("statistics", "").trim().split("\t");
		assertEquals("juegos", usage[2]);
		assertEquals(StatisticsService.class.getName(), shadowOf(games).getNextStartedService().getComponent().getClassName());
		List<Map<String, String>> sent = StandIn.received("estadisticas.php");
		// The send happens after the service starts, so the test waits until the last request
		// received carries "juegos", then checks that its entrada equals the activity's startTime.
		assertTrue(Device.waitFor(() -> !sent.isEmpty() && "juegos".equals(sent.get(sent.size() - 1).get("elemento_accesibilidad"))));
		assertEquals(games.startTime, sent.get(sent.size() - 1).get("entrada"));
	}

	@Test
	public void leavingWithoutTheScreenshotLeavesTheGame() {
		games.onBackPressed();
		// The negative button leaves without a screenshot, and the screen finishes.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(games.isFinishing());
	}
}
