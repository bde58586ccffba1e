/*
 * Decides in the background whether to show the current advert and opens the advert screen when it
 * qualifies. doInBackground asks NetworkClient for the content length of the advert's remote file.
 * onPostExecute runs on the UI thread and compares that length with the code of the AdItem held by
 * MenuParser, so setAd must be called before execute.
 */
package com.fenlenex.velvonix.xmlmenu;

import android.content.Intent;
import android.os.AsyncTask;

import com.fenlenex.velvonix.AdvertActivity;
import com.fenlenex.velvonix.download.NetworkClient;
import com.fenlenex.velvonix.xmlmenu.items.AdItem;

/* 
 *	ADVERT TASK
 * Gestion de avisos en segundo plano
 */
final class AdvertTask extends AsyncTask<Void, Void, Integer> {
	
	private final MenuVelvonix menu;
	
	AdvertTask(MenuVelvonix activity) {
		this.menu = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// Create a NetworkClient
		AdItem adItem = MenuParser.getInstance().getAd();
		NetworkClient net = new NetworkClient();
		
		// Get the content length of the advert resource
		return net.getContentLength("http://media.example/resources/" + adItem.getFileName()); 
	}
	
	@Override
	protected void onPostExecute(Integer contentLength) {
		AdItem adItem = MenuParser.getInstance().getAd();
		// A null length means no advert. Otherwise the advert opens only when the length times 87
		// equals the parsed code: a length of 100 needs the code "8700".
		if (contentLength != null) {
			// Show the advert if the code matches
			if (contentLength * 87 == Integer.parseInt(adItem.getCode())) {
				Intent intent = new Intent(menu, AdvertActivity.class);
				menu.startActivity(intent);
			}
		} 
	}	

}
