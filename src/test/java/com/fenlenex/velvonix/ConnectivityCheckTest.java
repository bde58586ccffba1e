package com.fenlenex.velvonix;

import android.content.Context;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The connectivity check (NetworkClient.hasInternetAccess) and the server list on the way to the venue's server. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityCheckTest {

	@Before
	public void setUp() {
		StandIn.start();
		Device.inRange("Velvonix_Sala1");
		Device.joined("Velvonix_Sala1");
		// Clears the stored preferences and sets starting to false, so every run begins from the
		// same state; commit writes it before the activity reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
				.clear().putBoolean("starting", false).commit();
	}

	@After
	public void serversUp() {
		// DOWN is static and used by the other test classes too, so hosts left in it would stay
		// unreachable for later tests.
		StandIn.DOWN.clear();
	}

	private static String message(MainActivity activity) {
		return shadowOf(activity.loadingDialog).getMessage().toString();
	}

	@Test
	public void theNoPanelPathWaitsUntilGoogleAnswersThenLoadsTheSessionEvenWithoutTheServerList() throws Exception {
		StandIn.DOWN.add("www.google.com");
		StandIn.DOWN.add("content.example"); // no server list: NetworkClient.parseJson gives null, the default server is used
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.wifi_list);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0); // "no panel": ServerListTask
		// About 1.5 s in all (30 rounds of idling plus 50 ms) for the background check to run, and
		// the dialog must still read loading afterwards.
		for (int i = 0; i < 30; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertEquals(activity.getString(R.string.loading), message(activity));

		StandIn.DOWN.remove("www.google.com");
		assertTrue(Device.waitFor(() -> activity.getString(R.string.exit_message).equals(message(activity))));
	}
}
