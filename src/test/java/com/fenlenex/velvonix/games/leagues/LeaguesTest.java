/*
 * Opens the leagues list, a league and its points history under Robolectric for clients seeded in
 * the test data. It checks the listed leagues, the redeem dialogs and the points shown in the
 * action bar. Screens are opened as the app opens them: a list click or menu item starts the next
 * activity, and the test builds it from getNextStartedActivity(). Lists fill asynchronously, so
 * filled() waits for an exact row count before reading rows. One test marks games.example down,
 * and serverUp() clears that after every test, so the shared StandIn state does not reach later
 * tests.
 */
package com.fenlenex.velvonix.games.leagues;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenex.velvonix.Device;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.ConnectionState;
import com.fenlenex.velvonix.games.leagues.model.League;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The leagues of the signed-in user, their prizes and points history, as stubs/data/leagues.txt seeds them.
 * Client 7's leagues ("Liga de cine", 100 points) are only read here; a prize is redeemed by client 9 in
 * "Liga de verano", whose score the statistics service's tests may have raised.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaguesTest {

	@Before
	public void setUp() {
		StandIn.start();
		Device.joined("Velvonix_Sala1");
		ConnectionState.setUserEmail("ana.garcia@example.com");
		ConnectionState.setMacAddress("02:00:00:aa:bb:cc");
		// Client 7's two leagues are the ones the read-only tests list and open; the redeem test
		// switches to client 9 before opening any screen.
		ConnectionState.setClientId(7);
	}

	@After
	public void serverUp() {
		// This runs after every test, whether or not the test added the host.
		StandIn.DOWN.remove("games.example");
	}

	private static ListView filled(android.app.Activity activity, int list, int rows) throws Exception {
		ListView view = (ListView) activity.findViewById(list);
		// The test waits for both an adapter and the exact count, so a partly filled list is never
		// read.
		assertTrue(Device.waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == rows));
		return view;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The leagues list, opened with the intent of the user panel (LeaguesOpenListener). */
	private static LeaguesListActivity leagues() {
		return Robolectric.buildActivity(LeaguesListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LeaguesListActivity.class)).setup().get();
	}

	/** Opens a league from the leagues list. */
	private static LeagueActivity league(String name) throws Exception {
		LeaguesListActivity leagues = leagues();
		ListView list = (ListView) leagues.findViewById(R.id.lvLeagues);
		assertTrue(Device.waitFor(() -> list.getAdapter() != null && !list.getAdapter().isEmpty()));
		// The search has no bound, so the league name must be listed; an unknown name walks past
		// the last row.
		int position = 0;
		while (!name.equals(((League) list.getAdapter().getItem(position)).getName()))
			position++;
		// The position is passed as both the position and the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		LeagueActivity league = Robolectric.buildActivity(LeagueActivity.class, shadowOf(leagues).getNextStartedActivity()).setup().get();
		// Each seeded league has two prizes, so the league is only returned once both rows are
		// shown.
		filled(league, R.id.listLeague, 2);
		return league;
	}

	/** Taps the prize at a row of the league. */
	private static void tapPrize(LeagueActivity league, int position) {
		ListView prizes = (ListView) league.findViewById(R.id.listLeague);
		// The click goes to the row view the adapter builds, so it reaches listeners set on that
		// view rather than the list's item click.
		prizes.getAdapter().getView(position, null, prizes).performClick();
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(int button) {
		dialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void theUsersLeaguesShowWithLogoAndScore() throws Exception {
		// Client 7 has two leagues; row 0 shows the name, the points as text and a logo that must
		// have been decoded to a bitmap.
		ListView list = filled(leagues(), R.id.lvLeagues, 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Liga de cine", text(row, R.id.tvLeagueLine1));
		assertEquals("100", text(row, R.id.tvPoints));
		assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.popLogo)).getDrawable()).getBitmap());
		assertEquals("Liga de verano", text(list.getAdapter().getView(1, null, list), R.id.tvLeagueLine1));
	}

	@Test
	public void anAffordablePrizeIsRedeemedAfterAskingAndThePointsGoDown() throws Exception {
		ConnectionState.setUserEmail("marta.ruiz@example.com");
		ConnectionState.setClientId(9);
		LeagueActivity league = league("Liga de verano");
		// The score comes from the intent's "league_score" extra instead of a fixed number, since
		// other tests may have raised it; -1 would mean the extra is missing.
		int score = league.getIntent().getIntExtra("league_score", -1);
		assertEquals(score + " puntos", league.getSupportActionBar().getSubtitle());
		// A 20-point prize within the score gives the dialog_redeem_price question, with a confirm
		// button.
		tapPrize(league, 0);  // Refresco, 20 points
		assertEquals("Refresco", shadowOf(dialog()).getTitle());
		assertEquals(league.getString(R.string.dialog_redeem_price), shadowOf(dialog()).getMessage());
		press(AlertDialog.BUTTON_POSITIVE);

		// The result dialog only appears after the server replies, so the test waits, and dialog()
		// may be null until then.
		assertTrue(Device.waitFor(() -> dialog() != null && "Canjeo premios".equals(shadowOf(dialog()).getTitle())));
		assertEquals("Se ha enviado un correo electrónico a su cuenta para canjear el premio", shadowOf(dialog()).getMessage());
		press(AlertDialog.BUTTON_POSITIVE);
		// Once the result is acknowledged, the subtitle drops by the price: a score of 50 would
		// show "30 puntos".
		assertEquals((score - 20) + " puntos", league.getSupportActionBar().getSubtitle());
	}

	@Test
	public void aPrizeAboveTheScoreSaysSo() throws Exception {
		LeagueActivity league = league("Liga de cine");
		// 150 points is more than the 100 held, so the dialog gives the dialog_redeem_points
		// message instead of the price question.
		tapPrize(league, 1);  // Cartel firmado, 150 points
		assertEquals("Cartel firmado", shadowOf(dialog()).getTitle());
		assertEquals(league.getString(R.string.dialog_redeem_points), shadowOf(dialog()).getMessage());
	}

	@Test
	public void aRedeemThatFailsShowsTheError() throws Exception {
		LeagueActivity league = league("Liga de cine");
		// This prize costs exactly the 100 points held, which still counts as affordable and
		// offers the confirm button.
		tapPrize(league, 0);  // Entrada de cine, 100 points
		// The host is marked down after the dialog opens and before confirming, so only the redeem
		// request itself is affected.
		StandIn.DOWN.add("games.example");
		press(AlertDialog.BUTTON_POSITIVE);

		assertTrue(Device.waitFor(() -> "Canjeo premios".equals(shadowOf(dialog()).getTitle())));
		assertEquals("Se ha producido un error en el proceso de compra.", shadowOf(dialog()).getMessage());
		// After the failed redeem, the score shown stays 100.
		assertEquals("100 puntos", league.getSupportActionBar().getSubtitle());
	}

	@Test
	public void theHistoryShowsTheLeaguesPointsWithDates() throws Exception {
		LeagueActivity league = league("Liga de cine");
		shadowOf(league).clickMenuItem(R.id.btnPastActivity);
		PastActivityFeedActivity history = Robolectric.buildActivity(PastActivityFeedActivity.class,
				shadowOf(league).getNextStartedActivity()).setup().get();
		// The history screen takes the league's name as its title.
		assertEquals("Liga de cine", history.getSupportActionBar().getTitle());

		ListView list = filled(history, R.id.listPastActivity, 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("2024-03-09 19:05", text(row, R.id.tvDate));
		// The two entries, +30 and +70, add up to the league's 100 points; the third line of the
		// row is empty.
		assertEquals("+30", text(row, R.id.tvActivityPoints));
		assertEquals("", text(row, R.id.tvActivityLine3));
		assertEquals("+70", text(list.getAdapter().getView(1, null, list), R.id.tvActivityPoints));
	}
}
