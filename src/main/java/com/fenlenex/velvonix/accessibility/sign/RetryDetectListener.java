package com.fenlenex.velvonix.accessibility.sign;

import android.content.DialogInterface;

/**
 * Handles the retry button of the no-match dialog
 */
class RetryDetectListener implements DialogInterface.OnClickListener {

	private final DetectUploadTask uploader; // Task for uploading

	/**
	 * Constructor
	 * 
	 * @param u
	 *            Task for uploading
	 */
	protected RetryDetectListener(DetectUploadTask u) {
		uploader = u;
	}

	/**
	 * Resumes playback on the activity and closes the dialog; no new upload is started here.
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		uploader.screen.startPlayback();
		dialog.cancel();
	}
}
