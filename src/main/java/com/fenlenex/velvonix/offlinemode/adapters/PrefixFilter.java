package com.fenlenex.velvonix.offlinemode.adapters;

import android.content.Context;
import android.widget.Filter;

import com.fenlenex.velvonix.offlinemode.items.OfflineItem;

import java.util.ArrayList;

/**
 * Case-insensitive prefix filter over the adapter's originalItems. The matching items replace the
 * adapter's contents.
 */
class PrefixFilter extends Filter {
	final FilmDialogAdapter adapter;
	private Context context;
	
	public PrefixFilter(FilmDialogAdapter adapter, Context context){
		super();
		this.adapter = adapter;
		this.context = context;
	}

	/**
	 * Runs off the UI thread. It works on a copy of originalItems, so the loop sees a fixed list.
	 * A null or empty prefix returns every item.
	 */
	@Override
    protected FilterResults performFiltering(CharSequence prefix) {
        // Initiate our results object
        FilterResults results = new FilterResults();
        
        // Without a search pattern every original item is returned
        if (prefix == null || prefix.length() == 0) {
            // Get a new instance of the ArrayList that can be iterated
            @SuppressWarnings("unchecked")
            ArrayList<OfflineItem> list = new ArrayList<OfflineItem>(this.adapter.originalItems);
            
            results.values = list;
            results.count = list.size();

        } else {
                // The search pattern is a string converted to lowercase
                String searchStrLowerCase = prefix.toString().toLowerCase();
                // Matches only at the start of the name: "the" matches "The Matrix" but not
                // "Matrix, The".
                String film;
                
                // Copy the original list
                @SuppressWarnings("unchecked")
				ArrayList<OfflineItem> list = new ArrayList<OfflineItem>(this.adapter.originalItems);
                
                // Create an entry ArrayList to be used as the temporary array we'll use for the iteration
                ArrayList<OfflineItem> newValues = new ArrayList<OfflineItem>();
                
                // Count how many items we have in our adapter's list
                int count = list.size();

                // Iterate through the list
                for(int i = 0; i < count; i++) {
                    // Get the current Entry item
                    OfflineItem item = list.get(i);
                    // Get the name value of the entry item and convert it to lower case
                    film = item.getName().toLowerCase();
                    
                    // Check if the current item's name STARTS WITH the string that was sent into the performFiltering method
                    if (film.startsWith(searchStrLowerCase)) {
                        // If the item starts with the search string, add it to the new Values ArrayList
                        newValues.add(item);
                    }
                }
                // Now that we finished our iteration, return the new list and its size
                results.values = newValues;
                results.count = newValues.size();
        }
        return results;
    }

	/**
	 * Runs on the UI thread. results.values is always a new list built in performFiltering, so
	 * clear() below cannot empty displayedItems before its items are added back.
	 */
	@Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Set the Adapter's entry ArrayList with the new list from the Filter results (publish to the UI).
        
        adapter.displayedItems = (ArrayList<OfflineItem>)results.values;
        
        adapter.clear();
        
        int len = adapter.displayedItems.size();
        
        for (int i=0; i<len; i++) {
        	OfflineItem item = (OfflineItem) adapter.displayedItems.get(i);
        	adapter.add(item);
        }
    }
}
