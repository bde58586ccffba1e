/*
 * Builds and shows the dialog for a film in FilmDialogAdapter. The dialog has a title, a dismiss
 * button, entries drawn by ContentAdapter, and row taps handed to LaunchSyncListener.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import android.app.AlertDialog;
import android.view.View;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.offlinemode.items.OfflineItem;

class FilmDialogClickListener implements View.OnClickListener {
	final FilmDialogAdapter adapter;
    private final OfflineItem film;

	FilmDialogClickListener(FilmDialogAdapter adapter, OfflineItem film) {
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
							new CloseClickListener(this));

		// List of OfflineInfo view
		alertDialogBuilder.setAdapter(
                                      new ContentAdapter(
											adapter,
											adapter.context,
											R.layout.item_subtitle,
											film.getEntries()),
                                      new LaunchSyncListener(
                                          this, film));

		// The dialog is created, stored on the adapter and shown, and then the dismiss listener is
		// attached. It fires however the dialog closes, whether by the dismiss button, Back or
		// picking an entry, and refreshes the adapter's Refreshable.
		adapter.dialog = alertDialogBuilder.create();
		adapter.dialog.show();
		adapter.dialog
				.setOnDismissListener(new DialogDismissListener(
				this));
	}
}
