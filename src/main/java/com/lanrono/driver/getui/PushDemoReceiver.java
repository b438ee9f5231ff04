/*
 * Handles broadcasts from the push SDK and branches on the integer "action" extra. For 10001 it
 * sends a receipt with code 90001 and decodes the payload as UTF-8. It then copies non-empty
 * tempValue and token into AppContext and passes tempValue, token and msg to every callback in
 * OrderNavigator.resultCallbacks. For 10002, a non-empty client id binds the stored user id as the
 * push alias, using 0 if none is stored. Any other action is ignored.
 */
package com.lanrono.driver.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.ui.OrderNavigator;
import com.lanrono.driver.ui.ResultCallback;
import com.lanrono.driver.util.PreferenceUtil;
import com.igexin.sdk.PushManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 接收透传消息
 */
public class PushDemoReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			// These ids name the delivered message for the receipt below. The receipt is sent
			// before the payload is checked, so it goes out even when the payload is null.
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(
					context, taskid, messageid, 90001);
			System.out.println("第三方回执接口调用"
					+ (result ? "成功" : "失败"));

			if (payload != null) {
				String data = null;
				try {
					data = new String(payload, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// The payload is braces around '#'-separated key:value fields. For example
				// "{a:1#b:2#c:3#d:4#e:5|6}" gives tempValue "3", token "4", orderId "5|6" and type
				// "6".
				// An empty value stays an empty field; a payload with fewer fields, or a field without
				// ':' or '|', is not one of these messages and is ignored.
				String msg, deliveryCode, tempValue, token, orderId, type;
				try {
					// This strips the first and last characters, which are the braces. An empty or
					// one-character string throws StringIndexOutOfBoundsException, which the
					// IndexOutOfBoundsException catch below handles.
					String dataStr = data.substring(1, data.length() - 1);
					String[] fields = dataStr.split("#");
					msg = fields[0].split(":", -1)[1];
					deliveryCode = fields[1].split(":", -1)[1];
					tempValue = fields[2].split(":", -1)[1];
					token = fields[3].split(":", -1)[1];
					orderId = fields[4].split(":", -1)[1];
					type = orderId.split("\\|", -1)[1].replace("}", "");
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
					// Breaking out of the switch skips the AppContext updates and the callbacks
					// for a payload that does not parse.
					break;
				}
				if(tempValue!=null &&!"".equals(tempValue)){
					AppContext.tempValue = tempValue;
				}
				if(token!=null&&!"".equals(token)){
					AppContext.token = token;
				}
				// Callbacks receive tempValue and token even when they are empty; only the
				// AppContext copies are guarded.
				for(ResultCallback c : (ArrayList<ResultCallback>) OrderNavigator.resultCallbacks) {
					c.onResult(tempValue, token, msg);
				}
			}

			break;

		case 10002:
			// 获取ClientID(CID)
			// 将当前用户ID绑定为推送别名
			if (!bundle.getString("clientid").equals("")) {
				PushManager.getInstance().bindAlias(
						context,
						PreferenceUtil.getInt(context, "mUserId", 0)+"");
			}
			break;
		default:
			break;
		}
	}
}
