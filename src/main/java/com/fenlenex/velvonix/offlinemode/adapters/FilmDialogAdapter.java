/*
 * List adapter for films shown with a thumbnail and name; tapping a row opens a dialog of the
 * film's entries through FilmDialogClickListener. Unlike FilmListAdapter, it carries a Refreshable
 * that is reloaded when that dialog closes, and it holds the most recently opened dialog.
 * originalItems keeps the full list for PrefixFilter, while displayedItems holds the current
 * result.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.offlinemode.Refreshable;
import com.fenlenex.velvonix.offlinemode.items.OfflineItem;

import java.util.ArrayList;
import java.util.List;

public class FilmDialogAdapter extends ArrayAdapter {
	/**
	 * Both are copies of the constructor's list, so filtering always starts from the full set,
	 * whatever happens to the list the ArrayAdapter shows.
	 */
	List originalItems, displayedItems;
	Context context;
	Refreshable refreshable;
	private Filter filter;
	/**
	 * Replaced by the newest dialog each time a row is tapped.
	 */
	AlertDialog dialog;

	public FilmDialogAdapter(Refreshable refreshable, Context context, int layoutResourceId,
			List items) {
		super(context, layoutResourceId, items);
		this.context = context;
		this.refreshable = refreshable;
		this.originalItems = new ArrayList(items);
		this.displayedItems = new ArrayList(items);

	}

	@Override
	public Filter getFilter() {
		// Created on first request and reused afterwards.
		if (filter == null)
			filter = new PrefixFilter(this, context);

		return filter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OfflineItem currentItem = (OfflineItem) getItem(position);
		// Rows are recycled, and each getView sets a new click listener, so a reused row opens the
		// dialog for the film it now shows.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_thumbnail, null);
		}
		TextView filmView = (TextView) convertView.findViewById(R.id.filmtitle);
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.thumbnail);

		filmView.setText(currentItem.getName());
		imageView.setImageBitmap(currentItem.getThumbnail());
		convertView.setOnClickListener(new FilmDialogClickListener(this,
																	currentItem));
		return convertView;
	}
}
