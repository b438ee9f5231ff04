/*
 * Finds a place by keyword through AMap POI search and returns the chosen place to the caller as
 * an activity result. At startup it reverse-geocodes a centre point, taken from the intent's
 * coordinates or the cached location, and that reply sets city and keyword and starts the first
 * POI search; typing and the search button start later ones. onPoiSearched fills addressList, item
 * taps go to SearchItemClickListener, and saveOldPlace builds the result extras and stores recent
 * places under "mOldPlace". An OK result returned from a launched activity is passed straight
 * through and ends this screen.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrono.driver.Entity.OldPlaceMode;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.request.LocationCache;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;
import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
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
import com.example.aapinche_driver.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHomeAndCompanyActivity extends BaseTitleActivity implements
		TextWatcher, OnClickListener, OnMarkerClickListener,
		OnGeocodeSearchListener, OnPoiSearchListener {

	double selectedLon;
	double selectedLat;
	private EditText placeEdit;
	private LinearLayout topArea;
	/**
	 * Set only when a location is known. It stays null otherwise, and in that case no reverse
	 * geocode runs.
	 */
	private LatLonPoint centerPoint;

	private GeocodeSearch geocodeSearch;
	/**
	 * district and filterCity must be non-null when onGeocodeSearched matches addresses, because
	 * contains() is called with them.
	 */
	private String district;
	private String filterCity;
	boolean geocodeFound;

	private ListView addressList;
	private PoiSearch poiSearch;
	private PoiResult poiResult; // poi返回的结果
	/**
	 * searchPoi resets this to 0 every time, so only the first page is ever requested.
	 */
	private int pageNum = 0;
	public String city = "";// 城市
	private String keyword = "";
	/**
	 * Recent places, reloaded from preferences by loadOldPlaces before every search and updated by
	 * saveOldPlace.
	 */
	public List<OldPlaceMode> oldPlaces = new ArrayList<OldPlaceMode>();
	public List suggestions = new ArrayList();
	private PoiSearch.Query searchQuery;// Poi查询条件类
	boolean hasText = false;
	/**
	 * Receives the reply to the "saveplace" request sent by savePlace.
	 */
	NetManager.JSONObserver placeObserver = new SearchPlaceResultObserver(this);
	String hint;
	String searchType;
	List poiItems;
	List cityList;
	int selectedIndex;
	double latitude;
	double longitude;
	private int mainType;
	Context activityContext;

	/**
	 * Sends the picked place as "saveplace"; placeObserver handles the reply.
	 */
	final void savePlace(Context context, String city, String name1,
			String name2, String lon, String lat, int type) {
		// The user key and id come from preferences; when missing they are sent as null and 0.
		new RequestSender().send(context, "saveplace", RequestJson.buildSavePlaceJson(
				PreferenceUtil.getString(context, "mUserKey", (String) null),
				PreferenceUtil.getInt(context, "mUserId", 0), city, name1, name2,
				lon, lat, type), placeObserver);
	}

	@Override
	public void onTextChanged(CharSequence buffer, int start, int before, int count) {
		// The text is trimmed, so a field holding only spaces counts as empty: the top area
		// reappears and no search starts.
		String query = buffer.toString().trim();
		if (query.length() > 0) {
			hasText = true;
			topArea.setVisibility(View.GONE);

		} else {

			hasText = false;
			topArea.setVisibility(View.VISIBLE);
		}
		keyword = query;
		if (query.length() > 0) {
			// Every non-empty change starts a new asynchronous search. onPoiSearched ignores
			// replies whose query is no longer searchQuery, so only the results for the latest
			// text are shown.
			searchPoi();
		}

	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_search_home_company);
		setPageName("Searchplace");
		activityContext = this;
		city = AppContext.city;
		topArea = (LinearLayout) findViewById(R.id.top_area);
		placeEdit = (EditText) findViewById(R.id.place_content);
		addressList = (ListView) findViewById(R.id.address_list);

		placeEdit.addTextChangedListener(this);
		
		// The geocoder must exist before reverseGeocode runs below, because that method uses it.
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		
		TextView searchButton = (TextView) findViewById(R.id.search_tv);
		searchButton.setOnClickListener(this);

		hint = getIntent().getStringExtra("hint");
		searchType = getIntent().getStringExtra("searchType");
		mainType = getIntent().getIntExtra("main", 0);
		if (hint != null) {
			placeEdit.setHint(hint);
		}
		// The extra keys differ ("Latitude" and "intent_Longitude"). A latitude of 0 or less,
		// including a missing extra, falls back to the cached location.
		latitude = getIntent().getDoubleExtra("Latitude", 0);
		longitude = getIntent().getDoubleExtra("intent_Longitude", 0);
		if (latitude > 0) {
			centerPoint = new LatLonPoint(latitude, longitude);
			reverseGeocode(centerPoint);
		} else if (LocationCache.getInstance().getLocation() != null) {
			centerPoint = new LatLonPoint(LocationCache.getInstance()
					.getLocation().latitude, LocationCache.getInstance().getLocation().longitude);
			reverseGeocode(centerPoint);
		}

		topArea.setOnClickListener(new SearchPlaceClickListener(this));
	}

	public void reverseGeocode(LatLonPoint latLonPoint) {
		// 200 is the search radius in metres around the point, using AMap coordinates; the answer
		// arrives in onRegeocodeSearched.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
				GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void initData() {

	}

	@Override
	public void back(View view) {
		finish();
	}

	@Override
	public void beforeTextChanged(CharSequence buffer, int start, int count,
			int after) {

	}

	@Override
	public void initListener() {

	}

	protected void searchPoi() {

		// Recent places are reloaded before each search so that the list matches what preferences
		// hold.
		loadOldPlaces();
		pageNum = 0;
		// An empty category string applies no type filter. The search is scoped to city and asks
		// for 15 results on page 0.
		searchQuery = new PoiSearch.Query(keyword, "", city);
		searchQuery.setPageSize(15);
		searchQuery.setPageNum(pageNum);
		// A new PoiSearch is created for each query, and its reply is matched against searchQuery
		// in onPoiSearched.
		poiSearch = new PoiSearch(this, searchQuery);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();

	}

	public void loadOldPlaces() {

		// An absent preference parses as "[]", which gives an empty list.
		oldPlaces = JsonUtil.parseList(PreferenceUtil.getString(activityContext,
				"mOldPlace", "[]"),
				OldPlaceMode.class);
		// Removes later entries whose name1 equals an earlier one and keeps the first occurrence.
		// k counts down so that a removal does not shift the indexes still to be visited; for
		// example, names [A,B,A,C,B] become [A,B,C].
		for (int j = 0; j < oldPlaces.size(); j++) {
			for (int k = oldPlaces.size() - 1; k > j; k--) {
				if (((OldPlaceMode) oldPlaces.get(j))
						.getName1().equals(
								((OldPlaceMode) oldPlaces.get(k))
										.getName1())) {
					oldPlaces.remove(k);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result that carries data is forwarded, and lat and lon default to 0 if the
		// child omitted them. Any other result leaves this screen open.
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				Intent intent = new Intent();
				intent.putExtra("id", data.getStringExtra("id"));
				intent.putExtra("streed", data.getStringExtra("streed"));
				intent.putExtra("placeName", data.getStringExtra("placeName"));
				intent.putExtra("county", data.getStringExtra("county"));
				Double doubleLat = data.getDoubleExtra("lat", 0);
				Double doubleLon = data.getDoubleExtra("lon", 0);
				intent.putExtra("lat", doubleLat);
				intent.putExtra("lon", doubleLon);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.search_tv:
			String searchText = placeEdit.getEditableText().toString().trim();
			if (searchText.equals("")) {
				ToastUtil.showTip(activityContext, "请输入搜索的内容");
			} else {
				// Closes any open loading dialog first so that only one is shown; onPoiSearched
				// dismisses the new one when the reply arrives.
				dismissLoading();
				showLoading(this, "加载中");
				keyword = searchText;
				searchPoi();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

		// 0 means success, and 27 and 32 show network and key messages. Any other code is ignored
		// here.
		if (rCode == 0) {
			if (geocodeResult != null
					&& geocodeResult.getGeocodeAddressList() != null
					&& geocodeResult.getGeocodeAddressList().size() > 0) {
				geocodeFound = true;
				List addressList = geocodeResult.getGeocodeAddressList();
				for (int i = 0; i < geocodeResult.getGeocodeAddressList().size(); i++) {

					// Takes the first address containing both filterCity and district, returns it and
					// finishes. The "not found" toast appears only when the last entry also fails
					// to match.
					if (((GeocodeAddress) geocodeResult
							.getGeocodeAddressList().get(i)).getFormatAddress()
							.contains(filterCity)
							&& ((GeocodeAddress) geocodeResult
									.getGeocodeAddressList().get(i))
									.getFormatAddress().contains(district)) {
						// 地址同时包含城市和区县时取坐标
					} else {
						// 不匹配时继续查找，最后一项仍不匹配则提示
						if (i == geocodeResult.getGeocodeAddressList().size() - 1) {
							ToastUtil.show(activityContext, "没有找到相应地址的坐标！");
						}

						continue;
					}
					selectedLat = ((GeocodeAddress) geocodeResult
							.getGeocodeAddressList().get(i)).getLatLonPoint()
							.getLatitude();// 纬度
					selectedLon = ((GeocodeAddress) geocodeResult
							.getGeocodeAddressList().get(i)).getLatLonPoint()
							.getLongitude();// 经度
					Intent intent = new Intent();
					intent.putExtra("placeName",
							((GeocodeAddress) geocodeResult
									.getGeocodeAddressList().get(i))
									.getFormatAddress());
					intent.putExtra("lat", selectedLat);
					intent.putExtra("lon", selectedLon);
					setResult(RESULT_OK, intent);
					finish();
					break;
				}

				// This return skips the no-result toast even when no entry matched; that case is
				// covered only by the last-entry toast in the loop.
				return;
			} else {

				ToastUtil.show(activityContext, getString(R.string.no_result));
			}
		} else if (rCode == 27) {

			ToastUtil.show(activityContext, getString(R.string.error_network));

		} else if (rCode == 32) {

			ToastUtil.show(activityContext, getString(R.string.error_key));

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes without calling setResult, so the caller receives RESULT_CANCELED.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);

		}

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		marker.showInfoWindow();
		// Returning false lets the map also run its default marker handling.
		return false;
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {

	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {
				// Replies to an older query are ignored, and any loading dialog stays open until
				// the reply to the current query arrives.
				if (result.getQuery().equals(searchQuery)) {
					dismissLoading();
					poiResult = result;
					poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					List suggestionCities = poiResult
							.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有时提供推荐的城市
					if (poiItems != null && poiItems.size() > 0) {
						// Each result installs a new adapter and click listener, replacing the
						// previous list.
						PlaceListAdapter adapter = new PlaceListAdapter(this,
								poiItems);
						addressList.setAdapter(adapter);
						addressList.setOnItemClickListener(new SearchItemClickListener(
								this));
						adapter.notifyDataSetChanged();
					} else if (suggestionCities != null
							&& suggestionCities.size() > 0) {
						showSuggestions(suggestionCities);
					} else {
						ToastUtil.show(activityContext, getString(R.string.no_result));
					}
				}
			} else {
				// A null result or query is handled the same way as an empty result.
				dismissLoading();
				ToastUtil.show(activityContext, getString(R.string.no_result));
			}
		} else if (rCode == 27) {

			dismissLoading();
			ToastUtil.show(activityContext, getString(R.string.error_network));

		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				// The province becomes both the city scope and the keyword for the first POI
				// search.
				city = result.getRegeocodeAddress().getProvince();
				keyword = city;
				searchPoi();
			} else {
				// Without an address, the search still runs using the current city, which starts
				// as AppContext.city, as the keyword.
				keyword = city;
				searchPoi();
				ToastUtil.show(activityContext, getString(R.string.no_result));
			}
		} else if (rCode == 27) {

			ToastUtil.show(activityContext, getString(R.string.error_network));

		} else if (rCode == 32) {

			ToastUtil.show(activityContext, getString(R.string.error_key));

		} else {

			// Any other code is shown appended to the generic error text.
			ToastUtil.show(activityContext, getString(R.string.error_other) + rCode);

		}
	}

	private void showSuggestions(List list) {
	}

	/**
	 * Writes the chosen POI's title, coordinates, county (city name plus district) and district
	 * into data, then saves it as the newest recent place. With exactly four saved places, the
	 * entry at index 3 is dropped and the new one is inserted at index 0.
	 */
	void saveOldPlace(List poiItems, int i, Intent data) {
		selectedLat = ((PoiItem) poiItems.get(i)).getLatLonPoint()
				.getLatitude();
		selectedLon = ((PoiItem) poiItems.get(i)).getLatLonPoint()
				.getLongitude();
		// name1 is the district name followed by the title, and it is the key that loadOldPlaces
		// deduplicates on.
		String name1 = ((PoiItem) poiItems.get(i)).getAdName()
				+ ((PoiItem) poiItems.get(i)).getTitle();
		data.putExtra("placeName", ((PoiItem) poiItems.get(i)).getTitle());
		data.putExtra("lat", selectedLat);
		data.putExtra("lon", selectedLon);
		OldPlaceMode placeMode = new OldPlaceMode();
		placeMode.setCity(((PoiItem) poiItems.get(i)).getCityName());
		placeMode.setName1(name1);
		placeMode.setName2(((PoiItem) poiItems.get(i)).getCityName()
				+ ((PoiItem) poiItems.get(i)).getAdName());
		placeMode.setAdName(((PoiItem) poiItems.get(i)).getAdName());
		data.putExtra("county", placeMode.getName2());
		data.putExtra("streed", placeMode.getAdName());
		placeMode.setLat(selectedLat);
		placeMode.setLon(selectedLon);

		if (oldPlaces.size() == 4) {
			oldPlaces.remove(3);
		}
		oldPlaces.add(0, placeMode);
		// The whole list is serialized with fastjson and overwrites the "mOldPlace" preference.
		String jsonString = JSON.toJSONString(oldPlaces);
		PreferenceUtil.putString(activityContext, "mOldPlace",
				jsonString);

	}
}
