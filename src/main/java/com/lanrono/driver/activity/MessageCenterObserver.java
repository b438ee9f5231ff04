/*
 * Handles the message list reply for MessageCenter, sharing page, messages and adapter with it.
 * Page 1 with messages builds a new adapter and shows the list and the mark-all-read view; a later
 * page appends to the existing adapter. An empty reply hides the list on page 1 and only shows a
 * notice on later pages. onstart shows the loading dialog, and every other callback hides it.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.lanrono.driver.Entity.Message;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.ui.MessageAdapter;
import com.lanrono.driver.util.ToastUtil;
import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class MessageCenterObserver implements JSONObserver {

	final MessageCenter messageCenter;

	MessageCenterObserver(MessageCenter center) {
		super();
		this.messageCenter = center;
	}

	@Override
	public void success(String result) {
		messageCenter.dismissLoading();
	}

	@Override
	public void success(JSONObject json) {
		messageCenter.dismissLoading();
		ReturnMode returnMode = JsonUtil.fromJson(json.toString(),
				ReturnMode.class);
		boolean success = returnMode.getSuccess();
		if (success) {
			// messages holds only the latest page; the adapter keeps the running list built across
			// pages.
			messageCenter.messages = JSON.parseArray(returnMode
					.getData().toString().trim(), Message.class);
			if (messageCenter.messages != null && messageCenter.messages.size() > 0) {
				if (messageCenter.page == 1) {
					messageCenter.markAllReadView.setVisibility(View.VISIBLE);
					messageCenter.listView.setVisibility(View.VISIBLE);
					messageCenter.emptyView.setVisibility(View.GONE);
					messageCenter.adapter = new MessageAdapter(
							messageCenter.context, messageCenter.messages);
					messageCenter.listView.setAdapter(messageCenter.adapter);
				} else {
					messageCenter.adapter.addMessages(messageCenter.messages);
					messageCenter.adapter.notifyDataSetChanged();
				}
			} else {
				// On page 1 the empty view replaces the list; markAllReadView is left as it was.
				if (messageCenter.page == 1) {
					messageCenter.listView.setVisibility(View.GONE);
					messageCenter.emptyView.setVisibility(View.VISIBLE);
				} else {
					ToastUtil.showToast(messageCenter.context, "无最新数据");
				}
			}
		} else {
			// A refused reply leaves page unchanged, unlike failure().
			ToastUtil.showMessage(messageCenter.getApplicationContext(),
					returnMode.getMsg());
		}
	}

	@Override
	public void onstart() {
		messageCenter.showLoading(messageCenter.context,
				"正在获取数据");
	}

	@Override
	public void failure(String msg) {
		messageCenter.dismissLoading();
		// A later page that failed is asked for again on the next pull.
		if (messageCenter.page > 1) {
			// For example, a load-more that raised page from 2 to 3 and then failed sets it back
			// to 2, while page 1 is never lowered.
			messageCenter.page--;
		}
		ToastUtil.showMessage(messageCenter.context, msg);
	}
}
