package com.fenlenex.velvonix.accessibility.subtitle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenlenex.velvonix.R;

/**
 * Stores the tapped row's text as the selected language and resolves it. The "no captions" row,
 * which SessionManager lists when the session has none, does nothing.
 */
final class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    private final LanguageActivity activity;

    LanguageItemClickListener(final LanguageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The row view is cast to TextView, so the language_item layout must produce one.
        activity.selectedLanguage = ((TextView) view).getText().toString();
        if (!activity.getString(R.string.no_captions).equals(activity.selectedLanguage))
            new ResolveLanguageTask(this.activity).execute();
    }
}
