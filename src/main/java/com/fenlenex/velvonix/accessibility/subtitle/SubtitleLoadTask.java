/*
 * Loads the cues for SubtitleActivity in the background behind a cancelable spinner.
 * doInBackground parses either activity.offlineUrl or the static language through DcSubtitleParser
 * and stores the result in activity.cues. onPostExecute shows an error dialog if no cues came
 * back, closes the spinner, and posts fetchRunnable when set or syncRunnable otherwise. Cancelling
 * the spinner stops the task and finishes the activity.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.ContextThemeWrapper;

import com.fenlenex.velvonix.R;

/**
 * AsyncTask for loading subtitles from file/web.
 */
final class SubtitleLoadTask extends AsyncTask<Void, Void, Void> {
    
    /** The activity that owns this task. */
    final SubtitleActivity activity;
    
    /** The dialog to show while loading subtitles (lets the user cancel). */
    private ProgressDialog progressDialog;
    
    /**
     * Creates a new load task.
     *
     * @param activity The activity to link.
     */
    SubtitleLoadTask(SubtitleActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads subtitles from file or from web.
     *
     * @param params Unused.
     *
     * @return Null.
     */
    protected final Void doInBackground(Void... params) {
        // Offline.
        if (activity.offlineUrl != null) {
            // The offline call passes true as the second argument and the web call passes false.
            activity.cues = DcSubtitleParser.parseCaptionFile(
                    activity.offlineUrl, true);
        }
        // Obtain subtitles from web.
        else {
            activity.cues = DcSubtitleParser.parseCaptionFile(
                    SubtitleActivity.language, false);
        }
        
        return null;
    }
    
    /**
     * Shows an error to the user in case of failure, or starts check
     * runnable.
     *
     * @param unused Unused.
     */
    protected final void onPostExecute(Void unused) {
        // Error loading subtitles.
        if (activity.cues == null || activity.cues.isEmpty()) {
            // A null and an empty list both count as failure. ContextThemeWrapper applies
            // AlertDialogCustom to this dialog only.
            new AlertDialog.Builder(new ContextThemeWrapper(activity,
                    R.style.AlertDialogCustom))
                    .setTitle(R.string.error)
                    .setMessage(R.string.error_subtitle)
                    .setPositiveButton(R.string.accept,
                            new BackPressListener(this))
                    .show();
        }
        
        // Close loading progress dialog.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        
        // Start continuous checking (runnable).
        if (activity.fetchRunnable != null) {
            activity.subtitleView.post(activity.fetchRunnable);
        }
        
        else {
            activity.subtitleView.post(activity.syncRunnable);
        }
    }
    
    /**
     * Callback for showing progress dialog.
     */
    @Override
    protected final void onPreExecute() {
        // Create and show progress dialog.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_subtitle));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        // Taps outside are ignored, so only back cancels the spinner.
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancelling runs LoadCancelListener, which cancels this task and finishes the activity.
        progressDialog.setOnCancelListener(new LoadCancelListener(this));
        progressDialog.show();
    }
}
