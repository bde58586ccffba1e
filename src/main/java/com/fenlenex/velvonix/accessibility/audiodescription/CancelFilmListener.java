/*
 * Negative button of the film choice dialog. It starts playback with the settings SessionManager
 * already holds, then closes the dialog.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.content.DialogInterface;

class CancelFilmListener implements DialogInterface.OnClickListener {
    final DetectFilmTask owner;

    CancelFilmListener(DetectFilmTask detectFilmTask) {
        this.owner = detectFilmTask;
    }

    public void onClick(DialogInterface dialog, int id) {
        this.owner.activity.startPlayback();
        dialog.cancel();
    }
}
