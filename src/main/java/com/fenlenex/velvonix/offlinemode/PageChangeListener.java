package com.fenlenex.velvonix.offlinemode;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final OfflineModeActivity activity;

	PageChangeListener(OfflineModeActivity activity) {
		this.activity = activity;
	}

	// Keeps the selected tab in sync with the pager and refreshes the page
	@Override
	public final void onPageSelected(int position) {
		activity.actionBar.setSelectedNavigationItem(position);
		// Every page object the adapter returns must implement Refreshable, or this cast throws
		// ClassCastException.
		Refreshable refreshable = (Refreshable) activity.pagerAdapter
				.instantiateItem(activity.pager, position);
		if (refreshable != null)
			refreshable.refresh();
	}
}
