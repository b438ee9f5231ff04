/*
 * Shows a driver's certification audit status, picked by the "bs" intent extra. Value 2 shows a
 * rejection with its reason, 5 asks the driver to submit certification, and any other value shows
 * that the data is submitted and waiting. initView reads the extras and initData binds the views
 * and styles them for that state. The button opens AgencyCertification for result 1001 and
 * forwards the id, name, email and image extras. A RESULT_OK reply switches the page to the
 * submitted state in place.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.aapinche_driver.R;

public class WaitingAudit1 extends BaseActivity implements View.OnClickListener {
	private ImageView iconView;
	private TextView titleView;
	private TextView actionButton;
	private TextView digestView;
	private TextView tipView;
	private RelativeLayout backLayout;
	/**
	 * Set in the constructor, so it refers to the most recently constructed WaitingAudit1. Nothing
	 * in this class clears it.
	 */
	public static WaitingAudit1 instance;
	private int orderId;
	private String email;
	private String image;
	private String name;
	private int bizState;
	private String reason;
	public WaitingAudit1() {
		super();
		instance = this;
	}

	@Override
	public void initView() {
		setContentView(R.layout.waitingaudit1);
		// initData reads bizState and reason, so these extras must already be read when it runs. A
		// missing "bs" gives 0, which falls into the submitted branch. A missing "id" gives 0,
		// which is forwarded unchanged on click.
		bizState = getIntent().getIntExtra("bs", 0);
		reason = getIntent().getStringExtra("reason");
		orderId = getIntent().getIntExtra("id", 0);
		email = getIntent().getStringExtra("email");
		name = getIntent().getStringExtra("name");
		image = getIntent().getStringExtra("image");
	}

	@Override
	public void initData() {
		backLayout = (RelativeLayout) this
				.findViewById(R.id.waitingaudit_back1);
		iconView = (ImageView) this.findViewById(R.id.waitingaudit1_icon);
		titleView = (TextView) this.findViewById(R.id.waitingaudit_title);
		digestView = (TextView) this.findViewById(R.id.waitingaudit_degist);
		tipView = (TextView) this.findViewById(R.id.waitingaudit1_s);
		actionButton = (TextView) this.findViewById(R.id.waitingaudit1_btn);
		actionButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		if (bizState == 2) {
			iconView.setImageResource(R.drawable.errorico);
			titleView.setText("您的审核资料未通过\n需重新提交审核信息");
			tipView.setVisibility(View.GONE);
			digestView.setText("原因:"+reason);
		} else if (bizState == 5) {
			iconView.setImageResource(R.drawable.notice_ico);
			titleView.setText("为加强平台用户监管和\n让您享受更好拼车服务\n需您完成相关信息认证");
			// INVISIBLE keeps the tip's space in the layout, while the rejected state uses GONE
			// and drops it.
			tipView.setVisibility(View.INVISIBLE);
			digestView.setVisibility(View.GONE);
			actionButton.setText("提交认证信息");
			actionButton.setTextColor(getResources().getColor(R.color.white));
			actionButton.setBackgroundResource(R.drawable.oldusergauditbg);
		} else {
			iconView.setImageResource(R.drawable.right_ico);
			titleView.setText("您的资料已提交审核");
			tipView.setVisibility(View.VISIBLE);
			// This branch leaves the button's text and style as the layout defines them.
			digestView.setText("我们会在7个工作日内完成审核\n请留意短信和邮箱通知");
		}
	}

	@Override
	public void initListener() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 1001 is the request code used in onClick. On RESULT_OK the page switches to the
			// submitted state (with the layout's button) without re-reading the intent extras.
			case 1001: {
				// Resetting to 0 makes a later click send bs 1 instead of 3, even if the page
				// opened in state 5.
				bizState = 0;
				iconView.setImageResource(R.drawable.right_ico);
				titleView.setText("您的资料已提交审核");
				tipView.setVisibility(View.VISIBLE);
				digestView.setVisibility(View.VISIBLE);
				digestView.setText("我们会在7个工作日内完成审核\n请留意短信和邮箱通知");
				actionButton.setText("重新提交");
				actionButton.setTextColor(0xFFE8453C);
				actionButton.setBackgroundColor(0xFFFFFFFF);
			}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.waitingaudit_back1:
			this.finish();
			break;

		case R.id.waitingaudit1_btn: {
			Intent intent = new Intent(context, AgencyCertification.class);
			// Only state 5 sends bs 3. Rejected, submitted and default states all send bs 1.
			if (bizState == 5) {
				intent.putExtra("bs", 3);
			} else {
				intent.putExtra("bs", 1);
			}
			intent.putExtra("id", orderId);
			intent.putExtra("name", name);
			intent.putExtra("email", email);
			intent.putExtra("image", image);
			this.startActivityForResult(intent, 1001);
		}
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
