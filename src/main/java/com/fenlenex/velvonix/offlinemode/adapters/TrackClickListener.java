/*
 * Handles a tap on a track in the FilmClickListener dialog. It rebuilds the track's extension and
 * asks FilmListAdapter.isDownloaded whether the file exists. If not, it starts a DownloadTask for
 * that index; if so, it shows the download_exists toast.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.offlinemode.items.OfflineInfo;
import com.fenlenex.velvonix.offlinemode.items.OfflineItem;

class TrackClickListener implements DialogInterface.OnClickListener {
	final FilmClickListener owner;
	private final OfflineItem film;

	TrackClickListener(FilmClickListener owner, OfflineItem film) {
		this.owner = owner;
        this.film = film;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		OfflineInfo track = (OfflineInfo) film.getEntries().get(
				which);
		// The extension is taken the same way as in DownloadTask, dot included, so the name
		// checked matches the name written.
		String extension = track.getPath().substring(
				track.getPath().lastIndexOf("."));
		if (!owner.adapter
				.isDownloaded(film.getFolder(), track.getType(),
						track.getLanguage(), track.getNote(), extension)) {
			new DownloadTask(owner.adapter, film, which)
					.execute();
		} else
			Toast.makeText(
					owner.adapter.context,
					R.string.download_exists,
					Toast.LENGTH_LONG).show();
	}
}
