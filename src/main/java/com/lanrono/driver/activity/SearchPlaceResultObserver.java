/*
 * Handles a place-lookup reply for SearchHomeAndCompanyActivity. The reply's data is itself a
 * ReturnMode. If the inner result succeeds and holds any AdressInfo entries, Specificlocation
 * opens with them. Otherwise the row kept in selectedIndex is packed into a result intent, just as
 * SearchItemClickListener does, and the screen closes. A network failure also returns that row. A
 * parse error or an inner refusal only shows a toast and leaves the screen open.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.lanrono.driver.Entity.AdressInfo;
import com.lanrono.driver.Entity.OldPlaceMode;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

class SearchPlaceResultObserver  implements JSONObserver {

   SearchHomeAndCompanyActivity activity;
	
	SearchPlaceResultObserver(SearchHomeAndCompanyActivity searchHomeAndCompanyActivity) {
	this.activity=searchHomeAndCompanyActivity;
	}

	
    @Override
    public void onstart() {
        
    }

    @Override
    public void success(JSONObject response) {
        activity.dismissLoading();
        try {
        	ReturnMode mode = JsonUtil.fromJson(response.toString(), ReturnMode.class);
            // The data is parsed a second time as a nested ReturnMode. A missing data field throws
            // NullPointerException into the catch below.
            ReturnMode innerMode = JsonUtil.fromJson(mode
                    .getData().toString().trim(), ReturnMode.class);
            if (innerMode.getSuccess()) {
            	activity.cityList = JsonUtil.parseList(innerMode.getData().toString()
                        .trim(), AdressInfo.class);
                // A non-empty list goes to Specificlocation, and this screen stays open to wait
                // for its result under request code 0.
                if (activity.cityList.size() > 0) {
                    Intent intent = new Intent(activity.context, Specificlocation.class);
                    // AdressInfo is Parcelable, so the list goes as a parcelable ArrayList.
                    intent.putParcelableArrayListExtra("info", (ArrayList<? extends Parcelable>) activity.cityList);
                    intent.putExtra("searchType", activity.searchType);
                    activity.startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent();
                    // The index mapping matches the click listener. With hasText true,
                    // selectedIndex is a POI index. Otherwise, values below oldPlaces.size() are
                    // history rows and higher ones are shifted down: 5 with 3 history places
                    // becomes POI 2.
                    if (activity.hasText) {
                    	activity.saveOldPlace(activity.poiItems, activity.selectedIndex, intent);
                    } else {
                        if (activity.selectedIndex < activity.oldPlaces.size()) {
                            OldPlaceMode o = activity.oldPlaces.get(activity.selectedIndex);
                            intent.putExtra("placeName", o.getName1()
                                    .substring(o.getAdName().length()));
                            intent.putExtra("county", o.getName2());
                            intent.putExtra("streed", o.getAdName());
                            intent.putExtra("lat", activity.oldPlaces.get(activity.selectedIndex)
                                    .getLat());
                            intent.putExtra("lon", activity.oldPlaces.get(activity.selectedIndex)
                                    .getLon());
                        } else {
                            activity.saveOldPlace(activity.poiItems, activity.selectedIndex - activity.oldPlaces.size(), intent);

                        }
                    }
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            } else {
                // The toast shows the outer reply's message, not the inner one's.
                ToastUtil.showText(activity.getApplicationContext(), mode.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception at either parse level ends here with a retry toast. The dialog was
            // already dismissed on entry.
            ToastUtil.showText(activity.getApplicationContext(), "地址查询失败，请重试");
        }
    }

    @Override
    public void success(String content) {
        
    }

    @Override
    public void failure(String msg) {
        // A failed lookup does not block the user: the tapped place is returned as if no list had
        // been found.
        activity.dismissLoading();
        Intent intent = new Intent();
        if (activity.hasText) {
            activity.saveOldPlace(activity.poiItems, activity.selectedIndex, intent);
        } else {
            if (activity.selectedIndex < activity.oldPlaces.size()) {
                OldPlaceMode o = activity.oldPlaces.get(activity.selectedIndex);
                intent.putExtra("placeName", o.getName1()
                        .substring(o.getAdName().length()));
                intent.putExtra("county", o.getName2());
                intent.putExtra("streed", o.getAdName());
                intent.putExtra("lat", activity.oldPlaces.get(activity.selectedIndex).getLat());
                intent.putExtra("lon", activity.oldPlaces.get(activity.selectedIndex).getLon());
            } else {
                activity.saveOldPlace(activity.poiItems, activity.selectedIndex - activity.oldPlaces.size(), intent);
            }
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
