/*
 * Tests the accessibility menu reached from the functionalities menu's read_session row. Its three
 * rows open the captions, signs and audio description language screens and pass fortuity on; audio
 * description without a wired headset only shows a warning. setUp builds MenuFuncionalidad with
 * fortuity 60, taps the row and builds Accesibilidad from the intent that was started. tearDown
 * unplugs the headset in AudioManager so the next test starts without one.
 */
package com.fenlenex.velvonix.accessibility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.ListView;

import com.fenlenex.velvonix.Device;
import com.fenlenex.velvonix.MenuFuncionalidad;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.audiodescription.LanguageAudiodescriptionActivity;
import com.fenlenex.velvonix.accessibility.sign.LanguageSignsActivity;
import com.fenlenex.velvonix.accessibility.subtitle.LanguageActivity;
import com.fenlenex.velvonix.download.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityMenuTest {

	private Accesibilidad menu;

	@Before
	public void setUp() throws Exception {
		standin.StandIn.start();
		Device.joined("Velvonix_Sala1");
		// Movie mode is turned off, and the dialog record is reset, so getLatestAlertDialog only
		// sees this test's dialogs.
		SessionManager.setMovieMode(false);
		ShadowAlertDialog.reset();
		// The functionalities menu's accessibility row opens the accessibility menu
		MenuFuncionalidad functionalities = Robolectric.buildActivity(MenuFuncionalidad.class,
				new Intent(RuntimeEnvironment.getApplication(), MenuFuncionalidad.class).putExtra("fortuity", 60)).setup().get();
		tap(functionalities.findViewById(R.id.menu_list), functionalities.getString(R.string.read_session));
		menu = Robolectric.buildActivity(Accesibilidad.class, shadowOf(functionalities).getNextStartedActivity()).setup().get();
		// The menu's rows arrive after setup, so the test waits until the list has its adapter.
		Device.waitFor(() -> menu.listView.getAdapter() != null);
	}

	/**
	 * The headset state outlives the test, so it is reset for the next one.
	 */
	@After
	public void tearDown() {
		((AudioManager) menu.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(false);
	}

	/** Taps the row that reads text, once the list shows it. */
	private static void tap(Object view, String text) throws Exception {
		// The view is taken as Object so callers can pass findViewById's result without a cast.
		ListView list = (ListView) view;
		Device.waitFor(() -> list.getAdapter() != null);
		// Items are compared as strings, and every row that matches is clicked, not just the
		// first.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (text.equals(list.getAdapter().getItem(i)))
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	private Intent next() {
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void theSessionsModesOpenTheirLanguageScreens() throws Exception {
		ListView list = menu.listView;
		// The session offers three modes, so the menu has three rows.
		assertEquals(3, list.getAdapter().getCount());
		tap(list, menu.getString(R.string.captions));
		Intent captions = next();
		assertEquals(LanguageActivity.class.getName(), captions.getComponent().getClassName());
		// The fortuity given to the functionalities menu in setUp must reach the captions screen
		// unchanged.
		assertEquals(60, captions.getIntExtra("fortuity", 0));
		tap(list, menu.getString(R.string.signs));
		assertEquals(LanguageSignsActivity.class.getName(), next().getComponent().getClassName());
		// The device: a wired headset is plugged in
		((AudioManager) menu.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
		// With the headset plugged in, audio description goes to its language screen; the next
		// test covers the case without one.
		tap(list, menu.getString(R.string.audio_description));
		assertEquals(LanguageAudiodescriptionActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void audioDescriptionWithoutHeadphonesOnlyWarns() throws Exception {
		tap(menu.listView, menu.getString(R.string.audio_description));
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(menu.getString(R.string.audioDescriptionHeadSetWarning), shadowOf(warning).getMessage());
		// Only the warning appears; no activity is started.
		assertNull(next());
	}
}
