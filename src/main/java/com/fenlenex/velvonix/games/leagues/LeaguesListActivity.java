/*
 * Lists the user's leagues and opens LeagueActivity for the tapped one. LeaguesLoadTask fetches
 * the leagues, fills leagueList and registers this activity as the list's click listener, so
 * onItemClick only fires after a load has completed.
 */
package com.fenlenex.velvonix.games.leagues;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.games.leagues.model.League;

public class LeaguesListActivity extends SherlockActivity implements AdapterView.OnItemClickListener {

    ListView leagueList;

    /**
     * Inicializa la activity y carga la lista de ligas.
     */
    @Override
    protected final void onCreate(final Bundle icicle) {
        super.onCreate(icicle);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.title_activity_leagues_list);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setSubtitle(R.string.leagues_desc);
        actionBar.setDisplayShowHomeEnabled(true);
        setContentView(R.layout.activity_leagues_list);
        new LeaguesLoadTask(this).execute();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // onResume also runs after onCreate on first launch, so two loads start then, and another
        // starts whenever the screen returns to the front, such as after backing out of a league,
        // refreshing scores.
        new LeaguesLoadTask(this).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, LeagueActivity.class);
        // The item comes from LeagueAdapter, whose list holds League objects, which makes this
        // cast valid.
        League league = (League) parent.getItemAtPosition(position);
        intent.putExtra("league_id", league.getId());
        intent.putExtra("league_title", league.getName());
        // These three extras are exactly the keys LeagueActivity and its prize task read.
        intent.putExtra("league_score", league.getScore());
        startActivity(intent);
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
    }
}
