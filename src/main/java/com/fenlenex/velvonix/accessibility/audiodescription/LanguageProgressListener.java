package com.fenlenex.velvonix.accessibility.audiodescription;

import com.fenlenex.velvonix.download.ProgressCallback;

/**
 * Esta clase crea el ProgressCallback para gestionar el progreso de descargas del SessionManager
 */

public final class LanguageProgressListener implements ProgressCallback {
    /**
     * The only construction passes the same task twice; only task is used.
     */
    final LanguageSelectTask owner;
    private LanguageSelectTask task;
    
    public LanguageProgressListener(LanguageSelectTask ownerOfIt, LanguageSelectTask task) {
        owner = ownerOfIt;
        this.task = task;
    }
    
    @Override
    public final void onProgress(int progress) {
        task.publishDownloadProgress(progress);
    }
}
