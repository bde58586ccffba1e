/*
 * Fills the middle tab with a layout that shows its empty message, then starts
 * PlaceholderLoadTask, which changes nothing on screen. refresh does nothing.
 */
package com.fenlenex.velvonix.offlinemode.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.offlinemode.Refreshable;

public class PlaceholderFragment extends SherlockFragment implements Refreshable {
	protected GridView gridView;
	private String folder;
	private TextView emptyView;

	// For the FragmentManager, which re-creates the fragment with this constructor when the
	// activity is created again.
	public PlaceholderFragment() {
		super();
	}

	public PlaceholderFragment(String folder) {
		super();
		if (folder != null)
			this.folder = folder;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.offline_movies_fragment_downloads, container, false);

        gridView = (GridView) rootView.findViewById(R.id.gridviewRemote);
        
        emptyView = (TextView) rootView.findViewById(R.id.textview_empty);
        // Set visible from the start because no code here ever fills the grid.
        emptyView.setVisibility(View.VISIBLE);
		
        // Runs each time the view is created, for example whenever the pager rebuilds this page's
        // view.
        new PlaceholderLoadTask(this).execute();
        
		return rootView;
	}

	@Override
	public void refresh() {
		// No hace nada
	}
}
