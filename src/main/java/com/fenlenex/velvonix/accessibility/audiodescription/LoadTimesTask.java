/*
 * Reads one timecode in the background and, on the UI thread, warns the user when none is
 * available. loadTimes fetches the timecode from the cable when AudioDescription has one, and
 * otherwise through readTimecode. It keeps the array in times. showNoMatchDialog runs afterwards
 * and shows an alert only when the first element is -99.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.SessionManager;

final class LoadTimesTask extends AsyncTask {
    final AudioDescription description;
    private int[] times;

    LoadTimesTask(AudioDescription description) {
        this.times = null;
        this.description = description;
    }

    protected final Void loadTimes(Void... param) {
        if (this.description.cable != null) {
            this.times = SessionManager.fetchTimecode(this.description.cable, this.description, false);
        } else {
            this.times = SessionManager.readTimecode(this.description);
        }
        return null;
    }

    protected final void showNoMatchDialog(Void result) {
        if (this.times[0] == -99) {
            new AlertDialog.Builder(this.description).setTitle(R.string.audio_title_no_match).setMessage(R.string.audio_msg_no_match).setPositiveButton(R.string.btn_ok, null).show();
        }
    }

    protected Object doInBackground(Object... param) {
        return loadTimes((Void[]) param);
    }

    protected void onPostExecute(Object result) {
        showNoMatchDialog((Void)result);
    }
}
