/*
 * Sets a preference's summary to reflect a new value. A list preference shows the label of the
 * chosen entry, a ringtone preference shows the ringtone title or the silent text, and any other
 * preference shows the value as text. It always returns true, so every change is accepted.
 */
package com.fenlenex.velvonix;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.RingtonePreference;
import android.text.TextUtils;

class SummaryUpdater implements Preference.OnPreferenceChangeListener {
	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		String stringValue = value.toString();

		if ((preference instanceof ListPreference)) {
			ListPreference listPreference = (ListPreference)preference;
			int prefIndex = listPreference.findIndexOfValue(stringValue);
			CharSequence summary = null;
			// A value that is not among the entries gives index -1, which clears the summary.
			if (prefIndex >= 0)
				summary = listPreference.getEntries()[prefIndex];
			preference.setSummary(summary);
		} else if ((preference instanceof RingtonePreference)) {
			CharSequence summary = null;
			if (TextUtils.isEmpty(stringValue))
				summary = preference.getContext().getString(R.string.summary_silent);
			else {
				Ringtone ringtone = RingtoneManager.getRingtone(preference.getContext(), Uri.parse(stringValue));
				// A URI that RingtoneManager cannot resolve also clears the summary.
				if (ringtone == null)
					summary = null;
				else
					summary = ringtone.getTitle(preference.getContext());
			}

			preference.setSummary(summary);
		} else
			preference.setSummary(stringValue);

		return true;
	}
}
