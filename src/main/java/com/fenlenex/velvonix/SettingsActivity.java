/*
 * Shows the settings as one list from the legacy resource, because isTablet returns false and so
 * useLegacyPreferences is true on every device. As a result, onBuildHeaders loads no headers and
 * onIsMultiPane returns false. setupPreferences runs from onPostCreate, adds the legacy
 * preferences and binds the summary of sync_modes.
 */
package com.fenlenex.velvonix;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

import java.util.List;

public class SettingsActivity extends SherlockPreferenceActivity {

	/**
	 * One listener instance is shared by every bound preference.
	 */
	private static Preference.OnPreferenceChangeListener summaryUpdater = new SummaryUpdater();

	private void setupPreferences() {
		if (useLegacyPreferences(this)) {
			addPreferencesFromResource(R.xml.preferences_legacy);
			bindSummary(findPreference("sync_modes"));
		}
	}

	@Override
	@TargetApi(11)
	public void onBuildHeaders(List target) {
		if (useLegacyPreferences(this))
			return;
		loadHeadersFromResource(R.xml.preference_headers, target);
	}

	/**
	 * Registers the listener and calls it once with the stored value, or "" when none is stored,
	 * so the summary is filled before any change happens.
	 */
	private static void bindSummary(Preference preference) {
		preference.setOnPreferenceChangeListener(summaryUpdater);
		summaryUpdater.onPreferenceChange(preference,
				PreferenceManager.getDefaultSharedPreferences(
						preference.getContext()).getString(
								preference.getKey(), ""));
	}

	private static boolean isTablet(Context context) {
		return false;
	}

	private static boolean useLegacyPreferences(Context context) {
		return (Build.VERSION.SDK_INT < 11) || (!isTablet(context));
	}

	@Override
	public boolean onIsMultiPane() {
		return (isTablet(this)) && (!useLegacyPreferences(this));
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setupPreferences();
	}
}
