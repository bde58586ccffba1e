/*
 * Positive-button handler for the film choice list. It reads the checked row and stores that
 * film's name and time offset in the session, taking both from the same index of the two parallel
 * arrays. It then turns movie mode on and starts SyncModeTask for the detection activity.
 */
package com.fenlenex.velvonix.accessibility;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fenlenex.velvonix.download.SessionManager;

class MovieChoiceListener implements DialogInterface.OnClickListener {
	
	final UploadAudioTask task;
	private final String[] nombres;
	private final Double[] segundos;
	
	MovieChoiceListener(UploadAudioTask t, String[] nombres, Double[] segundos) {
		this.task = t;
		this.nombres = nombres;
		this.segundos = segundos;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SessionManager.setMovieFolder(nombres[((AlertDialog) dialog).getListView().getCheckedItemPosition()]);
		SessionManager.setTimeOffset(segundos[((AlertDialog) dialog).getListView().getCheckedItemPosition()]);
		SessionManager.setMovieMode(true);
		SyncModeTask t = new SyncModeTask(this.task.activity);
		t.execute();
	}
}
