/*
 * Custom view that draws a full grey ring with a red arc on top; setAngle or setProgress stores
 * the sweep in degrees and invalidates so onDraw repaints.
 */
package com.lanrono.driver.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Countdown ring: a grey circle with an arc of angle degrees (0..360) drawn over it from the top.
 */
public class CircleView extends View {
	private final Paint paint = new Paint();
	private final RectF bounds = new RectF();
	private double angle;

	public CircleView(Context context) {
		super(context);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setAngle(double angle) {
		this.angle = angle;
		invalidate();
	}

	public void setProgress(double angle) {
		setAngle(angle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = getResources().getDisplayMetrics().density * 4;
		// The circle is inset by the stroke so the stroke, centred on the path, stays inside the
		// view: a 100x80 view at density 2 gives stroke 8, size 72, left 14 and top 4.
		float size = Math.min(getWidth(), getHeight()) - stroke;
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		bounds.set(left, top, left + size, top + size);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.parseColor("#DDDDDD"));
		canvas.drawArc(bounds, 0, 360, false, paint);
		paint.setColor(Color.parseColor("#E52F16"));
		// The arc starts at -90, the top, and sweeps clockwise; a value of 360 closes the ring.
		canvas.drawArc(bounds, -90, (float) angle, false, paint);
	}
}
