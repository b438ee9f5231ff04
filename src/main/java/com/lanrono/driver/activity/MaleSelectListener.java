/*
 * Click listener that marks the male option on UserInfo: it clears the female flag, sets the male
 * view to man and sets the female view to womengray.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.example.aapinche_driver.R;

class MaleSelectListener implements View.OnClickListener {

	final UserInfo info;

	MaleSelectListener(UserInfo info) {
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		info.isMale = true;
		info.isFemale = false;
		info.maleView.setBackgroundResource(R.drawable.man);
		info.femaleView.setBackgroundResource(R.drawable.womengray);
	}
}
