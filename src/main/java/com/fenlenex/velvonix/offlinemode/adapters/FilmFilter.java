/*
 * Filter for FilmListAdapter that keeps films whose name starts with the typed text, ignoring
 * case. performFiltering works from a copy of originalItems on a worker thread; publishResults
 * then runs on the UI thread and replaces displayedItems and the adapter's contents.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import android.content.Context;
import android.widget.Filter;

import com.fenlenex.velvonix.offlinemode.items.OfflineItem;

import java.util.ArrayList;
import java.util.List;

class FilmFilter extends Filter {
	final FilmListAdapter adapter;
	private Context context;

	public FilmFilter(FilmListAdapter adapter, Context context) {
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		// Initiate our results object
		FilterResults filterResults = new FilterResults();

		// Both sides are lowercased with the default locale, so "the" matches "The Matrix". An
		// empty prefix returns every film.
		prefix = prefix.toString().toLowerCase();
		// No filter implemented we return all the list
		if (prefix == null || prefix.length() == 0) {
			ArrayList<OfflineItem> list = new ArrayList<OfflineItem>(adapter.originalItems);
			filterResults.values = list;
			filterResults.count = list.size();
		}
		// We perform filtering operation
		else {
			List filteredList = new ArrayList();
			ArrayList<OfflineItem> list = new ArrayList<OfflineItem>(adapter.originalItems);

			int count = list.size();
			for (int i = 0; i < count; ++i) {
				OfflineItem item = list.get(i);
				// The match is startsWith, not contains: "mat" matches "Matrix" but not "The
				// Matrix".
				if (item.getName().toLowerCase().startsWith(prefix.toString()))
					filteredList.add(item);
			}

			filterResults.values = filteredList;
			filterResults.count = filteredList.size();
		}

		return filterResults;
	}

	@Override
	protected void publishResults(CharSequence constraint,
			FilterResults filterResults) {
		adapter.displayedItems = (ArrayList<OfflineItem>) filterResults.values;
		// The adapter's contents are rebuilt item by item from the result, so the list shows only
		// matches while originalItems stays complete for the next filter.
		adapter.clear();

		int count = adapter.displayedItems.size();
		for (int i = 0; i < count; i++) {
			OfflineItem item = (OfflineItem) adapter.displayedItems.get(i);
			adapter.add(item);
		}
	}

}
