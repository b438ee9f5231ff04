/*
 * Turns the reply to the commute-demand request into either an empty-state screen or a filled list
 * on the CarPoolingLoading activity. success(JSONObject) maps the reply to ReturnMode first. A
 * false flag, a reply that fails to parse, or a failure callback all end in failure(), which
 * styles the shared views (icon, layouts, text, circleLayout) as having no passengers. A null Data
 * gets the same styling with a commute-specific message. Otherwise the demand and each matched
 * driver position are appended to loading.list, and the activity's handler is signalled with code
 * 110; the string success and onstart callbacks do nothing.
 */
package com.lanrono.driver.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;
import com.example.aapinche_driver.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取顺路乘客的类
 */
class DemandLoadObserver implements NetManager.JSONObserver
{
    /**
     * Activity whose views, list, registerInfo and loadingHandler this observer reads and writes;
     * it is the only state held here.
     */
    final CarPoolingLoading loading;
    DemandLoadObserver(CarPoolingLoading loading)
    {
        this.loading = loading;
    }
    /**
     获取上\下班需求网络交互成功
     */
    @SuppressLint("NewApi")
    @Override
    public void success(JSONObject json)
    {
        // ReturnMode decides only which branch runs; the field values below come from the raw json
        // object, so both readings of the same reply must agree on whether "Data" is present.
        ReturnMode returnMode = JsonUtil.fromJson(json.toString(),ReturnMode.class);
        // When success is false the screen shows the same empty state that failure() shows.
        if(returnMode.getSuccess())
        {
            // This branch repeats failure() step for step and differs only in the message text, so
            // a style change made in one must be copied to the other.
            if(returnMode.getData()==null)
            {
                loading.bgLayout1.setBackgroundColor(loading.getResources().getColor(R.color.listview_divider));
                loading.layout.setBackgroundColor(loading.getResources().getColor(R.color.listview_divider));
                loading.iconView.setImageResource(R.drawable.nonepasger_ico);
                ViewGroup.LayoutParams params0 = loading.iconView.getLayoutParams();
                // LayoutParams sizes are raw pixels, so the icon is 150 px square whatever the
                // screen density.
                params0.width = 150;
                params0.height = 150;

                ViewGroup.LayoutParams params = loading.bgLayout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                ViewGroup.LayoutParams params1 = loading.bgLayout1.getLayoutParams();
                params1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                loading.textView.setText("暂时没有上\\下班的顺路乘客");
                loading.textView.setAlpha(1.0f);
                loading.textView.setVisibility(View.VISIBLE);
                loading.textView.setTextColor(loading.getResources().getColor(R.color.text_gray));
                loading.textView.setTextSize(14);
                // Hiding circleLayout and showing textView swaps the loading area for the message.
                loading.circleLayout.setVisibility(View.GONE);
                loading.bgLayout.setBackgroundColor(loading.getResources().getColor(R.color.listview_divider));
            }
            else
            {
                try
                {
                    JSONObject obj = json.getJSONObject("Data");

                    // registerInfo is the activity's own object, filled in place and added before
                    // the loop, so among the entries this call appends the demand comes first and
                    // each driver follows it.
                    loading.registerInfo.setDemandID(obj.getInt("DemandID"));
                    loading.registerInfo.setStartaddress(obj.getString("StartAddress"));
                    loading.registerInfo.setEndaddress(obj.getString("EndAddress"));
                    // Coordinates arrive as strings. A value that is not a number throws
                    // NumberFormatException, which the catch below handles too.
                    loading.registerInfo.setFromlat(Double.parseDouble(obj.getString("StartLat")));
                    loading.registerInfo.setFromlng(Double.parseDouble(obj.getString("StartLng")));
                    loading.registerInfo.setTolat(Double.parseDouble(obj.getString("EndLat")));
                    loading.registerInfo.setTolng(Double.parseDouble(obj.getString("EndLng")));
                    loading.registerInfo.setStarttime(obj.getString("StartTime"));
                    loading.registerInfo.setEndtime(obj.getString("EndTime"));
                    loading.registerInfo.setDistance(obj.getString("Distance"));
                    loading.registerInfo.setPeoplecoun(obj.getString("ZongRenShu"));
                    loading.registerInfo.setMoney(obj.getString("ZongJine"));
                    loading.registerInfo.setType(obj.getInt("DemandType"));
                    loading.registerInfo.setSbnum(obj.getInt("PlanNumber"));
                    loading.list.add(loading.registerInfo);
                    // Each MatchMsgList entry yields a RegisterDriverInfo with only the
                    // from-coordinates set; an empty array leaves the list with just the demand
                    // added.
                    JSONArray jsonArray = obj.getJSONArray("MatchMsgList");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject itemobj = jsonArray.getJSONObject(i);
                        RegisterDriverInfo info = new RegisterDriverInfo();
                        //司机的位置
                        info.setFromlat(Double.parseDouble(itemobj.getString("OnDriverLat")));
                        info.setFromlng(Double.parseDouble(itemobj.getString("OnDriverLng")));
                        loading.list.add(info);
                    }
                } catch (JSONException | NumberFormatException e)
                {
                    // A reply that does not parse shows the empty state of failure() and never
                    // reaches the handler with a partial list.
                    e.printStackTrace();
                    failure(e.getMessage());
                    return;
                }
                // Code 110 tells the activity's handler the list is ready, and it is sent only
                // after every entry has parsed.
                loading.loadingHandler.sendEmptyMessage(110);
            }
        }
        else
        {
            // The server message is passed on, but failure() ignores its argument and shows the
            // generic empty state.
            failure(returnMode.getMsg());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void failure(String msg)
    {
        loading.bgLayout1.setBackgroundColor(loading.getResources().getColor(R.color.listview_divider));
        loading.layout.setBackgroundColor(loading.getResources().getColor(R.color.listview_divider));
        loading.iconView.setImageResource(R.drawable.nonepasger_ico);
        ViewGroup.LayoutParams params0 = loading.iconView.getLayoutParams();
        params0.width = 150;
        params0.height = 150;

        ViewGroup.LayoutParams params = loading.bgLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        ViewGroup.LayoutParams params1 = loading.bgLayout1.getLayoutParams();
        params1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        loading.textView.setText("暂时没有顺路的乘客");
        loading.textView.setAlpha(1.0f);
        loading.textView.setVisibility(View.VISIBLE);
        loading.textView.setTextColor(loading.getResources().getColor(R.color.text_gray));
        loading.textView.setTextSize(14);
        loading.circleLayout.setVisibility(View.GONE);
        loading.bgLayout.setBackgroundColor(loading.getResources().getColor(R.color.listview_divider));
    }

    /**
     * A plain-text success leaves the screen unchanged.
     */
    @Override
    public void success(String msg)
    {

    }

    /**
     * Nothing is set up when the request starts, so no progress state is shown from here.
     */
    @Override
    public void onstart()
    {

    }
}
