/*
 * Checks internet access off the UI thread, then opens the app's details page through a market URI
 * only if the check passed. Without a connection the tap has no visible effect.
 */
package com.fenlenex.velvonix;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.fenlenex.velvonix.download.NetworkClient;

final class MarketOpenTask extends AsyncTask<Void, Void, Boolean>
{
	final MainActivity activity;
	
	MarketOpenTask(MainActivity activity) { this.activity = activity; }
	
	protected final Boolean checkConnection(Void... params) { return NetworkClient.hasInternetAccess(activity); }
	
	protected final void openMarket(Boolean connected)
	{
		if (connected)
		    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenlenex.velvonix")));
	}
	
	@Override
	protected final Boolean doInBackground(Void... params) { return checkConnection(params); }
	
	@Override
	protected final void onPostExecute(Boolean result) { openMarket(result); }
}
