/*
 * Handles the no-match dialog's cancel button by closing the dialog and then starting
 * DetectarPeliculaActivity from the activity that the upload task holds.
 */
package com.fenlenex.velvonix.accessibility.sign;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenlenex.velvonix.accessibility.DetectarPeliculaActivity;

/**
 * Opens the movie detector
 * 
 */
class OpenDetectorListener implements DialogInterface.OnClickListener {

	private final DetectUploadTask uploader; // Task for uploading

	/**
	 * Constructor
	 * 
	 * @param u
	 *            Task for uploading
	 */
	protected OpenDetectorListener(DetectUploadTask u) {
		uploader = u;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		dialog.cancel();

		final Intent intent = new Intent(uploader.screen,
				DetectarPeliculaActivity.class);
		// If the detector is already in the back stack, the activities above it are finished
		// instead of a new copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		uploader.screen.startActivity(intent);
	}
}
