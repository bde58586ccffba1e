/*
 * Calls startPlayback on the activity with whatever SessionManager already holds, then closes the
 * dialog. It does not run detection again.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.content.DialogInterface;

class DetectRetryListener implements DialogInterface.OnClickListener {
    final DetectFilmTask owner;

    DetectRetryListener(DetectFilmTask detectFilmTask) {
        this.owner = detectFilmTask;
    }

    public void onClick(DialogInterface dialog, int id) {
        this.owner.activity.startPlayback();
        dialog.cancel();
    }
}
