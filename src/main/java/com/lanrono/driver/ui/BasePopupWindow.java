/*
 * Sets up a PopupWindow with a transparent background that closes on outside touches, then calls
 * the subclass hooks in a fixed order.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * PopupWindow over a content view and a list of items; the constructor runs init, initViews and
 * initEvents.
 */
public abstract class BasePopupWindow extends PopupWindow {
	protected Context context;
	protected List items;

	public BasePopupWindow(View contentView, int width, int height, boolean focusable, List items) {
		super(contentView, width, height, focusable);
		this.context = contentView.getContext();
		this.items = items;
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
		// These run inside the superclass constructor, before the subclass's own field
		// initializers, so the hooks must not rely on subclass fields.
		init();
		initViews();
		initEvents();
	}

	public abstract void init();

	protected abstract void initParams(Object... params);

	public abstract void initViews();

	public abstract void initEvents();

	/**
	 * Searches only the popup's content view.
	 */
	public View findViewById(int id) {
		return getContentView().findViewById(id);
	}
}
