/*
 * Shows films available on the server in a grid, loading them with LoadRemoteMoviesTask each time
 * its view is created. That task sets gridView's adapter and emptyView's visibility directly and
 * reads fortuity as the default per-film value. Fortuity travels in the arguments bundle so that a
 * recreated fragment keeps it. Search behaves as on the local tab: typed text filters the grid,
 * and submitting clears focus.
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

public class RemoteMoviesFragment extends SherlockFragment implements SearchView.OnQueryTextListener, Refreshable {
	protected GridView gridView;
	private String folder;
	/**
	 * The default fortuity for films. It is read from the arguments in onCreateView, which
	 * replaces the value the constructor stored.
	 */
	int fortuity;
	private SearchView searchView;
	TextView emptyView;
	
	// For the FragmentManager, which re-creates the fragment with this constructor when the
	// activity is created again; fortuity then comes back from the arguments.
	public RemoteMoviesFragment() {
		super();
	}

	public RemoteMoviesFragment(String folder, int fortuity) {
		super();
		if (folder != null)
			this.folder = folder;
		this.fortuity = fortuity;
		// Arguments survive recreation of the fragment, unlike plain fields, so the no-argument
		// constructor still gets the value back in onCreateView.
		Bundle arguments = new Bundle();
		arguments.putInt("fortuity", fortuity);
		setArguments(arguments);
	}

	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.offline_menu, menu);
        MenuItem itemSearch = menu.findItem(R.id.serchItem);
        
        searchView = (SearchView) itemSearch.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(true);
        
        int searchTextId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchTextView = (TextView)searchView.findViewById(searchTextId);
        searchTextView.setTextColor(Color.WHITE);
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.offline_movies_fragment_remote, container, false);
		// Needs arguments set, as the two-argument constructor does; a missing key reads as 0.
		fortuity = getArguments().getInt("fortuity");
		// Get GridView object from xml
        gridView = (GridView) rootView.findViewById(R.id.gridviewRemote);
        gridView.setTextFilterEnabled(true);
        
        emptyView = (TextView) rootView.findViewById(R.id.textview_empty);
		// Stays visible until the load task finds at least one film.
		emptyView.setVisibility(View.VISIBLE);
		
		// Without this call, onCreateOptionsMenu is not called and the search item never appears.
		setHasOptionsMenu(true);
        
       	// Started after the views above are assigned, because the task's onPostExecute writes to
       	// gridView and emptyView.
       	new LoadRemoteMoviesTask(this).execute();

        return rootView;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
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
		return true;
	}

	@Override
	public void refresh() {
		// No hace nada
	}
}
