/*
 * Decides what a tap on an accessibility row opens by the row's text, and forwards the fortuity
 * value to the chosen language screen; the audio-description branch first checks for a headset.
 */
package com.fenlenex.velvonix.accessibility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.audiodescription.LanguageActivityAudioD;
import com.fenlenex.velvonix.accessibility.audiodescription.LanguageAudiodescriptionActivity;
import com.fenlenex.velvonix.accessibility.sign.LanguageSignsActivity;
import com.fenlenex.velvonix.accessibility.subtitle.LanguageActivity;
import com.fenlenex.velvonix.download.SessionManager;

/**
 * Routes a tap by comparing the row text with the labels LoadAdapterTask's rows are built from
 * (R.string.audio_description, captions, signs).
 */
class AccessibilityMenuListener implements AdapterView.OnItemClickListener
{
	final Accesibilidad activity;
	/**
	 * Fortuity value from the menu's intent, passed on unchanged as the 'fortuity' extra.
	 */
	private final int fortuity;

	AccessibilityMenuListener(final Accesibilidad activity, final int fortuity) {
		this.activity = activity;
		this.fortuity = fortuity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		// The cast relies on each row being a TextView, which the ArrayAdapter item layout
		// provides; the row text must equal the resource string exactly, in the current locale.
		if (activity.getString(R.string.audio_description).equals(((TextView) view).getText().toString())) {
			final AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			// The warning shows only when no wired headset is plugged in while
			// SessionManager.hasHeadphones is true; its OK button just closes it and nothing else
			// opens, so the user has to tap the row again.
			if ((!am.isWiredHeadsetOn()) && (SessionManager.hasHeadphones(activity))) {
				new AlertDialog.Builder(activity)
						.setIcon(R.drawable.ic_launcher)
						.setTitle(R.string.warning)
						.setMessage(
								R.string.audioDescriptionHeadSetWarning)
						.setPositiveButton(R.string.confitmation_ok, new NoOpDialogListener(this))
						.show();
			} else {
				// Movie mode opens LanguageActivityAudioD with fortuity; otherwise
				// LanguageAudiodescriptionActivity opens with no extras.
				if (SessionManager.isMovieMode()) {
					activity.startActivity(new Intent(activity,
							LanguageActivityAudioD.class).putExtra(
							"fortuity", fortuity));
				} else {
					activity.startActivity(new Intent(activity,
							LanguageAudiodescriptionActivity.class));
				}
			}
		} else
		if (activity.getString(R.string.captions).equals(((TextView) view).getText().toString())) {
			activity.startActivity(new Intent(activity, LanguageActivity.class).putExtra("fortuity",
					fortuity));
		} else if (activity.getString(R.string.signs).equals(((TextView) view).getText().toString())) {
			activity.startActivity(new Intent(activity, LanguageSignsActivity.class).putExtra(
					"fortuity", fortuity));
		} else {
			// An unmatched row opens nothing and reloads the list instead.
			final LoadAdapterTask task = new LoadAdapterTask(activity);
			task.execute();
		}
	}
}
