/*
 * Screen that shows the user's past activity in one league, titled with the league_title extra.
 * onCreate sets the layout and then starts ActivityHistoryTask, which reads league_id from this
 * activity's intent and fills activityList.
 */
package com.fenlenex.velvonix.games.leagues;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.fenlenex.velvonix.R;

public class PastActivityFeedActivity extends SherlockActivity {

    /**
     * Package-visible so ActivityHistoryTask can assign and dismiss the dialog and set the list
     * view.
     */
    ProgressDialog progressDialog;
    ListView activityList;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getIntent().getExtras().getString("league_title"));
        actionBar.setHomeButtonEnabled(true);
        actionBar.setSubtitle("Histórico");
        actionBar.setDisplayShowHomeEnabled(true);
        setContentView(R.layout.activity_past_activity_feed);
        // Started after setContentView so the task can find listPastActivity when it finishes.
        new ActivityHistoryTask(this).execute();
    }

    /**
     * Listener para el botón hacia atrás
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.to_left, R.anim.from_right);
    }
}
