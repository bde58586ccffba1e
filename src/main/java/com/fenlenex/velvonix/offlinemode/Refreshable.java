/*
 * Lets a screen reload what it shows. It is called when a pager page is selected and when a film
 * dialog from FilmDialogClickListener closes.
 */
package com.fenlenex.velvonix.offlinemode;

public interface Refreshable {
	public void refresh();
}
