/*
 * Draws 27 equal rows of letters over the view's height and maps a touch's y to a row. chosen
 * holds the highlighted row, and the listener hears only when that row changes.
 */
package com.lanrono.driver.carinfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z (and #) letter bar; touching a letter reports it to the listener.
 */
public class SideBar extends View {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private final Paint paint = new Paint();
	private OnTouchingLetterChangedListener listener;
	private int chosen = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With height 540, cellHeight is 20 and the text size is the smaller of 16 and 12 scaled
		// pixels; letter i sits on baseline 20 * i + 16.
		float cellHeight = getHeight() / (float) LETTERS.length;
		paint.setTextSize(Math.min(cellHeight * 0.8f, getResources().getDisplayMetrics().scaledDensity * 12));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			float y = cellHeight * i + cellHeight * 0.8f;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With height 540, a touch at y 100 gives 100 / 540 * 27 = 5, the letter F. An index
		// outside 0 to 26 is ignored.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		// Lifting or cancelling clears the highlight without calling the listener.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
		} else if (index >= 0 && index < LETTERS.length && index != chosen) {
			chosen = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
		}
		invalidate();
		return true;
	}
}
