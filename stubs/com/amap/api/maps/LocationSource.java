// Stand-in for the AMap map SDK's LocationSource (where a map would take its location layer from).
package com.amap.api.maps;

public interface LocationSource {
	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener {
	}
}
