/*
 * Click listener that marks the female option on UserInfo: it clears the male flag, sets the male
 * view to mangray and sets the female view to women.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.example.aapinche_driver.R;

class FemaleSelectListener implements View.OnClickListener {

	final UserInfo info;

	FemaleSelectListener(UserInfo info) {
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		info.isMale = false;
		info.isFemale = true;
		info.maleView.setBackgroundResource(R.drawable.mangray);
		info.femaleView.setBackgroundResource(R.drawable.women);
	}
}
