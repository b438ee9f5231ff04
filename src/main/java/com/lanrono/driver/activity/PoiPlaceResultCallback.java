package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Intent;

import com.lanrono.driver.Entity.AdressInfo;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;
import com.amap.api.services.core.PoiItem;

import java.io.Serializable;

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
		poiPlaceActivity.dismissProgressDialog();
		try {
			final ReturnMode returnMode = (ReturnMode) JsonUtil.parseObject(json.toString(),ReturnMode.class);
			final ReturnMode returnMode2 = (ReturnMode) JsonUtil.parseObject(returnMode.
					getData().toString().trim().toString(),ReturnMode.class);
			if (returnMode2.getSuccess()) {//返回是否成功
				final String data = returnMode2.getData().toString();
				poiPlaceActivity.cityList=JsonUtil.parseList(data,AdressInfo.class);
				if (poiPlaceActivity.cityList.size()>0) {
					final Intent i=new Intent(poiPlaceActivity.context,
							Specificlocation.class);//正确信息跳转
					i.putExtra("info", (Serializable) poiPlaceActivity.cityList);
					i.putExtra("searchType", poiPlaceActivity.searchType);
					poiPlaceActivity.startActivityForResult(i, 0);
				}else {
					final PoiItem backPoiItem = poiPlaceActivity.nearbyPois.get(
							poiPlaceActivity.pageSize);
					final Intent intent = new Intent();
					intent.putExtra("placeName", poiPlaceActivity.nearbyPois.get(
							poiPlaceActivity.pageSize).getTitle());
					intent.putExtra("streed", poiPlaceActivity.nearbyPois.get(
							poiPlaceActivity.pageSize).getAdName());
					intent.putExtra("county", poiPlaceActivity.nearbyPois.get(
							poiPlaceActivity.pageSize).getCityName()+
							poiPlaceActivity.nearbyPois.get(
							poiPlaceActivity.pageSize).getAdName());
					intent.putExtra("city", poiPlaceActivity.nearbyPois.get(
							poiPlaceActivity.pageSize).getCityName());
					intent.putExtra("lat", poiPlaceActivity.resultLat);
					intent.putExtra("lon", poiPlaceActivity.resultLng);
					System.out.println("placeName:"+poiPlaceActivity.nearbyPois.get(
							poiPlaceActivity.pageSize).getTitle()+",streed:"+
					poiPlaceActivity.nearbyPois.get(
							poiPlaceActivity.pageSize).getAdName());
					if (poiPlaceActivity.searchType!=null) {
						int placeStatus = 0;
						if (poiPlaceActivity.searchType.equals("home")) {
							placeStatus=1;
						}else if (poiPlaceActivity.searchType.equals("company")) {
							placeStatus=2;
						}
						poiPlaceActivity.showPlaceResult(poiPlaceActivity.activityContext,backPoiItem.getCityName(),
								backPoiItem.getAdName()+backPoiItem.getTitle(),backPoiItem.getCityName()+backPoiItem.getAdName(),poiPlaceActivity.resultLng+"",poiPlaceActivity.resultLat+"",placeStatus);
					}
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

	@Override
	public void failure(final String message) {
		poiPlaceActivity.dismissProgressDialog();
		final PoiItem backPoiItem = poiPlaceActivity.nearbyPois.get(
				poiPlaceActivity.pageSize);
		
		final Intent intent = new Intent();
		intent.putExtra("placeName", poiPlaceActivity.nearbyPois.get(
				poiPlaceActivity.pageSize).getTitle());
		intent.putExtra("streed", poiPlaceActivity.nearbyPois.get(
				poiPlaceActivity.pageSize).getAdName());
		intent.putExtra("county", poiPlaceActivity.nearbyPois.get(
				poiPlaceActivity.pageSize).getCityName()+
				poiPlaceActivity.nearbyPois.get(
				poiPlaceActivity.pageSize).getAdName());
		intent.putExtra("city", poiPlaceActivity.nearbyPois.get(
				poiPlaceActivity.pageSize).getCityName());
		intent.putExtra("lat", poiPlaceActivity.resultLat);
		intent.putExtra("lon", poiPlaceActivity.resultLng);
		System.out.println("placeName:"+poiPlaceActivity.nearbyPois.get(
				poiPlaceActivity.pageSize).getTitle()+",streed:"+
		poiPlaceActivity.nearbyPois.get(
				poiPlaceActivity.pageSize).getAdName());
		if (poiPlaceActivity.searchType!=null) {
			int placeStatus = 0;
			if (poiPlaceActivity.searchType.equals("home")) {
				placeStatus=1;
			}else if (poiPlaceActivity.searchType.equals("company")) {
				placeStatus=2;
			}
			poiPlaceActivity.showPlaceResult(poiPlaceActivity.activityContext,backPoiItem.getCityName(),
					backPoiItem.getAdName()+backPoiItem.getTitle(),backPoiItem.getCityName()+backPoiItem.getAdName(),poiPlaceActivity.resultLng+"",poiPlaceActivity.resultLat+"",placeStatus);
		}
		poiPlaceActivity.setResult(Activity.RESULT_OK,intent);
		poiPlaceActivity.finish();
	
	}
	final PoiPlaceActivity poiPlaceActivity;
	PoiPlaceResultCallback( final PoiPlaceActivity placeActivity ) {
		poiPlaceActivity = placeActivity;
	}
}
