/*
 * Each run starts one PlaybackSyncRunnable thread through the owner, then reposts itself two
 * seconds later until onPause removes it.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

/**
 * Esta clase permite la sincronizacion de audio
 */
class SyncTickRunnable implements Runnable {
	final AudioDescription owner;

	SyncTickRunnable(AudioDescription ownerOfIt) {
		owner = ownerOfIt;
	}

	@Override
	public final void run() {
		owner.startBackgroundWork();
		owner.handler.postDelayed(owner.refreshTask, 2000);
	}
}
