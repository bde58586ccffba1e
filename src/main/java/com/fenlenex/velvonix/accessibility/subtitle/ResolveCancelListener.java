/*
 * Handles back on ResolveLanguageTask's spinner: cancels the task with interruption, so
 * onPostExecute is skipped and no screen opens, clears the chosen language and calls onRestart.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.content.DialogInterface;

class ResolveCancelListener implements DialogInterface.OnCancelListener {
    final ResolveLanguageTask task;

    ResolveCancelListener(final ResolveLanguageTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        task.cancel(true);
        task.activity.selectedLanguage = null;
        task.activity.onRestart();
    }
}
