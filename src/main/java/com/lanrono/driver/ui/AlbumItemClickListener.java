/*
 * Handles a tap on an album row of PhotoDirPopupWindow by storing that album as the popup's
 * selection and passing it to the popup's listener.
 */
package com.lanrono.driver.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lanrono.driver.bean.PhotoAibum;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoDirPopupWindow popup;

	AlbumItemClickListener(PhotoDirPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long itemId) {
		// Without a listener the tap is ignored and the selection stays as it was.
		if (popup.albumListener != null) {
			popup.selectedAlbum = (PhotoAibum) popup.items.get(position);
			popup.albumListener.onAlbumSelected((PhotoAibum) popup.items
					.get(position));
		}

	}
}
