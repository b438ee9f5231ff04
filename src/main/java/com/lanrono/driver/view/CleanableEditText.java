/*
 * Keeps the right compound drawable in clearDrawable, swaps it in or out as focus and text change,
 * and clears the text on a touch release over its area.
 */
package com.lanrono.driver.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText whose right drawable (android:drawableRight in the layout) is a clear icon: shown while
 * focused with text, a tap on it empties the field.
 */
public class CleanableEditText extends EditText {
	private Drawable clearDrawable;

	public CleanableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Index 2 is the right drawable; hiding it at once keeps it unseen until the field has
		// focus and text.
		clearDrawable = getCompoundDrawables()[2];
		setClearDrawableVisible(false);
	}

	public void setClearDrawableVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only counts while the icon is showing: with width 300, right padding 10 and total right
		// padding 50, x between 250 and 290 clears the text.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()
				&& event.getX() < getWidth() - getPaddingRight()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setClearDrawableVisible(focused && length() > 0);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// EditText's constructor can set text before clearDrawable is assigned, and without a
		// drawable nothing is toggled.
		if (clearDrawable != null) {
			setClearDrawableVisible(hasFocus() && text.length() > 0);
		}
	}
}
