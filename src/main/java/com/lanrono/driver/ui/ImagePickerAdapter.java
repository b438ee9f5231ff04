/*
 * Binds a grid of image items in which the special item "xiangji" becomes a camera entry and every
 * other item is a file path shown as a thumbnail. Tapping the camera entry calls createCaptureUri,
 * which picks a timestamped file under pinche/image on external storage and stores it in
 * imagePath. getImagePath returns that path once the capture result arrives. Tapping a thumbnail
 * opens a preview of basePath plus the item path.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.aapinche_driver.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ImagePickerAdapter extends BaseListAdapter {

	public String imagePath;
	private final String imageDir = Environment.getExternalStorageDirectory()
			+ "/pinche/image/";
	int type = 0;

	String basePath;
	public static List images = new LinkedList();

	public ImagePickerAdapter(Context context, List items, int layout,
			String basePath, int type) {
		super(context, items, layout);
		this.basePath = basePath;
		this.type = type;
	}

	/**
	 * Returns null and leaves imagePath unchanged when external storage is not mounted. The file
	 * name is time_camera_ followed by the yyyyMMddHHmmss digits of the current time, so two
	 * captures in the same second get the same name.
	 */
	final Uri createCaptureUri() {
		Uri uri = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			File dir = new File(imageDir);
			// mkdirs also creates any missing parent folders.
			if (!dir.exists()) {
				dir.mkdirs();
			}
			imagePath = imageDir
					+ "time_camera_"
					+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
					+ ".jpg";
			System.out.println(imagePath);
			uri = Uri.fromFile(new File(imagePath));
		}
		return uri;
	}

	public String getImagePath() {
		return imagePath;
	}

	@Override
	public void bindItem(ListItemHolder holder, Object item) {
		// Every item must be a String, because any other type fails this cast.
		String path = (String) item;

		bindImageItem(holder, path);
	}

	public void bindImageItem(ListItemHolder holder, String item) {
		// Both placeholders are reset first because a recycled row may still show the previous
		// item's images.
		holder.setImageResource(R.id.id_item_image, R.drawable.timeline_image_loading);
		holder.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);

		ImageView imgItem = (ImageView) holder.getView(R.id.id_item_image);
		LinearLayout cameraLayout = (LinearLayout) holder
				.getView(R.id.id_item_image_camera_ly);

		// "xiangji" 表示拍照入口项
		if (item.equals("xiangji")) {
			cameraLayout.setVisibility(View.VISIBLE);
			imgItem.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.timeline_image_loading));
			cameraLayout.setOnClickListener(new CameraClickListener(this));
		} else {
			cameraLayout.setVisibility(View.GONE);
			// Thumbnails are decoded at 200x200 with a center crop in RGB_565, which takes 2 bytes
			// per pixel instead of 4.
			Picasso.with(context).load(new File(item)).resize(200, 200).centerCrop()
					.config(Bitmap.Config.RGB_565).into(imgItem);
			imgItem.setOnClickListener(new PreviewClickListener(this, item));
		}

		// Clears any color filter left on the image view.
		imgItem.setColorFilter(null);
	}
}
