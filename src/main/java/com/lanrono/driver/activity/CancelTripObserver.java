/*
 * Handles the reply to WaitingPay's cancel-trip request. The reply is parsed into a ReturnMode and
 * the loading indicator is hidden in both branches. An unsuccessful reply shows a generic retry
 * toast. A successful reply reads Data.state to either close the screen or explain why cancelling
 * was refused.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CancelTripObserver implements JSONObserver{
	final WaitingPay activity;

	CancelTripObserver(WaitingPay activity) {
		this.activity = activity;
	}

	@Override
	public void onstart() {
		
	}

	@Override
	public void success(JSONObject result) {
		ReturnMode mode = JsonUtil.fromJson(result.toString(), ReturnMode.class);
		if(mode.getSuccess()){
			activity.dismissLoading();
			try {
				JSONObject data = result.getJSONObject("Data");
				// State 1 finishes the activity, 2 asks the driver to retry, and 3 reports the
				// two-hour cutoff before departure. Any other value changes nothing visible.
				int state = data.getInt("state");
				if(state==1){//表示取消成功
					activity.finish();
				}else if(state==2){
					ToastUtil.show(activity.context, "取消行程失败,请重试");
				}else if(state==3){
					ToastUtil.show(activity.context, "对不起,离出发时间2小时内不能取消行程");
				}
			} catch (JSONException e) {
				// A missing Data or state key is only logged. Loading is already hidden, so the
				// screen stays open with no message.
				e.printStackTrace();
			}
		}else{
			activity.dismissLoading();
			ToastUtil.show(activity.context, "取消行程失败,请重试");
		}
	}

	@Override
	public void success(String result) {
		
	}

	@Override
	public void failure(String msg) {
		
	}
}
