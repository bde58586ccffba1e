/*
 * Adapts SessionManager's ProgressCallback to an AudioDescriptionTask: each onProgress value is
 * handed to the task's reportProgress, which publishes it to the dialog on the main thread.
 */
package com.fenlenex.velvonix.accessibility;

import com.fenlenex.velvonix.download.ProgressCallback;

public final class ProgressReporter implements ProgressCallback {
	final AudioDescriptionTask task;

	private AudioDescriptionTask asyncTask;

	public ProgressReporter(final AudioDescriptionTask task, final AudioDescriptionTask asyncTask) {
		this.task = task;
		this.asyncTask = asyncTask;
	}

	@Override
	public final void onProgress(final int progress) {
		asyncTask.reportProgress(progress);
	}
}
