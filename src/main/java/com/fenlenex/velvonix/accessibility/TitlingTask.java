/*
 * Gets captions for the activity's chosen language behind an indeterminate dialog. When the
 * session gives a titling server address, it asks that server for channel names; otherwise it
 * loads the captions through SessionManager. The returned address or null, together with the
 * channels field, picks the screen that onPostExecute opens.
 */
package com.fenlenex.velvonix.accessibility;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.accessibility.subtitle.SubtitleActivity;
import com.fenlenex.velvonix.accessibility.subtitle.SubtitleSincroActivity;
import com.fenlenex.velvonix.accessibility.subtitle.titling.ChannelServerClient;
import com.fenlenex.velvonix.accessibility.subtitle.titling.MainActivityTitling;
import com.fenlenex.velvonix.accessibility.subtitle.titling.SubtitleTitlingActivity;
import com.fenlenex.velvonix.download.SessionManager;

final class TitlingTask extends AsyncTask<Void, Void, String> {
	final DetectarPeliculaActivity activity;
	private ProgressDialog progressDialog;
	private String[] channels;

	TitlingTask(final DetectarPeliculaActivity activity) {
		this.activity = activity;
	}

	protected final String loadTitling(final Void... params) {
		final String address = SessionManager.getTitlingText(activity, activity.language);

		// channels stays null on the caption path, since only this branch fills it.
		if (address != null) {
			ChannelServerClient.setServerHost(address);
			channels = ChannelServerClient.getChannelNames(activity);
		} else {
			SessionManager.loadCaptions(activity, activity.language);
			return null;
		}
		return address;
	}

	protected final void openTitling(final String ip) {
		if ((progressDialog != null) && (progressDialog.isShowing())) {
			progressDialog.dismiss();
		}

		if (ip != null) {
			// Only a single channel that isn't the loading-error label opens
			// SubtitleTitlingActivity directly; no channels, several channels or the error label
			// open MainActivityTitling with the address as 'ipTitling'.
			if ((channels != null) && (channels.length == 1)
					&& (!channels[0].equals(activity.getString(R.string.title_channel_loading_error)))) {
				final Intent intent = new Intent(activity, SubtitleTitlingActivity.class);
				intent.putExtra("canal", channels[0]);
				intent.putExtra("direct", true);
				activity.startActivity(intent);
			} else {
				activity.startActivity(new Intent(activity, MainActivityTitling.class).putExtra("ipTitling", ip));
			}

		} else if (SessionManager.isMovieMode()) {
			activity.startActivity(new Intent(activity, SubtitleSincroActivity.class).putExtra("idioma",
					activity.language).putExtra("fortuity", activity.fortuity));
		} else {
			activity.startActivity(new Intent(activity, SubtitleActivity.class).putExtra("idioma",
					activity.language));
		}

	}

	@Override
	protected String doInBackground(final Void... params) {
		return loadTitling(params);
	}

	@Override
	protected void onPostExecute(final String result) {
		openTitling(result);
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.downloading_captions));
		// Indeterminate because the task has no progress type to publish.
		progressDialog.setIndeterminate(true);
		// Back cancels through TitlingCancelListener; outside touches don't.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new TitlingCancelListener(this));
		progressDialog.show();
	}
}
