/*
 * Subclasses the AMap driving-route overlay for OrderSuccess. It supplies the route line colour
 * and the start and end marker bitmaps from the app's own resources. Each marker drawable is
 * scaled to the same 36 dp square. All resources come through the activity, so these methods need
 * it alive when they run.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.util.BitmapUtil;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.example.aapinche_driver.R;

class RouteOverlay extends DrivingRouteOverlay {

	private final OrderSuccess activity;

	public RouteOverlay(OrderSuccess activity, Context context, AMap amap, DrivePath drivePath,
			LatLonPoint latLonPoint, LatLonPoint latLonPoint2) {
		super(context, amap, drivePath, latLonPoint, latLonPoint2);
		this.activity = activity;
	}

	protected int getDriveColor() {
		// Resources.getColor(int) resolves the colour without a theme and returns an ARGB int.
		return activity.getResources().getColor(R.color.route);
	}

	protected BitmapDescriptor getEndBitmapDescriptor() {
		Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), R.drawable.route_end);
		// Width and height use the same dpToPx(36) value, so the marker is scaled to a square
		// whatever the drawable's own proportions.
		bm = BitmapUtil.scaleBitmap(bm, AppUtils.dpToPx(36.0F, activity.context), AppUtils.dpToPx(36.0F, activity.context));
		return BitmapDescriptorFactory.fromBitmap(bm);
	}

	protected BitmapDescriptor getStartBitmapDescriptor() {
		Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), R.drawable.route_start);
		// This uses the same scaling as the end marker, so the start and end icons match in size.
		bm = BitmapUtil.scaleBitmap(bm, AppUtils.dpToPx(36.0F, activity.context), AppUtils.dpToPx(36.0F, activity.context));
		return BitmapDescriptorFactory.fromBitmap(bm);
	}

}
