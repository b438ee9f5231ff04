/*
 * Collects a driver's payout account: the account holder's name, a bank or account label, and the
 * account number. It uses one of three layouts, chosen by the account type stored in the
 * serialized RegisterDriverInfo. When the intent's type is 0, it is a registration step: Next
 * copies the fields into driverInfo and passes it to RegisterLicenseInfo, and Pass skips this
 * step. Any other type makes Next send an updatebankaccount request, whose reply goes to
 * RegisterAccountResultObserver.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;
import com.lanrono.driver.view.CleanableEditText;
import com.example.aapinche_driver.R;

public class RegisterAccountInfo extends BaseTitleActivity implements
		OnClickListener
{
	CleanableEditText nameField;
	private EditText bankField;
	EditText accountNumberField;
	Button nextButton;
	Context context;
	private TextView passButton;
	private RelativeLayout bankArea;
	/**
	 * Taken from the type extra. 0 sends the data forward in the registration flow; any other
	 * value submits it.
	 */
	private int  accountType=0;
	
	/**
	 * Taken from the info extra. It must be present, because onCreate calls getAccountType on it
	 * straight away.
	 */
	private RegisterDriverInfo driverInfo;

	@Override
	public void initView() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void back(View v) {
		finish();
	}

	@Override
	public void initListener() {
		
	}

	/**
	 * Does all the setup itself, since the init hooks are empty. Account types 1, 2 and 4 each
	 * pick their own layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		accountType=getIntent().getIntExtra("type", 0);
	
		
		driverInfo = (RegisterDriverInfo) getIntent().getSerializableExtra("info");
		if(driverInfo.getAccountType()==1){
			setContentView(R.layout.register_account_info);
		}else if(driverInfo.getAccountType()==2){
			setContentView(R.layout.bank_zfb);
		}else if(driverInfo.getAccountType()==4){
			setContentView(R.layout.bank_cft);
		}

		context = this;
		setPageName("RegisterAccount");
		nextButton = (Button) findViewById(R.id.next_btn_2);
		passButton = (TextView) findViewById(R.id.pass);
		
		if(accountType==0){
			passButton.setVisibility(View.VISIBLE);
		}else{
			nextButton.setText("完成");
			passButton.setVisibility(View.GONE);
		}
		bankArea = (RelativeLayout) findViewById(R.id.bank_area);
		bankField = (EditText) findViewById(R.id.bank);
		bankField.setOnClickListener(new BankInfoClickListener(this));
		accountNumberField = (EditText) findViewById(R.id.carStyle);
		
		
		passButton = (TextView) findViewById(R.id.pass);

		nameField = (CleanableEditText) findViewById(R.id.Name);
		// A name passed in the intent is filled in and locked, with no clear icon.
		if (getIntent().getStringExtra("name") != null)
		{
			nameField.setClearDrawableVisible(false);
			nameField.setFocusable(false);
			nameField.setText(getIntent().getStringExtra("name"));
		}

		bankField.addTextChangedListener(new AccountInfoTextWatcher(this));
		accountNumberField
				.addTextChangedListener(new AccountInfoAccountWatcher(this));
		nameField.addTextChangedListener(new AccountInfoNameWatcher(this));
		bankEditable = true;
		// For account type 1 the bank field cannot take focus.
		if(driverInfo.getAccountType()==1) {
			bankEditable = false;
			bankField.setFocusable(false);
			
		}
		
		nextButton.setOnClickListener(this);
		passButton.setOnClickListener(this);
	}

	/**
	 * Only request code 0 is handled, and resultCode is not checked. The returned bank name is
	 * written into the field. If an account number is already entered, Next is enabled and given
	 * the red background.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (data != null)
		{
			switch (requestCode)
			{
			case 0:
				bankEditable = true;
				if (!accountNumberField.getText().toString().equals(""))
				{
					nextButton.setEnabled(true);
					nextButton.setBackgroundResource(R.drawable.red_button);
				}
				String bank = data.getStringExtra("bank");
				bankField.setText(bank);

			}
		}
	}

	boolean bankEditable;

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.next_btn_2:

			// All three fields must be non-blank after trimming.
			if (accountNumberField.getText().toString().trim().equals("")
					|| bankField.getText().toString().trim().equals("")
					|| nameField.getText().toString().trim().equals(""))
			{
				ToastUtil.show(getApplicationContext(),
						"请将信息填写完整！");
			}
			else
			{
				if(accountType==0){
					// The untrimmed texts are stored, and the bank field's text becomes the
					// account name.
					driverInfo.setAccountNumber(accountNumberField.getText().toString());
					driverInfo.setAccountName(bankField.getText().toString());
					driverInfo.setName(nameField.getText().toString());
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("info", driverInfo);
					intent.putExtras(bundle);
					intent.setClass(getApplicationContext(), RegisterLicenseInfo.class);
					startActivity(intent);	
				}else{
					submitBankAccount();	
				}
				
		}
			break;

		case R.id.pass:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", driverInfo);
			intent.putExtras(bundle);
			intent.setClass(getApplicationContext(), RegisterLicenseInfo.class);
			startActivity(intent);	
		
		break;

		}
		// The slide transition runs after every click, including the one that only shows the
		// incomplete-fields toast.
		this.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
	
    /**
     * Turns account type 1, 2 or 4 into a label, or an empty string for any other type. Both the
     * label and the numeric type are sent. This local accountType hides the field of the same
     * name.
     */
    private void submitBankAccount()
	{
		NetManager.JSONObserver observer = new RegisterAccountResultObserver(
				this);
		String accountType="";
		if(driverInfo.getAccountType()==1){
			accountType = "银行卡";
		}else if(driverInfo.getAccountType()==2){
			accountType = "支付宝";
		}else if(driverInfo.getAccountType()==4){
			accountType = "财付通";
		}
		RequestSender requestSender = new RequestSender();
		// The account number is trimmed here. If nothing is stored, the user key is null and the
		// user id is 0.
		String notifyJson = RequestJson.buildBankJson(PreferenceUtil.getString(getApplicationContext(), "mUserKey", (String) null),PreferenceUtil.getInt(getApplicationContext(), "mUserId", 0), accountType, accountNumberField.getText().toString().trim(), driverInfo.getAccountType() );
		requestSender.sendRequest(context, "updatebankaccount", notifyJson, observer);
	}
}
