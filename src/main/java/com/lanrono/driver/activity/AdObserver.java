/*
 * Handles the reply to the advert request sent by LocationAdListener. A successful reply replaces
 * the HomePageOne's ad list, caches the raw data under the "adlist" preference, and shows or hides
 * the ad view. The banner is rebuilt only when the fetched data differs from the cached string, so
 * an unchanged list keeps the banner already on screen. Failures and unsuccessful replies change
 * nothing.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.lanrono.driver.bean.AdMode;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.ui.AdBannerFactory;
import com.lanrono.driver.util.PreferenceUtil;

import org.json.JSONObject;

class AdObserver implements NetManager.JSONObserver {
	final LocationAdListener owner;
	AdObserver(LocationAdListener listener) {
		super();
		this.owner = listener;
	}

	public void failure(String msg) {
	}

	public void onstart() {
	}

	public void success(String text) {

	}

	public void success(JSONObject data) {
		ReturnMode mode = JsonUtil.fromJson(data.toString(),
				ReturnMode.class);
		if (mode.getSuccess()) {
			owner.owner.adList = JsonUtil.parseList(
					mode.getData().toString(), AdMode.class);
			try {
				// Read before the put below, so the comparison is made against the previous cache.
				String jsonString = PreferenceUtil.getString(
						owner.owner.context, "adlist", "");
				try {
					if (owner.owner.adList.size() > 0) {
						PreferenceUtil.putString(owner.owner.context, "adlist",
								mode.getData().toString());
						owner.owner.adView.setVisibility(View.VISIBLE);
						if (!jsonString.equals(mode.getData()
								.toString())) {
							AdBannerFactory.create(
									owner.owner.context,
									owner.owner.adList).show(owner.owner.adView);
						}
					} else {
						// Clearing the cache makes the next non-empty reply differ from it, so
						// that reply rebuilds the banner.
						PreferenceUtil.putString(owner.owner.context, "adlist",
								"");
						owner.owner.adView.setVisibility(View.INVISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
