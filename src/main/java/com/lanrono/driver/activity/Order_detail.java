/*
 * Shows one order's details. initData builds a request from the stored user key and user id plus
 * the "id" extra and sends it as "getorderdetail"; OrderDetailObserver receives the reply.
 * orderItems, detailHandler and listView are package-visible for the helper classes in this
 * package.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.widget.ListView;

import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情：一次行程的乘客及评价状态，订单号在 "id" 中
 */
public class Order_detail extends BaseTitleActivity {

	List orderItems = new ArrayList();
	Handler detailHandler = new OrderDetailHandler(this);
	ListView listView;

	@Override
	public void initView() {
		setContentView(R.layout.order_detail);
		setPageName("Order_detail");
	}

	@Override
	public void initData() {
		setTitleBar("订单详情", null, null);
		listView = (ListView) findViewById(R.id.order_detail_list);
		// A missing "id" extra sends order id 0; a missing stored key sends null, and a missing
		// user id sends 0.
		String json = RequestJson.buildOrderJson(
				PreferenceUtil.getString(getApplicationContext(), "mUserKey", (String) null),
				PreferenceUtil.getInt(getApplicationContext(), "mUserId", 0),
				getIntent().getIntExtra("id", 0));
		new RequestSender().send(context, "getorderdetail", json, new OrderDetailObserver(this));
	}

	@Override
	public void initListener() {
	}
}
