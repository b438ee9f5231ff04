/*
 * Styles the AMap driving-route overlay for the WorkCarpooling screen, supplying the app's route
 * colour and its own start and end marker images. Both marker methods decode a drawable from
 * resources, scale it to 36 dp on each side using the screen context, and wrap the result as a map
 * bitmap descriptor.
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

/**
 * 自定义驾车路线图层。
 * 
 */
class WorkCarpoolingRouteOverlay extends DrivingRouteOverlay {
	final WorkCarpooling workCarpooling;

	public WorkCarpoolingRouteOverlay(WorkCarpooling workCarpooling,
			Context context, AMap amap, DrivePath drivePath,
			LatLonPoint startPoint, LatLonPoint endPoint) {
		super(context, amap, drivePath, startPoint, endPoint);
		this.workCarpooling = workCarpooling;
	}

	@Override
	protected int getDriveColor() {
		// The colour is read from resources on each call rather than stored in a field.
		return workCarpooling.getResources().getColor(R.color.route);
	}

	@Override
	protected BitmapDescriptor getEndBitmapDescriptor() {
		Bitmap bitmap = BitmapFactory.decodeResource(
				workCarpooling.getResources(), R.drawable.route_end);
		// Both sides receive the same dp value, so the marker's target size is square; a new
		// bitmap is decoded on each call.
		Bitmap scaled = BitmapUtil
				.zoomBitmap(bitmap, AppUtils.dpToPx(
						36.0F, workCarpooling.context), AppUtils
						.dpToPx(36.0F, workCarpooling.context));
		return BitmapDescriptorFactory.fromBitmap(scaled);
	}

	@Override
	protected BitmapDescriptor getStartBitmapDescriptor() {
		Bitmap bitmap = BitmapFactory.decodeResource(
				workCarpooling.getResources(), R.drawable.route_start);
		Bitmap scaled = BitmapUtil
				.zoomBitmap(bitmap, AppUtils.dpToPx(
						36.0F, workCarpooling.context), AppUtils
						.dpToPx(36.0F, workCarpooling.context));
		return BitmapDescriptorFactory.fromBitmap(scaled);
	}

}
