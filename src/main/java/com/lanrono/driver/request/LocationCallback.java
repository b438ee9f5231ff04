/*
 * Callback that LocationListenerImpl hands each AMap location fix to.
 */
package com.lanrono.driver.request;

import com.amap.api.location.AMapLocation;

public interface LocationCallback {
	void onLocation(AMapLocation aMapLocation);
}
