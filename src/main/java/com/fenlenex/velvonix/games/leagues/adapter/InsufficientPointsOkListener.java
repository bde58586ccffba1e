/*
 * Positive-button handler of the insufficient-points dialog; onClick does nothing, so pressing OK
 * only closes the dialog.
 */
package com.fenlenex.velvonix.games.leagues.adapter;

import android.content.DialogInterface;

class InsufficientPointsOkListener implements DialogInterface.OnClickListener {

    final InsufficientPointsListener listener;

    InsufficientPointsOkListener(InsufficientPointsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
