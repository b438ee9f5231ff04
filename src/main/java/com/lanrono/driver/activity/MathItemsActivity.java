/*
 * Lets the user choose a nearby pickup point from a list of AdressInfo passed in under extraKey.
 * The points show as list rows and as map markers, kept index-aligned: row i, adressList.get(i)
 * and markers.get(i) are the same point. A tap on a row or a marker moves selectedMarker and
 * previousMarker, sets the adapter's selected position and calls updateMarkerIcons. The title-bar
 * confirm button returns the adapter's selected address as the activity result.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrono.driver.Entity.AdressInfo;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.ui.AddressSelectAdapter;
import com.lanrono.driver.util.BitmapUtil;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.aapinche_driver.R;

import java.util.ArrayList;
import java.util.List;

public class MathItemsActivity extends BaseTitleActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AMap.OnMarkerClickListener {

	AMap aMap;
	private MapView mapView;
	private ListView itemListView;
	private List adressList;
	/**
	 * Intent extra key under which the caller must put a parcelable ArrayList of AdressInfo.
	 */
	public static String extraKey = "math_item_point";
	private AddressSelectAdapter adapter;
	/**
	 * updateMarkerIcons only restyles these two markers, so each selection change must set
	 * previousMarker to the old selection before selectedMarker changes.
	 */
	private Marker selectedMarker;
	private Marker previousMarker;
	private List<Marker> markers = new ArrayList<Marker>();

	/**
	 * Expects at least one address, because selectedMarker is set only on the first iteration and
	 * then used right after the loop. The first marker gets the highlighted icon and starts as
	 * both selected and previous. The collected LatLngs go to MathItemsMapLoadedListener for use
	 * once the map loads.
	 */
	private void addMarkers() {
		List<LatLng> list = new ArrayList<LatLng>();
		aMap.setOnMarkerClickListener(this);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.getUiSettings().setTiltGesturesEnabled(false);
		aMap.getUiSettings().setRotateGesturesEnabled(false);
		for (int i = 0; i < adressList.size(); i++) {
			Bitmap icon;
			if (i == 0) {
				icon = BitmapFactory.decodeResource(getApplicationContext()
						.getResources(), R.drawable.item_match_upcar_location);
			} else {
				icon = BitmapFactory.decodeResource(getApplicationContext()
						.getResources(), R.drawable.item_match_upcar_latlng);
			}
			// Each icon is scaled to a 30 dp square. For example, at density 2.0 that is about
			// 60×60 px, depending on AppUtils.dpToPx.
			Bitmap bitmap = BitmapUtil.zoomBitmap(icon,
					AppUtils.dpToPx(30.0F, getApplicationContext()),
					AppUtils.dpToPx(30.0F, getApplicationContext()));
			AdressInfo addressInfo = (AdressInfo) adressList.get(i);
			LatLng latLng = new LatLng(addressInfo.getLat(),
					addressInfo.getLng());
			list.add(latLng);
			Marker marker = aMap
					.addMarker(new MarkerOptions()
							.position(latLng)
							.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
							.perspective(true).draggable(true));
			markers.add(marker);
			if (i == 0) {
				selectedMarker = marker;
				previousMarker = marker;
			}
		}
		selectedMarker.setToTop();
		MathItemsMapLoadedListener listener = new MathItemsMapLoadedListener(
				this, list);
		aMap.setOnMapLoadedListener(listener);
	}

	/**
	 * Decodes and scales both icons on every call. The new selection gets the highlighted icon and
	 * is raised to the top, and the previous one gets the plain icon.
	 */
	private void updateMarkerIcons() {
		Bitmap selectedBitmap = BitmapFactory.decodeResource(
				getApplicationContext().getResources(),
				R.drawable.item_match_upcar_location);
		Bitmap unselectedBitmap = BitmapFactory.decodeResource(
				getApplicationContext().getResources(),
				R.drawable.item_match_upcar_latlng);
		Bitmap unselectedIcon = BitmapUtil.zoomBitmap(unselectedBitmap,
				AppUtils.dpToPx(30.0F, getApplicationContext()),
				AppUtils.dpToPx(30.0F, getApplicationContext()));
		Bitmap selectedIcon = BitmapUtil.zoomBitmap(selectedBitmap,
				AppUtils.dpToPx(30.0F, getApplicationContext()),
				AppUtils.dpToPx(30.0F, getApplicationContext()));
		selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(selectedIcon));
		selectedMarker.setToTop();
		previousMarker
				.setIcon(BitmapDescriptorFactory.fromBitmap(unselectedIcon));
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_select_match);
		setTitleBar("选择附近上车点", "确定", this);
		adressList = this.getIntent().getParcelableArrayListExtra(
				MathItemsActivity.extraKey);
	}

	@Override
	public void initData() {
		mapView = (MapView) findViewById(R.id.match_select_mapview);
		// Passes a new empty Bundle, so the map view does not get any saved instance state.
		mapView.onCreate(new Bundle());
		aMap = mapView.getMap();
		itemListView = (ListView) findViewById(R.id.match_select_item);
		adapter = new AddressSelectAdapter(getApplicationContext(),
				adressList, R.layout.item_math_point);
		itemListView.setAdapter(adapter);
		itemListView.setOnItemClickListener(this);
		// Must run after aMap and adapter exist, since it uses aMap and fills the marker list that
		// the click handlers index.
		addMarkers();
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_rigth_tv:
			// Reads the selection from the adapter, which both click handlers update. The place
			// name is the alias, or the name when the alias is empty. The street, county and city
			// extras are always blank, and the id is sent as a String.
			AdressInfo ads = (AdressInfo) adressList.get(adapter
					.getSelectedPosition());
			Intent intent = new Intent();
			intent.putExtra("placeName", ads.getAlias().equals("") ? ads
					.getName() : ads.getAlias());
			intent.putExtra("streed", "");
			intent.putExtra("county", "");
			intent.putExtra("city", "");
			intent.putExtra("id", ads.getID() + "");
			intent.putExtra("lat", ads.getLat());
			intent.putExtra("lon", ads.getLng());
			setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// Markers are cleared before the map view is destroyed. onPause, onResume and
		// onSaveInstanceState below forward the lifecycle to the MapView.
		aMap.clear();
		mapView.onDestroy();
	}

	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// Tapping the row that is already selected returns early, so previousMarker is not
		// overwritten with the selected marker.
		if (selectedMarker.equals(markers.get(position))) {
			return;
		}
		itemListView.smoothScrollToPosition(position);
		previousMarker = selectedMarker;
		this.adapter.setSelectedPosition(position);
		selectedMarker = markers.get(position);
		updateMarkerIcons();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker.equals(selectedMarker)) {
			return true;
		}
		// If the marker is not in the list, the index stays 0: the list scrolls to the top while
		// the adapter selection stays unchanged.
		int index = 0;
		for (int i = 0; i < markers.size(); i++) {
			if (marker.equals(markers.get(i))) {
				adapter.setSelectedPosition(i);
				index = i;
				break;
			}
		}
		itemListView.smoothScrollToPosition(index);
		previousMarker = selectedMarker;
		selectedMarker = marker;
		updateMarkerIcons();
		// Returning true marks the click as handled by this listener.
		return true;
	}

	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
}
