/*
 * Click handler for one ad image: the popup is always closed first, and the web page opens only
 * when the ad has a non-empty url.
 */
package com.lanrono.driver.ui;

import android.content.Intent;
import android.view.View;

import com.lanrono.driver.activity.BaseWebView;

/**
 * 打开广告链接并关闭广告弹窗
 */
class AdClickListener implements View.OnClickListener {
	final AdBannerFactory banner;
	private final String url;

	AdClickListener(AdBannerFactory banner, String url) {
		this.banner = banner;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// show assigns popupWindow before the images are displayed, so it is set by the time of a
		// click.
		banner.popupWindow.dismiss();
		if (url != null && !url.equals("")) {
			Intent intent = new Intent(banner.context, BaseWebView.class);
			intent.putExtra("type", 1001);
			intent.putExtra("url", url);
			banner.context.startActivity(intent);
		}
	}
}
