/*
 * Requests the driver's account and the first page of money records when initData runs. Records
 * are loaded again on pull-to-refresh and load-more through page, and the account is loaded again
 * after request 10 returns. Each request goes through RequestSender with its own observer for
 * account, records or withdrawal. showAccount and onLoadFinished update the view from the current
 * data.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrono.driver.Entity.PersonInfo;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.customview.XListView;
import com.lanrono.driver.customview.XListViewListener;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.ui.LogAdapter;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

import java.util.Date;

/**
 * Wallet: the balance, the payout account, a withdrawal and the paged money records.
 */
public class GetMoney extends BaseTitleActivity implements XListViewListener {

	EditText amountEdit;
	Button submitButton;
	TextView balanceText;
	TextView accountText;
	XListView logList;
	LogAdapter adapter;
	/**
	 * The page of money records, starting at 1. Refresh resets it to 1 and load-more increments
	 * it.
	 */
	int page = 1;

	@Override
	public void initView() {
		setContentView(R.layout.getmoney);
	}

	@Override
	public void initData() {
		setPageName("GetMoney");
		amountEdit = (EditText) findViewById(R.id.getmoney_edit);
		submitButton = (Button) findViewById(R.id.getmoney_submit);
		balanceText = (TextView) findViewById(R.id.getmoney_balance);
		accountText = (TextView) findViewById(R.id.getmoney_account);
		logList = (XListView) findViewById(R.id.getmoney_log_list);
		// Turns on the load-more footer, so that scrolling to the end can call onLoadMore.
		logList.setPullLoadEnable(true);
		logList.setXListViewListener(this);
		// The account and the records are requested separately, so their replies may arrive in
		// either order.
		loadAccount();
		loadRecords(page);
	}

	void loadAccount() {
		new RequestSender().send(context, "getaccount",
				RequestJson.buildKeyUserJson(AppContext.getUserKey(), AppContext.getDriverId()),
				new GetMoneyAccountObserver(this));
	}

	@Override
	public void initListener() {
		submitButton.setOnClickListener(new WithdrawClickListener(this));
		findViewById(R.id.getmoney_account_ly).setOnClickListener(new OpenModifyInfoListener(this));
	}

	void loadRecords(int page) {
		new RequestSender().send(context, "moneylogs",
				RequestJson.buildPageJson(AppContext.getUserKey(), AppContext.getDriverId(), page),
				new MoneyLogObserver(this));
	}

	/**
	 * Sends money exactly as the text given, with user key and driver id from AppContext, and
	 * leaves the reply to WithdrawObserver.
	 */
	void withdraw(String money) {
		new RequestSender().send(context, "withdrawmoney",
				RequestJson.buildIsNewMoneyJson(AppContext.getUserKey(), AppContext.getDriverId(), money),
				new WithdrawObserver(this));
	}

	/**
	 * Shows the payout account held in AppContext.personInfo.
	 */
	void showAccount() {
		PersonInfo info = AppContext.getPersonInfo();
		// Needs AppContext's personInfo and its BankAccount to be set. The text is the name, two
		// spaces, the bank name, one space, then the account, and a null field prints as "null".
		accountText.setText(info.getName() + "  " + info.getBankAccount().getBankName() + " "
				+ info.getBankAccount().getAccount());
	}

	final void onLoadFinished() {
		// Both stop calls run whichever kind of load finished, so one method ends a refresh and a
		// load-more alike.
		logList.stopRefresh();
		logList.stopLoadMore();
		// The refresh label shows the device's local time at the moment the load finished.
		logList.setRefreshTime(new Date().toLocaleString());
	}

	/**
	 * The account is read again after ModifyInformation or RegisterAccountType (request 10).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code only reaches the superclass, and resultCode is not checked, so a
		// cancelled return with code 10 still reloads the account.
		if (requestCode == 10) {
			loadAccount();
		}
	}

	@Override
	public void onRefresh() {
		// A refresh goes back to page 1 and drops the load-more position.
		page = 1;
		loadRecords(page);
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request, so after the first page the first load-more asks for
		// page 2.
		page++;
		loadRecords(page);
	}
}
