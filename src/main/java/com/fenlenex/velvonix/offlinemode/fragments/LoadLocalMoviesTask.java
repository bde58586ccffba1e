package com.fenlenex.velvonix.offlinemode.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.offlinemode.adapters.FilmDialogAdapter;
import com.fenlenex.velvonix.offlinemode.items.OfflineInfo;
import com.fenlenex.velvonix.offlinemode.items.OfflineItem;
import com.fenlenex.velvonix.xmlmenu.MenuParser;

import java.io.File;
import java.util.ArrayList;

/**
 * Builds films from the folders under SessionManager.offlineDir, using the keys
 * LoadRemoteMoviesTask saved. Defaults apply for folders with no saved keys.
 */
class LoadLocalMoviesTask extends AsyncTask<String, Integer, Boolean> {
	private ArrayList movies;
	final LocalMoviesFragment fragment;
	
	LoadLocalMoviesTask(LocalMoviesFragment fragment) {
		this.fragment = fragment;
	}

	protected Boolean scanFiles(String... args) {
		movies = new ArrayList();
		// True only if some folder holds a file other than logo.png. A folder with only the logo
		// is still added but does not count.
		boolean found = false;
		
		File principal = new File(SessionManager.offlineDir);
    	if(principal.isDirectory()) {
    		File[] file = principal.listFiles();

    		if(file.length != 0) {

        		SharedPreferences saved_movies = fragment.getActivity().getSharedPreferences("offline_mode",Context.MODE_PRIVATE);

    			for (File f: file) {
    				if (f.isDirectory()) {
	    				OfflineItem currentFilm = new OfflineItem();
	    				
	    				String folder = f.getName();
	    				// Carpeta de la película
	    				currentFilm.setFolder(folder);
	    				// Nombre de la película
	    				currentFilm.setName(saved_movies.getString(folder, folder));
	    				// Fichero de streaming en el servidor
	    				currentFilm.setSource(saved_movies.getString(folder+"_php","offline"));
	    				// Fortuity de la película
	    				currentFilm.setFortuity(saved_movies.getInt(folder+"_fortuity", MenuParser.getInstance().getDefaultFortuity()));
	    				// Nombre/etiqueta del cable
	    				currentFilm.setCableName(saved_movies.getString(folder+"_cable_name", null));
	    				// IP del cable
	    				currentFilm.setCableIp(saved_movies.getString(folder+"_cable_ip", null));    				
	    				// Obtenemos el logo de la película
	    				Bitmap logo = BitmapFactory.decodeFile(f.getAbsolutePath()+"/logo.png");
	    				currentFilm.setThumbnail(logo);
	    				
	    				ArrayList entries = new ArrayList();
	    				File[] subFile = f.listFiles();
	    				for (File subf: subFile)
	    					if (!subf.getName().equals("logo.png")) {
	    						found = true;
	    						OfflineInfo entry = new OfflineInfo();
								// Entry file names are split on "_" into three parts: language, type,
								// then note with hyphens turned into spaces. A name with fewer
								// than three parts throws.
								String[] list = subf.getName().split("_");
								// Idioma de la entrada
								entry.setLanguage(list[0]);
								// Tipo de la entrada (subtitles, audio, signs)
								entry.setType(list[1]);
								// Ruta en el terminal del usuario de la entrada
								entry.setPath(subf.getAbsolutePath());
								// Notas
								entry.setNote(list[2].replace("-", " "));
								
								entries.add(entry);
	    					}
	    				currentFilm.setEntries(entries);
	    				movies.add(currentFilm);
    				}
    			}
    		} 
        }
    	return found;
	}
	
	protected void showFiles(Boolean found) {
		// When nothing is found, the grid is hidden and the empty view shown.
		if (found) {
			fragment.adapter = new FilmDialogAdapter(fragment, fragment.getActivity(), R.layout.list_film_row, movies);
	        fragment.gridView.setAdapter(fragment.adapter);
	        fragment.gridView.setVisibility(View.VISIBLE);
	        fragment.emptyView.setVisibility(View.GONE);
		}
		else {
			fragment.gridView.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		return scanFiles(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showFiles(result);
	}
}
