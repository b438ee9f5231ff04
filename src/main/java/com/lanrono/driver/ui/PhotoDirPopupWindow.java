/*
 * Popup listing photo albums. initViews attaches a PhotoDirAdapter to the list and initEvents
 * routes row taps to AlbumItemClickListener. Both the adapter and the listener read albumListener
 * and selectedAlbum directly from this popup.
 */
package com.lanrono.driver.ui;

import android.view.View;
import android.widget.ListView;

import com.lanrono.driver.bean.PhotoAibum;
import com.example.aapinche_driver.R;

import java.util.List;

/**
 * 相册弹出控件
 */
public class PhotoDirPopupWindow extends BasePopupWindow {

	private ListView dirListView;

	/**
	 * Stays null until setAlbumListener is called, and row taps are ignored until then.
	 */
	OnAlbumSelectedListener albumListener;

	PhotoAibum selectedAlbum;

	public PhotoDirPopupWindow(int width, int height, List albums, View anchor) {
		super(anchor, width, height, true, albums);
	}

	@Override
	public void init() {
	}

	@Override
	protected void initParams(Object... params) {
	}

	@Override
	public void initViews() {
		dirListView = (ListView) findViewById(R.id.id_list_dir);
		dirListView.setAdapter(new PhotoDirAdapter(this, context, items,
				R.layout.list_dir_item));
	}

	public void setAlbumListener(OnAlbumSelectedListener albumListener) {
		this.albumListener = albumListener;
	}

	public void setImageDirs(List dirs) {
		// Replaces the item list and builds a new adapter around it. dirListView must already have
		// been set by initViews.
		items = dirs;
		dirListView.setAdapter(new PhotoDirAdapter(this, context, items, R.layout.list_dir_item));
	}

	public void notifyAlbumSelected(PhotoAibum album) {
	}

	@Override
	public void initEvents() {
		dirListView.setOnItemClickListener(new AlbumItemClickListener(this));
	}
}
