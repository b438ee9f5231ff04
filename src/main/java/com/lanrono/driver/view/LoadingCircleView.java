/*
 * Self-driving ripple view. setup fixes the view's size, stores a handler and starts run, which
 * reposts itself every 40 ms. Each tick advances a frame counter and redraws three fading rings.
 * After 50 frames, which is two seconds, the counter resets and the handler is messaged. release
 * must be called to end the loop, because otherwise the view keeps posting to itself.
 */
package com.lanrono.driver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;

/**
 * Radar ripple of the matching screen: rings grow from the centre; each time a cycle ends the
 * handler given to setup gets what 16.
 */
public class LoadingCircleView extends View implements Runnable {
	private static final int FRAME_MS = 40;
	private static final int FRAMES_PER_CYCLE = 50;
	private final Paint paint = new Paint();
	private int width;
	private int height;
	private Handler handler;
	/**
	 * Frame within the current cycle, from 0 to 49; onDraw derives every ring's radius and alpha
	 * from it.
	 */
	private int frame;
	private boolean running;

	public LoadingCircleView(Context context) {
		super(context);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor("#5EC6F2"));
	}

	public void setup(int width, int height, Handler handler) {
		this.width = width;
		this.height = height;
		this.handler = handler;
		running = true;
		postDelayed(this, FRAME_MS);
	}

	public void release() {
		running = false;
		removeCallbacks(this);
	}

	@Override
	public void run() {
		// A tick that was already queued when release ran would otherwise keep redrawing and
		// reposting.
		if (!running) {
			return;
		}
		frame++;
		if (frame >= FRAMES_PER_CYCLE) {
			frame = 0;
			handler.sendEmptyMessage(16);
		}
		invalidate();
		postDelayed(this, FRAME_MS);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The sizes given to setup win; before setup, or with a zero size, normal measuring
		// applies.
		if (width > 0 && height > 0) {
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
		paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
		for (int i = 0; i < 3; i++) {
			// Integer math offsets the rings by 50/3 = 16 frames. At frame 10 they sit at progress
			// 0.20, 0.52 and (10+33)%50/50 = 0.86. A larger ring is fainter: progress 0.52 gives
			// alpha (int)(255*0.48) = 122.
			float progress = ((frame + i * FRAMES_PER_CYCLE / 3) % FRAMES_PER_CYCLE) / (float) FRAMES_PER_CYCLE;
			paint.setAlpha((int) (255 * (1 - progress)));
			canvas.drawCircle(cx, cy, maxRadius * progress, paint);
		}
	}
}
