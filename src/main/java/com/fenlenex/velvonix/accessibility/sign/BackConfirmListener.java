package com.fenlenex.velvonix.accessibility.sign;

import android.content.DialogInterface;

/**
 * Leaves the activity once the exit has been confirmed
 */
class BackConfirmListener implements DialogInterface.OnClickListener {

    final LenguaSignos activity;

    BackConfirmListener(LenguaSignos activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Leaves through exitActivity, which skips the confirmation dialog.
        activity.exitActivity();
    }
}
