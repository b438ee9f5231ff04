/*
 * create only stores the context and the ad list. show builds a vertical column of clickable
 * images, one per AdMode, and drops it in a popup below the anchor. Each image gets an
 * AdClickListener, which closes that popup through the popupWindow field.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanrono.driver.bean.AdMode;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 首页广告：在提醒图标下弹出广告图片，点击打开广告页面
 */
public class AdBannerFactory {
	Context context;
	List ads;
	PopupWindow popupWindow;

	private AdBannerFactory(Context context, List ads) {
		this.context = context;
		this.ads = ads;
	}

	public static AdBannerFactory create(Context context, List ads) {
		return new AdBannerFactory(context, ads);
	}

	/**
	 * An empty list shows nothing.
	 */
	public void show(View anchor) {
		if (ads.size() == 0) {
			return;
		}
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(0xffffffff);
		// The popup is four fifths of the root view wide and each image half that tall, so a 1080
		// px root gives an 864 px wide popup with 432 px images.
		int width = anchor.getRootView().getWidth() * 4 / 5;
		for (int i = 0; i < ads.size(); i++) {
			AdMode ad = (AdMode) ads.get(i);
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2));
			// A null or empty image address leaves that slot blank but still clickable.
			if (ad.getImg() != null && !ad.getImg().equals("")) {
				Picasso.with(context).load(ad.getImg()).into(imageView);
			}
			imageView.setOnClickListener(new AdClickListener(this, ad.getUrl()));
			layout.addView(imageView);
		}
		popupWindow = new PopupWindow(layout, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		// Paired with the transparent background so that a touch outside the popup closes it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(anchor);
	}
}
