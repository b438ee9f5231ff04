/*
 * Lets the user pick a place on a map and hands it back to the calling screen. initView sets
 * things up in a fixed order: the location marker first, then the views and the centre point taken
 * from the intent, then the map and geocoder, then a nearby POI search around that centre, and
 * finally the camera move. Typing in the search box starts city-wide keyword searches whose
 * results fill addressList. A geocode reply, or a pick relayed from a nested instance of this
 * screen, ends the activity with lat, lon and name extras. The my-location button asks for
 * location updates and gives up after 12 seconds with no fix.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.LocationCache;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.ui.PlaceAdapter;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.BitmapUtil;
import com.lanrono.driver.util.LatLonConverter;
import com.lanrono.driver.util.ToastUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.example.aapinche_driver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 
 * 获取城市PoiPlace的界面
 * 
 */
public class PoiPlaceActivity extends BaseTitleActivity implements TextWatcher, OnClickListener,
		OnTouchListener, AMapLocationListener, OnGeocodeSearchListener,
		OnPoiSearchListener, Runnable
{
	/**
	 * The activity forwards its lifecycle to this view in onResume, onPause, onSaveInstanceState
	 * and onDestroy.
	 */
	private MapView mapView;
	/**
	 * Assigned once in initMapAndGeocoder. The null check there keeps repeat calls from
	 * registering the listeners twice. onDestroy clears it.
	 */
	private AMap aMap;
	/**
	 * Written by onLocationChanged. run reads it to tell whether any fix came in before the
	 * timeout.
	 */
	private AMapLocation lastLocation;
	private Button searchButton;
	private PoiSearch poiSearch;

	GeocodeSearch geocodeSearch;
	GeocodeQuery geocodeQuery;

	private LinearLayout container;

	PoiResultAdapter baseAdapter;
	Context context;
	private RelativeLayout backLayout;
	EditText placeEditText;

	private ProgressBar progressBar;
	private ImageView imageView;
	private ListView addressList;

	List<Tip> poiList = new ArrayList<Tip>();

	// 选中的某个查询结果
	PoiItem selectedPoi;
	/**
	 * Come from the LAT and LONG extras, with 29.59 and 106.54 as the defaults when those extras
	 * are absent.
	 */
	Double startLat, startLng;
	List cityList;
	/**
	 * The first nearby search and the first camera move are centred here.
	 */
	LatLonPoint centerPoint;
	ListView resultList;

	int selectedPosition;

	boolean autoCenter = true;

	// 地理编码是否有结果
	boolean hasResult;
	// 查询位置时的条件对象
	private PoiSearch.Query query;
	// 当前缩放比例
	float zoomLevel;
	// 搜索结果
	private PoiResult poiResult;
	/**
	 * onGeocodeSearched accepts only a formatted address that contains both of these strings.
	 */
	String city, district;
	double resultLat, resultLng;
	// 用来确定LocalListAdapter的适配器
	private LocalListAdapter listAdapter;

	/**
	 * Scales the icon to a 30 dp square and puts a draggable marker at the cached location.
	 * initView runs this before initMapAndGeocoder, while aMap is still null, so the map comes
	 * from mapView.getMap() directly.
	 */
	private void addLocationMarker()
	{// 显示定位图标
		LatLng latLng = LocationCache.getInstance().getLocation();

		Bitmap icon = BitmapFactory.decodeResource(getResources(),
				R.drawable.ren_mylocation);
		Bitmap scaledIcon = BitmapUtil.zoomBitmap(icon,
				AppUtils.dpToPx(30f, this),
				AppUtils.dpToPx(30f, this));
		mapView.getMap().addMarker(
				new MarkerOptions().position(latLng)
						.icon(BitmapDescriptorFactory.fromBitmap(scaledIcon))
						.perspective(true)
						.draggable(true));
	}

	/**
	 * Builds a new GeocodeSearch on every call. The map settings and listeners are set only on the
	 * first call.
	 */
	private void initMapAndGeocoder()
	{
		if (aMap == null)
		{
			aMap = mapView.getMap();
			UiSettings uiSettings = aMap.getUiSettings();
			uiSettings.setZoomControlsEnabled(false);
			Button btn = (Button) findViewById(R.id.mylocation);
			btn.setOnClickListener(this);
			// Every camera change is reported to PoiMapCameraListener, which is given this
			// activity.
			aMap.setOnCameraChangeListener(new PoiMapCameraListener(this));

		}
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);

	}

	private void initViews()
	{
		searchType = getIntent().getStringExtra("searchType");
		placeType = getIntent().getIntExtra("type", 0);
		startLat = getIntent().getDoubleExtra("LAT", 29.59D);
		startLng = getIntent().getDoubleExtra("LONG", 106.54D);
		
		// The cached location is used only when LAT was passed as exactly 0.0 and a cached
		// location exists. For example, with no extras startLat is 29.59, so the centre becomes
		// (29.59, 106.54). Only startLat is checked; startLng is not.
		if (0.0 == startLat &&  LocationCache.getInstance().getLocation()!=null) {
			centerPoint = new LatLonPoint(LocationCache.getInstance().getLocation().latitude, LocationCache.getInstance().getLocation().longitude);

		} else {
			centerPoint = new LatLonPoint(startLat, startLng);

		}
		
		placeEditText = (EditText) findViewById(R.id.place_content);
		placeEditText.setHint(getIntent().getStringExtra("hint"));
		TextView textView = (TextView) findViewById(R.id.search_tv);
		textView.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.add_pro);
		imageView = (ImageView) findViewById(R.id.image);

		searchButton = (Button) findViewById(R.id.bt_search);

		resultList = (ListView) findViewById(R.id.listview);
		backLayout = (RelativeLayout) findViewById(R.id.back);

		/**
		 * 
		 * 添加点击监听、输入框的监听
		 */

		container = (LinearLayout) findViewById(R.id.lin);
		addressList = (ListView) findViewById(R.id.address_list);

		searchButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		placeEditText.addTextChangedListener(this);
		// onPoiSearched replaces this listener once keyword results arrive.
		addressList.setOnItemClickListener(new TipItemClickListener(this));

		placeEditText.setVisibility(View.VISIBLE);
		textView.setVisibility(View.VISIBLE);
		findViewById(R.id.delete_ico).setVisibility(View.GONE);

		// 地址栏的监听
		resultList.setOnItemClickListener(new PoiItemClickListener(this));
	}

	/**
	 * The my-location button posts this activity, as a Runnable, on this handler with a 12000 ms
	 * delay.
	 */
	private Handler timeoutHandler = new Handler();

	/**
	 * Moves the view 30 px up over 200 ms, played once. BounceAnimationListener is told about the
	 * animation's events.
	 */
	private AnimationSet createTranslateAnimation()
	{
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation upAnimation = new TranslateAnimation(0f, 0f, 0f, -30f);
		upAnimation.setDuration(200);
		upAnimation.setRepeatCount(0);
		animationSet.addAnimation(upAnimation);
		animationSet.setAnimationListener(new BounceAnimationListener(this));
		return animationSet;
	}

	/**
	 * A one-shot flag: only the first fix after it is set moves the camera. It starts true and the
	 * my-location button sets it again.
	 */
	boolean followLocation = true;
	private LocationManagerProxy locationManager = null;

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{

	}

	@Override
	public void onProviderEnabled(String provider)
	{

	}

	@Override
	public void onProviderDisabled(String provider)
	{

	}

	@Override
	public void onLocationChanged(Location location)
	{

	}

	/**
	 * Keeps every non-null fix in lastLocation. The camera zooms to the fix only while
	 * followLocation is set, using the zoomLevel saved at the end of initView.
	 */
	@Override
	public void onLocationChanged(final AMapLocation amapLocation)
	{
		if (amapLocation != null)
		{
			this.lastLocation = amapLocation;
			Double geoLat = amapLocation.getLatitude();
			Double geoLng = amapLocation.getLongitude();
			Bundle bundle = amapLocation.getExtras();
			if (bundle != null)
			{
				String cityCode = bundle.getString("citycode");
				String desc = bundle.getString("desc");

			}

			if (followLocation)
			{
				followLocation = false;
				// 创建位置更新对象
				CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
						new LatLng(geoLat, geoLng), zoomLevel);
				// 对地图进行更新
				aMap.animateCamera(cameraUpdate);
			}
		}

	}

	/**
	 * Runs 12 s after the my-location tap. If no fix has arrived, updates stop. If one has, they
	 * go on until onPause.
	 */
	@Override
	public void run()
	{
		if (lastLocation == null)
		{
			stopLocationUpdates();
		}

	}

	/**
	 * Removes this listener, destroys the proxy and clears the reference. With no manager, it only
	 * leaves the reference null.
	 */
	private void stopLocationUpdates()
	{
		if (locationManager != null)
		{
			locationManager.removeUpdates(this);
			locationManager.destory();

		}
		locationManager = null;

	}

	/**
	 * The order here matters. setContentView must come before any findViewById. mapView.onCreate
	 * must come before getMap. initViews sets centerPoint before searchAt uses it, and
	 * initMapAndGeocoder sets aMap before animateCamera.
	 */
	@Override
	public void initView()
	{

		setContentView(R.layout.activity_mapview_poisearch);
		mapView = (MapView) findViewById(R.id.map);
		// onCreate is given an empty new Bundle, not the saved state.
		mapView.onCreate(new Bundle());

		context = this;
		addLocationMarker();
		initViews();
		initMapAndGeocoder();
		searchAt(centerPoint);
		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(
				LatLonConverter.toLatLng(centerPoint), 16);
		aMap.animateCamera(cu);
		mapView.setOnTouchListener(this);
		// The zoom is read once here and reused by onLocationChanged.
		CameraPosition cameraPosition = aMap.getCameraPosition();
		zoomLevel = cameraPosition.zoom;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{

	}

	// 弹开的动画
	public void startBounceAnimation(View view, float start, float end)
	{
		// start and end are vertical offsets in pixels. The overshoot interpolator makes the move
		// pass end and settle back within 500 ms.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				0f, 0f, start, end);
		translateAnimation.setInterpolator(new OvershootInterpolator());
		translateAnimation.setDuration(500);
		view.startAnimation(translateAnimation);
	}

	/**
	 * Plays the lift animation on the pin image, then searches with the current keyword inside a
	 * 2000 m circle around the point. The keyword is empty on the first call from initView.
	 * Replies go to PoiSearchListener, not to onPoiSearched.
	 */
	protected void searchNearbyPois(LatLonPoint pointSearch)
	{
		findViewById(R.id.image).startAnimation(
				PoiPlaceActivity.this.createTranslateAnimation());

		pageNum = 0;
		// No city is given, because the search bound limits the area instead.
		query = new PoiSearch.Query(keyword, "", "");
		query.setPageSize(PAGE_SIZE);
		query.setPageNum(pageNum);
		poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(new PoiSearchListener(this, pointSearch));
		poiSearch.setBound(new PoiSearch.SearchBound(pointSearch, SEARCH_BOUNDS, true));
		poiSearch.searchPOIAsyn(); // 异步搜索

	}

	String searchType;
	/**
	 * Each query asks only for page pageNum, always 0, at 15 results per page.
	 */
	private static final int PAGE_SIZE = 15;
	private String keyword = "";// 搜索地址关键字
	private int pageNum = 0;// 页数；
	private int placeType = 0;

	// 根据关键字搜索POI
	protected void searchPoisByKeyword()
	{

		pageNum = 0;
		query = new PoiSearch.Query(keyword, "", AppContext.city);
		query.setPageSize(PAGE_SIZE);
		query.setPageNum(pageNum);
		poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn(); // 异步搜索

	}

	private static final int SEARCH_BOUNDS = 2000; // 附近搜索半径2000m

	List<PoiItem> nearbyPois = new ArrayList<PoiItem>();

	String localAddress;

	@Override
	public void afterTextChanged(Editable s)
	{

	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode)
	{

	}

	/**
	 * Only rCode 0 is handled; any other code is ignored without a message. A reply for an older
	 * query, such as one from an earlier keystroke, is dropped.
	 */
	@Override
	public void onPoiSearched(PoiResult result, int rCode)
	{
		if (rCode == 0)
		{
			if (result != null && result.getQuery() != null)
			{// 搜索poi的结果

				if (result.getQuery().equals(query)) // 是否是同一条

				{

					poiResult = result;

					// 取得当前页的poiitem数据
					List poiItems = poiResult.getPois();
					// 取得建议搜索的城市
					List suggestionCities = poiResult
							.getSearchSuggestionCitys();

					// Results fill a new PlaceAdapter. With no results, a toast appears only when
					// there are no suggested cities either.
					if (poiItems != null && poiItems.size() > 0)
					{
						PlaceAdapter placeAdapter = new PlaceAdapter(
								context, poiItems);
						addressList.setAdapter(placeAdapter);
						// From here on, taps on addressList go to a listener that holds this
						// page's items.
						addressList.setOnItemClickListener(new PoiListItemClickListener(this,poiItems));

						placeAdapter.notifyDataSetChanged();

					}

					else
					{

						if (suggestionCities != null
								&& suggestionCities.size() > 0)
						{

						}
						else
						{
							ToastUtil.show(context,
									getString(R.string.no_result));
						}
					}

				}
			}
			else
			{
				ToastUtil.show(context, getString(R.string.no_result));
			}
		}

	}

	@Override
	public void initData()
	{
	}

	public void searchAt(LatLonPoint point)
	{ 
		searchNearbyPois(point);
	}

	/**
	 * Set from the reverse-geocode reply and passed as the second GeocodeQuery argument.
	 */
	public String province = "";

	// 地理编码，传入的参数是拼接好的完整的地址
	public void geocodeAddress(String address)
	{

		geocodeQuery = new GeocodeQuery(address, province);
		geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
	}

	@Override
	public void initListener()
	{

	}

	/*
	 * 切换加载进度条与结果列表的显示
	 */
	void showLoading(boolean status)
	{

		if (!status)
		{
			progressBar.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);

		} else
		{
			progressBar.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);

		}
	}

	/**
	 * Relays a pick from the nested instance that bt_search starts back to this screen's own
	 * caller, then finishes. The requestCode is not checked. Missing lat or lon extras become 0.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && data != null)
		{
			Intent intent = new Intent();
			intent.putExtra("id", data.getStringExtra("id"));
			intent.putExtra("streed", data.getStringExtra("streed"));
			intent.putExtra("placeName", data.getStringExtra("placeName"));
			intent.putExtra("county", data.getStringExtra("county"));
			Double lat = data.getDoubleExtra("lat", 0);
			Double lon = data.getDoubleExtra("lon", 0);
			intent.putExtra("lat", lat);
			intent.putExtra("lon", lon);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}

	}

	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * search_tv checks only the trimmed box text. The search itself uses keyword, which
	 * onTextChanged keeps up to date.
	 */
	@Override
	public void onClick(View v)
	{
		Intent intent;
		switch (v.getId())
		{
		case R.id.back:
			finish();
			break;
		case R.id.search_tv:
			boolean empty = placeEditText.getEditableText().toString().trim()
					.equals("");
			if (empty)
			{
				Toast.makeText(context, "地址不能为空", Toast.LENGTH_LONG).show();
			}
			else
			{
				addressList.setVisibility(View.VISIBLE);
				searchPoisByKeyword();
			}
			break;
		case R.id.bt_search:

			// The child instance gets no extras, so its centre is the default (29.59, 106.54) and
			// its hint is empty.
			intent = new Intent(getApplicationContext(),
					PoiPlaceActivity.class);
			startActivityForResult(intent, 0);

			break;
		case R.id.mylocation:
			followLocation = true;
			// Uses the "lbs" provider, with a 2000 ms interval and -1 as the distance argument.
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.requestLocationUpdates(
					"lbs", 2000, -1, this);
			timeoutHandler.postDelayed(this, 12000);
			break;
		}

	}

	/**
	 * Clears the search and map references and removes location updates before the map view is
	 * destroyed.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		aMap = null;
		poiSearch = null;
		geocodeSearch = null;
		if (locationManager != null)
		{
			locationManager.removeUpdates(this);
		}
		mapView.onDestroy();
		geocodeQuery = null;

	}

	/**
	 * Takes the first address whose formatted text contains both district and city. It returns
	 * placeName, lat, lon and city, then finishes. If nothing matches, the toast appears when the
	 * loop reaches the last entry. For example, with 3 addresses and no match, it appears at i ==
	 * 2.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode)
	{
		if (rCode == 0)
		{
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0)
			{
				hasResult = true;
				List address = result.getGeocodeAddressList();
				for (int i = 0; i < result.getGeocodeAddressList().size(); i++)
				{
					if (result.getGeocodeAddressList().get(i)
							.getFormatAddress().contains(district)
							&& result.getGeocodeAddressList().get(i).getFormatAddress().contains(city))
					{
						resultLat = result.getGeocodeAddressList().get(i)
								.getLatLonPoint().getLatitude();
						resultLng = result.getGeocodeAddressList().get(i)
								.getLatLonPoint().getLongitude();

						Intent intent = new Intent();
						intent.putExtra(
								"placeName",
								result.getGeocodeAddressList().get(i)
										.getFormatAddress());
						intent.putExtra("lat", resultLat);
						intent.putExtra("city", city);
						intent.putExtra("lon", resultLng);
						setResult(RESULT_OK, intent);
						finish();
						break;
					}
					else if (i == result.getGeocodeAddressList().size() - 1)
					{
						ToastUtil.show(context, "没有找到相应地址的坐标！");
					}
				}

			}
			else
			{
				ToastUtil.show(context, getString(R.string.no_result));
			}
		}
		else if (rCode == 27)
		{
			ToastUtil.show(context, getString(R.string.error_network));
		}
		else if (rCode == 32)
		{
			ToastUtil.show(context, getString(R.string.error_key));
		}
		else
		{
			ToastUtil.show(context, getString(R.string.error_other) + rCode);
		}

	}

	/**
	 * With no POIs in the reply, resultList shows a single entry made of the city, district and
	 * township joined together. With POIs, the pin bounces and province is saved for later
	 * geocoding.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode)
	{
		if (rCode == 0)
		{
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null)
			{
				nearbyPois = result.getRegeocodeAddress().getPois();

				if (nearbyPois == null)
				{
					try
					{
						RegeocodeAddress address = result.getRegeocodeAddress();
						Map m = new HashMap();
						localAddress = address.getCity() + address.getDistrict()
								+ address.getTownship();
						m.put("local", localAddress);
						// Cleared first so the list never holds more than one entry.
						addressItems.clear();
						addressItems.add(m);
						listAdapter = new LocalListAdapter(this);
						resultList.setAdapter(listAdapter);
						// 设置Loading为隐藏状态
						showLoading(false);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					startBounceAnimation(imageView, 0f, -20f);
					String cityCode = result.getRegeocodeAddress().getCityCode();
					province = result.getRegeocodeAddress().getProvince();
					String districtCode = result.getRegeocodeAddress().getCityCode();
				}
			}
		}
		else if (rCode == 27)
		{
			Toast.makeText(getApplicationContext(), "网络错误，请检测网络", Toast.LENGTH_LONG)
					.show();

		}
		else if (rCode == 32)
		{
		}
		else
		{
			Toast.makeText(getApplicationContext(), "未知错误，请稍后重试!", Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * Filled by onRegeocodeSearched with one map under the key "local".
	 */
	List<Map<String, String>> addressItems = new ArrayList<Map<String, String>>();

	@Override
	public void onResume()
	{
		super.onResume();
		mapView.onResume();

	}

	/**
	 * Stopping updates here means a timeout that fires later finds no manager.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		mapView.onPause();
		stopLocationUpdates();
	}

	/**
	 * Every edit with non-blank trimmed text starts a new keyword search. Because replies are
	 * matched to the latest query, only the latest one updates the list. Blank text hides
	 * addressList.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		keyword = s.toString().trim();
		if (keyword.length() > 0)
		{
			addressList.setVisibility(View.VISIBLE);
			searchPoisByKeyword();
		}
		else
		{
			addressList.setVisibility(View.GONE);
		}

	}

	/**
	 * Hides the keyboard on any map touch. Returning true consumes the event, so the map view's
	 * own onTouchEvent does not get it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(placeEditText.getWindowToken(), 0);
		return true;
	}

	/**
	 * Handles the reply to the saveplace request sent by showPlaceResult.
	 */
	NetManager.JSONObserver jsonObserver = new PoiPlaceResultCallback(
			this);


	/**
	 * Sends the picked place as "saveplace"; jsonObserver handles the reply.
	 */
	final void showPlaceResult(Context context, String city, String name1, String name2, String lon, String lat, int placeType) {
		showLoading(context, "正在查询附件商圈");
		// If nothing is stored, the user key is null and the user id is 0. The placeType argument
		// hides the field of the same name.
		new RequestSender().send(context, "saveplace", RequestJson.buildSavePlaceJson(
				PreferenceUtil.getString(context, "mUserKey", (String) null),
				PreferenceUtil.getInt(context, "mUserId", 0), city, name1, name2,
				lon, lat, placeType), jsonObserver);
	}

}
