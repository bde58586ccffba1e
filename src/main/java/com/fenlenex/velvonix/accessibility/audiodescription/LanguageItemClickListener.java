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
        // Each row must be a TextView. The "no audio" row the list shows without a session is a
        // placeholder and starts nothing.
        owner.selectedLanguage = ((TextView)view).getText().toString();
        if(!owner.selectedLanguage.equals(owner.getString(R.string.no_audio))) {
        	new LanguageSelectTask(owner).execute();
        }
    }
}
