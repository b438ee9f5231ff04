/*
 * Dialog button listener that dismisses whichever dialog delivered the click, whatever button was
 * pressed.
 */
package com.lanrono.driver.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final GetCaseSuccess owner;
	DismissDialogListener(GetCaseSuccess activity)
	{
		super();
		this.owner = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{

		dialog.dismiss();
	}
};
