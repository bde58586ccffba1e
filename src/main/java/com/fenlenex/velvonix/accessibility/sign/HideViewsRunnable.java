package com.fenlenex.velvonix.accessibility.sign;

import android.view.View;

import com.fenlenex.velvonix.R;

/**
 * Runnable for hiding the welcome text and logo
 */
class HideViewsRunnable implements Runnable {

	private final LenguaSignosSincro screen; // Activity

	/**
	 * Constructor
	 * 
	 * @param l
	 *            Activity
	 */
	protected HideViewsRunnable(LenguaSignosSincro l) {
		screen = l;
	}

	/**
	 * Touches views, so it must run on the UI thread; GONE also frees the space they took in the
	 * layout.
	 */
	@Override
	public void run() {
		screen.findViewById(R.id.textViewBienvenida).setVisibility(View.GONE);
		screen.findViewById(R.id.imageViewVelvonix).setVisibility(View.GONE);
	}

}
