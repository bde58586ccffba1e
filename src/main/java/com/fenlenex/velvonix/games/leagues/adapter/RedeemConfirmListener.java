package com.fenlenex.velvonix.games.leagues.adapter;

import android.content.DialogInterface;

import com.fenlenex.velvonix.games.leagues.model.LeagueItem;

class RedeemConfirmListener implements DialogInterface.OnClickListener {

    final RedeemClickListener clickListener;
    private final LeagueItem feedItem;

    RedeemConfirmListener(RedeemClickListener redeemClickListener, final LeagueItem feedItem) {
        this.clickListener = redeemClickListener;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Sends the prize id and its cost as text. RedeemPrizeTask reads them as arguments 0 and
        // 1.
        new RedeemPrizeTask(clickListener.prizeAdapter).execute(
            String.valueOf(feedItem.getId()),
            String.valueOf(feedItem.getPoints())
        );
    }
}
