/*
 * Runs when the success dialog's button is pressed and rewrites the action-bar subtitle from the
 * adapter's userPoints, already lowered by RedeemPrizeTask. It uses the same format as
 * LeagueActivity, a number followed by the points string, so 150 remaining points shows 150 then
 * that string.
 */
package com.fenlenex.velvonix.games.leagues.adapter;

import android.content.DialogInterface;

import com.fenlenex.velvonix.R;

class RedeemSuccessListener implements DialogInterface.OnClickListener {

    final RedeemPrizeTask task;

    RedeemSuccessListener(RedeemPrizeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.adapter.actionBar.setSubtitle(
            String.valueOf(task.adapter.userPoints) + " " + task.adapter.context.getString(R.string.points));
    }
}
