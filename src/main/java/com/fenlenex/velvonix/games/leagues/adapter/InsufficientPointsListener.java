/*
 * Handles a tap on a prize the user cannot afford. It shows an alert titled with the prize name
 * and a fixed message, whose only button closes it without further action. PrizeAdapter attaches
 * it when the prize costs more than the user's points.
 */
package com.fenlenex.velvonix.games.leagues.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.games.leagues.model.LeagueItem;

class InsufficientPointsListener implements View.OnClickListener {

    final PrizeAdapter adapter;
    private final LeagueItem prize;

    InsufficientPointsListener(PrizeAdapter adapter, final LeagueItem prize) {
        this.adapter = adapter;
        this.prize = prize;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context is the LeagueActivity passed in by LeaguePrizesTask, so the dialog
        // belongs to that activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);

        builder.setMessage(R.string.dialog_redeem_points).setTitle(prize.getName())
                .setPositiveButton(R.string.ok, new InsufficientPointsOkListener(this));

        builder.create().show();
    }
}
