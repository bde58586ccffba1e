/*
 * Handles a tap on an entry in the FilmDialogClickListener dialog by starting the OfflineModeSync
 * activity. The intent carries the film's folder, source, fortuity and cable fields, plus the
 * chosen entry's type and path.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenlenex.velvonix.accessibility.OfflineModeSync;
import com.fenlenex.velvonix.offlinemode.items.OfflineInfo;
import com.fenlenex.velvonix.offlinemode.items.OfflineItem;

class LaunchSyncListener implements DialogInterface.OnClickListener {
	final FilmDialogClickListener owner;
    private final OfflineItem film;

	LaunchSyncListener(FilmDialogClickListener owner, OfflineItem film) {
		this.owner = owner;
        this.film = film;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent(owner.adapter.context,
				OfflineModeSync.class);
		intent.putExtra("film", film.getFolder());
		intent.putExtra("php", film.getSource());
        intent.putExtra("fortuity", film.getFortuity());
		intent.putExtra("cable_ip", film.getCableIp());
		intent.putExtra("cable_name", film.getCableName());
		// which is the tapped row's position. It indexes film.getEntries() directly because
		// ContentAdapter was built from that same list.
		intent.putExtra(
				"type",
				((OfflineInfo) film.getEntries().get(which))
						.getType());
		intent.putExtra(
				"url",
				((OfflineInfo) film.getEntries().get(which))
						.getPath());

		owner.adapter.context.startActivity(intent);
	}
}
