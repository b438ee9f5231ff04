/*
 * Image picker with a background scan. initData starts PhotoScanThread, which fills imageDirs and
 * then messages scanHandler. showImages picks the largest album and showDir fills the grid with a
 * leading "xiangji" item plus that folder's images. A tap on the bottom bar opens the folder
 * popup, whose choice comes back through onAlbumSelected. A picked or captured image path is
 * returned to the caller through returnPath.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrono.driver.bean.PhotoAibum;
import com.lanrono.driver.ui.ImagePickerAdapter;
import com.lanrono.driver.ui.OnAlbumSelectedListener;
import com.lanrono.driver.ui.PhotoDirPopupWindow;
import com.example.aapinche_driver.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片：外部存储中的图片按文件夹分组显示，首格为拍照入口；选中的图片路径以 "path" 返回
 */
public class PhotoListActivity extends BaseActivity implements OnAlbumSelectedListener {
	PhotoDirPopupWindow dirPopupWindow;
	List<PhotoAibum> imageDirs = new ArrayList<PhotoAibum>();
	View anchorView;
	private GridView gridView;
	private TextView dirNameView, dirCountView;
	private ImagePickerAdapter adapter;
	private PhotoAibum currentDir;
	private int type;
	/**
	 * Created with the activity; PhotoScanThread sends it message 0 once imageDirs holds the scan
	 * result.
	 */
	private Handler scanHandler = new PhotoListHandler(this);

	@Override
	public void initView() {
		setContentView(R.layout.photolist);
		setPageName("PhotoListActivity");
		// Defaults to 0 when the caller sets no "type"; it is only handed on to
		// ImagePickerAdapter.
		type = getIntent().getIntExtra("type", 0);
	}

	@Override
	public void initData() {
		setTitleBar("选择图片", null, null);
		gridView = (GridView) findViewById(R.id.id_gridView);
		anchorView = findViewById(R.id.id_bottom_ly);
		dirNameView = (TextView) findViewById(R.id.id_choose_dir);
		dirCountView = (TextView) findViewById(R.id.id_total_count);
		new PhotoScanThread(this, Environment.getExternalStorageDirectory(), scanHandler).start();
	}

	@Override
	public void initListener() {
		anchorView.setOnClickListener(new PopupOpenClickListener(this));
	}

	/**
	 * Shows the album with the most images; the camera entry always comes first.
	 */
	void showImages() {
		// Keeps the first album with the largest count: counts 3, 7, 7 select the first 7. When
		// imageDirs is empty, currentDir stays null and the grid shows only the leading item.
		for (PhotoAibum dir : imageDirs) {
			if (currentDir == null || dir.getCount() > currentDir.getCount()) {
				currentDir = dir;
			}
		}
		showDir(currentDir);
	}

	private void showDir(PhotoAibum dir) {
		List<String> items = new ArrayList<String>();
		items.add("xiangji");
		if (dir != null) {
			// An album's path is its first image, so its parent is the folder, which is listed
			// again here. The "xiangji" item stays at index 0 and shifts every image by one.
			items.addAll(PhotoScanThread.listImages(new File(dir.getPath()).getParentFile()));
			dirNameView.setText(dir.getName());
			dirCountView.setText(dir.getCount() + "张");
		}
		adapter = new ImagePickerAdapter(context, items, R.layout.photolist_item, "", type);
		gridView.setAdapter(adapter);
	}

	void initDirPopupWindow() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The popup is full width and 70% of the screen height; 1920 pixels give 1344.
		dirPopupWindow = new PhotoDirPopupWindow(metrics.widthPixels, (int) (metrics.heightPixels * 0.7), imageDirs,
				LayoutInflater.from(context).inflate(R.layout.list_dir, null));
		dirPopupWindow.setOnDismissListener(new PopupDismissListener(this));
		dirPopupWindow.setAlbumListener(this);
	}

	@Override
	public void onAlbumSelected(PhotoAibum album) {
		currentDir = album;
		showDir(album);
		// The new album is shown before the popup closes.
		dirPopupWindow.dismiss();
	}

	private void returnPath(String path) {
		Intent intent = new Intent();
		intent.putExtra("path", path);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// 1 is the camera capture, 1001 the image confirmed in MyImageView.
		if (requestCode == 1) {
			// The capture path is kept by the adapter, so a request-code 1 result needs the
			// adapter that showDir created.
			returnPath(adapter.getImagePath());
		} else if (requestCode == 1001 && data != null) {
			returnPath(data.getStringExtra("path"));
		}
	}
}
