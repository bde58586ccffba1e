package com.fenlenex.velvonix.accessibility.sign;

import android.content.DialogInterface;

/**
 * Handles the cancel button of the movie choice dialog
 */
class CancelRetryListener implements DialogInterface.OnClickListener {

	private final DetectUploadTask uploader; // Task for uploading

	/**
	 * Constructor
	 * 
	 * @param u
	 *            Task for uploading
	 */
	protected CancelRetryListener(DetectUploadTask u) {
		uploader = u;
	}

	/**
	 * Closes the choice without changing movie or offset and resumes playback as before.
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		uploader.screen.startPlayback();
		dialog.cancel();
	}

}
