/*
 * Shows the driver's balance and submits a top-up. initData requests "getaccount" with
 * BalanceObserver and watches the amount field. The confirm button sends the amount to
 * "payaccountmessagemoney" with ChargeResultObserver.
 */
package com.lanrono.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

import java.text.DecimalFormat;

public class BalanceCharge extends BaseTitleActivity implements View.OnClickListener {

	Button okButton;
	private TextView balanceText;
	private EditText amountEdit;

	@Override
	public void initView() {
		setContentView(R.layout.balancecharge);
	}

	@Override
	public void initData() {
		okButton = (Button) this.findViewById(R.id.balancecharge_ok);
		amountEdit = (EditText) this.findViewById(R.id.balancecharge_edit);
		balanceText = (TextView) this.findViewById(R.id.balancecharge_money);
		RelativeLayout backLayout = (RelativeLayout) this
				.findViewById(R.id.balancecharge_back);
		backLayout.setOnClickListener(this);
		okButton.setOnClickListener(this);
		 
		// The balance request starts as soon as the views are bound, using the key and driver id
		// held in AppContext.
		new RequestSender().send(context, "getaccount", RequestJson.buildKeyUserJson(AppContext.getUserKey(),
				AppContext.getDriverId()), new BalanceObserver(this));
		 
		amountEdit.addTextChangedListener(new AmountTextWatcher(this));

	}

	/**
	 * Shows the balance, AppContext.balance, as the server's "getaccount" reply set it.
	 */
	void showBalance() {
		// "###.00" always prints two decimals but needs no integer digit, so 1234.5 prints
		// "1234.50" and 0.5 prints ".50".
		DecimalFormat fnum = new DecimalFormat("###.00");
		balanceText.setText("现有余额"+fnum.format(AppContext.balance)+"（元）");
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.balancecharge_ok:
			// The amount is read as whole-number text and sent as a double, so "50" becomes 50.0.
			// The user key comes from preferences and is null if unset, and the id defaults to 0.
			this.showLoading(context, "正在充值");
			RequestSender sender = new RequestSender();
			String body = RequestJson.buildMoneyJson(PreferenceUtil.getString(
					context, "mUserKey", null),PreferenceUtil.getInt(
							getApplicationContext(), "mUserId", 0), (double) Integer.parseInt(amountEdit.getText().toString()));
			sender.send(context,"payaccountmessagemoney",body,
					new ChargeResultObserver(this));
			break;
		case R.id.balancecharge_back:
			this.finish();
			break;
		}
	}

}
