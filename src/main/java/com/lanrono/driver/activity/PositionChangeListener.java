/*
 * Copies the three scroll positions reported by the view into the owner's firstPosition,
 * secondPosition and thirdPosition, in that order.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.view.ScrollPositionListener;

class PositionChangeListener implements ScrollPositionListener {
	final HomePageOne owner;
	PositionChangeListener(HomePageOne activity) {
		super();
		this.owner = activity;
	}

	@Override
	public void onPositionChanged(int first, int second, int third) {
		owner.firstPosition = first;
		owner.secondPosition = second;
		owner.thirdPosition = third;
	}
};
