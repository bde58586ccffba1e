/*
 * Loads timecode data in the background, using fetchTimecode when the activity's cable field is
 * set and readTimecode otherwise. Back on the UI thread it shows an alert when the first returned
 * value is -99.
 */
package com.fenlenex.velvonix.accessibility.sign;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

/**
 * Task for loading the timecode data
 */
final class SignLookupTask extends AsyncTask<Void, Integer, Void> {
	private final LenguaSignos signos; // Activity

	/**
	 * Filled by doInBackground and read in onPostExecute, which runs after it on the UI thread.
	 */
	private int[] results = null;
	
	/**
	 * Constructor
	 * 
	 * @param s
	 *            Activity
	 */
	SignLookupTask(LenguaSignos s) {
		signos = s;
	}

	@Override
	protected Void doInBackground(final Void... arg0) {
		if (signos.cable != null)
			results = SessionManager.fetchTimecode(signos.cable, signos, false);
		else
			results = SessionManager.readTimecode(signos);
		
		return null;
	}

	@Override
	protected void onPostExecute(final Void arg0) {

		if (results[0] == -99) {
			AlertDialog.Builder alert = new AlertDialog.Builder(signos);
			// The null listener means the button only dismisses the alert.
			alert.setTitle(R.string.alert_no_results_title)
					.setMessage(R.string.alert_no_results_body)
					.setPositiveButton(R.string.exit_ok, null).show();
		}
	}
}
