/*
 * List adapter for films shown with a thumbnail and title; tapping a row opens the track dialog
 * through FilmClickListener. It keeps a full copy of the films for FilmFilter and offers
 * isDownloaded, which TrackClickListener calls before starting a DownloadTask. Its context is the
 * one that dialogs, toasts and preferences in this package are built from.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;
import com.fenlenex.velvonix.offlinemode.items.OfflineItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilmListAdapter extends ArrayAdapter {
	/**
	 * Copies of the constructor's list: FilmFilter reads originalItems and replaces displayedItems
	 * with each result.
	 */
	List originalItems, displayedItems;
	Context context;
	private Filter filter;

	public FilmListAdapter(Context context, int layoutResourceId, List items) {
		super(context, layoutResourceId, items);
		this.context = context;
		this.originalItems = new ArrayList(items);
		this.displayedItems = new ArrayList(items);
	}

	/**
	 * A track counts as downloaded when the file DownloadTask writes exists:
	 * offlineDir + folder + "/" + language_type_note_folder + ext, the note with dashes for spaces.
	 * For example, film, es, subtitles, "Full text" and .srt give film/es_subtitles_Full-text_film.srt.
	 */
	final boolean isDownloaded(String folder, String type, String language, String note, String ext) {
		// The folder must be a directory and the track file must exist. If either is missing the
		// result is false, and TrackClickListener starts a download.
		return new File(SessionManager.offlineDir + folder).isDirectory()
				&& new File(SessionManager.offlineDir + folder + "/" + language + "_" + type
						+ "_" + note.replace(" ", "-") + "_" + folder + ext).exists();
	}

	@Override
	public Filter getFilter() {
		// Created on first request and reused afterwards.
		if (filter == null)
			filter = new FilmFilter(this, context);

		return filter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OfflineItem currentItem = (OfflineItem) getItem(position);
		// Rows are recycled, and each getView sets a new click listener, so a reused row opens the
		// track dialog for the film it now shows.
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
		convertView.setOnClickListener(new FilmClickListener(this, 
																currentItem));
		return convertView;
	}
}
