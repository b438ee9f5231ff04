/*
 * A holder is created by get for a new row or recovered from the row's tag; either way its
 * position is refreshed before binding. getView caches each looked-up child by id in a
 * SparseArray, and the setters cast those children to the type they need.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * One row of a BaseListAdapter: its views looked up once by id, and its position.
 */
public class ListItemHolder {
	private final SparseArray<View> views = new SparseArray<View>();
	private final Context context;
	private final View convertView;
	private int position;

	private ListItemHolder(Context context, ViewGroup parent, int layoutId) {
		this.context = context;
		// attachToRoot false uses the parent for layout params without adding the row; the list
		// adds it itself.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	static ListItemHolder get(Context context, View convertView, ViewGroup parent, int layoutId,
			int position) {
		ListItemHolder holder;
		if (convertView == null) {
			holder = new ListItemHolder(context, parent, layoutId);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}
		holder.position = position;
		return holder;
	}

	View getConvertView() {
		return convertView;
	}

	public int getPosition() {
		return position;
	}

	public View getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			// A missing id is stored as null and looked up again on the next call.
			views.put(viewId, view);
		}
		return view;
	}

	public void setText(int viewId, String text) {
		((TextView) getView(viewId)).setText(text);
	}

	public void setImageResource(int viewId, int resId) {
		((ImageView) getView(viewId)).setImageResource(resId);
	}

	public void setImagePath(int viewId, String path) {
		// Loads a local file, scaled and cropped to 200 by 200 px.
		Picasso.with(context).load(new File(path)).resize(200, 200).centerCrop()
				.into((ImageView) getView(viewId));
	}
}
