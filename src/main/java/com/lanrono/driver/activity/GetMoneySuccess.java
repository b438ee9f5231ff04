/*
 * A confirmation screen that loads its layout, records its page name and closes itself when the OK
 * view is tapped. onClick finishes whichever view reports the click.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.example.aapinche_driver.R;

/**
 * Shown after a withdrawal request was accepted.
 */
public class GetMoneySuccess extends BaseTitleActivity implements View.OnClickListener {

	@Override
	public void initView() {
		setContentView(R.layout.getmoney_success);
	}

	@Override
	public void initData() {
		setPageName("GetMoneySuccess");
	}

	@Override
	public void initListener() {
		findViewById(R.id.getmoney_success_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
