/*
 * Robolectric tests of the main screen's user panel, driving MainActivity through the panel click,
 * its e-mail dialog and the "preferences" file. Each test starts StandIn, marks the network
 * "Velvonix_Sala1" as in range and joined through Device, and clears the preferences except for
 * starting=false. StandIn.DOWN lists unreachable hosts and is emptied after every test, and
 * StandIn.received returns the requests that arrived. Results arrive asynchronously, so tests wait
 * with Device.waitFor on toast or view text. The cases cover a valid registration, an invalid
 * address, an unreachable server, an empty stored e-mail, and verified and unverified accounts.
 */
package com.fenlenex.velvonix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlenex.velvonix.download.ConnectionState;
import com.fenlenex.velvonix.games.leagues.LeaguesListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user panel of the main screen: registering an e-mail, the account's state and points, the leagues. */
@RunWith(RobolectricTestRunner.class)
public class AccountPanelTest {

	@Before
	public void setUp() {
		StandIn.start();
		Device.inRange("Velvonix_Sala1");
		Device.joined("Velvonix_Sala1");
		// Within one editor, clear runs before the puts whatever the call order, so the file ends
		// up holding only starting=false.
		prefs().edit().clear().putBoolean("starting", false).commit();
	}

	@After
	public void serversUp() {
		// Emptied after each test so that a host taken down in one test does not affect the next.
		StandIn.DOWN.clear();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	private static MainActivity launch() {
		// setup takes the activity through create, start and resume, so the panel is laid out
		// before any click.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks the panel, which must offer the e-mail dialog. */
	private static AlertDialog openDialog(MainActivity activity) {
		// Resetting first stops getLatestAlertDialog from returning an older dialog. The title
		// check fails the test if the click did anything else, such as opening the leagues.
		ShadowAlertDialog.reset();
		activity.findViewById(R.id.user_panel).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.register_desc), shadowOf(dialog).getTitle());
		return dialog;
	}

	/** Registers the text typed in the panel's e-mail dialog. */
	private static void register(MainActivity activity, String email) {
		AlertDialog dialog = openDialog(activity);
		((EditText) shadowOf(dialog).getView()).setText(email);
		// The positive button submits whatever text is in the dialog's EditText view.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void registersTheEmailTypedInThePanelDialog() throws Exception {
		MainActivity activity = launch();
		register(activity, "nuevo.socio@example.com");
		// The conected toast marks the end of the registration round trip.
		assertTrue(Device.waitFor(() -> activity.getString(R.string.conected).equals(ShadowToast.getTextOfLatestToast())));

		// Takes the last register_client request, because the list may also hold earlier ones.
		Map<String, String> stored = StandIn.received("register_client").get(StandIn.received("register_client").size() - 1);
		assertEquals("nuevo.socio@example.com", stored.get("email"));
		assertEquals("02:00:00:aa:bb:cc", stored.get("device"));
		assertEquals("nuevo.socio@example.com", text(activity, R.id.user_name));
		// A freshly registered account shows the empty points text, as an unverified one does.
		assertEquals(activity.getString(R.string.empty), text(activity, R.id.user_points));
		assertEquals("nuevo.socio@example.com", prefs().getString("user_email", null));
	}

	@Test
	public void aTextThatIsNoEmailIsRefusedAndTheDialogOfferedAgain() throws Exception {
		MainActivity activity = launch();
		register(activity, "no es un correo");
		assertTrue(Device.waitFor(() -> activity.getString(R.string.invalid_email).equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(activity.getString(R.string.msg_no_user), text(activity, R.id.user_name));
		assertFalse(prefs().contains("user_email"));
		// Opening the dialog again proves that the panel still offers registration after the
		// refusal.
		openDialog(activity); // RetryLoginListener
	}

	@Test
	public void withNoServerTheRegistrationIsUndoneAndTheDialogOfferedAgain() throws Exception {
		StandIn.DOWN.add("games.example");
		MainActivity activity = launch();
		register(activity, "sin.red@example.com");
		assertTrue(Device.waitFor(() -> activity.getString(R.string.no_conection).equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(activity.getString(R.string.msg_no_user), text(activity, R.id.user_name));
		assertFalse(prefs().contains("user_email"));
		openDialog(activity); // RetryLoginFallbackListener
	}

	@Test
	public void anEmptyEmailLeftStoredCountsAsNoUser() {
		// what the e-mail dialog stores when confirmed with no text
		prefs().edit().putString("user_email", new EditText(RuntimeEnvironment.getApplication()).getText().toString()).commit();
		// An empty stored e-mail must still open the registration dialog rather than the leagues.
		openDialog(launch());
	}

	@Test
	public void aVerifiedUserSeesEmailAndPointsAndThePanelOpensTheLeagues() throws Exception {
		prefs().edit().putString("user_email", "ana.garcia@example.com").commit();
		MainActivity activity = launch();
		// the points the server keeps for her (games and prizes of other tests change them)
		assertTrue(Device.waitFor(() -> text(activity, R.id.user_points).matches("\\d+ puntos")));
		assertEquals("ana.garcia@example.com", text(activity, R.id.user_name));
		// 7 is the client id the server returns for this address, and it must appear both in the
		// preferences and in ConnectionState.
		assertEquals(7, prefs().getInt("client_id", -1));
		assertEquals(7, ConnectionState.getClientId());

		activity.findViewById(R.id.user_panel).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LeaguesListActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void anUnverifiedUserSeesTheUnverifiedAccountText() throws Exception {
		prefs().edit().putString("user_email", "luis.martin@example.com").putString("user_points", "0").commit();
		MainActivity activity = launch();
		assertTrue(Device.waitFor(() -> text(activity, R.id.user_points).equals(activity.getString(R.string.empty))));
		assertEquals("luis.martin@example.com", text(activity, R.id.user_name));
		activity.findViewById(R.id.user_panel).performClick();
		// Null means the click started no activity, so an unverified user does not reach the
		// leagues.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
