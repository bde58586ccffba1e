/*
 * Cancel handler for SubtitleLoadTask's progress dialog. Backing out of loading stops the task and
 * closes the subtitle screen.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.content.DialogInterface;

/**
 * Listener for the cancellation of the loading progress dialog.
 */
class LoadCancelListener implements DialogInterface.OnCancelListener {
    
    /** The task to handle with. */
    final SubtitleLoadTask task;
    
    /**
     * Creates a new listener.
     *
     * @param task The task to link.
     */
    LoadCancelListener(SubtitleLoadTask task) {
        this.task = task;
    }

    /**
     * Cancels loading task and finishes activity.
     */
    public final void onCancel(DialogInterface dialog) {
        // Once the task is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so no
        // error dialog appears and no runnable is posted.
        task.cancel(true);
        task.activity.finish();
    }
}
