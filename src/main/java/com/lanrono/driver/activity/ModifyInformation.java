/*
 * Edits the driver's payout account using AppContext.personInfo. initViews, called from onCreate,
 * masks the holder name and pre-fills the account. It hides the bank, area and branch rows for
 * account types 2 and 4. Save checks that the field is not blank, then submitBankAccount sends
 * "updatebankaccount" with the type label, account and numeric type. The reply goes to
 * ModifyInformationObserver, which is given the submitted account.
 */
package com.lanrono.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrono.driver.Entity.PersonInfo;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.view.CleanableEditText;
import com.example.aapinche_driver.R;

public class ModifyInformation extends BaseTitleActivity implements
		View.OnClickListener {
	CleanableEditText accountEdit;
	PersonInfo personInfo;

	private void initViews() {
		// personInfo and its bank account must be non-null here, because the code below calls into
		// both without checks.
		personInfo = AppContext.personInfo;
		Button saveButton = (Button) findViewById(R.id.save);
		LinearLayout bankLayout = (LinearLayout) findViewById(R.id.banklayout);
		LinearLayout areaLayout = (LinearLayout) findViewById(R.id.arealayout);
		LinearLayout branchLayout = (LinearLayout) findViewById(R.id.branchlayout);
		accountEdit = (CleanableEditText) findViewById(R.id.modifyaccount);
		TextView name = (TextView) findViewById(R.id.modifyname);
		TextView area = (TextView) findViewById(R.id.area);
		TextView branch = (TextView) findViewById(R.id.branch);
		TextView bank = (TextView) findViewById(R.id.bank);
		TextView holderName = (TextView) findViewById(R.id.modifyinformation_name);

		TextView returnButton = (TextView) findViewById(R.id.tv);
		returnButton.setOnClickListener(this);
		bank.setOnClickListener(this);
		branch.setOnClickListener(this);
		area.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		// 只显示姓名的第一个字，其余用*代替
		if (!personInfo.getName().equals("")) {
			// Names of length 2 to 5 show the first character plus (length − 1) asterisks. For
			// example, a 3-character name shows its first character followed by "**". Names of
			// length 1 or 6 and up leave the holder-name view unchanged.
			if (personInfo.getName().length() == 2) {
				holderName.setText(personInfo.getName().substring(0, 1) + "*");
			} else if (personInfo.getName().length() == 3) {
				holderName.setText(personInfo.getName().substring(0, 1) + "**");
			} else if (personInfo.getName().length() == 4) {
				holderName.setText(personInfo.getName().substring(0, 1) + "***");
			} else if (personInfo.getName().length() == 5) {
				holderName.setText(personInfo.getName().substring(0, 1) + "****");
			}
		}
		if (!personInfo.getBankAccount().getAccount().equals("")) {
			accountEdit.setText(personInfo.getBankAccount().getAccount());
			accountEdit.setSelection(personInfo.getBankAccount().getAccount()
					.length());
		}
		// Types 2 and 4 hide the bank-only rows, matching the non-card labels chosen in
		// submitBankAccount.
		if (personInfo.getBankAccount().getAccountType() == 2
				|| personInfo.getBankAccount().getAccountType() == 4) {
			bankLayout.setVisibility(View.GONE);
			areaLayout.setVisibility(View.GONE);
			branchLayout.setVisibility(View.GONE);
		}
		// The "name" view shows the bank name, not the person's name.
		name.setText(personInfo.getBankAccount().getBankName());
	}

	private void submitBankAccount() {
		ModifyInformationObserver observer = new ModifyInformationObserver(this);
		// The trimmed account is stored on the observer and also sent in the request, so both use
		// the same value.
		observer.account = accountEdit.getText().toString().trim();
		// Type codes 1, 2 and 4 map to text labels. Any other code sends an empty label, while the
		// numeric type is still sent alongside.
		String accountType = "";
		if (personInfo.getBankAccount().getAccountType() == 1) {
			accountType = "银行卡";
		} else if (personInfo.getBankAccount().getAccountType() == 2) {
			accountType = "支付宝";
		} else if (personInfo.getBankAccount().getAccountType() == 4) {
			accountType = "财付通";
		}

		RequestSender requestSender = new RequestSender();
		String result = RequestJson.buildBankJson(
				PreferenceUtil.getString(getApplicationContext(), "mUserKey", null),
				PreferenceUtil.getInt(getApplicationContext(), "mUserId", 0), accountType,
				observer.account, personInfo
						.getBankAccount().getAccountType());
		requestSender.send(context, "updatebankaccount", result,
				observer);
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
		switch (v.getId()) {
		case R.id.tv:
			finish();
			break;
		case R.id.save:
			// An empty or blank field shows a toast instead of submitting.
			if (!accountEdit.getText().toString().trim().equals(""))
				submitBankAccount();
			else
				AppContext.showToast(ModifyInformation.this, "输入框不能为空");
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifyinformation);
		initViews();

	}
}
