/*
 * Button handler of the redemption error dialog; its onClick is empty, so the button only closes
 * the dialog.
 */
package com.fenlenex.velvonix.games.leagues.adapter;

import android.content.DialogInterface;

class RedeemErrorListener implements DialogInterface.OnClickListener {

    final RedeemPrizeTask task;

    RedeemErrorListener(RedeemPrizeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
