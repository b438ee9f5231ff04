/*
 * Lets the user look up a place by keyword with AMap POI search and shows the matches in a list.
 * On creation, if AppContext holds a coordinate, an asynchronous reverse geocode fills the static
 * province and cityCode, and province then bounds every later POI query. Each non-blank keystroke
 * and each press of the search button builds a new query in searchPoi. onPoiSearched keeps only
 * the reply whose query equals the latest poiQuery and binds its items to the list through
 * PlaceAdapter, with SearchPlaceItemClickListener handling taps. When a forward geocode reply
 * arrives, onGeocodeSearched returns the first address that matches filterCity and filterDistrict
 * as the activity result.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.ui.PlaceAdapter;
import com.lanrono.driver.util.ToastUtil;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.example.aapinche_driver.R;

import java.util.List;

public class SearchPlace extends BaseActivity  implements TextWatcher,OnClickListener, AMap.OnMarkerClickListener, OnGeocodeSearchListener,
OnPoiSearchListener{

	private Context activityContext;
	
	private EditText searchInput;
	private GeocodeSearch geocodeSearch;
	private String keyword = "";
	private ListView addressList;
	double latitude,longitude;
	private String cityCode;
	
	private PoiResult poiResult; // poi返回的结果
	private int pageNum = 0;// 第一页，poi搜索页码从0开始
	private LatLonPoint location;
	private String filterCity;
	private String filterDistrict;
	private PoiSearch poiSearch;
	/**
	 * Holds the latest POI query. It is replaced on each search, so replies to older queries no
	 * longer match in onPoiSearched.
	 */
	private Query poiQuery;
	/**
	 * Static, so every instance shares it and it keeps its last value after this activity ends.
	 * Only onRegeocodeSearched writes it. Searches made before the reverse geocode reply arrives
	 * use the earlier value.
	 */
	public static String province = "";

	@Override
	public void initView() {
	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_end);
		setPageName("SearchPlace");
		activityContext=this;
		searchInput = (EditText) this.findViewById(R.id.place_content);
		addressList = (ListView) this.findViewById(R.id.address_list);
		searchInput.addTextChangedListener(this);
		
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		TextView searchTV=(TextView) findViewById(R.id.search_tv);
		searchTV.setOnClickListener(this);
	
		// AppContext stores the coordinate as strings, and an empty string means there is none.
		// Both must be non-empty, and parseDouble throws NumberFormatException on text that is not
		// a number.
		if(!AppContext.latitude.equals("")&&!AppContext.longitude.equals("")){
			location=new LatLonPoint(Double.parseDouble(AppContext.latitude),Double.parseDouble(AppContext.longitude));
			
			reverseGeocode(location);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	
	}

	@Override
	public void initData() {

	}

	@Override
	public void back(View view) {
		this.finish();
	}
	private void showSuggestions(List<SuggestionCity> suggestionCities) {
		
	}

	public void reverseGeocode(LatLonPoint latLonPoint) {
		// 200 is the search radius around the point and AMAP selects the coordinate system; the
		// reply arrives in onRegeocodeSearched.
		RegeocodeQuery newQuery = new RegeocodeQuery(latLonPoint, 200,
				GeocodeSearch.AMAP);
		// 异步查詢
		geocodeSearch.getFromLocationAsyn(newQuery);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
		
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	@Override
	public void initListener() {
		
	}

	/**
	 * 开始进行poi搜索
	 */
	protected void searchPoi() {
		   // Each call restarts at page 0 and builds a fresh Query and PoiSearch, so a keystroke
		   // made while a search is pending supersedes that search.
		   pageNum=0;
		   poiQuery = new PoiSearch.Query(keyword, "", province);
		   poiQuery.setPageSize(15);// 设置每页最多返回多少条poiitem
		   poiQuery.setPageNum(pageNum);// 设置查第一页
		   poiSearch = new PoiSearch(this, poiQuery);
		   poiSearch.setOnPoiSearchListener(this);
		   poiSearch.searchPOIAsyn();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
        case R.id.search_tv:
    		// The input is trimmed first, so input of only spaces counts as empty and shows the
    		// tip instead of searching.
    		String searchName = searchInput.getEditableText().toString().trim();
    		if(searchName.equals("")){
    			ToastUtil.showTip(activityContext, "请输入搜索的内容");
    			return;
    		}
    		// Dismissing first means a dialog from an earlier search is not left showing under the
    		// new one.
    		dismissLoading();
    		showLoading(SearchPlace.this, "加载中");
    		keyword = searchName;
    		searchPoi();
          break;
		}
		
	}
	@Override
	public boolean onMarkerClick(Marker marker) {
		marker.showInfoWindow();
		return false;
	}
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// rCode 0 is treated as success. 27 and 32 map to the network and key error strings, and
		// any other code is appended to the generic error text.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				List<GeocodeAddress> address = result.getGeocodeAddressList();
				// The toast is shown only when the last index is reached without a match. For a
				// list of three with no match, i == 0 and 1 pass silently and i == 2 shows it. A
				// match returns before that, handing placeName, lat and lon back to the caller.
				for(int i=0;i<result.getGeocodeAddressList().size();i++){
					if(result.getGeocodeAddressList().get(i).getFormatAddress().contains(filterCity)&&result.getGeocodeAddressList().get(i).getFormatAddress().contains(filterDistrict)){
						latitude=result.getGeocodeAddressList().get(i).getLatLonPoint().getLatitude();
						 longitude=result.getGeocodeAddressList().get(i).getLatLonPoint().getLongitude();
						Intent i2=new Intent();
						    i2.putExtra("placeName", result.getGeocodeAddressList().get(i).getFormatAddress());
							i2.putExtra("lat", latitude);
							i2.putExtra("lon", longitude);
							setResult(Activity.RESULT_OK, i2);
							finish();
						return;
					}
					if(i==result.getGeocodeAddressList().size()-1){
						ToastUtil.show(activityContext, "没有找到相应地址的坐标！");
					}
				}
			}else{
				ToastUtil.show(activityContext, getString(R.string.no_result));
			}
		}else if (rCode == 27) {
			ToastUtil.show(activityContext, getString(R.string.error_network));
		} else if (rCode == 32) {
			ToastUtil.show(activityContext, getString(R.string.error_key));
		} else {
			ToastUtil.show(activityContext, getString(R.string.error_other) + rCode);
		}

	}
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Only province and cityCode are stored, and only when the formatted address is non-null.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
                province=result.getRegeocodeAddress().getProvince();
                cityCode=result.getRegeocodeAddress().getCityCode();
			} else {
				ToastUtil.show(activityContext, getString(R.string.no_result));
			}
		} else if (rCode == 27) {
			ToastUtil.show(activityContext, getString(R.string.error_network));
		} else if (rCode == 32) {
			ToastUtil.show(activityContext, getString(R.string.error_key));
		} else {
			ToastUtil.show(activityContext,getString(R.string.error_other) + rCode);
		}

	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// Runs on every edit. Clearing the field or typing only spaces starts no search and leaves
		// the previous list in place. Searches started from typing show no loading dialog, unlike
		// the button.
		keyword = s.toString().trim();
		   if (keyword.length() > 0) {
			    searchPoi();
			}
	}
	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {
		
		
	}
	   /**
	    * POI信息查询回调方法
	    */
	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		if (rcode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// Replies to any query other than the latest are dropped. Of the results, only a
				// match dismisses the loading dialog; a failed search dismisses it below.
				if (result.getQuery().equals(poiQuery)) {// 是否是同一条
					dismissLoading();
					   poiResult = result;
					   List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					   List<SuggestionCity> suggestionCities = poiResult
					     .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字的相关城市
					   if (poiItems != null && poiItems.size() > 0) {
						   PlaceAdapter adapter=new PlaceAdapter(activityContext, poiItems);
						   addressList.setAdapter(adapter);
						   addressList.setOnItemClickListener(new SearchPlaceItemClickListener(SearchPlace.this, poiItems));
						   adapter.notifyDataSetChanged();
					   } else if (suggestionCities != null && suggestionCities.size() > 0) {
					    showSuggestions(suggestionCities);
					   } else {
						   ToastUtil.show(activityContext, getString(R.string.no_result));
					   }

				}
			} else{
				// A success code with a null result or query never reaches the poiQuery
				// comparison, so it always dismisses the dialog.
				dismissLoading();
				ToastUtil.show(activityContext, getString(R.string.no_result));
			}
		}else if (rcode == 27) {
			dismissLoading();
			ToastUtil.show(activityContext, getString(R.string.error_network));
		} else if (rcode == 32) {
			dismissLoading();
			ToastUtil.show(activityContext, getString(R.string.error_key));
		} else {
			dismissLoading();
			ToastUtil.show(activityContext, getString(R.string.error_other) + rcode);
		}
	}
}
