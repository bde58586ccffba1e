package com.fenlenex.velvonix.xmlmenu;

import com.fenlenex.velvonix.download.ProgressCallback;

/*
 *  CLASE DOWNLOAD PROGRESS LISTENER (en AsyncTask)
 *  Progreso en la descarga
 */
public final class DownloadProgressListener implements ProgressCallback {
	
	private DownloadTask task;
	final DownloadTask outer;
	
	public DownloadProgressListener(DownloadTask downloadTask, DownloadTask task) {
		outer = downloadTask;
		this.task = task;
		
	}

	@Override
	public final void onProgress(int progress) {
		task.publishDownloadProgress(progress);
	}

}
