/*
 * Watches navigation in the game WebView and turns the player's save address into a prize dialog
 * instead of loading it. Every other URL returns false and loads normally.
 */
package com.fenlenex.velvonix.games;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PlayerWebViewClient extends WebViewClient {
	final GamesActivity activity;
	
	PlayerWebViewClient(final GamesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (url.startsWith("http://games.example/player/guardar")) {
          view.stopLoading();
          // Takes the text after the first question mark, or the whole URL if there is none. Two
          // parameters, e.g. juego=A&codigo=B, mean a code-only prize. Otherwise the order juego,
          // codigo, puntos is expected.
          String query = url.substring(url.indexOf("?") + 1);
          String[] parameters = query.split("&");
          
          Log.d("debug", url.toString());
          
          if (parameters.length == 2){
        	  activity.showCodeDialog(parameters[0].replace("juego=", ""), parameters[1].replace("codigo=", ""));
        	  
          }
          else{
        	  activity.game = parameters[0].replace("juego=", "");
              activity.points = parameters[2].replace("puntos=", "");
              activity.prizeCode = parameters[1].replace("codigo=", "");
              activity.showPrizeDialog();
          }
          // Returning true tells the WebView the URL was handled here.
          return true;
        }
        return false;
	}
}
