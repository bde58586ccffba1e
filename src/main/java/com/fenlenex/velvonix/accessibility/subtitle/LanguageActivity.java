/*
 * Lists the session's caption languages and starts resolving the one the user taps. onCreate dims
 * the window, sets up the action bar and list, starts LoadLanguagesTask to fill the list off the
 * main thread, and attaches LanguageItemClickListener. selectedLanguage is shared state: the
 * listener writes it, ResolveLanguageTask reads it, and ResolveCancelListener clears it.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.fenlenex.velvonix.R;

public final class LanguageActivity extends SherlockActivity {
    ListView languageList;
    String selectedLanguage;
    int fortuity;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 0.2 is on the 0 to 1 scale and applies only to this window.
        lp.screenBrightness = (float) 0.2;
        getWindow().setAttributes(lp);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.subtitlesLanguageAvalilable);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);

        setContentView(R.layout.language);

        languageList = (ListView) findViewById(R.id.language_list);

        // The launching intent must carry extras or getExtras() returns null and this throws;
        // ResolveLanguageTask later forwards the value.
        fortuity = getIntent().getExtras().getInt("fortuity");

        // Load the available languages in the background.
        new LoadLanguagesTask(this).execute();

        // Create the click listener.
        languageList.setOnItemClickListener(new LanguageItemClickListener(this));
    }

    // Makes onRestart() reachable from the helpers in this package.
    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
