/*
 * Rebuilds a rounded-rectangle path of radius 8dp over the whole view on every draw, clips to it
 * and lets ImageView draw inside.
 */
package com.lanrono.driver.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is clipped to rounded corners.
 */
public class RoundAngleImageView extends ImageView {
	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getResources().getDisplayMetrics().density * 8;
		bounds.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// save and restore confine the clip to the image drawing, leaving the canvas as it was for
		// later drawing.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
