/*
 * Requests the company list for the user's city. onCreate inflates the layout, finds the list and
 * calls loadCompanies, which sends a city-only JSON request named companys through RequestSender.
 * The reply goes to a CompanyListObserver built with this activity.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrono.driver.Entity.Company;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

import java.util.List;

public class SelectCompany extends BaseActivity {
	ListView companyList;
	List<Company> companies;
	Context activityContext;
	
	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		

	}

	@Override
	public void back(View view) {
		this.finish();
	}

	@Override
	public void initListener() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_company);
		activityContext=this;
		setPageName("SelectCompany");

		companyList=(ListView) findViewById(R.id.company_list);

		loadCompanies();
	}
	/***
	 * 加载公司
	 */
	private void loadCompanies(){
		CompanyListObserver netListener=new CompanyListObserver(SelectCompany.this);
		String cityName="";
		// When there is no located city, the request falls back to the fixed city name below.
		if(AppContext.location!=null&&AppContext.location.getCity()!=null){
			cityName=AppContext.location.getCity();
		}else{
			cityName="重庆";
		}
		String js=RequestJson.buildCityOnlyJson(cityName);
		RequestSender sender=new RequestSender();
		// Nothing here waits for the reply; it is delivered to netListener.
		sender.send(activityContext,"companys",js, netListener);
	}
}
