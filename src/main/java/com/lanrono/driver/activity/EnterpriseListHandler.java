/*
 * Swaps the enterprise list's adapter on messages from the filter watcher: 120 shows filteredList,
 * 121 shows the full displayList, and any other code is ignored. A new EnterpriseNameAdapter is
 * built each time instead of updating the current one.
 */
package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.ui.EnterpriseNameAdapter;

class EnterpriseListHandler extends Handler 
{

final EnterpriseSelectListActivity activity;
	
	EnterpriseListHandler(EnterpriseSelectListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if(msg.what==120)
		{
			activity.enterpriseAdapter = new EnterpriseNameAdapter(activity.context, activity.filteredList);
		    activity.listView.setAdapter(activity.enterpriseAdapter);
		}
		if(msg.what == 121)
		{
			activity.enterpriseAdapter = new EnterpriseNameAdapter(activity.context, activity.displayList);
		    activity.listView.setAdapter(activity.enterpriseAdapter);
		}
	}
}
