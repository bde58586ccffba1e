/*
 * Cancelling the selection dialog interrupts the task, clears the activity's chosen language and
 * stops SessionManager downloads.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.content.DialogInterface;

import com.fenlenex.velvonix.download.SessionManager;

class SelectCancelListener implements DialogInterface.OnCancelListener {
    final LanguageSelectTask owner;

    SelectCancelListener(LanguageSelectTask ownerOfIt) {
        owner = ownerOfIt;
    }

    @Override
    public final void onCancel(DialogInterface arg0) {
        owner.cancel(true);
        owner.owner.selectedLanguage = null;
        SessionManager.cancelDownloads();
        // The activity's onRestart only calls the superclass method, so the list is not reloaded
        // here.
        owner.owner.onRestart();
    }
}
