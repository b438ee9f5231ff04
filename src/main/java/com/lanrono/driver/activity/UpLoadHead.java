/*
 * Lets a registering driver pick a head photo, preview it and continue to RegisterPassword with
 * the RegisterDriverInfo taken from the "info" extra. Tapping the image opens PhotoListActivity
 * for request 1001; the returned "path" is decoded for preview, stored with setHead, and turns on
 * the continue button. Request 1 crops the captured URI, request 7 resolves a picked image URI to
 * a file path and crops it, and request 0 loads PhotoSelectDialog's output file. The continue
 * button passes driverInfo on as the "info" extra.
 */
package com.lanrono.driver.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.customview.PhotoSelectDialog;
import com.lanrono.driver.util.BitmapUtil;
import com.example.aapinche_driver.R;

import java.io.File;

/**
 * 上传头像
 */
public class UpLoadHead extends BaseActivity implements View.OnClickListener {

	public Bitmap headBitmap;
	private ImageView headImage;
	private Button uploadButton;
	private Dialog loadingDialog;
	private Context activityContext;
	private RegisterDriverInfo driverInfo;
	private PhotoSelectDialog photoPicker;

	/**
	 * Called only after a head image has been set, so the button becomes usable once a photo
	 * exists.
	 */
	private void enableUpload() {
		uploadButton.setEnabled(true);
		uploadButton.setBackgroundResource(R.drawable.red_button);
	}

	private void goToRegisterPassword() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Carries driverInfo, including any head path set on this screen.
		bundle.putSerializable("info", driverInfo);
		intent.putExtras(bundle);
		intent.setClass(getApplicationContext(), RegisterPassword.class);
		startActivity(intent);
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_head);
		driverInfo = (RegisterDriverInfo) getIntent()
				.getSerializableExtra("info");
		activityContext = this;
		headImage = (ImageView) findViewById(R.id.click_upload);
		uploadButton = (Button) findViewById(R.id.sure);
		// Built once per activity; its output file and capture URI are read back in
		// onActivityResult.
		photoPicker = new PhotoSelectDialog(activityContext);
		uploadButton.setOnClickListener(this);
		headImage.setOnClickListener(this);

	}

	public void refreshHead() {
		// A null output file does nothing, and a missing file shows a toast instead of loading.
		if (photoPicker.getOutputFile() != null) {

			if (photoPicker.getOutputFile().exists()) {

				// The file path becomes both the 200 by 200 preview and the head value on
				// driverInfo.
				headBitmap = BitmapUtil.decodeSampled(photoPicker.getOutputFile()
						.toString(), 200, 200);
				headImage.setImageBitmap(headBitmap);
				driverInfo.setHead(photoPicker.getOutputFile()
						.toString());
				enableUpload();
			} else {
				AppContext.showToast(activityContext, "");
			}

		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {

		try {
			// Dismisses a loading dialog left showing, before any result is handled and whatever
			// the result code.
			if (loadingDialog != null) {
				if (loadingDialog.isShowing()) {
					loadingDialog.cancel();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Results other than RESULT_OK change nothing.
		if (resultCode == RESULT_OK) {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor actualimagecursor;
			switch (requestCode) {
			case 0:
				refreshHead();
				break;

			case 1:
				photoPicker.startCrop(photoPicker.getCaptureUri());
				break;
			case 7:
				actualimagecursor = null;
				try {
					// Resolves the picked content URI to a file path through the MediaStore DATA
					// column; any failure shows a toast, and the cursor is closed either way.
					actualimagecursor = activityContext.getContentResolver().query(
							data.getData(), proj, null, null, null);
					int actual_image_column_index = actualimagecursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					actualimagecursor.moveToFirst();
					String img_path = actualimagecursor
							.getString(actual_image_column_index);
					photoPicker.startCrop(Uri.fromFile(new File(img_path)));
				} catch (Exception e) {
					AppContext.showToast(activityContext, "");
				} finally {
					if (actualimagecursor != null) {
						actualimagecursor.close();
					}
				}
				break;
			case 1001:
				// A null result intent is ignored; otherwise the "path" extra is used for both the
				// preview and the head.
				if (data != null) {
					String path = data.getStringExtra("path");
					Bitmap bitmap = BitmapUtil.decodeSampled(path, 200,
							200);
					driverInfo.setHead(path);
					headImage.setImageBitmap(bitmap);
					enableUpload();
				}
				break;
			default:
				break;
			}

		}

	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.sure:
			goToRegisterPassword();
			break;
		case R.id.click_upload:
			i = new Intent();
			i.setClass(activityContext, PhotoListActivity.class);
			// Request code 1001 matches the branch in onActivityResult that reads the chosen path.
			startActivityForResult(i,1001);
			break;

		}
	}

}
