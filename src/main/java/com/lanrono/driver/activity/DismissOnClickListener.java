/*
 * Any view click dismisses the dialog held in the owner's tipDialog field at that moment.
 */
package com.lanrono.driver.activity;

import android.view.View;

/**
 * 点击关闭对话框
 *
 */
class DismissOnClickListener implements View.OnClickListener
{
	final GetCaseSuccess owner;
	DismissOnClickListener(GetCaseSuccess activity)
	{
		super();
		this.owner = activity;
	}

	public void onClick(View view)
	{
		owner.tipDialog.dismiss();
	}
};
