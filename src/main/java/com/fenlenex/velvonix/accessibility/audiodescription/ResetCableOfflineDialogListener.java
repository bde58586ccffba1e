/*
 * Removes pending refreshTask callbacks first, so they cannot run against the reset player. It
 * then resets the static player and restarts detection.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.content.DialogInterface;

class ResetCableOfflineDialogListener implements DialogInterface.OnClickListener {
    final AudiodescripcionCableOffline offline;

    ResetCableOfflineDialogListener(AudiodescripcionCableOffline offline) {
        this.offline = offline;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
        this.offline.handler.removeCallbacks(this.offline.refreshTask);
        AudiodescripcionCableOffline.player.reset();
        offline.startDetectionProcess();
    }
}
