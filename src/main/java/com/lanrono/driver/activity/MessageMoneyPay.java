/*
 * Top-up screen. Six amount checkboxes act as one single-choice group through selectOnly, and each
 * tap records its amount as a string in amount. The confirm button opens PayBank with that amount
 * in the "money" extra. The balance button opens BalanceCharge. A WebView loads the activity page
 * under AppConfig's map URL, and the support phone text is tappable through PhoneClickListener.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrono.driver.app.AppConfig;
import com.example.aapinche_driver.R;

public class MessageMoneyPay extends BaseTitleActivity implements
		View.OnClickListener {
	private Button payButton;
	private CheckBox checkTen;
	private CheckBox checkFifty;
	private CheckBox checkHundred;
	private CheckBox checkThreeHundred;
	private CheckBox checkFiveHundred;
	private CheckBox checkThousand;
	private Button balanceButton;
	private TextView phoneView;
	/**
	 * Defaults to "10", so confirming before any amount is tapped sends "10".
	 */
	private String amount = "10";
	private WebView webView;

	/**
	 * 只选中被点击的金额
	 */
	private void selectOnly(View view) {

		checkTen.setChecked(false);
		checkFifty.setChecked(false);
		checkHundred.setChecked(false);
		checkThreeHundred.setChecked(false);
		checkFifty.setChecked(false);
		checkFiveHundred.setChecked(false);
		checkThousand.setChecked(false);
		((CheckBox) view).setChecked(true);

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

	@Override
	public void onClick(View v) {
		// Built on every click but used only by the confirm case.
		Intent intent = new Intent();
		intent.setClass(context, PayBank.class);
		switch (v.getId()) {
		case R.id.pay_money_ten:
			selectOnly(v);
			amount = "10";
			break;
		case R.id.pay_money_one:
			selectOnly(v);
			amount = "100";
			break;
		case R.id.pay_money_wusi:
			selectOnly(v);
			amount = "50";
			break;
		case R.id.pay_money_two:
			selectOnly(v);
			amount = "300";
			break;
		case R.id.pay_money_three:
			selectOnly(v);
			amount = "500";
			break;
		case R.id.pay_money_four:
			selectOnly(v);
			amount = "1000";
			break;
		case R.id.setmoney_sure:
			intent.putExtra("money", amount);
			startActivity(intent);
			break;
		case R.id.balancecharge:
			startActivity(new Intent(context, BalanceCharge.class));
			break;

		default:
			break;
		}

		// Runs after every click, including amount taps that start no activity.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_up_1);
		setPageName("TopUp_1");

		payButton = (Button) findViewById(R.id.sure);
		checkHundred = (CheckBox) findViewById(R.id.pay_money_one);
		checkThreeHundred = (CheckBox) findViewById(R.id.pay_money_two);
		checkFiveHundred = (CheckBox) findViewById(R.id.pay_money_three);
		checkThousand = (CheckBox) findViewById(R.id.pay_money_four);
		// payButton ends up bound to setmoney_sure, the view whose click starts PayBank.
		payButton = (Button) findViewById(R.id.setmoney_sure);
		balanceButton = (Button) findViewById(R.id.balancecharge);
		checkTen = (CheckBox) findViewById(R.id.pay_money_ten);
		checkFifty = (CheckBox) findViewById(R.id.pay_money_wusi);
		webView = (WebView) findViewById(R.id.web_info);
		phoneView = (TextView) findViewById(R.id.setmoney_phone);

		// Html.fromHtml renders the font tag, so the number shows in red.
		phoneView.setText(Html.fromHtml("如有疑问，请拨打客服电话：<font color='#e52f17'>40000-00000</font>"));
		phoneView.setOnClickListener(new PhoneClickListener(this));

		checkHundred.setOnClickListener(this);
		checkThreeHundred.setOnClickListener(this);
		checkFiveHundred.setOnClickListener(this);
		checkThousand.setOnClickListener(this);
		payButton.setOnClickListener(this);
		balanceButton.setOnClickListener(this);
		checkFifty.setOnClickListener(this);
		checkTen.setOnClickListener(this);
		// JavaScript is enabled before the page loads so the activity page's scripts can run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(AppConfig.getMapUrl() + "/service/activity.html");

	}

	protected void onDestroy() {
		super.onDestroy();
	}
}
