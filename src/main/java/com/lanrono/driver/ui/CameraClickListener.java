package com.lanrono.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanrono.driver.util.ToastUtil;
import com.example.aapinche_driver.R;

/**
 * Starts the camera writing to a new file. "output" is the extra that image capture intents read.
 */
class CameraClickListener implements View.OnClickListener {

	final ImagePickerAdapter owner;

	CameraClickListener(ImagePickerAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onClick(View v) {
		// Any failure, including a context that is not an Activity, is logged and told to the user.
		// The result arrives with request code 1.
		try {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra("output", owner.createCaptureUri());
			((Activity) owner.context).startActivityForResult(intent, 1);
			((Activity) owner.context).overridePendingTransition(
					R.anim.push_right_in, R.anim.push_right_out);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(owner.context, "无法打开相机");
		}
	}
}
