/*
 * Passes download progress from the copy loop to DownloadTask.reportProgress, which publishes it
 * to the UI thread. DownloadTask.onPreExecute passes the same task for both constructor arguments.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import com.fenlenex.velvonix.download.ProgressCallback;

public final class ProgressReporter implements ProgressCallback {
	 final DownloadTask downloadTask;
	private DownloadTask task;


	public ProgressReporter(DownloadTask downloadTask, DownloadTask task) {
		this.downloadTask = downloadTask;
		this.task = task;
	}

	@Override
	public final void onProgress(int progress) {
		task.reportProgress(progress);
	}
}
