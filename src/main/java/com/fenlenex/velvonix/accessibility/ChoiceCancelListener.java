/*
 * Negative-button handler for the film choice list. Pressing it cancels the dialog, so no film is
 * stored and no sync starts.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.DialogInterface;

class ChoiceCancelListener implements DialogInterface.OnClickListener {
	
	final UploadAudioTask task;
	
	ChoiceCancelListener(UploadAudioTask t) {
		this.task = t;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
