/*
 * Dialog button listener for SubtitleLoadTask's load-error dialog. Pressing the button does not
 * just close the dialog: it runs the back-press handling of the task's activity.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.content.DialogInterface;

/**
 * Dialog listener that handles back press actions.
 */
class BackPressListener implements DialogInterface.OnClickListener {
    
    /** The task to handle with. */
    final SubtitleLoadTask task;
    
    /**
     * Creates a new listener.
     *
     * @param task The task to link.
     */
    BackPressListener(SubtitleLoadTask task) {
        this.task = task;
    }

    /**
     * Handles back press event.
     */
    public final void onClick(DialogInterface dialog, int which) {
        task.activity.onBackPressed();
    }
}
