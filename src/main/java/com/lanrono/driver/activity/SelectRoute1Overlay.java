/*
 * Driving route overlay for SelectRoute1's map. It keeps the base overlay's drawing and only
 * changes three things: the line colour comes from the route colour resource, and the start and
 * end points use the route_start and route_end drawables. Each marker bitmap is decoded on request
 * and resized to 36 dp in both directions before it is wrapped for the map. The activity supplies
 * both the resources and the dp conversion.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.util.BitmapUtil;
import com.example.aapinche_driver.R;

class SelectRoute1Overlay extends DrivingRouteOverlay {
	final SelectRoute1 selectRoute1;
	public SelectRoute1Overlay(SelectRoute1 selectRoute1, Context context, AMap map, DrivePath path, LatLonPoint start,
			LatLonPoint end) {
		super(context, map, path, start, end);
		// The activity is kept apart from the context passed to the base overlay; only it is used
		// by the overrides below.
		this.selectRoute1 = selectRoute1;
	}

	@Override
	protected int getDriveColor() {
		return selectRoute1.getResources().getColor(R.color.route);
	}

	@Override
	protected BitmapDescriptor getEndBitmapDescriptor() {
		// Decodes a fresh bitmap on every call, with nothing cached. Width and height are both set
		// to 36 dp, so the marker comes out square whatever the drawable's shape.
		Bitmap bmp1 = BitmapFactory.decodeResource(selectRoute1.getResources(), R.drawable.route_end);
		// 按比例把图片缩放
		bmp1 = BitmapUtil.resize(bmp1, AppUtils.dpToPx(36.0F, selectRoute1), AppUtils.dpToPx(36.0F, selectRoute1));
		// The resized bitmap becomes the icon placed at the route's end point.
		return BitmapDescriptorFactory.fromBitmap(bmp1);
	}

	@Override
	protected BitmapDescriptor getStartBitmapDescriptor() {
		// Same steps as the end marker, using route_start.
		Bitmap bmp1 = BitmapFactory.decodeResource(selectRoute1.getResources(), R.drawable.route_start);
		// 按比例把图片缩放
		bmp1 = BitmapUtil.resize(bmp1, AppUtils.dpToPx(36.0F, selectRoute1), AppUtils.dpToPx(36.0F, selectRoute1));
		return BitmapDescriptorFactory.fromBitmap(bmp1);
	}

}
