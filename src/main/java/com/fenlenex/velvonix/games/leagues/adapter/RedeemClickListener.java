/*
 * Handles a tap on an affordable prize by asking for confirmation in a dialog titled with the
 * prize name. Yes starts the redemption through RedeemConfirmListener, and no goes to
 * RedeemCancelListener, which does nothing further.
 */
package com.fenlenex.velvonix.games.leagues.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.games.leagues.model.LeagueItem;

class RedeemClickListener implements View.OnClickListener {

    final PrizeAdapter prizeAdapter;
    private final LeagueItem prize;

    RedeemClickListener(PrizeAdapter prizeAdapter, final LeagueItem prize) {
        this.prizeAdapter = prizeAdapter;
        this.prize = prize;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context is the LeagueActivity, so the dialog is attached to that screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(prizeAdapter.context);

        builder.setMessage(R.string.dialog_redeem_price).setTitle(prize.getName())
            .setPositiveButton(R.string.yes, new RedeemConfirmListener(this, prize))
            .setNegativeButton(R.string.no, new RedeemCancelListener(this));

        builder.create().show();
    }
}
