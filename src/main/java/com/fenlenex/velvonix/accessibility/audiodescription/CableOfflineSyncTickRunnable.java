/*
 * Calls startBackgroundWork, then posts the activity's refreshTask on its handler 1000 ms later.
 * ResetCableOfflineDialogListener removes that callback.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

class CableOfflineSyncTickRunnable implements Runnable {
    final AudiodescripcionCableOffline offline;

    CableOfflineSyncTickRunnable(AudiodescripcionCableOffline offline) {
        this.offline = offline;
    }

    public final void run() {
        this.offline.startBackgroundWork();
        this.offline.handler.postDelayed(this.offline.refreshTask, 1000);
    }
}
