/*
 * Positive-button listener for SubtitleActivity's missing-headset alert; onClick does nothing, so
 * the button only closes the dialog.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    private final SubtitleActivity activity;

    NoOpDialogListener(final SubtitleActivity activity) {
        this.activity = activity;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
