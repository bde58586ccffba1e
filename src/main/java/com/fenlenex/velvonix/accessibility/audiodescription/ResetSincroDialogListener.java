/*
 * Resets the static player of AudiodescripcionSincroActivity and restarts detection. Unlike the
 * cable offline listener, it removes no handler callbacks first.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.content.DialogInterface;

class ResetSincroDialogListener implements DialogInterface.OnClickListener {
    final AudiodescripcionSincroActivity activity;

    ResetSincroDialogListener(AudiodescripcionSincroActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
        AudiodescripcionSincroActivity.player.reset();
        this.activity.startDetectionProcess();
    }
}
