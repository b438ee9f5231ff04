/*
 * Filters the enterprise list as the user types: every text change rebuilds activity.filteredList
 * from displayList and asks listHandler to show either that list (120) or the full list (121).
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanrono.driver.Entity.EnterpriseName;

class EnterpriseFilterWatcher implements TextWatcher 
{
	final EnterpriseSelectListActivity activity;
	
	EnterpriseFilterWatcher(EnterpriseSelectListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count,
			int after) 
	{
	
	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before,
			int count) 
	{
		// Reads searchEdit directly rather than the callback's sequence; matching is a
		// case-sensitive substring test, so "ab" keeps "Cabco" but not "ABC", and any displayList
		// item that is not an EnterpriseName fails the cast.
		if(activity.searchEdit.getText().toString()!=null&&!"".equals(activity.searchEdit.getText().toString()))
		{
			activity.filteredList.clear();
			for(int i=0;i<activity.displayList.size();i++)
			{
				EnterpriseName enterpriseName = (EnterpriseName) activity.displayList.get(i);
				if(enterpriseName.getName().contains(activity.searchEdit.getText().toString()))
					activity.filteredList.add(enterpriseName);
					
			}
			activity.listHandler.sendEmptyMessage(120);
		}
		else
		{
			activity.filteredList.clear();
			activity.listHandler.sendEmptyMessage(121);
		}
	}

	@Override
	public void afterTextChanged(Editable editable) 
	{
	
	}

}
