/*
 * Touch handler that consumes only move events, so the game WebView never scrolls or drags, while
 * downs, ups and other actions still reach the page.
 */
package com.fenlenex.velvonix.games;

import android.view.MotionEvent;
import android.view.View;

class MoveTouchListener implements View.OnTouchListener {

	final GamesActivity activity;

	MoveTouchListener(final GamesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		return event.getAction() == MotionEvent.ACTION_MOVE;
	}
}
