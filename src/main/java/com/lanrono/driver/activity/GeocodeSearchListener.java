/*
 * Handles the reverse-geocode reply that PoiSearchListener requests when a POI search around a
 * point finds nothing. A usable reply becomes one made-up PoiItem at that point, titled with the
 * formatted address. That item becomes PoiPlaceActivity's selected and only listed place, shown
 * through a new PoiResultAdapter, and then the loading indicator is hidden.
 */
package com.lanrono.driver.activity;

import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class GeocodeSearchListener implements OnGeocodeSearchListener {//地址解析
	
	
	  @Override
	public void onGeocodeSearched(final GeocodeResult result, final int error) { //地址到坐标
		  
	   }

	  @Override
	public void onRegeocodeSearched(final RegeocodeResult result, final int error) { //地址解析

		  // A non-zero error code, or a reply with no formatted address, leaves the list unchanged
		  // and the loading indicator still showing.
		  if( error == 0 ) {
			  if( result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null ) {
				  final RegeocodeAddress address	= result.getRegeocodeAddress();
				  final String address_name		= address.getFormatAddress();
				  // Built from the id "0" and the point that was searched, with the address as
				  // both title and snippet, so the item is shaped like a normal search hit and the
				  // result adapter can render it.
				  poiSearchListener.poiPlaceActivity.selectedPoi		= new PoiItem("0", point, address_name, address_name);// 虚拟一个poiitem来适配list布局
				  poiSearchListener.poiPlaceActivity.selectedPoi.setAdName(address.getCity());
				  poiSearchListener.poiPlaceActivity.nearbyPois.add( poiSearchListener.poiPlaceActivity. selectedPoi );
				  poiSearchListener.poiPlaceActivity. baseAdapter = new PoiResultAdapter(  poiSearchListener.poiPlaceActivity);
				  poiSearchListener.poiPlaceActivity. resultList.setAdapter( poiSearchListener.poiPlaceActivity.baseAdapter );
				  poiSearchListener.poiPlaceActivity.showLoading(false);
				  Log.e("listlist:", poiSearchListener.poiPlaceActivity.nearbyPois.size()+"");
			  }
		  }
	   }

	
	
	private final LatLonPoint point;
	 final PoiSearchListener poiSearchListener;
	GeocodeSearchListener(final PoiSearchListener poiSearchListener,  final LatLonPoint point ) {
		
			this.poiSearchListener=poiSearchListener;
		this.point		= point;
	}
	
	}
