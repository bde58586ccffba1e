/*
 * Fetches the current session's film list as JSON off the main thread and builds an OfflineItem
 * for each film, with its language entries, a logo scaled to 150 by 150 and its cable details.
 * Each film's title, source, fortuity and cable fields are also saved to the "offline_mode"
 * preferences under keys built from the folder name, and the local loader reads those same keys
 * back. onPostExecute then puts the films into a FilmListAdapter on the fragment's grid. Any
 * exception while loading makes the load return false, and the grid is then left untouched.
 */
package com.fenlenex.velvonix.offlinemode.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.NetworkClient;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.offlinemode.adapters.FilmListAdapter;
import com.fenlenex.velvonix.offlinemode.items.OfflineInfo;
import com.fenlenex.velvonix.offlinemode.items.OfflineItem;
import com.fenlenex.velvonix.xmlmenu.MenuParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadRemoteMoviesTask extends AsyncTask<String, Integer, Boolean> {
	private ArrayList movies;
	final RemoteMoviesFragment fragment;

	LoadRemoteMoviesTask(RemoteMoviesFragment fragment) {
		super();
		this.fragment = fragment;
	}

	protected final Boolean loadMovies(String... args) {
		NetworkClient nwc = new NetworkClient();
		movies = new ArrayList();
		try {
			// This runs on the background thread, so the fragment must still be attached here; its
			// activity supplies the preferences.
			SharedPreferences saved_movies = fragment.getActivity().getSharedPreferences("offline_mode",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = saved_movies.edit();
			
			JSONObject xmlJSON = NetworkClient.parseJson(SessionManager.getSessionName());
			JSONArray arrayXML = xmlJSON.getJSONArray("list");

			// Por cada película
			for (int i=0; i<arrayXML.length(); i++) {
				JSONObject filmXML = arrayXML.getJSONObject(i);
				String title = filmXML.getString("title");
				String folder = filmXML.getString("folder");
				String source = null;
				// A film without phpFile gets the source "offline", the same default the local
				// loader uses when no source is stored.
				try {
					source = filmXML.getString("phpFile");
				}
				catch (JSONException e) {
					source = "offline";
					e.printStackTrace();
				}
				
				int def_fortuity = fragment.fortuity;
				int fortuity = -1;
				// Fortuity is taken from android_fortuity when it is present and within 0 to 100,
				// and from the fragment otherwise. For example, 120 or -5 becomes
				// fragment.fortuity, while 0 and 100 are kept.
				if (filmXML.has("android_fortuity")) {
					fortuity = filmXML.getInt("android_fortuity"); // buscar el android_fortuity
					if (fortuity < 0 || fortuity > 100) // Si es incorrecto ponemos el normal
						fortuity = def_fortuity;
				}
					
				else
					fortuity = def_fortuity;
				
				Log.d("PRUEBA", "Fortuity default: 50 General: "+MenuParser.getInstance().getDefaultFortuity()+" Menu: "+fragment.fortuity+" Film: "+fortuity);
				
				String path = "";
				String name = "";
				
				// cable is optional. Without it, path and name stay empty strings, and those empty
				// strings are still saved.
				JSONObject cable = filmXML.optJSONObject("cable");
				
				if (cable != null) {
					path = cable.optString("url");
					name = cable.optString("name");
				}
				
				// Obtenemos el logo de la película
				Bitmap bitmapLogo = nwc.downloadScaledBitmap(filmXML.getString("image"), 150, 150);
	
				ArrayList entries = new ArrayList(); // Información de cada idioma
				
				// Por cada entrada de vídeo
				JSONArray arrayVideos = filmXML.getJSONArray("contents");
				     
		        // Each content row needs type, url and language. A missing one throws
		        // JSONException, which fails the whole load; name is optional and becomes the
		        // note.
		        for (int j=0; j<arrayVideos.length(); j++) {
		        	JSONObject rowVideo = arrayVideos.getJSONObject(j);
		        	String type = rowVideo.getString("type");
		        	String url = rowVideo.getString("url");
		        	String lang = rowVideo.getString("language");
		        	String notes = "";
		        	if (rowVideo.has("name"))
		        		notes = rowVideo.getString("name");
		        	
		        	Log.d("PRUEBA", "Pelicula: "+folder+" type: "+type+" name: "+notes);
		        	
		        	entries.add(new OfflineInfo(type, lang, url, notes));
		        }
		        OfflineItem newMovie = new OfflineItem(folder, source, fortuity, title, bitmapLogo);
		        newMovie.setEntries(entries);
		        // The cable's url is stored through setCableIp and saved under the _cable_ip key.
		        newMovie.setCableIp(path);
		        newMovie.setCableName(name);
		        movies.add(newMovie);
		        editor.putString(folder, title);
		        editor.putString(folder+"_php", source);
		        editor.putInt(folder+"_fortuity", fortuity);
		        editor.putString(folder+"_cable_ip", path);
		        editor.putString(folder+"_cable_name", name);
		        // commit writes once per film, so films already processed stay saved even if a
		        // later film makes the load fail.
		        editor.commit();
			}
	    } catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	protected final void showMovies(Boolean found) {
		// When the load returns false, both the grid and the empty view stay as they were.
		if (found && movies != null) {
			try {
				FilmListAdapter adapter = new FilmListAdapter(fragment.getActivity(), R.layout.list_film_row, movies);
		        fragment.gridView.setAdapter(adapter);
		        
		        // With zero films, the adapter is still set and the empty view stays visible.
		        if (movies.size() > 0)
		        	fragment.emptyView.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		return loadMovies(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showMovies(result);
	}
}
