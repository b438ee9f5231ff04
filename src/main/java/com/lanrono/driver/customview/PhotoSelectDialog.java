/*
 * Shows three buttons built in code. The chosen source is started with startActivityForResult on
 * the Activity given to the constructor, so that activity receives the result. The dialog keeps
 * the paths it picks in fields, so the host must use this same dialog instance to read
 * getPhotoPath, getPhotoUri or getPhotoFile when the result comes back. setType must be called
 * before a tap to get the type 3 request codes.
 */
package com.lanrono.driver.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanrono.driver.activity.PhotoListActivity;

import java.io.File;

/**
 * Photo source chooser started on the host activity: camera (result 1, or 1000 with type 3, the
 * photo at getPhotoPath), gallery (result 7; with type 3 the photo picker, result 1001 with
 * "path"). handlePhoto crops a picture into getPhotoFile (result 0).
 */
public class PhotoSelectDialog extends Dialog implements View.OnClickListener {
	public static String PHOTO_PATH = Environment.getExternalStorageDirectory().getPath() + "/pinche/photo";
	private final Activity activity;
	private int type;
	private String photoPath;
	private Uri photoUri;
	private File photoFile;
	private Button cameraButton;
	private Button galleryButton;

	public PhotoSelectDialog(Context context) {
		super(context);
		// The context must be an Activity, or the cast throws ClassCastException.
		this.activity = (Activity) context;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("上传照片");
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		cameraButton = addButton(layout, "拍照");
		galleryButton = addButton(layout, "从相册选择");
		addButton(layout, "取消");
		setContentView(layout);
	}

	private Button addButton(LinearLayout layout, String text) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(this);
		layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return button;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes first on every tap; the cancel button matches no branch and only
		// closes it.
		dismiss();
		if (v == cameraButton) {
			File dir = new File(PHOTO_PATH);
			dir.mkdirs();
			// A millisecond timestamp names each photo, so photoPath changes on every camera tap
			// and only the latest one can be read back.
			photoPath = new File(dir, System.currentTimeMillis() + ".jpg").getPath();
			photoUri = Uri.fromFile(new File(photoPath));
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			activity.startActivityForResult(intent, type == 3 ? 1000 : 1);
		} else if (v == galleryButton && type == 3) {
			activity.startActivityForResult(new Intent(activity, PhotoListActivity.class), 1001);
		} else if (v == galleryButton) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 7);
		}
	}

	public void handlePhoto(Uri uri) {
		File dir = new File(PHOTO_PATH);
		dir.mkdirs();
		photoFile = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
		// photoFile is set before the crop starts, so getPhotoFile names the crop output when
		// result 0 arrives, until handlePhoto is called again.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		intent.putExtra("return-data", false);
		activity.startActivityForResult(intent, 0);
	}

	/**
	 * Same as handlePhoto; getOutputFile and getCaptureUri below likewise just return getPhotoFile
	 * and getPhotoUri.
	 */
	public void startCrop(Uri uri) {
		handlePhoto(uri);
	}

	public File getPhotoFile() {
		return photoFile;
	}

	public File getOutputFile() {
		return getPhotoFile();
	}

	public Uri getPhotoUri() {
		return photoUri;
	}

	public Uri getCaptureUri() {
		return getPhotoUri();
	}

	public String getPhotoPath() {
		return photoPath;
	}
}
