/*
 * Downloads the user's leagues in the background and shows them on LeaguesListActivity.
 * loadLeagues posts the user's identity, parses each league's id, name, score and image, and
 * downloads a scaled logo for each; showLeagues attaches a new LeagueAdapter, sets the activity as
 * click listener and links the "no leagues" text as the empty view. No progress dialog is used
 * here.
 */
package com.fenlenex.velvonix.games.leagues;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.ConnectionState;
import com.fenlenex.velvonix.download.NetworkClient;
import com.fenlenex.velvonix.games.leagues.adapter.LeagueAdapter;
import com.fenlenex.velvonix.games.leagues.model.League;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class LeaguesLoadTask extends AsyncTask<String, Void, List> {

    final LeaguesListActivity activity;

    LeaguesLoadTask(LeaguesListActivity leaguesListActivity) {
        super();
        activity = leaguesListActivity;
    }

    @Override
    protected List doInBackground(String... strings) {
        return loadLeagues(strings);
    }

    /**
     * Unlike the prize and activity requests, this one sends no league id. On any exception the
     * leagues parsed so far are returned, and an early failure gives an empty list.
     */
    protected final List loadLeagues(String... strings) {
        NetworkClient networkClient = new NetworkClient(activity);
        List<League> itemList = new ArrayList<League>();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("email", ConnectionState.getUserEmail()));
        nameValuePairs.add(new BasicNameValuePair("device", ConnectionState.getMacAddress()));
        nameValuePairs.add(new BasicNameValuePair("client_id", "" + ConnectionState.getClientId()));

        try {
            JSONObject jsonObject = networkClient.postForJsonSecure("https://games.example/index.php/api/list_leagues", nameValuePairs);
            JSONArray leagueArray = jsonObject.getJSONArray("leagues");

            for (int i = 0; i < leagueArray.length(); i++) {
                JSONObject item = leagueArray.getJSONObject(i);
                int id = item.getInt("id");
                String name = item.getString("name");
                // The score arrives as a string and is parsed here; a non-numeric value throws and
                // ends the loop at that league.
                int score = Integer.valueOf(item.getString("score"));
                String iconURL = item.getString("image");
                // Logos are downloaded one after another on this background thread at 150 by 150.
                Bitmap logo = networkClient.downloadScaledBitmap(iconURL, 150, 150);
                League league = new League(id, name, logo, score);
                itemList.add(league);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemList;
    }

    @Override
    protected void onPostExecute(List leagueItems) {
        showLeagues(leagueItems);
    }

    /**
     * Each call creates a fresh adapter, so a reload triggered from onResume replaces the whole
     * list rather than adding to it.
     */
    protected void showLeagues(List leagueItems) {
        try {
            activity.leagueList = (ListView) activity.findViewById(R.id.lvLeagues);
            LeagueAdapter leagueAdapter = new LeagueAdapter(activity, R.layout.item_leagues, leagueItems);
            activity.leagueList.setAdapter(leagueAdapter);
            // Registering the activity here is what lets a tap open LeagueActivity for the chosen
            // league.
            activity.leagueList.setOnItemClickListener(activity);
            final TextView tvNoLeagues = (TextView) activity.findViewById(R.id.tvNoLeagues);
            // With an empty result, including one from a failed request, the list hides and
            // tvNoLeagues is shown instead.
            activity.leagueList.setEmptyView(tvNoLeagues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
