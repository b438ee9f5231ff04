/*
 * Opens the image preview screen for one thumbnail. It passes basePath plus the item path and the
 * adapter's type, using request code 1001 so the result can be told apart from the camera's
 * request code 1.
 */
package com.lanrono.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanrono.driver.activity.MyImageView;
import com.example.aapinche_driver.R;

class PreviewClickListener implements View.OnClickListener {

	final ImagePickerAdapter owner;
	private final String imagePath;

	PreviewClickListener(ImagePickerAdapter adapter, String path) {
		owner = adapter;
		imagePath = path;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, MyImageView.class);

		intent.putExtra("image_path", owner.basePath + imagePath);
		intent.putExtra("type", owner.type);
		((Activity) owner.context).startActivityForResult(intent, 1001);
		((Activity) owner.context).overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
