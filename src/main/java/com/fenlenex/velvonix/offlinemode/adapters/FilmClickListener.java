/*
 * Opens a dialog for a tapped film in FilmListAdapter with its title, a dismiss button and one row
 * per entry drawn by TrackListAdapter. Tapping a row goes to TrackClickListener, which downloads
 * that track unless it is already on disk.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import android.app.AlertDialog;
import android.view.View;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.offlinemode.items.OfflineItem;

class FilmClickListener implements View.OnClickListener {
	final FilmListAdapter adapter;
    private final OfflineItem film;

	FilmClickListener(FilmListAdapter adapter, OfflineItem film) {
		this.adapter = adapter;
        this.film = film;
	}

	@Override
	public final void onClick(View v) {

		// Alert dialog
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				adapter.context);

		// Set title
		alertDialogBuilder.setTitle(film.getName());

		// Set dismiss button
		alertDialogBuilder.setNegativeButton(R.string.action_dismiss,
			new DismissClickListener(this));

		// List of OfflineInfo view
		alertDialogBuilder.setAdapter(
				new TrackListAdapter(adapter, adapter.context,
						R.layout.item_subtitle, film.getEntries()),
                new TrackClickListener(this, film));
		// No reference to the dialog is kept, and nothing is refreshed when it closes.
		alertDialogBuilder.show();

	}
}
