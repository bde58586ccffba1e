package com.fenlenex.velvonix.accessibility.sign;

import android.content.DialogInterface;

/**
 * Starts the state for the reset button
 */
class ResetClickListener implements DialogInterface.OnClickListener {

	private final LenguaSignosSincro screen; // Activity

	/**
	 * Constructor
	 * 
	 * @param l
	 *            Activity
	 */
	protected ResetClickListener(LenguaSignosSincro l) {
		screen = l;
	}

	/**
	 * The button id is ignored, so any dialog button wired to this listener leaves the activity.
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		screen.exitActivity();
	}
}
