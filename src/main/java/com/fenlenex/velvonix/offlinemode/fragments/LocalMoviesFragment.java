/*
 * Shows the films downloaded to the device in a grid and reloads them with LoadLocalMoviesTask on
 * every resume and on refresh. That task assigns adapter and sets the visibility of gridView and
 * emptyView directly, so these fields are package-visible. Text typed into the action bar
 * SearchView becomes the grid's text filter, and submitting only clears the search field's focus.
 */
package com.fenlenex.velvonix.offlinemode.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SearchView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.offlinemode.Refreshable;
import com.fenlenex.velvonix.offlinemode.adapters.FilmDialogAdapter;

public class LocalMoviesFragment extends SherlockFragment implements SearchView.OnQueryTextListener,Refreshable {
	/**
	 * Assigned by LoadLocalMoviesTask only when it finds entries, so it stays null until then.
	 */
	FilmDialogAdapter adapter; 
	protected GridView gridView;
	private String folder;
	private SearchView searchView;
	TextView emptyView;
	
	// For the FragmentManager, which re-creates the fragment with this constructor when the
	// activity is created again.
	public LocalMoviesFragment() {
		super();
	}

	public LocalMoviesFragment(String folder) {
		super();
		if (folder != null)
			this.folder = folder;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.offline_movies_fragment_local, container, false);
		// Get GridView object from xml
        gridView = (GridView) rootView.findViewById(R.id.gridviewRemote);
        // Needed so that setFilterText reaches the adapter's filter.
        gridView.setTextFilterEnabled(true);
        
        emptyView = (TextView) rootView.findViewById(R.id.textview_empty_local);
        
        // Without this call, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true);
		
        return rootView;
	}

	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.offline_menu, menu);
        MenuItem itemSearch = menu.findItem(R.id.serchItem);
        
        searchView = (SearchView) itemSearch.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(true);
        
        // Looks up the platform's search text field by its resource name so its text can be drawn
        // in white.
        int searchTextId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchTextView = (TextView)searchView.findViewById(searchTextId);
        searchTextView.setTextColor(Color.WHITE);
    }
	
	@Override
	public boolean onQueryTextChange(String newText) {
		// An empty query clears the filter, so every film shows again.
		if (TextUtils.isEmpty(newText)) 
	        gridView.clearTextFilter();
	    else
	        gridView.setFilterText(newText.toString());
	    // Returning false leaves the SearchView's default handling of the change in place.
	    return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		searchView.clearFocus();
		// Returning true marks the submit as handled.
		return true;
	}

	@Override
	public void onResume(){
		super.onResume();
		// Reloading on every resume picks up files that were added or deleted while the fragment
		// was out of view.
		new LoadLocalMoviesTask(this).execute();
	}

	@Override
	public void refresh() {
		// Recarga las películas locales.
		new LoadLocalMoviesTask(this).execute();
	}
}
