/*
 * Row creation and reuse are left to ListItemHolder; getView gets a holder for the recycled or new
 * row and hands it, with the item, to the subclass.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over items, one itemLayoutId row each; subclasses fill a row in bindItem.
 */
public abstract class BaseListAdapter extends BaseAdapter {
	protected Context context;
	protected List items;
	private final int itemLayoutId;

	public BaseListAdapter(Context context, List items, int itemLayoutId) {
		this.context = context;
		this.items = items;
		this.itemLayoutId = itemLayoutId;
	}

	/**
	 * Rows are reused, so an implementation must set every view it uses, not only the ones that
	 * differ from the layout.
	 */
	public abstract void bindItem(ListItemHolder holder, Object item);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemHolder holder = ListItemHolder.get(context, convertView, parent, itemLayoutId, position);
		bindItem(holder, getItem(position));
		return holder.getConvertView();
	}
}
