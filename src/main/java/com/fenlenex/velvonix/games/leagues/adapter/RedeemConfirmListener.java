/*
 * Confirmation handler that starts a RedeemPrizeTask on the prize's adapter. It passes the prize
 * id first and the cost second, both as strings, and the task reads them by position, so the order
 * must stay as is.
 */
package com.fenlenex.velvonix.games.leagues.adapter;

import android.content.DialogInterface;

import com.fenlenex.velvonix.games.leagues.model.LeagueItem;

class RedeemConfirmListener implements DialogInterface.OnClickListener {

    final RedeemClickListener clickListener;
    private final LeagueItem prize;

    RedeemConfirmListener(RedeemClickListener redeemClickListener, final LeagueItem prize) {
        this.clickListener = redeemClickListener;
        this.prize = prize;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new RedeemPrizeTask(clickListener.prizeAdapter).execute(
            String.valueOf(prize.getId()),
            String.valueOf(prize.getPoints())
        );
    }
}
