/*
 * Forwards each progress value from the ProgressCallback interface to the publisher task's
 * reportProgress, which publishes it to that task's dialog on the UI thread.
 */
package com.fenlenex.velvonix.accessibility.sign;

import com.fenlenex.velvonix.download.ProgressCallback;

public final class SignsProgressListener implements ProgressCallback {

    final SignsLoadTask task;
    private SignsLoadTask publisher;

    public SignsProgressListener(SignsLoadTask task, SignsLoadTask progressPublisher) {
        this.task = task;
        this.publisher = progressPublisher;
    }

    @Override
    public final void onProgress(int value) {
        publisher.reportProgress(value);
    }
}
