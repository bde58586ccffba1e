/*
 * Shows the sign language options for the film and hands the chosen entry to SignsLoadTask.
 * onCreate dims the screen to 30% brightness and reads the fortuity extra. It then starts
 * SignsListLoadTask to fill listView and attaches SignsItemClickListener. selectedLanguage,
 * atrilEnabled and fortuity are package fields that the load task and its cancel listener read or
 * reset.
 */
package com.fenlenex.velvonix.accessibility.sign;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.fenlenex.velvonix.R;

/**
 * List of available combinations of Sign Language and Atril
 */
public final class LanguageSignsActivity extends SherlockActivity {

    ListView listView;
    String selectedLanguage;
    int fortuity;

    boolean atrilEnabled = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 0.3f;
        getWindow().setAttributes(layoutParams);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setTitle(R.string.language_sign);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);

        setContentView(R.layout.activity_language_sign);

        listView = (ListView) findViewById(R.id.languages);
        // The starting intent must carry extras, since getExtras() is dereferenced directly. A
        // missing fortuity key gives 0.
        fortuity = getIntent().getExtras().getInt("fortuity");

        new SignsListLoadTask(this).execute();

        listView.setOnItemClickListener(new SignsItemClickListener(this));
    }

    // Overridden so the cancel listener in this package can call it
    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
