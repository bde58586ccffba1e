/*
 * Tests StatisticsService's upload of the records kept in the "preferences" shared preferences,
 * and DeviceUtils' immediate sends. Each test checks what StandIn recorded under each endpoint's
 * name. setUp joins a network, fixes the router BSSID, clears the preferences and sets the session
 * title, e-mail, client id and device MAC that the records carry. The service runs inline through
 * onHandleIntent when one pass is enough. It runs on a worker thread when a test must watch its
 * retry loop: nextTry interrupts that thread's wait to force the next try, and tearDown empties
 * the preferences before interrupting so the loop ends. Because StandIn keeps records from earlier
 * tests, counts taken before a run, or received and last, pick out this test's records.
 */
package com.fenlenex.velvonix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenlenex.velvonix.download.ConnectionState;
import com.fenlenex.velvonix.download.DeviceUtils;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.service.StatisticsService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The statistics uploads: StatisticsService sends the records the app keeps on the phone (usage, prizes, a pending
 * e-mail, game traces), and DeviceUtils sends usage and prizes on the spot. The records are written by the app's
 * own DeviceUtils calls, as its screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsServiceTest {

	/**
	 * The timestamps are split by the uploads into separate day and time fields, as the assertions
	 * below show.
	 */
	private static final String START = "2024-05-01 18:30:00.0", END = "2024-05-01 20:05:12.5";
	private Context context;
	/**
	 * The thread running onHandleIntent in tests that use startService. It is null otherwise, and
	 * after nextTry, so tearDown only stops a thread that may still be running.
	 */
	private Thread worker;

	@Before
	public void setUp() {
		StandIn.start();
		Device.joined("Velvonix_Sala1");
		// This is the BSSID that the usage records report as mac_router.
		shadowOf(Device.wifi().getConnectionInfo()).setBSSID("02:00:00:00:00:10");
		context = RuntimeEnvironment.getApplication();
		prefs().edit().clear().commit();
		SessionManager.setSessionTitle("La gran aventura");
		// An empty e-mail and a client id of -1 mean that no user is verified unless a test sets
		// one.
		ConnectionState.setUserEmail("");
		ConnectionState.setClientId(-1);
		ConnectionState.setMacAddress("02:00:00:aa:bb:cc");
	}

	@After
	public void tearDown() throws Exception {
		// Hosts marked as down are cleared so they cannot affect later tests.
		StandIn.DOWN.clear();
		if (worker != null) { // ends the service's 60 s retry loop: nothing is left to send
			// The order matters: the interrupted wait leads to another try, which must find
			// nothing left to send.
			prefs().edit().clear().commit();
			worker.interrupt();
			// The join is bounded at 20 s so a thread that does not end cannot hang the suite.
			worker.join(20000);
		}
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	private static StatisticsService service() {
		return Robolectric.buildService(StatisticsService.class).create().get();
	}

	/** Runs the service on its own worker thread, as the IntentService does. */
	private void startService() {
		StatisticsService service = service();
		// onHandleIntent is called directly on a thread the test owns, so the test can interrupt
		// it and join it.
		worker = new Thread(() -> service.onHandleIntent(new Intent(context, StatisticsService.class)));
		worker.start();
	}

	/** Cuts the service's 60 s wait before its next try short, and waits for it to finish. */
	private void nextTry() throws Exception {
		worker.interrupt();
		worker.join(20000);
		// After the interrupt, the service must make its next try and end within the join's 20 s.
		// Setting worker to null keeps tearDown from interrupting it again.
		assertFalse(worker.isAlive());
		worker = null;
	}

	/** The record received under name whose field has value (other tests' screens send records too). */
	private static Map<String, String> received(String name, String field, String value) {
		// The list is locked while it is scanned, because background sends append to it. The first
		// record whose field equals value is returned; null means none has arrived yet.
		synchronized (StandIn.received(name)) {
			for (Map<String, String> record : StandIn.received(name))
				if (value.equals(record.get(field)))
					return record;
		}
		return null;
	}

	private static Map<String, String> last(String name) {
		List<Map<String, String>> received = StandIn.received(name);
		// An empty list makes get(-1) throw IndexOutOfBoundsException, which fails the test.
		return received.get(received.size() - 1);
	}

	private static boolean sleeping(Thread thread) {
		// TIMED_WAITING is the state of a thread in a timed sleep or wait. Here it shows that the
		// service has reached its retry wait.
		return thread.getState() == Thread.State.TIMED_WAITING;
	}

	@Test
	public void uploadsTheUsageAndPrizeRecordsAndRemovesThemOnceAcknowledged() {
		// Records are stored as one string, each record preceded by a newline: two usage records
		// and one prize record.
		prefs().edit()
				.putString("statistics", "\n" + DeviceUtils.buildAccessRecord(START, END, "juegos", context)
						+ "\n" + DeviceUtils.buildStatisticsRecord("Otra película", START, END, "audiodescripcion", context))
				.putString("registroPremio", "\n" + DeviceUtils.buildPrizeRecord(END, "ha renunciado", "QR-77", "trivial", context))
				.commit();
		// The sizes before the run make get(users) the first record this run sent.
		int users = StandIn.received("users.php").size(), second = StandIn.received("usage_stats.php").size();

		// The service runs inline on the test thread and returns after its pass, so the assertions
		// follow directly.
		service().onHandleIntent(new Intent(context, StatisticsService.class));

		// Each usage record reaches both endpoints, so each endpoint gains two records.
		assertEquals(users + 2, StandIn.received("users.php").size());
		assertEquals(second + 2, StandIn.received("usage_stats.php").size());
		Map<String, String> usage = StandIn.received("users.php").get(users);
		assertEquals("02:00:00:00:00:10", usage.get("mac_router"));
		assertEquals("02:00:00:aa:bb:cc", usage.get("mac_dispositivo"));
		assertEquals("juegos", usage.get("elemento_accesibilidad"));
		assertEquals("2024-05-01", usage.get("dia_entrada"));
		assertEquals("20:05:12.5", usage.get("hora_salida"));
		// The stored upload sends the title with its spaces removed: "La gran aventura" becomes
		// "Lagranaventura".
		assertEquals("Lagranaventura", usage.get("titulo_pelicula"));
		assertEquals("audiodescripcion", last("usage_stats.php").get("elemento_accesibilidad"));

		Map<String, String> prize = last("premios.php");
		// The SSID arrives in quotes, as WifiInfo.getSSID reports it.
		assertEquals("\"Velvonix_Sala1\"", prize.get("SSIDap"));
		assertEquals("ha renunciado", prize.get("Mail"));
		assertEquals("QR-77", prize.get("cPremio"));
		// Fecha uses slashes, and Hora keeps only END's hours and minutes.
		assertEquals("2024/05/01", prize.get("Fecha"));
		assertEquals("20:05", prize.get("Hora"));
		// Acknowledged records are removed from the preferences entirely, not left as empty
		// strings.
		assertFalse(prefs().contains("statistics"));
		assertFalse(prefs().contains("registroPremio"));
	}

	@Test
	public void verifiesAPendingEmailThenAddsTheGamePointsToItsClient() throws Exception {
		DeviceUtils.saveUserEmail(context, "marta.ruiz@example.com"); // the e-mail typed in a game
		DeviceUtils.saveGameTrace(context, "trivial", "marta.ruiz@example.com", START, "15"); // its prize
		startService();

		// register_client, then client_info: the account is verified, and the phone keeps its points and id
		assertTrue(Device.waitFor(() -> !prefs().contains("pending_verification_email")));
		assertEquals("marta.ruiz@example.com", last("register_client").get("email"));
		// The client id that the server returns is kept both in the preferences and in
		// ConnectionState.
		assertEquals(9, prefs().getInt("client_id", -1));
		assertEquals(9, ConnectionState.getClientId());
		// The first pass only verified the account; cutting the wait short lets the next try send
		// the trace with the now-known client id.
		nextTry();

		Map<String, String> trace = last("add_game_points");
		assertEquals("marta.ruiz@example.com", trace.get("email"));
		assertEquals("9", trace.get("client_id"));
		assertEquals("trivial", trace.get("game_id"));
		// date_d and date_h are START split at its space.
		assertEquals("2024-05-01", trace.get("date_d"));
		assertEquals("18:30:00.0", trace.get("date_h"));
		assertEquals("15", trace.get("score"));
		assertFalse(prefs().contains("game_traces"));
	}

	@Test
	public void aTraceTheServerRefusesStaysOnThePhoneAfterOneItStored() throws Exception {
		ConnectionState.setUserEmail("marta.ruiz@example.com"); // a verified user, as MainActivity sets her
		ConnectionState.setClientId(9);
		DeviceUtils.saveGameTrace(context, "memoria", "marta.ruiz@example.com", START, "30");
		// The second trace's score is not a number, and the server refuses that trace.
		DeviceUtils.saveGameTrace(context, "memoria", "marta.ruiz@example.com", END, "treinta");
		int stored = StandIn.received("add_game_points").size();
		startService();

		// The test waits until exactly one trace remains and the worker is back in its retry wait,
		// so the first trace was stored before the loop paused.
		assertTrue(Device.waitFor(() -> DeviceUtils.loadStringList("game_traces", context).size() == 1 && sleeping(worker)));
		assertEquals(stored + 1, StandIn.received("add_game_points").size());
		assertEquals("30", last("add_game_points").get("score"));
		assertTrue(prefs().getString("game_traces", "").contains("treinta"));
	}

	@Test
	public void aTraceOfNoVerifiedUserStaysOnThePhoneAndTheServiceEnds() throws Exception {
		DeviceUtils.saveGameTrace(context, "trivial", "marta.ruiz@example.com", START, "15"); // no one has signed in
		startService();

		// With no verified user the loop ends by itself, so a plain join, with no interrupt, must
		// find the thread finished.
		worker.join(20000);
		assertFalse(worker.isAlive());
		assertEquals(1, DeviceUtils.loadStringList("game_traces", context).size());
	}

	@Test
	public void aPendingEmailStaysOnThePhoneWhileTheServerIsDown() throws Exception {
		// With the games host down, verification cannot complete.
		StandIn.DOWN.add("api.games-host.example");
		DeviceUtils.saveUserEmail(context, "marta.ruiz@example.com");
		startService();

		// The service waits to retry and keeps the pending e-mail until a try succeeds.
		assertTrue(Device.waitFor(() -> sleeping(worker)));
		assertEquals("marta.ruiz@example.com", prefs().getString("pending_verification_email", null));
	}

	@Test
	public void sendsUsageAndPrizesOnTheSpot() throws Exception {
		DeviceUtils.sendStatistics(START, END, "subtitulos", context);
		DeviceUtils.registerPrize(END, "QR-12", "ana.garcia@example.com", context);

		// Both sends run in the background. received searches by START because other screens also
		// send statistics records.
		assertTrue(Device.waitFor(() -> received("estadisticas.php", "entrada", START) != null));
		assertEquals("subtitulos", received("estadisticas.php", "entrada", START).get("elemento_accesibilidad"));
		// Unlike the stored upload, this immediate send keeps the spaces in the title.
		assertEquals("La gran aventura", received("estadisticas.php", "entrada", START).get("titulo"));
		assertTrue(Device.waitFor(() -> !StandIn.received("registro_premio.php").isEmpty()
				&& "QR-12".equals(last("registro_premio.php").get("codigo_qr"))));
		assertEquals("ana.garcia@example.com", last("registro_premio.php").get("email"));
		assertEquals("\"Velvonix_Sala1\"", last("registro_premio.php").get("ssid"));
		// hora_entrada receives the time part of the date passed to registerPrize.
		assertEquals("20:05:12.5", last("registro_premio.php").get("hora_entrada"));
	}
}
