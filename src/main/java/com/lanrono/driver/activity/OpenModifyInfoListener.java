package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.app.AppContext;

// 完善信息
class OpenModifyInfoListener implements View.OnClickListener
{
	final GetMoney owner;
	OpenModifyInfoListener(GetMoney activity)
	{
		super();
		this.owner = activity;
	}

	/**
	 * Opens ModifyInformation with request code 10; the result comes back to the owner's
	 * onActivityResult.
	 */
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(owner,
				ModifyInformation.class);
		// Without a payout account yet, its type is chosen first (RegisterAccountType outside
		// registration: "type" 1, the holder name fixed).
		if (AppContext.personInfo != null
				&& AppContext.personInfo.getBankAccount().getAccountType() == 0) {
			intent = new Intent(owner, RegisterAccountType.class)
					.putExtra("info", new RegisterDriverInfo()).putExtra("type", 1)
					.putExtra("name", AppContext.personInfo.getName());
		}
		owner
				.startActivityForResult(
						intent, 10);

	}
};
