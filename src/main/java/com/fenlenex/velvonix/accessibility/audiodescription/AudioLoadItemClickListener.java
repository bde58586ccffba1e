/*
 * Writes the tapped row's text into the activity's selectedLanguage field, where AudioLoadTask
 * reads it, then may start a download; every qualifying click starts its own task.
 */
package com.fenlenex.velvonix.accessibility.audiodescription;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenlenex.velvonix.R;

/**
 * Starts loading the clicked audio description language unless it is the "no audio" entry.
 */
class AudioLoadItemClickListener implements AdapterView.OnItemClickListener {

    final LanguageActivityAudioD activity;

    AudioLoadItemClickListener(LanguageActivityAudioD activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> listView, View item, int index, long id) {
        // Each row must be a TextView. Its text is the language key that AudioLoadTask reads.
        activity.selectedLanguage = ((TextView) item).getText().toString();

        // Choosing the "no audio" entry stores the selection but starts no download.
        if (!activity.selectedLanguage.equals(activity.getString(R.string.no_audio))) {
            // A new task is created on each click because an AsyncTask instance can be executed
            // only once; a second execute throws IllegalStateException.
            new AudioLoadTask(activity).execute();
        }
    }
}
