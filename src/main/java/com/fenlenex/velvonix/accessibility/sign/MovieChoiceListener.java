package com.fenlenex.velvonix.accessibility.sign;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenlenex.velvonix.MenuFuncionalidad;
import com.fenlenex.velvonix.download.SessionManager;

/**
 * Adjusts the corresponding movie to the detection
 */
class MovieChoiceListener implements DialogInterface.OnClickListener {

	private final DetectUploadTask uploader; // Task for uploading
	private final String[] movieNames; // movie names
	private final Double[] movieTimes; // movie seconds

	/**
	 * Constructor
	 * 
	 * @param u
	 *            Task for uploading
	 * @param pl
	 *            movie names
	 * @param sl
	 *            movie seconds
	 */
	protected MovieChoiceListener(DetectUploadTask u, String[] pl,
			Double[] sl) {
		uploader = u;
		movieNames = pl;
		movieTimes = sl;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		// Row 0 is preselected, so a checked position exists; names and times share indexes.
		String p = movieNames[((AlertDialog) dialog).getListView()
				.getCheckedItemPosition()];
		Double s = movieTimes[((AlertDialog) dialog).getListView()
				.getCheckedItemPosition()];

		// The movie already loaded only takes the new offset and resumes; another movie also
		// becomes the movie folder and the menu is reopened.
		if (SessionManager.getMovieFolder().equals(p)) {
			// Set sync time
			SessionManager.setStartTime(uploader.screen.startElapsed);
			SessionManager.setTimeOffset(s);
			uploader.screen.startPlayback();
			dialog.cancel();
		} else {
			SessionManager.setStartTime(uploader.screen.startElapsed);
			SessionManager.setMovieFolder(p);
			SessionManager.setTimeOffset(s);

			// Start menu functionality
			final Intent intentModel = new Intent(uploader.screen,
					MenuFuncionalidad.class);
			intentModel.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			uploader.screen.startActivity(intentModel);
			dialog.cancel();
		}
	}
}
