/*
 * Negative-button handler of the redeem confirmation; onClick is empty, so choosing no closes the
 * dialog and sends no request.
 */
package com.fenlenex.velvonix.games.leagues.adapter;

import android.content.DialogInterface;

class RedeemCancelListener implements DialogInterface.OnClickListener {

    final RedeemClickListener clickListener;

    RedeemCancelListener(RedeemClickListener redeemClickListener) {
        this.clickListener = redeemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
