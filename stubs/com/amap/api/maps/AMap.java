// Stand-in for the AMap map SDK's AMap: the model of a map (markers, lines, camera, listeners); it draws nothing.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final UiSettings uiSettings = new UiSettings();
	/** The SDK's starting camera: Beijing at zoom 10. */
	private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
	private boolean loaded;
	private OnMarkerClickListener markerClickListener;
	private OnMapLoadedListener mapLoadedListener;
	private OnCameraChangeListener cameraChangeListener;

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	AMap(MapView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(markers, options);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(polylines, options);
		polylines.add(polyline);
		return polyline;
	}

	public void clear() {
		markers.clear();
		polylines.clear();
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void moveCamera(CameraUpdate update) {
		DisplayMetrics screen = view.getResources().getDisplayMetrics();
		int width = view.getWidth() > 0 ? view.getWidth() : screen.widthPixels;
		int height = view.getHeight() > 0 ? view.getHeight() : screen.heightPixels;
		camera = update.applyTo(camera, width, height);
		final CameraPosition moved = camera;
		// Both callbacks run once, after the move, on the main looper, whereas the SDK calls
		// onCameraChange repeatedly while the camera moves and onCameraChangeFinish when it stops.
		handler.post(() -> {
			if (cameraChangeListener != null) {
				cameraChangeListener.onCameraChange(moved);
				cameraChangeListener.onCameraChangeFinish(moved);
			}
		});
	}

	/** Nothing is drawn, so an animation is a move. */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	/**
	 * The listener is kept but never called in this stub, whereas the SDK calls it when a marker
	 * is tapped.
	 */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	/** The map loads once, just after the first listener is set; later listeners are not called. */
	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		mapLoadedListener = listener;
		if (!loaded) {
			loaded = true;
			handler.post(() -> {
				if (mapLoadedListener != null) {
					mapLoadedListener.onMapLoaded();
				}
			});
		}
	}
}
