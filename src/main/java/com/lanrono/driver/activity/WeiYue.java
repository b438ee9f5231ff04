/*
 * Shows insurance details for one order and lets the driver apply with an email address. onCreate
 * binds the views and sends a "getinsurance" request for the order named in the "orderID" extra,
 * and WeiYueInsuranceObserver handles the reply. The apply button's WeiYueEmailClickListener can
 * then lead to submitInsurance, which posts "postinsurance" with the email or an empty string. The
 * initView, initData and initListener hooks are empty, and all set-up happens in onCreate.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.LoadingUtil;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeiYue extends BaseActivity {
	EditText emailEdit;
	TextView policyNumView;
	TextView insuredView;
	TextView compensationView;
	TextView departureView;
	TextView timeView;
	Button applyButton;
	Context pageContext;
	LinearLayout emailLayout;
	boolean pending;
	int orderId;
	boolean noEmail;
	private String email;

	boolean isValidEmail(String email) {
		boolean valid = false;
		try {
			Pattern pat = Pattern
					.compile("^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
			Matcher mat = pat.matcher(email);
			valid = mat.matches();
		} catch (Exception e) {
			valid = false;
		}
		return valid;
	}

	private void loadInsuranceInfo() {
		// A missing extra gives 0, which is sent as the order id.
		orderId = getIntent().getIntExtra("orderID", 0);
		WeiYueInsuranceObserver observer = new WeiYueInsuranceObserver(WeiYue.this);
		RequestSender sender = new RequestSender();
		String url = RequestJson.buildDriverOrderJson(AppContext.getDriverId(), AppContext.getUserKey(), orderId);
		LoadingUtil.prepare();
		sender.send(this.pageContext, "getinsurance", url, observer);
	}

	/**
	 * Uses the orderId stored by loadInsuranceInfo, so it must run after that. When noEmail is
	 * set, an empty string is sent instead of the field's text.
	 */
	final void submitInsurance() {
		WeiYueSubmitObserver observer = new WeiYueSubmitObserver(this);
		RequestSender sender = new RequestSender();
		if (noEmail) {
			email = "";
		} else {
			email = emailEdit.getText().toString();
		}
		String url = RequestJson.buildDriverEmailJson(AppContext.getDriverId(), AppContext.getUserKey(), orderId, email);
		sender.send(this.pageContext, "postinsurance", url, observer);
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {

	}

	/**
	 * Called directly from onCreate after setContentView, since the base class's initView hook is
	 * empty here.
	 */
	public void initViews() {
		emailLayout = (LinearLayout) this.findViewById(R.id.youxiang_layout);
		policyNumView = (TextView) this.findViewById(R.id.baodan_num);
		insuredView = (TextView) this.findViewById(R.id.baoan_person);
		compensationView = (TextView) this.findViewById(R.id.peichang_money);
		departureView = (TextView) this.findViewById(R.id.chufa_address);
		timeView = (TextView) this.findViewById(R.id.time);
		emailEdit = (EditText) this.findViewById(R.id.youxiang);
		applyButton = (Button) this.findViewById(R.id.shenqing);
		applyButton.setOnClickListener(new WeiYueEmailClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiyue);
		// Must be set before loadInsuranceInfo, which passes it to the request sender.
		pageContext = this;
		initViews();
		loadInsuranceInfo();
	}
}
