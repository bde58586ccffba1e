/*
 * On a tap of the subtitle text, shows a popup holding the same projector menu as the options
 * menu, unless the font-size bar has turned popups off.
 */
package com.fenlenex.velvonix.accessibility.subtitle.titling;

import android.annotation.TargetApi;
import android.view.View;
import android.widget.PopupMenu;

import com.fenlenex.velvonix.R;

class PopupMenuOpener implements View.OnClickListener {
    final SubtitleTitlingActivity activity;

    PopupMenuOpener(final SubtitleTitlingActivity activity) {
        this.activity = activity;
    }

    @TargetApi(11)
    @Override
    public void onClick(final View v) {
        if (SubtitleTitlingActivity.popupMenuEnabled) {
            // Built once and cached in the activity as a plain Object, then cast on each use;
            // later taps only show it again.
            if (activity.popupMenu == null) {
                activity.popupMenu = new PopupMenu(activity.getApplicationContext(), activity.findViewById(R.id.imagen_anclaje));
                ((PopupMenu) activity.popupMenu).getMenuInflater().inflate(R.menu.projector, ((PopupMenu) activity.popupMenu).getMenu());
                ((PopupMenu) activity.popupMenu).setOnMenuItemClickListener(new PopupMenuItemListener(this));
            }
            ((PopupMenu) activity.popupMenu).show();
        }
    }
}
