/*
 * Carries download progress to the task: downloadFile calls onProgress on the background thread,
 * and publishDownloadProgress hands the percentage on to the progress dialog.
 */
package com.fenlenex.velvonix.xmlmenu;

import com.fenlenex.velvonix.download.ProgressCallback;

/*
 *  CLASE DOWNLOAD PROGRESS LISTENER (en AsyncTask)
 *  Progreso en la descarga
 */
public final class DownloadProgressListener implements ProgressCallback {
	
	private DownloadTask task;
	
	public DownloadProgressListener(DownloadTask task) {
		this.task = task;
		
	}

	@Override
	public final void onProgress(int progress) {
		task.publishDownloadProgress(progress);
	}

}
