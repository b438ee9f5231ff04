/*
 * Click handler for the company list of SelectCompany. The tapped company's name and ID go back as
 * the "name" and "id" extras with RESULT_OK, and the screen then closes.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CompanyItemClickListener implements AdapterView.OnItemClickListener {

   CompanyListObserver parentObserver;
	CompanyItemClickListener(CompanyListObserver companylistobserver) {
	this.parentObserver=companylistobserver;
	}

  
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        // The list is read through the observer's activity when the click happens, so it is
        // whatever companies list CompanyListObserver stored last.
        intent.putExtra("name",
                parentObserver.activity.companies.get(position).getCompany());
        intent.putExtra("id",
                parentObserver.activity.companies.get(position).getID());
        parentObserver.activity.setResult(Activity.RESULT_OK, intent);
        parentObserver.activity.finish();
    }

}
