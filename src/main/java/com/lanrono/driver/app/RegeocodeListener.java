/*
 * Handles the results of AppContext.reverseGeocode. A code of 0 with a formatted address writes
 * district and city into AppContext; every other outcome shows a toast whose text is picked by the
 * result code.
 */
package com.lanrono.driver.app;

import com.lanrono.driver.util.ToastUtil;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.example.aapinche_driver.R;

class RegeocodeListener implements OnGeocodeSearchListener {
	final AppContext appContext;

	RegeocodeListener(AppContext appContext) {
		this.appContext = appContext;
	}

	/**
	 * Forward geocode results are ignored.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				RegeocodeAddress info = result.getRegeocodeAddress();
				AppContext.district = info.getDistrict();
				AppContext.city = info.getCity();
				// An empty city is replaced by the province, so city "" with province "X" stores
				// "X".
				AppContext.city = (AppContext.city.equals("") ? info.getProvince() : AppContext.city);

			} else {
				// A success code with no formatted address shows the no_result text.
				ToastUtil.show(appContext.getApplicationContext(), appContext
						.getString(R.string.no_result));
			}
		} else if (rCode == 27) {
			ToastUtil.show(appContext.getApplicationContext(), appContext
					.getString(R.string.error_network));
		} else if (rCode == 32) {
			ToastUtil.show(appContext.getApplicationContext(), appContext
					.getString(R.string.error_key));
		} else {
			// Codes other than 0, 27 and 32 show the error_other text with the numeric code
			// appended.
			ToastUtil.show(appContext.getApplicationContext(), appContext
					.getString(R.string.error_other) + rCode);
		}
	}
}
