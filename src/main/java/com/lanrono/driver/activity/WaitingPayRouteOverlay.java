/*
 * Customises the AMap driving-route overlay for the WaitingPay screen. The route line takes the
 * app's route colour, and the start and end markers come from app drawables. Each marker bitmap is
 * decoded from resources, scaled to 36 dp on each side using the screen context, and wrapped as a
 * map bitmap descriptor.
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

class WaitingPayRouteOverlay extends DrivingRouteOverlay {
	final WaitingPay waitingPay;

	public WaitingPayRouteOverlay(WaitingPay waitingPay, Context context,
			AMap amap, DrivePath drivePath, LatLonPoint startPoint,
			LatLonPoint endPoint) {
		super(context, amap, drivePath, startPoint, endPoint);
		this.waitingPay = waitingPay;
	}

	@Override
	protected int getDriveColor() {
		return waitingPay.getResources().getColor(R.color.route);
	}

	@Override
	protected BitmapDescriptor getEndBitmapDescriptor() {
		// Nothing is cached here, so each request for the end marker decodes and allocates a fresh
		// bitmap.
		Bitmap bitmap = BitmapFactory.decodeResource(
				waitingPay.getResources(), R.drawable.route_end);
		// Width and height receive the same dp value, so the marker's target size is square
		// whatever the drawable's own proportions.
		Bitmap scaled = BitmapUtil
				.zoomBitmap(bitmap,
						AppUtils.dpToPx(36.0F, waitingPay.context),
						AppUtils.dpToPx(36.0F, waitingPay.context));
		return BitmapDescriptorFactory.fromBitmap(scaled);
	}

	@Override
	protected BitmapDescriptor getStartBitmapDescriptor() {
		Bitmap bitmap = BitmapFactory.decodeResource(
				waitingPay.getResources(), R.drawable.route_start);
		Bitmap scaled = BitmapUtil
				.zoomBitmap(bitmap,
						AppUtils.dpToPx(36.0F, waitingPay.context),
						AppUtils.dpToPx(36.0F, waitingPay.context));
		return BitmapDescriptorFactory.fromBitmap(scaled);
	}

}
