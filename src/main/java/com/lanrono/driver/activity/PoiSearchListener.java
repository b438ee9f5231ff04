/*
 * Handles the POI search reply for one point. Items that are found replace
 * PoiPlaceActivity.nearbyPois and are shown through a new PoiResultAdapter. An empty reply starts
 * an asynchronous reverse geocode of the same point, handled by GeocodeSearchListener, which adds
 * one address item. A missing result or query hides the loading indicator and shows an error
 * toast.
 */
package com.lanrono.driver.activity;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.example.aapinche_driver.R;
import com.lanrono.driver.util.ToastUtil;

import java.util.ArrayList;

class PoiSearchListener  implements OnPoiSearchListener {

	  
	  @Override
	public void onPoiItemDetailSearched(final PoiItemDetail detail, final int error) {          
	   }

	  @Override
	public void onPoiSearched(final PoiResult result, final int rCode) {
		   if( result != null && result != null && result.getQuery() != null ) { //搜索POI的结果
			   poiPlaceActivity.nearbyPois = result.getPois();
			   // nearbyPois becomes an empty list before the geocode runs, so
			   // GeocodeSearchListener can add to it and the adapter sees zero or one item, never
			   // null.
			   if( poiPlaceActivity.nearbyPois == null ) {//如果搜不到
				   poiPlaceActivity.nearbyPois	= new ArrayList<PoiItem>();
				   poiPlaceActivity.geocodeSearch	= new GeocodeSearch(poiPlaceActivity.context);
				   poiPlaceActivity.geocodeSearch.setOnGeocodeSearchListener(
						   new GeocodeSearchListener(this, point));
				   // The second argument is the search radius around the same point, here 200.
				   final RegeocodeQuery query	= new RegeocodeQuery(point, 200, "autonavi");   
				   poiPlaceActivity.geocodeSearch.getFromLocationAsyn(query);
				  
			   
				  
			   } else { //搜到地址
				   
				   poiPlaceActivity. baseAdapter = new PoiResultAdapter(  poiPlaceActivity);
					poiPlaceActivity. resultList.setAdapter( poiPlaceActivity.baseAdapter );
					
					poiPlaceActivity.showLoading(false);
				  
			   }
		   } else { //搜索失败
			   poiPlaceActivity.showLoading(false);
			   // rCode 27 selects the network-error string; any other code shows the no-result
			   // string.
			   ToastUtil.show(poiPlaceActivity.context, poiPlaceActivity.getString(rCode == 27 ? R.string.error_network : R.string.no_result));
		   }
	   }
	private final LatLonPoint point;
	final PoiPlaceActivity poiPlaceActivity;
	PoiSearchListener( final PoiPlaceActivity activity, final LatLonPoint point ) {
		poiPlaceActivity = activity;
		this.point	= point;
	}
	
	}
