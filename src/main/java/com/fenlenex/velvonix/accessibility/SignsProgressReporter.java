/*
 * Adapts SessionManager's ProgressCallback to a SignsLanguageTask: each onProgress value goes to
 * the task's reportProgress, which publishes it to the dialog on the main thread.
 */
package com.fenlenex.velvonix.accessibility;

import com.fenlenex.velvonix.download.ProgressCallback;

public final class SignsProgressReporter implements ProgressCallback {
	final SignsLanguageTask task;

	private SignsLanguageTask asyncTask;

	public SignsProgressReporter(final SignsLanguageTask task, final SignsLanguageTask asyncTask) {
		this.task = task;
		this.asyncTask = asyncTask;
	}

	@Override
	public final void onProgress(final int progress) {
		asyncTask.reportProgress(progress);
	}
}
