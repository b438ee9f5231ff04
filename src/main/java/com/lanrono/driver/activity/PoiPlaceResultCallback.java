/*
 * Receives the server reply to PoiPlaceActivity.showPlaceResult; both outcomes hide the loading
 * indicator first. On success the nested reply's data is parsed into AdressInfo entries. A
 * non-empty list opens Specificlocation with those entries and the searchType. An empty list, or a
 * failed request, returns selectedPoi's details and the stored coordinates as RESULT_OK and
 * finishes the screen.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.lanrono.driver.Entity.AdressInfo;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

class PoiPlaceResultCallback implements JSONObserver {
	@Override
	public void onstart() {
		
	}

	@Override
	public void success(final String message) {
		
	}

	@Override
	public void success(final JSONObject json) {
		poiPlaceActivity.dismissLoading();
		try {
			// Decoding happens in two stages: the outer object is read, then its data is turned
			// into text and decoded again as a second ReturnMode.
			final ReturnMode returnMode = JsonUtil.fromJson(json.toString(),ReturnMode.class);
			final ReturnMode resultMode = JsonUtil.fromJson(returnMode.
					getData().toString().trim().toString(),ReturnMode.class);
			// Only the inner success flag is checked. When it is false, the toast shows the outer
			// object's msg.
			if (resultMode.getSuccess()) {//返回是否成功
				final String data = resultMode.getData().toString();
				poiPlaceActivity.cityList=JsonUtil.parseList(data,AdressInfo.class);
				if (poiPlaceActivity.cityList.size()>0) {
					final Intent i=new Intent(poiPlaceActivity.context,
							Specificlocation.class);//正确信息跳转
					// The cast only works if parseList returned an ArrayList. Any exception in
					// this block is caught below and only printed, and the screen stays open.
					i.putParcelableArrayListExtra("info", (ArrayList<? extends Parcelable>) poiPlaceActivity.cityList);
					i.putExtra("searchType", poiPlaceActivity.searchType);
					// Request code 0 sends Specificlocation's result back to PoiPlaceActivity.
					poiPlaceActivity.startActivityForResult(i, 0);
				}else {
					final Intent intent = new Intent();
					intent.putExtra("placeName", poiPlaceActivity.selectedPoi.getTitle());
					intent.putExtra("streed", poiPlaceActivity.selectedPoi.getAdName());
					intent.putExtra("county", poiPlaceActivity.selectedPoi.getCityName()+
							poiPlaceActivity.selectedPoi.getAdName());
					intent.putExtra("city", poiPlaceActivity.selectedPoi.getCityName());
					intent.putExtra("lat", poiPlaceActivity.resultLat);
					intent.putExtra("lon", poiPlaceActivity.resultLng);
					System.out.println("placeName:"+poiPlaceActivity.selectedPoi.getTitle()+",streed:"+
					poiPlaceActivity.selectedPoi.getAdName());
					poiPlaceActivity.setResult(Activity.RESULT_OK,intent);
					poiPlaceActivity.finish();
				}
				
				
			}else {
				ToastUtil.showToast(poiPlaceActivity.getApplicationContext(),	returnMode.getMsg());
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failed request does not block the choice. The selected POI is returned exactly as when the
	 * server finds no entries.
	 */
	@Override
	public void failure(final String message) {
		poiPlaceActivity.dismissLoading();
		
		final Intent intent = new Intent();
		intent.putExtra("placeName", poiPlaceActivity.selectedPoi.getTitle());
		intent.putExtra("streed", poiPlaceActivity.selectedPoi.getAdName());
		intent.putExtra("county", poiPlaceActivity.selectedPoi.getCityName()+
				poiPlaceActivity.selectedPoi.getAdName());
		intent.putExtra("city", poiPlaceActivity.selectedPoi.getCityName());
		intent.putExtra("lat", poiPlaceActivity.resultLat);
		intent.putExtra("lon", poiPlaceActivity.resultLng);
		System.out.println("placeName:"+poiPlaceActivity.selectedPoi.getTitle()+",streed:"+
		poiPlaceActivity.selectedPoi.getAdName());
		poiPlaceActivity.setResult(Activity.RESULT_OK,intent);
		poiPlaceActivity.finish();
	
	}
	final PoiPlaceActivity poiPlaceActivity;
	PoiPlaceResultCallback( final PoiPlaceActivity placeActivity ) {
		poiPlaceActivity = placeActivity;
	}
}
