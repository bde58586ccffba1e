/*
 * TextView that can draw its text upside down for mirror mode: when the flag is set, onDraw flips
 * the canvas vertically about the view's centre, draws normally and restores the canvas.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewEspejo extends TextView {

	private boolean mirrored = false;

	public TextViewEspejo(final Context context) {
		super(context);
	}

	public TextViewEspejo(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewEspejo(final Context context, final AttributeSet attrs,
	                      final int defStyle) {
		super(context, attrs, defStyle);
	}

	/*
	 * When drawing, apply the mirror mode when necessary
	 */
	@Override
	protected final void onDraw(final Canvas canvas) {
		if (mirrored) {
			canvas.save();
			final float py = this.getHeight() / 2f;
			// scale(1, -1) about the centre maps y to height - y, so in a 100-pixel-high view rows
			// 0 and 100 swap while x stays the same.
			canvas.scale(1, -1, this.getWidth() / 2f, py);
			super.onDraw(canvas);
			// Pairs with save() so the flip does not carry into later drawing.
			canvas.restore();
		}
		else
			super.onDraw(canvas);
	}

	/*
	 * Enables the mirror mode
	 */
	public final void setModoEspejo(final boolean mirrored) {
		// No redraw is requested here; the flip shows at the next onDraw.
		this.mirrored = mirrored;
	}

}
