/*
 * Adapts the download ProgressCallback to AudioLoadTask. Each onProgress value goes to the
 * publisher task's reportProgress, which publishes it to the task's progress dialog.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import com.fenlenex.velvonix.download.ProgressCallback;

public final class AudioProgressListener implements ProgressCallback {

    private AudioLoadTask publisher;
    final AudioLoadTask audioTask;

    public AudioProgressListener(AudioLoadTask audioTask, AudioLoadTask progressPublisher) {
        this.audioTask = audioTask;
        this.publisher = progressPublisher;
    }

    @Override
    public final void onProgress(int value) {
        publisher.reportProgress(value);
    }
}
