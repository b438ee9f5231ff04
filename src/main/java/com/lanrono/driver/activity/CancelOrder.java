/*
 * Lets the driver pick a cancellation reason for the order named in the "orderid" extra. Six check
 * boxes act as a single choice through onClick, which stores the picked label in reason. A radio
 * group, the free-text field and the confirm button and web text each have their own listener
 * classes, and a CancelOrderObserver is kept as a field.
 */
package com.lanrono.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanrono.driver.net.NetManager;
import com.example.aapinche_driver.R;

public class CancelOrder extends BaseTitleActivity implements View.OnClickListener {

	private Button sureButton;
	private RadioGroup messageGroup;
	private TextView webText;
	CheckBox zeroCheck, oneCheck, twoCheck, threeCheck, fourCheck, fiveCheck;
	String orderId;
	EditText contentEdit;
	String reason;

	private View.OnClickListener clickListener = new CancelOrderScreenClickListener(this);

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		// The layout is set here instead of in initView, before any findViewById, because the
		// lookups find nothing without it.
		setContentView(R.layout.cancel_order);
		orderId = this.getIntent().getStringExtra("orderid");

		 
		zeroCheck = (CheckBox) this.findViewById(R.id.zer);
		webText = (TextView) this.findViewById(R.id.cancel_web_tv);
		contentEdit = (EditText) this
				.findViewById(R.id.cancel_order_connent_et);
		oneCheck = (CheckBox) this.findViewById(R.id.one);
		twoCheck = (CheckBox) this.findViewById(R.id.two);
		threeCheck = (CheckBox) this.findViewById(R.id.three);
		fourCheck = (CheckBox) this.findViewById(R.id.four);
		fiveCheck = (CheckBox) this.findViewById(R.id.five);
		 
		messageGroup = (RadioGroup) this.findViewById(R.id.order_canle_message);

		// 开启监听
		sureButton = (Button) this.findViewById(R.id.sure);
		// The confirm button and web text share clickListener. Only the check boxes use this
		// class's onClick, and onClick relies on that.
		sureButton.setOnClickListener(clickListener);
		webText.setOnClickListener(clickListener);
		oneCheck.setOnClickListener(this);
		oneCheck.setOnClickListener(this);
		twoCheck.setOnClickListener(this);
		threeCheck.setOnClickListener(this);
		fourCheck.setOnClickListener(this);
		fiveCheck.setOnClickListener(this);
		zeroCheck.setOnClickListener(this);
		messageGroup.setOnCheckedChangeListener(new CancelOrderReasonListener(
				this));
		
		contentEdit.addTextChangedListener(new CancelOrderTextWatcher(this));
		
		
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onClick(View arg0) {

		// Clearing all six boxes and then checking the clicked one makes them behave like a single
		// choice.
		zeroCheck.setChecked(false);
		oneCheck.setChecked(false);
		twoCheck.setChecked(false);
		threeCheck.setChecked(false);
		fourCheck.setChecked(false);
		fiveCheck.setChecked(false);

		// The cast holds because only CheckBox views are registered with this listener.
		CheckBox cb = ((CheckBox) arg0);

		// A click toggles a box before this runs, so checking it again keeps an already checked
		// box selected instead of leaving none.
		cb.setChecked(true);
		switch (arg0.getId()) {

		case R.id.zer:
			reason = zeroCheck.getText().toString();

			break;
		case R.id.one:
			reason = oneCheck.getText().toString();
			break;
		case R.id.two:
			reason = twoCheck.getText().toString();

			break;
		case R.id.three:
			reason = threeCheck.getText().toString();

			break;
		case R.id.four:
			reason = fourCheck.getText().toString();

			break;
		case R.id.five:
			reason = fiveCheck.getText().toString();

			break;
		}
	}

	 
	 
	NetManager.JSONObserver observer = new CancelOrderObserver(this);

}
