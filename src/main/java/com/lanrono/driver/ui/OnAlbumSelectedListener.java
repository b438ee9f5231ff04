/*
 * Callback that receives the album the user taps in PhotoDirPopupWindow.
 */
package com.lanrono.driver.ui;

import com.lanrono.driver.bean.PhotoAibum;

public interface OnAlbumSelectedListener {
	public void onAlbumSelected(PhotoAibum album);
}
