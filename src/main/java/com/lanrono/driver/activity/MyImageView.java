/*
 * The picture path is read in initView and decoded in initData through BitmapUtil.loadBitmap.
 * Tapping the title-bar button returns the same path with RESULT_OK and closes the screen.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lanrono.driver.util.BitmapUtil;
import com.example.aapinche_driver.R;

/**
 * 图片预览：显示 "image_path" 的图片，确定后以 "path" 返回该路径。type 2 是证件照（4:3），其余为方形
 */
public class MyImageView extends BaseActivity implements View.OnClickListener {
	private String imagePath;

	@Override
	public void initView() {
		setContentView(R.layout.myimageview);
		setPageName("MyImageView");
		imagePath = getIntent().getStringExtra("image_path");
	}

	@Override
	public void initData() {
		setTitleBar("预览", "确定", this);
		// Any type other than 2, including a missing extra that defaults to 0, passes 600 and 600;
		// type 2 passes 600 and 450.
		int height = getIntent().getIntExtra("type", 0) == 2 ? 450 : 600;
		((ImageView) findViewById(R.id.myimageview_image)).setImageBitmap(BitmapUtil.loadBitmap(imagePath, 600, height));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("path", imagePath);
		setResult(RESULT_OK, intent);
		finish();
	}
}
