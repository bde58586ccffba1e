/*
 * Click handler that ClientInfoTask puts on the user panel of a verified account. It opens the
 * leagues list with a slide-from-right transition, which has to follow startActivity to take
 * effect.
 */
package com.fenlenex.velvonix;

import android.content.Intent;
import android.view.View;

import com.fenlenex.velvonix.games.leagues.LeaguesListActivity;

class LeaguesOpenListener implements View.OnClickListener
{
	final ClientInfoTask task;
	
	LeaguesOpenListener(ClientInfoTask task) { this.task = task; }
	
	public void onClick(View v)
	{
		task.activity.startActivity(new Intent(task.activity, LeaguesListActivity.class));
		task.activity.overridePendingTransition(R.anim.from_right_slide_in, R.anim.to_left_slide_out);
	}
}
