/*
 * Shows one league's prizes, with the league title and the user's score in the action bar, all
 * read from the starting intent (league_id, league_title, league_score). onCreate sets up the bar
 * and layout, then starts LeaguePrizesTask, which fills prizeList, uses progressDialog, and hands
 * actionBar to PrizeAdapter so a redemption can later rewrite the subtitle. The menu opens
 * PastActivityFeedActivity for the same league.
 */
package com.fenlenex.velvonix.games.leagues;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fenlenex.velvonix.R;

public class LeagueActivity extends SherlockActivity {

    /**
     * Package-visible so LeaguePrizesTask can create and dismiss the dialog and assign the list
     * view from its own class.
     */
    ProgressDialog progressDialog;
    ListView prizeList;
    ActionBar actionBar;
    private int leagueScore;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry these extras; for a league_score of 120 the subtitle becomes "120
        // " followed by the points string resource.
        leagueScore = getIntent().getExtras().getInt("league_score");
        actionBar = getSupportActionBar();
        actionBar.setTitle(getIntent().getExtras().getString("league_title"));
        actionBar.setHomeButtonEnabled(true);
        actionBar.setSubtitle(String.valueOf(leagueScore) + " " + getString(R.string.points));
        actionBar.setDisplayShowHomeEnabled(true);
        // The layout is set before the task starts so that its onPostExecute can find the
        // listLeague view.
        setContentView(R.layout.league_with_prizes);
        new LeaguePrizesTask(this).execute();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.menu_info_league, menu);
        return true;
    }

    /**
     * Abre el historial de actividad del usuario en la liga.
     *
     * @param item elemento de menú pulsado
     * @return true si se ha gestionado la opción
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btnPastActivity:
                Intent intent = new Intent(this, PastActivityFeedActivity.class);
                intent.putExtra("league_id", getIntent().getExtras().getInt("league_id"));
                intent.putExtra("league_title", getIntent().getExtras().getString("league_title"));
                // The score is forwarded under the key league_points, not league_score.
                intent.putExtra("league_points", getIntent().getExtras().getInt("league_score"));
                startActivity(intent);
                overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Listener para el botón hacia atrás
     */
    @Override
    public void onBackPressed() {
        this.finish();
        // Called right after finish so this pair of animations replaces the default exit
        // transition.
        overridePendingTransition(R.anim.to_left, R.anim.from_right);
    }

}
