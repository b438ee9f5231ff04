/*
 * Handles the company-list reply for SelectCompany. On success the data is parsed into Company
 * objects and stored on the activity. The adapter and the item click listener are set only after
 * that, and both read the same list. A refused reply or a network failure shows the message as a
 * toast.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.Entity.Company;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.util.ToastUtil;

import org.json.JSONObject;

class CompanyListObserver implements JSONObserver {

     SelectCompany activity;
	CompanyListObserver(SelectCompany selectcompany) {
	this.activity=selectcompany;
	}

	
    @Override
    public void onstart() {

    }

    @Override
    public void success(JSONObject response) {
        ReturnMode mode = JsonUtil.fromJson(response.toString(),
                ReturnMode.class);

        if (mode.getSuccess()) {
            activity.companies = JsonUtil.parseList(mode.getData().toString(),
                    Company.class);
            // A null or empty list, or one whose first element is null, leaves the list view
            // without a new adapter, though the companies field has still been replaced.
            if (activity.companies != null && activity.companies.size() > 0) {
                if (activity.companies.get(0) == null) {
                    return;
                }
                CompanyListAdapter adapter = new CompanyListAdapter(
                        activity);
                activity.companyList.setAdapter(adapter);
                // The listener gets this observer rather than the list, and reaches the activity's
                // companies through it.
                activity.companyList.setOnItemClickListener(new CompanyItemClickListener(this));
            }
        } else {
            ToastUtil.showText(activity.getApplicationContext(),
                    mode.getMsg());
        }

    }

    @Override
    public void success(String content) {

    }

    @Override
    public void failure(String msg) {
        ToastUtil.showText(activity.activityContext, msg);
    }

}
