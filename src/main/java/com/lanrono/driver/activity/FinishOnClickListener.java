/*
 * Any button on the dialog finishes the owner activity, then dismisses the dialog that was
 * clicked.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;

/**
 * 对话框点击事件 完成
 *
 */
class FinishOnClickListener implements DialogInterface.OnClickListener
{
	final GetCaseSuccess owner;
	FinishOnClickListener(GetCaseSuccess activity)
	{
		super();
		this.owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		owner.finish();
		dialog.dismiss();
	}
};
