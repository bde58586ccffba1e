/*
 * Applies the film the user picked in DetectFilmTask's choice dialog. The checked row indexes
 * filmList and timeList together. If the pick is the current folder, the start time and offset are
 * stored and playback resumes. If it is another folder, that folder is stored too and the menu is
 * reopened with FLAG_ACTIVITY_CLEAR_TOP. The dialog is closed on both paths.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenlenex.velvonix.MenuFuncionalidad;
import com.fenlenex.velvonix.download.SessionManager;

class PickFilmListener implements DialogInterface.OnClickListener {
    final DetectFilmTask owner;
    private final String[] filmList;
    private final Double[] timeList;

    PickFilmListener(DetectFilmTask detectFilmTask, String[] filmList, Double[] timeList) {
        this.owner = detectFilmTask;
        this.filmList = filmList;
        this.timeList = timeList;
    }

    public void onClick(DialogInterface dialog, int id) {
        // The dialog preselects row 0, so a row is checked. Picking row 2 reads filmList[2] and
        // timeList[2].
        String selected = this.filmList[((AlertDialog) dialog).getListView().getCheckedItemPosition()];
        Double desfase = this.timeList[((AlertDialog) dialog).getListView().getCheckedItemPosition()];
        if (SessionManager.getMovieFolder().equals(selected)) {
            SessionManager.setStartTime(this.owner.activity.syncStartTime);
            SessionManager.setTimeOffset(desfase.doubleValue());
            this.owner.activity.startPlayback();
            dialog.cancel();
            return;
        }
        SessionManager.setStartTime(this.owner.activity.syncStartTime);
        SessionManager.setMovieFolder(selected);
        SessionManager.setTimeOffset(desfase.doubleValue());
        Intent intent = new Intent(this.owner.activity, MenuFuncionalidad.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.owner.activity.startActivity(intent);
        dialog.cancel();
    }
}
