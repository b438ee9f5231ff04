/*
 * When an animation on PoiPlaceActivity ends, plays a one-shot 200 ms follow-up on the view with
 * id image, so the view settles into place.
 */
package com.lanrono.driver.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.example.aapinche_driver.R;

class BounceAnimationListener implements Animation.AnimationListener{
	@Override
	public void onAnimationEnd(final Animation animation) {
		final AnimationSet as=new AnimationSet(true);
		// The y offset moves from -30 to 0 pixels, so the view drops the last 30 pixels back to
		// its resting position. A repeat count of 0 means it runs once.
		final TranslateAnimation ta=new TranslateAnimation(0, 0, -30, 0);
		ta.setDuration(200);
		ta.setRepeatCount(0);
		as.addAnimation(ta);
		poiPlaceActivity.findViewById(R.id.image).startAnimation(as);
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {

	}
	@Override
	public void onAnimationStart(final Animation animation) {
	}
	final PoiPlaceActivity poiPlaceActivity;
	BounceAnimationListener( final PoiPlaceActivity activity ) {
		poiPlaceActivity = activity;
	}

}
