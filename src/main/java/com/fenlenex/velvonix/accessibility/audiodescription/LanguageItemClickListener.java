package com.fenlenex.velvonix.accessibility.audiodescription;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenlenex.velvonix.R;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    final LanguageAudiodescriptionActivity owner;

    LanguageItemClickListener(LanguageAudiodescriptionActivity ownerOfIt) {
        owner = ownerOfIt;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row must be a TextView. A row showing the "wait" text is a placeholder and starts
        // nothing.
        owner.selectedLanguage = ((TextView)view).getText().toString();
        if(!owner.selectedLanguage.equals(owner.getString(R.string.wait))) {
        	new LanguageSelectTask(owner).execute();
        }
    }
}
