/*
 * OK-button handler for the no-film message shown after offline detection. Pressing it only
 * cancels that dialog.
 */
package com.fenlenex.velvonix.accessibility;

import android.content.DialogInterface;

class OfflineErrorDismissListener implements DialogInterface.OnClickListener {
	
	final OfflineUploadTask task;
	
	OfflineErrorDismissListener(OfflineUploadTask t) {
		this.task = t;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
