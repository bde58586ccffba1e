/*
 * Handles taps in the sign language list. It stores the tapped text as the activity's
 * selectedLanguage and, unless that is the "no signs" entry, starts a SignsLoadTask.
 */
package com.fenlenex.velvonix.accessibility.sign;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenlenex.velvonix.R;

class SignsItemClickListener implements AdapterView.OnItemClickListener {

    final LanguageSignsActivity activity;

    SignsItemClickListener(LanguageSignsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> listView, View item, int index, long id) {
        // The row view is cast to TextView, and its text becomes the selection.
        activity.selectedLanguage = ((TextView) item).getText().toString();

        // Choosing the "no signs" entry stores the selection but loads nothing.
        if (!activity.selectedLanguage.equals(activity.getString(R.string.no_signs))) {
            SignsLoadTask loadTask = new SignsLoadTask(activity);
            loadTask.execute();
        }
    }
}
