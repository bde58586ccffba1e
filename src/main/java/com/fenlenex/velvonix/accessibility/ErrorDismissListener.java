/*
 * OK-button handler for the no-film message shown after online detection. Pressing it only cancels
 * that dialog.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener {
	
	final UploadAudioTask task;
	
	ErrorDismissListener(UploadAudioTask t) {
		this.task = t;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
