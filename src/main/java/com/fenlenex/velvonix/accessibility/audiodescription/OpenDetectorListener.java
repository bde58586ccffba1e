/*
 * Negative button of the no-match dialog. It closes the dialog and opens DetectarPeliculaActivity
 * with FLAG_ACTIVITY_CLEAR_TOP. If that activity is already in the task, the activities above it
 * are finished and it comes to the front.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenlenex.velvonix.accessibility.DetectarPeliculaActivity;

class OpenDetectorListener implements DialogInterface.OnClickListener {
    final DetectFilmTask owner;

    OpenDetectorListener(DetectFilmTask detectFilmTask) {
        this.owner = detectFilmTask;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        Intent intent = new Intent(this.owner.activity, DetectarPeliculaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.owner.activity.startActivity(intent);
    }
}
