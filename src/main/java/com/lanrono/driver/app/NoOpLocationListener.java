/*
 * Location callback that ignores every fix; AppContext uses it as its default listener value.
 */
package com.lanrono.driver.app;

import com.amap.api.location.AMapLocation;
import com.lanrono.driver.request.LocationCallback;

class NoOpLocationListener implements LocationCallback
{
    @Override
    public void onLocation(AMapLocation location) {
        // no-op
    }
}
