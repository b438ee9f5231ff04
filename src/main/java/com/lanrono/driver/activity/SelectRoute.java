/*
 * Looks up two driving routes between the same endpoints and lets the user pick one. initData
 * styles the two route columns from busType and info.getSbnum, starts the MapView and calls
 * initMap, which sends the first query. onDriveRouteSearched fills the column picked by the
 * current routeType, and stage decides whether a reply also redraws the map or chains the second
 * query. Tab clicks switch routeType, set stage to 5 or 6 and query again. The next button checks
 * the chosen distance, writes distance and sbnum into info, then either sends the update request
 * answered by observer or opens SelectRoute1.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.DriveRouteQuery;
import com.amap.api.services.route.RouteSearch.FromAndTo;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkRouteResult;
import com.example.aapinche_driver.R;

/**
 * Shows two driving routes between AppContext.homePoint and AppContext.companyPoint, one per drive
 * mode (0 and 2), and lets the user pick one. busType 1 saves the pick to the server; other values
 * carry info on to SelectRoute1.
 */
public class SelectRoute extends BaseActivity implements OnClickListener,OnRouteSearchListener{

	MapView mapView;
	private AMap aMap;
	private LinearLayout layout1,layout2;
	private DriveRouteResult driveResult;
	private RouteSearch routeSearch;
	/**
	 * routeType is the drive mode of the next query and also tells onDriveRouteSearched which
	 * column a reply fills, so it must not change while a query is pending. stage is 0 until the
	 * first reply, 1 after it, and 5 or 6 after a tab click.
	 */
	private int routeType=0,stage=0;
	private NaviLatLng  startPoint,endPoint;
	private FromAndTo fromAndTo;
	RegisterDriverInfo info;
	TextView titleView;
	int busType=0;//1选择上班路线，2选择下班路线
	TextView time1View,time2View;
	TextView distance1View,distance2View;
	/**
	 * Distances of columns 1 and 2 as shown (path distance divided by 1000). Each stays 0 until
	 * that column's reply arrives.
	 */
	double upDistance=0,downDistance=0;
	TextView route1Tab,route2Tab;
	private int selectedTab=1;
	private Button nextButton;
	@Override
	public void initView() {
		setContentView(R.layout.selectroute);
		// A failed cast is swallowed and leaves info null. initMap reads info for every busType,
		// so callers must pass a RegisterDriverInfo under the info key.
		try{
		info=(RegisterDriverInfo) getIntent().getSerializableExtra("info");
		}catch(Exception e){}
		busType=getIntent().getIntExtra("bs", 0);
	}

	@Override
	public void initData() {
		titleView=(TextView) findViewById(R.id.selectroute_title);
		layout1=(LinearLayout) findViewById(R.id.selectroute1);
		layout2=(LinearLayout) findViewById(R.id.selectroute2);
		mapView=(MapView) findViewById(R.id.selectroute_map);
		nextButton=(Button) findViewById(R.id.selectroute_next);
		time1View=(TextView) findViewById(R.id.selectroute_time1);
		time2View=(TextView) findViewById(R.id.selectroute_time2);
		distance1View=(TextView) findViewById(R.id.selectroute_distance1);
		distance2View=(TextView) findViewById(R.id.selectroute_distance2);
		route1Tab=(TextView) findViewById(R.id.route1);
		route2Tab=(TextView) findViewById(R.id.route2);
		RelativeLayout layout=(RelativeLayout) findViewById(R.id.linesetup_back);
		layout.setOnClickListener(this);
		
		route1Tab.setOnClickListener(this);
		route2Tab.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		layout1.setOnClickListener(this);
		layout2.setOnClickListener(this);
		time1View.getPaint().setFakeBoldText(true);
		time2View.getPaint().setFakeBoldText(true);
	  if(busType==1){
		  titleView.setText("选择上班路线");
		  nextButton.setText("确定");
	  }else if(busType==2){
		  titleView.setText("选择下班路线");
		  nextButton.setText("确定");
	  }
	  // busType 0 keeps the layout's initial styling, with routeType 0 and tab 1. Otherwise a
	  // saved sbnum of 2 preselects column 2 and queries mode 2 first, and any other sbnum
	  // preselects column 1 with mode 0.
	  if(busType==0){
		  
	  }else{
		  if(info.getSbnum()==2){
			  routeType=2;
			  time1View.setTextColor(getResources().getColor(R.color.personal_text_gray));
			  distance1View.setTextColor(getResources().getColor(R.color.personal_text_gray));
				route1Tab.setTextColor(getResources().getColor(R.color.personal_text_gray));
				route1Tab.setBackgroundResource(R.drawable.route_drakbg);
			  time2View.setTextColor(getResources().getColor(R.color.redtext));
			  distance2View.setTextColor(getResources().getColor(R.color.redtext));
			  route2Tab.setTextColor(getResources().getColor(R.color.white));
				route2Tab.setBackgroundResource(R.drawable.route_redbg);
			  selectedTab=2;
		  }else{
			  routeType=0;
			  selectedTab=1;
			  time1View.setTextColor(getResources().getColor(R.color.redtext));
			  distance1View.setTextColor(getResources().getColor(R.color.redtext));
				route1Tab.setTextColor(getResources().getColor(R.color.white));
				route1Tab.setBackgroundResource(R.drawable.route_redbg);
			  time2View.setTextColor(getResources().getColor(R.color.personal_text_gray));
			  distance2View.setTextColor(getResources().getColor(R.color.personal_text_gray));
				route2Tab.setTextColor(getResources().getColor(R.color.personal_text_gray));
				route2Tab.setBackgroundResource(R.drawable.route_drakbg);
		  }
	  }
	  
	  Bundle bundle = new Bundle();
	  
	  // A fresh empty Bundle is passed, so no saved map state is restored. This call must come
	  // before initMap asks the view for its map.
	  mapView.onCreate(bundle);
	  initMap();
		
	}

	private void initMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		
		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);
		// The query uses AppContext's home and company points, while the navigation points below
		// come from info's coordinates.
		fromAndTo=new FromAndTo(AppContext.homePoint, AppContext.companyPoint);
		searchRoute();
		startPoint=new NaviLatLng(info.getFromlat(), info.getFromlng());
	 	endPoint=new NaviLatLng(info.getTolat(), info.getTolng());
	}

	 /**
	  * Sends one asynchronous drive query using the current routeType as the mode; the reply comes
	  * to onDriveRouteSearched.
	  */
	 public void searchRoute() {
	  DriveRouteQuery query = new DriveRouteQuery(fromAndTo, routeType, null,
	    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，
	  				// 第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
	  routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
	 }
	@Override
	public void initListener() {
		
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.linesetup_back:
			this.finish();
			break;
		case R.id.route1:
		case R.id.selectroute1:
		    // Stage 5 or 6 makes the reply redraw the map. If that tab is already selected, no
		    // query is sent and only stage changes.
		    stage=5;
		    selectUpTab();
			break;
		case R.id.route2:
		case R.id.selectroute2:
		    stage=6;
		    selectDownTab();
			break;
		case R.id.selectroute_next:
	
			if(selectedTab==1){
				// Rejects distances of 1 or less. A column whose reply has not arrived still holds
				// 0, so submitting it early also fails here.
				if(upDistance<=1){
					ToastUtil.showTip(context, "距离太短，请从新提交线路");
					return;
				}
				info.setDistance(upDistance+"");
			}else{
				if(downDistance<=1){
					ToastUtil.showTip(context, "距离太短，请从新提交线路");
					return;
				}
				info.setDistance(downDistance+"");
			}
			// sbnum records the choice as 2 for column 2 and 0 for column 1; initData reads the
			// same value to preselect a column.
			info.setSbnum(selectedTab == 2 ? 2 : 0);
			if(busType==1){
				if(selectedTab==2){
					info.setSbnum(2);
				}else{
					info.setSbnum(0);
				}
				showLoading(context, "正在修改");
				RequestSender sender=new RequestSender();
				// Builds the request from the stored user key and id (id defaults to 0), info's
				// addresses, coordinates, times and ids, plus the chosen distance, sbnum and
				// busType. The reply goes to observer.
				String js= RequestJson.buildDemandDetailJson(PreferenceUtil.getString(
						context, "mUserKey", (String) null),PreferenceUtil.getInt(getApplicationContext(), "mUserId", 0), info.getStartaddress(), info.getEndaddress(), info.getFromlng(), info.getFromlat(), info.getTolng(), info.getTolat(),
						info.getStarttime(), info.getEndtime(),info.getPeoplecoun(),info.getStartownerid(),info.getEndownerid(),info.getDistance(),info.getSbnum(),busType);
				sender.send(context,"updatedriverfixeddemand", js, this.observer);
			}else{
				// busType 0 and 2 both take this branch and pass info on without sending a
				// request.
				Intent intent=new Intent();
				intent.setClass(this, SelectRoute1.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("info", info);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		}
			
	}
	private void selectDownTab() {
		if(selectedTab!=2){
			selectedTab=2;
			time1View.setTextColor(getResources().getColor(R.color.personal_text_gray));
			  distance1View.setTextColor(getResources().getColor(R.color.personal_text_gray));
				route1Tab.setTextColor(getResources().getColor(R.color.personal_text_gray));
				route1Tab.setBackgroundResource(R.drawable.route_drakbg);
			  time2View.setTextColor(getResources().getColor(R.color.redtext));
			  distance2View.setTextColor(getResources().getColor(R.color.redtext));
			  route2Tab.setTextColor(getResources().getColor(R.color.white));
				route2Tab.setBackgroundResource(R.drawable.route_redbg);
				routeType=2;
				searchRoute();
		}
	}

	private void selectUpTab() {
		if(selectedTab!=1){
			 selectedTab=1;
			 time1View.setTextColor(getResources().getColor(R.color.redtext));
			 distance1View.setTextColor(getResources().getColor(R.color.redtext));
		     route1Tab.setTextColor(getResources().getColor(R.color.white));
		     route1Tab.setBackgroundResource(R.drawable.route_redbg);
			 time2View.setTextColor(getResources().getColor(R.color.personal_text_gray));
			 distance2View.setTextColor(getResources().getColor(R.color.personal_text_gray));
		     route2Tab.setTextColor(getResources().getColor(R.color.personal_text_gray));
		     route2Tab.setBackgroundResource(R.drawable.route_drakbg);
				routeType=0;
				searchRoute();
		}
			
	}

	/**
	 * The cast applies to distance*100 before the integer division by 60. For example, 12.5 gives
	 * 1250 / 60 = 20 minutes, a rate of 0.6 distance units per minute.
	 */
	private int estimatedMinutes(Double distance){
		return (int)(distance*100)/60;
	}
	/**
	  * 驾车结果回调
	  */
	 @Override
	 public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
	  if (rCode == 0) {
	   if (result != null && result.getPaths() != null
	     && result.getPaths().size() > 0) {
	    driveResult = result;
	    final DrivePath drivePath = driveResult.getPaths()
	      .get(0);
	  // The reply is filed by the current routeType, not by the mode it was requested with. Mode 0
	  // fills column 1 and upDistance; any other value fills column 2 and downDistance.
	  if(routeType==0){
		  distance1View.setText(drivePath.getDistance()/1000+"公里");
		  time1View.setText("预计"+estimatedMinutes(Double.valueOf(drivePath.getDistance()/1000))+"分钟");
		  upDistance=drivePath.getDistance()/1000;
	  }else{
		 
		  distance2View.setText(drivePath.getDistance()/1000+"公里");
		  time2View.setText("预计"+(estimatedMinutes(Double.valueOf(drivePath.getDistance()/1000)))+"分钟");
		  downDistance=drivePath.getDistance()/1000;
	  }
	 
	    
	    // On the first reply the route is drawn, routeType switches to the other mode and the
	    // second query is sent. stage then becomes 1, so the second reply only updates its
	    // column's text and the map keeps the first route. For busType 0 the order is mode 0 then
	    // 2; with sbnum 2 it is 2 then 0.
	    if(stage==0){
	   aMap.clear();// 清理地图上的所有覆盖物
	   SelectRouteOverlay drivingRouteOverlay = new SelectRouteOverlay(this,SelectRoute.this,
	     aMap, drivePath, driveResult.getStartPos(), driveResult.getTargetPos());
	   drivingRouteOverlay.removeFromMap();
	   drivingRouteOverlay.setNodeIconVisibility(false);
	   drivingRouteOverlay.setThroughPointIconVisibility(false);
	   drivingRouteOverlay.addToMap();
	   drivingRouteOverlay.zoomToSpan();
	    if(busType==0){
	    	routeType=2;
	    }else if(busType!=0){
	    	if(info.getSbnum()==2){
	    		routeType=0;
	    	}else{
	    		routeType=2;
	    	}
	    }
	    searchRoute();
	    stage++;
	    }else if(stage==5||stage==6){
	    	// After a tab click, each reply replaces the map with the newly chosen route. stage
	    	// stays at 5 or 6, so later tab queries redraw too.
	    	aMap.clear();// 清理地图上的所有覆盖物
		   SelectRouteOverlay drivingRouteOverlay = new SelectRouteOverlay(this,SelectRoute.this,
		     aMap, drivePath, driveResult.getStartPos(), driveResult.getTargetPos());
		   drivingRouteOverlay.removeFromMap();
		   drivingRouteOverlay.setNodeIconVisibility(false);
		   drivingRouteOverlay.setThroughPointIconVisibility(false);
		   drivingRouteOverlay.addToMap();
		   drivingRouteOverlay.zoomToSpan();
	    }
	    
	   } else {
	   ToastUtil.show( this,getString(R.string.no_result));
	   }
	  } else if (rCode == 27) {
		  ToastUtil.show( this,getString(R.string.error_network));
	  } else if (rCode == 32) {
		  ToastUtil.show( this,getString(R.string.error_key));
	  } else {
		  ToastUtil.show( this,getString(R.string.error_other) + rCode);
	  }
	 }
	 @Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		
	}
	 @Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
		
	}
	 
	 /**
	  * Created with the instance, before any lifecycle call, and handed to RequestSender as the
	  * receiver of the update request's reply.
	  */
	 NetManager.JSONObserver observer=new RouteSelectCallback(this);

	/**
	 * This and the callbacks below forward the activity's lifecycle events to mapView.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
				
}
