/*
 * Loads one league's activity history off the UI thread and shows it on the past-activity screen.
 * onPreExecute shows a progress dialog stored in the owning PastActivityFeedActivity.
 * doInBackground posts the user's identity and the league id from that activity's intent, then
 * turns each returned entry into an ActivityEntry of date and points. onPostExecute binds the list
 * to the activity's list view and dismisses the dialog, so the task relies on the activity having
 * set its content view before the task starts.
 */
package com.fenlenex.velvonix.games.leagues;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.ConnectionState;
import com.fenlenex.velvonix.download.NetworkClient;
import com.fenlenex.velvonix.games.leagues.adapter.ActivityAdapter;
import com.fenlenex.velvonix.games.leagues.model.ActivityEntry;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class ActivityHistoryTask extends AsyncTask<String, Void, List> {

    final PastActivityFeedActivity activity;

    ActivityHistoryTask(PastActivityFeedActivity activity) {
        super();
        this.activity = activity;
    }

    protected List doInBackground(String... args) {
        return loadActivity(args);
    }

    /**
     * The request needs the league_id int extra on the activity's intent. Any failure is caught
     * and printed, and the entries parsed so far are returned: if entry index 3 is malformed,
     * entries 0 to 2 come back as a list of three and the screen shows just those.
     */
    protected final List loadActivity(String... args) {
        NetworkClient networkClient = new NetworkClient(activity);
        List<ActivityEntry> activityEntries = new ArrayList<>();

        List<NameValuePair> networkParams = new ArrayList<>(4);
        networkParams.add(new BasicNameValuePair("email", ConnectionState.getUserEmail()));
        networkParams.add(new BasicNameValuePair("device", ConnectionState.getMacAddress()));
        // Concatenating with the empty string turns the numeric client id and league id into the
        // string values the name/value pairs carry.
        networkParams.add(new BasicNameValuePair("client_id", "" + ConnectionState.getClientId()));
        networkParams.add(new BasicNameValuePair("league_id", "" + activity.getIntent().getExtras().getInt("league_id")));

        try {
            JSONObject jsonObject = networkClient.postForJsonSecure("https://games.example/index.php/api/list_activity", networkParams);
            // getJSONArray throws when the response has no "activity" array, which lands in the
            // catch below and yields an empty list.
            JSONArray activityArray = jsonObject.getJSONArray("activity");

            for (int i = 0; i < activityArray.length(); i++) {
                JSONObject item = activityArray.getJSONObject(i);
                String date = item.getString("date");
                String points = item.getString("points");
                activityEntries.add(new ActivityEntry(date, points));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return activityEntries;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Cargando información...");
        activity.progressDialog.show();
    }

    /**
     * Runs on the UI thread after loading finishes, so the view lookup and dialog dismissal in
     * showActivity are allowed here.
     */
    protected void onPostExecute(List entries) {
        showActivity(entries);
    }

    protected void showActivity(List entries) {
        try {

            activity.activityList = (ListView) activity.findViewById(R.id.listPastActivity);
            ActivityAdapter activityAdapter = new ActivityAdapter(activity, R.layout.item_league, entries);
            activity.activityList.setAdapter(activityAdapter);
            // The dismissal follows the view lookup and adapter setup inside the try, so it is
            // reached only when those steps succeed.
            activity.progressDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
