/*
 * Drives the detection screen's options menu into the settings screen, then checks that choosing a
 * synchronisation mode there is stored under sync_modes and shown as the preference's summary. The
 * menu is built and selected by hand, and the intent it starts is used to build SettingsActivity.
 * The choice goes through the list preference's dialog, which needs the main looper to run.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;

import com.fenlenex.velvonix.Device;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void theDetectionMenuOpensSettingsWhoseModeIsKeptForAfterDetection() {
		Device.joined("Velvonix_Sala1");
		DetectarPeliculaActivity detection = Robolectric.buildActivity(DetectarPeliculaActivity.class,
				FilmDetectionTest.fromMenu(60)).setup().get();
		// The options menu, as the action bar builds it
		Menu menu = new RoboMenu(detection);
		// onCreatePanelMenu fills the RoboMenu with the detection menu; without it findItem would
		// return null and there would be nothing to select.
		detection.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		MenuItem item = menu.findItem(R.id.item_settings_det);
		detection.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
		// getNextStartedActivity removes the intent from the queue, so it is read once and kept to
		// build the settings screen.
		Intent next = shadowOf(detection).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
		ListPreference modes = (ListPreference) settings.findPreference("sync_modes");
		// The user taps the preference and picks "Subtítulos"
		ListView list = settings.getListView();
		// Row 0 of the preference list is taken to be sync_modes; its choice dialog appears only
		// after the main looper has run.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ShadowLooper.idleMainLooper();
		// Item 3 stores the value "3", which the summary shows as Subtítulos; idling again lets
		// the change reach the preferences before the asserts.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		ShadowLooper.idleMainLooper();
		assertEquals("3", PreferenceManager.getDefaultSharedPreferences(settings).getString("sync_modes", null));
		assertEquals("Subtítulos", modes.getSummary());
	}
}
