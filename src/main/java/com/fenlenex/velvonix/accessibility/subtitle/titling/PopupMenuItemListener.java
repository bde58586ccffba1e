/*
 * Sends popup menu choices to the subtitle activity's options-menu handler, so both menus share
 * one switch and its consumed result.
 */
package com.fenlenex.velvonix.accessibility.subtitle.titling;

import android.view.MenuItem;
import android.widget.PopupMenu;

class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final PopupMenuOpener owner;

    PopupMenuItemListener(final PopupMenuOpener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        return owner.activity.onOptionsItemSelected(item);
    }
}
