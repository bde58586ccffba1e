/*
 * Binds prizes (LeagueItem) to item_league rows showing name, logo and cost, and picks a tap
 * handler per row by comparing the cost with userPoints. Affordable prizes get
 * RedeemClickListener, which leads through a confirmation to RedeemPrizeTask; others get
 * InsufficientPointsListener. The package-visible fields are shared with those listeners and the
 * task, which use context for dialogs, manage progressDialog, deduct from userPoints and update
 * the actionBar subtitle.
 */
package com.fenlenex.velvonix.games.leagues.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.games.leagues.model.LeagueItem;

import java.util.List;

public class PrizeAdapter extends ArrayAdapter {

    ProgressDialog progressDialog;
    Context context;
    /**
     * Starts as the league score and is lowered by RedeemPrizeTask after each successful
     * redemption.
     */
    int userPoints;
    ActionBar actionBar;

    @SuppressWarnings("unchecked")
    public PrizeAdapter(Context context, ActionBar actionBar, int resource, List objects, int userPoints) {
        super(context, resource, objects);
        this.actionBar = actionBar;
        this.context = context;
        this.userPoints = userPoints;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {

        final LeagueItem prize = (LeagueItem) getItem(position);

        // A recycled row is reused as is; its listener is replaced below on every call, because it
        // may have belonged to another prize.
        if (convertView == null)
        {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_league, null);
        }

        TextView desc = (TextView) convertView.findViewById(R.id.tvHistoryLine1);
        ImageView logo = (ImageView) convertView.findViewById(R.id.ivPrizeLogo);
        TextView score = (TextView) convertView.findViewById(R.id.tvPrizePoints);

        desc.setText(prize.getName());
        logo.setImageBitmap(prize.getLogo());
        score.setText(String.valueOf(prize.getPoints()));

        // Solo se puede canjear un premio si el usuario tiene puntos suficientes
        if (prize.getPoints() <= userPoints) {
            // Equality counts as affordable: with 100 points, a 100-point prize gets the redeem
            // listener and a 101-point prize the insufficient one.
            convertView.setOnClickListener(new RedeemClickListener(this, prize));
        } else {
            convertView.setOnClickListener(new InsufficientPointsListener(this, prize));
        }

        return convertView;
    }

}
