/*
 * Shows a list of locations handed over in the "info" intent extra, along with a "searchType"
 * string read from the intent. LocationAdapter and LocationItemClickListener both receive this
 * activity, and the back row closes the screen.
 */
package com.lanrono.driver.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.aapinche_driver.R;

import java.util.List;

/**
 * 具体地址列表选择
 */
public class Specificlocation extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	List locations;

	private String searchType;

	@Override
	public void initView() {
		setContentView(R.layout.specificlocation);
		searchType = getIntent().getStringExtra("searchType");
		// getParcelableArrayListExtra returns null when no "info" extra was sent.
		locations = getIntent().getParcelableArrayListExtra("info");
	}

	@Override
	public void initData() {
		listView = (ListView) findViewById(R.id.specificlocation_list);
		TextView titleView = (TextView) findViewById(R.id.titles);
		TextView rightTextView = (TextView) findViewById(R.id.title_right);
		RelativeLayout backButton = (RelativeLayout) findViewById(R.id.carpoolingloading_back);
		backButton.setOnClickListener(this);
		titleView.setText("");
		rightTextView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new LocationItemClickListener(this));
		// Built from this activity rather than from the locations list directly.
		LocationAdapter adapter = new LocationAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void initListener() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.carpoolingloading_back:
			finish();
			break;

		default:
			break;
		}

	}

}
