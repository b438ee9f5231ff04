package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;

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
		owner
				.startActivityForResult(
						intent, 10);

	}
};
