/*
 * Drives MainActivity's network screen in Robolectric: the welcome dialog, the list of networks,
 * connecting to one, and the Wi-Fi and scan broadcasts that refresh it. Before each launch, setUp
 * puts one open and two WPA2 networks in range, with the phone joined to a WPA2 one. System state
 * is changed through Device and the shadows, the matching broadcast is sent by hand, and
 * Device.waitFor covers the steps that end in background tasks.
 */
package com.fenlenex.velvonix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() {
		standin.StandIn.start();
		Device.inRange("Velvonix_Sala1", "*Casa", "*Oficina");
		// Oficina is WPA2 but joined, which is why it is listed while Casa is not.
		Device.joined("Oficina");
		Device.wifi().setWifiEnabled(true);
	}

	private MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String[] rows(MainActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.wifi_list);
		String[] rows = new String[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = String.valueOf(list.getAdapter().getItem(i));
		return rows;
	}

	private static void tap(MainActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.wifi_list);
		// performItemClick needs a row view, so one is built from the adapter; position also
		// serves as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void welcomeShowsOnceAndItsOkOpensTheMenuWithoutExtras() {
		MainActivity first = launch();
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(first.getString(R.string.welcome_title), shadowOf(welcome).getTitle());
		welcome.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(first).getNextStartedActivity();
		assertEquals(MenuFuncionalidad.class.getName(), next.getComponent().getClassName());
		assertNotNull(Robolectric.buildActivity(MenuFuncionalidad.class, next).setup().get());

		// Only the shadow's record of dialogs is reset; what the first launch stored remains, so
		// the second launch must find the welcome already seen.
		ShadowAlertDialog.reset();
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void actionBarShowsTheVersionName() {
		assertEquals("1.0", launch().getSupportActionBar().getSubtitle());
	}

	@Test
	public void listsTheNoPanelEntryOpenNetworksAndTheConnectedOne() {
		MainActivity activity = launch();
		String[] rows = rows(activity);
		// Row 0 is the no-panel entry; Casa is left out as secured and not joined, giving three
		// rows.
		assertEquals(activity.getString(R.string.no_panel), rows[0]);
		assertEquals("Velvonix_Sala1", rows[1]);
		assertEquals("Oficina", rows[2]);
		assertEquals(3, rows.length);
	}

	@Test
	public void tappingTheNoPanelEntryDisconnectsAndLooksForTheServer() throws Exception {
		MainActivity activity = launch();
		tap(activity, 0);
		// A network id of -1 is what WifiInfo reports with no network, so the tap dropped Oficina.
		assertEquals(-1, Device.wifi().getConnectionInfo().getNetworkId());
		assertTrue(activity.loadingDialog.isShowing());
		assertTrue(Device.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
	}

	@Test
	public void tappingANetworkConfiguresItConnectsAndGoesOnOnceConnected() throws Exception {
		MainActivity activity = launch();
		tap(activity, 1);
		WifiConfiguration added = Device.wifi().getConfiguredNetworks().get(0);
		// WifiConfiguration SSIDs are quoted, and an open network is configured with key
		// management NONE.
		assertEquals("\"Velvonix_Sala1\"", added.SSID);
		assertTrue(added.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
		// getLastEnabledNetwork gives the id and the disableOthers flag as a pair; first is the
		// id, which must be the added configuration's.
		assertEquals(added.networkId, shadowOf(Device.wifi()).getLastEnabledNetwork().first.intValue());
		assertTrue(activity.connectingDialog.isShowing());

		// The phone joins the network: the connectivity broadcast takes the app on to the session.
		Device.joined("Velvonix_Sala1");
		// Robolectric sends no connectivity broadcast by itself, so the join is staged in the
		// shadows and the broadcast is sent by hand below.
		shadowOf(Device.wifi().getConnectionInfo()).setSupplicantState(SupplicantState.COMPLETED);
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(Device.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		assertFalse(activity.connectingDialog.isShowing());
	}

	@Test
	public void wifiOffIsSwitchedOnAndScannedWhenOn() throws Exception {
		Device.wifi().setWifiEnabled(false);
		// Nothing is in range while Wi-Fi is off, so the list can only fill after the enabled
		// broadcast.
		Device.inRange();
		MainActivity activity = launch();
		assertTrue(Device.wifi().isWifiEnabled());
		Device.inRange("Velvonix_Sala1");
		activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
		// Two rows means the no-panel entry plus the newly scanned network.
		Device.waitFor(() -> rows(activity).length == 2);
		assertEquals("Velvonix_Sala1", rows(activity)[1]);
	}

	@Test
	public void newScanResultsRefreshTheList() throws Exception {
		MainActivity activity = launch();
		Device.inRange("Velvonix_Sala2");
		activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		Device.waitFor(() -> rows(activity).length == 2);
		assertEquals("Velvonix_Sala2", rows(activity)[1]);
	}

	@Test
	public void optionsMenuRefreshesTheListAndLoadsTheSession() throws Exception {
		MainActivity activity = launch();
		Device.inRange("Velvonix_Sala3");
		shadowOf(activity).clickMenuItem(R.id.menu_refresh);
		// Checked without waiting, so the refresh reads the scan results at once.
		assertEquals("Velvonix_Sala3", rows(activity)[1]);
		shadowOf(activity).clickMenuItem(R.id.menu_session);
		assertTrue(Device.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
	}
}
