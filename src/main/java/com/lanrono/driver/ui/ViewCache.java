/*
 * Holds the views of one OrderAdapter row. VoiceAnimHandler animates the voiceIcon of whichever
 * holder the adapter stores as selectedHolder.
 */
package com.lanrono.driver.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewCache {

	final OrderAdapter owner;
	TextView distanceText;
	TextView peopleText;
	TextView endText;
	TextView startText;
	TextView moneyText;
	TextView stateText;
	TextView startTimeText;
	TextView insuranceText;
	/**
	 * Its background is the voice icon frame that VoiceAnimHandler switches.
	 */
	TextView voiceIcon;
	LinearLayout actionLayout;
	LinearLayout detailLayout;
	RelativeLayout topLayout;
	RelativeLayout voiceLayout;
	RelativeLayout endLayout;
	RelativeLayout voiceInfoLayout;
	View dividerView;
	View spacerView;
	ImageView typeIcon;
	ImageView headImage;
	ImageView arriveIcon;

	ViewCache(OrderAdapter owner) { 
		this.owner = owner;
	}
}
