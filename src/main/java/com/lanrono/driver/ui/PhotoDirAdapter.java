/*
 * Binds the albums of PhotoDirPopupWindow to rows that show the name, cover image path and photo
 * count. It reads the popup's selectedAlbum to decide which row shows the check mark.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanrono.driver.bean.PhotoAibum;
import com.example.aapinche_driver.R;

import java.util.List;

class PhotoDirAdapter extends BaseListAdapter {
	final PhotoDirPopupWindow popup;

	PhotoDirAdapter(PhotoDirPopupWindow popup, Context context, List list,
			int itemLayoutId) {
		super(context, list, itemLayoutId);
		this.popup = popup;
	}

	public void bindAlbumItem(ListItemHolder holder, PhotoAibum album) {
		holder.setText(R.id.id_dir_item_name_tv, album.getName());
		holder.setImagePath(R.id.id_dir_item_image, album.getPath());
		// The count is shown with the 张 suffix, so 12 becomes "12张".
		holder.setText(R.id.id_dir_item_count, album.getCount() + "张");
		ImageView imageView = (ImageView) holder.getView(R.id.dir_choose);
		// The comparison uses equals, so no row is checked while selectedAlbum is null.
		if (album.equals(popup.selectedAlbum))
			imageView.setVisibility(View.VISIBLE);
		else
			imageView.setVisibility(View.GONE);
	}

	@Override
	public void bindItem(ListItemHolder holder, Object dataItem) {
		bindAlbumItem(holder, (PhotoAibum) dataItem);
	}
}
