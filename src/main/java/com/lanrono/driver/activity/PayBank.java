/*
 * A top-up payment screen whose channel rows all go to one PayBankClickListener. The Alipay path
 * builds an order string, RSA-signs it and pays on a worker thread. payByServer asks for a pay
 * string for the web Paying page, and the WeChat path fetches a prepay order and fills payReq for
 * the WeChat API. After a payment, onActivityResult or onResume posts a PayBankRefreshTask, and
 * checkPaymentStatus asks the server for orderNo's state. Back goes through a confirm dialog.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.ui.AlertDialogBuilder;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Pays the top-up amount from the "money" extra through Alipay (app or web page) or WeChat.
 */
public class PayBank extends BaseTitleActivity {

	/**
	 * appId is static and read by sendWxPay, so it must be set before sendWxPay runs.
	 */
	static String appId;
	Context mContext;
	Handler mHandler;
	String orderNo = "";
	int selectedIndex;
	int payType;
	Button payButton;
	String partnerId;
	String nonceStr;
	IWXAPI wxApi;
	/**
	 * payReq also serves as a marker: onResume treats a non-null payReq as a WeChat payment just
	 * sent, clears it and starts a status check.
	 */
	PayReq payReq;
	/**
	 * sendWxPay appends to logBuffer and signs its whole content. It must be non-null, and any
	 * text already in it becomes part of the signed string.
	 */
	StringBuffer logBuffer;
	private String money;

	@Override
	public void initView() {
		setContentView(R.layout.top_up_2);
	}

	@Override
	public void initData() {
		setPageName("TopUp_2");
		mContext = this;
		mHandler = new PayResultHandler(this);
		money = getIntent().getStringExtra("money");
		((TextView) findViewById(R.id.pay_money_tv)).setText("充值金额：" + money + "元");
		// payButton is the Alipay web row; payByServer disables it while the pay string request is
		// out.
		payButton = (Button) findViewById(R.id.pay_alipayweb_ry);
	}

	@Override
	public void initListener() {
		PayBankClickListener listener = new PayBankClickListener(this);
		findViewById(R.id.pay_alipayapp_ry).setOnClickListener(listener);
		payButton.setOnClickListener(listener);
		findViewById(R.id.pay_weixin_ry).setOnClickListener(listener);
		findViewById(R.id.pay_yipay_ry).setOnClickListener(listener);
	}

	/**
	 * Builds the signed Alipay order for orderNo and pays it off the UI thread.
	 */
	void payWithAlipay() {
		// Every value is quoted, and total_fee is the "money" extra exactly as received, so "50"
		// gives total_fee="50".
		String orderInfo = "partner=\"" + AppConfig.getAlipayKey() + "\"&seller_id=\"" + AppConfig.getAlipayKeyBackup()
				+ "\"&out_trade_no=\"" + orderNo + "\"&subject=\"账户充值\"&body=\"司机账户充值\"&total_fee=\"" + money
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		// The signature covers exactly orderInfo and is appended with sign_type RSA. If signing
		// fails, sign returns an empty string and the pay string is still built.
		String payInfo = orderInfo + "&sign=\"" + sign(orderInfo) + "\"&sign_type=\"RSA\"";
		// The payment runs on a new thread instead of the UI thread; PayBankAlipayTask receives
		// the full pay string.
		new Thread(new PayBankAlipayTask(this, payInfo)).start();
	}

	private String sign(String content) {
		try {
			Signature signature = Signature.getInstance("SHA1WithRSA");
			// The key text is Base64-decoded into a PKCS#8 spec. The SHA1withRSA signature is
			// Base64-encoded without line breaks, then URL-encoded for the pay string.
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(AppConfig.getAlipayPrivateKey(), Base64.DEFAULT))));
			signature.update(content.getBytes("UTF-8"));
			return URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			// Any failure here, such as an unknown algorithm or a malformed key, is printed and
			// yields an empty signature.
			e.printStackTrace();
			return "";
		}
	}

	void requestAlipayOrder() {
		String body = RequestJson.buildRechargeOrderJson(AppContext.getUserKey(), AppContext.getDriverId(), 1, money,
				selectedIndex, "");
		new RequestSender().send(mContext, "rechargeorder", body, new PayStatusObserver(this));
	}

	void payByServer() {
		// The button is disabled before sending, so repeated taps can't start a second pay string
		// request while one is open.
		payButton.setEnabled(false);
		String body = RequestJson.buildRechargeJson(1, money, payType, 0, "android");
		new RequestSender().send(mContext, "paystring", body, new PayBankOrderObserver(this));
	}

	void requestWxOrder() {
		String body = RequestJson.buildRechargeClientJson(AppContext.getUserKey(), AppContext.getDriverId(), 1, money, 2,
				"", "android");
		new RequestSender().send(mContext, "weixinprepay", body, new PayBankWeixinObserver(this));
	}

	boolean isAppInstalled(String packageName) {
		return AppUtils.packageExists(packageName);
	}

	/**
	 * Fills payReq from the prepay fields and hands it to WeChat.
	 */
	void sendWxPay(String prepayId) {
		// Order matters: every field is set before the sign text is built from them, and sign is
		// set before sendReq.
		payReq.appId = appId;
		payReq.partnerId = partnerId;
		payReq.prepayId = prepayId;
		payReq.packageValue = "Sign=WXPay";
		payReq.nonceStr = nonceStr;
		// The timestamp is in seconds, so 1234567890123 ms becomes "1234567890".
		payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// The sign text lists the fields in alphabetical key order: appid, noncestr, package,
		// partnerid, prepayid, timestamp.
		logBuffer.append("appid=" + payReq.appId + "&noncestr=" + payReq.nonceStr + "&package=" + payReq.packageValue
				+ "&partnerid=" + payReq.partnerId + "&prepayid=" + payReq.prepayId + "&timestamp=" + payReq.timeStamp);
		payReq.sign = md5(logBuffer.toString());
		wxApi.sendReq(payReq);
	}

	private String md5(String content) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"))) {
				// Each digest byte becomes two uppercase hex digits, so the 16-byte MD5 gives a
				// 32-character string; a byte of 10 prints as 0A.
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	void checkPaymentStatus() {
		String body = RequestJson.buildOrderNumberKeyJson(AppContext.getUserKey(), AppContext.getDriverId(), orderNo);
		new RequestSender().send(mContext, "rechargestate", body, new PayBankPayObserver(this));
	}

	/**
	 * Back from the web payment page (request 2) or from WeChat: the order's state is asked again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2, with a pay string already stored in Paying.paystringMode, triggers
		// a check. orderNo is replaced by that stored mode's order.
		if (requestCode == 2 && Paying.paystringMode != null) {
			orderNo = Paying.paystringMode.getOrder();
			onConnected(mContext, "正在检测支付结果");
			// The check is posted to mHandler rather than run inline, after the progress text is
			// shown.
			mHandler.post(new PayBankRefreshTask(this));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A non-null payReq means sendWxPay ran since the last check. Clearing it first makes the
		// check run once per payment, and the check is delayed by 1500 ms.
		if (payReq != null) {
			payReq = null;
			onConnected(mContext, "正在检测支付结果");
			mHandler.postDelayed(new PayBankRefreshTask(this), 1500);
		}
	}

	@Override
	public void back(View v) {
		showLeaveDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event opens the dialog; repeated events from a held key (repeat
		// count above 0) get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showLeaveDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Confirming goes to PayBankFinishDialogListener and cancelling to
	 * PayBankCancelDialogListener.
	 */
	private void showLeaveDialog() {
		AlertDialogBuilder builder = new AlertDialogBuilder(mContext);
		builder.setTitle("提示");
		builder.setMessage("确定要放弃充值吗？");
		builder.setPositiveButton("确定", new PayBankFinishDialogListener(this));
		builder.setNegativeButton("取消", new PayBankCancelDialogListener(this));
		builder.create().show();
	}
}
