/*
 * Fetches the prize list of one league in the background and shows it on LeagueActivity.
 * onPreExecute puts up a progress dialog held by the activity; loadPrizes posts the user's
 * identity and the league id, builds a LeagueItem for each prize including a downloaded logo, and
 * showPrizes attaches a PrizeAdapter to the listLeague view and dismisses the dialog. The adapter
 * receives the league score from the intent, which decides which prizes can be redeemed.
 */
package com.fenlenex.velvonix.games.leagues;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ListView;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.ConnectionState;
import com.fenlenex.velvonix.download.NetworkClient;
import com.fenlenex.velvonix.games.leagues.adapter.PrizeAdapter;
import com.fenlenex.velvonix.games.leagues.model.LeagueItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class LeaguePrizesTask extends AsyncTask<String, Void, List> {

    final LeagueActivity activity;

    LeaguePrizesTask(LeagueActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected List doInBackground(String... strings) {
        return loadPrizes(strings);
    }

    /**
     * Any exception stops the loop and returns the prizes built so far; for example a non-numeric
     * "points" string makes Integer.valueOf throw, so that prize and all later ones are missing.
     */
    protected final List loadPrizes(String... strings) {
        NetworkClient networkClient = new NetworkClient(activity);
        List<LeagueItem> itemList = new ArrayList<>();
        List<NameValuePair> nameValuePairs = new ArrayList<>(2);
        nameValuePairs.add(new BasicNameValuePair("email", ConnectionState.getUserEmail()));
        nameValuePairs.add(new BasicNameValuePair("device", ConnectionState.getMacAddress()));
        nameValuePairs.add(new BasicNameValuePair("client_id", "" + ConnectionState.getClientId()));
        nameValuePairs.add(new BasicNameValuePair("league_id", "" + activity.getIntent().getExtras().getInt("league_id")));

        try {
            JSONObject jsonObject = networkClient.postForJsonSecure("https://games.example/index.php/api/list_prizes", nameValuePairs);
            JSONArray prizeArray = jsonObject.getJSONArray("prizes");

            for (int i = 0; i < prizeArray.length(); i++) {
                JSONObject item = prizeArray.getJSONObject(i);
                int id = item.getInt("id");
                String name = item.getString("name");
                int points = Integer.valueOf(item.getString("points"));
                String iconURL = item.getString("image");
                // Each logo is fetched one by one on this background thread, scaled to 150 by 150,
                // so loading time grows with the number of prizes.
                Bitmap logo = networkClient.downloadScaledBitmap(iconURL, 150, 150);
                LeagueItem leagueItem = new LeagueItem(id, name, logo, points);
                itemList.add(leagueItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Cargando información...");
        activity.progressDialog.show();
    }

    @Override
    protected void onPostExecute(List prizes) {
        showPrizes(prizes);
    }

    protected void showPrizes(List prizes) {
        try {

            activity.prizeList = (ListView) activity.findViewById(R.id.listLeague);
            // The league_score extra becomes the adapter's starting point balance; the action bar
            // is passed so a successful redemption can update the subtitle.
            PrizeAdapter prizeAdapter = new PrizeAdapter(activity, activity.actionBar, R.layout.item_league, prizes, activity.getIntent().getExtras().getInt("league_score"));
            activity.prizeList.setAdapter(prizeAdapter);
            // The dialog is closed only after the adapter is in place, so it stays up until the
            // list is shown.
            activity.progressDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
