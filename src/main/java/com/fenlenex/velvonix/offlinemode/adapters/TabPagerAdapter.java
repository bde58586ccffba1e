/*
 * Supplies the three pages of the offline tabs: remote films at position 0, a placeholder at 1 and
 * downloaded films at 2. Each page gets the folder given at construction, and the remote page also
 * gets the fortuity value.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenlenex.velvonix.offlinemode.fragments.LocalMoviesFragment;
import com.fenlenex.velvonix.offlinemode.fragments.PlaceholderFragment;
import com.fenlenex.velvonix.offlinemode.fragments.RemoteMoviesFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
	
	private String folder;
	private int fortuity;
	
	public TabPagerAdapter(FragmentManager fm, String folder, int fortuity) {
		super(fm);
		if (folder != null)
			this.folder = folder;
		this.fortuity = fortuity;
	}

	@Override
	public int getCount() {
		return 3; 
	}
	
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// A position outside 0 to 2 matches no case and returns null.
		switch (position) {
			case 0:
		        fragment = new RemoteMoviesFragment(this.folder, this.fortuity);
		        break; // Películas en el servidor
			case 1:
		        fragment = new PlaceholderFragment(this.folder);
		        break;
		    case 2:
		        fragment = new LocalMoviesFragment(this.folder);
		        break; // Películas descargadas
		}
		return fragment;
	}

}
