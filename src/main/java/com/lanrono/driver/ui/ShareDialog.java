/*
 * Three buttons: one sends shareContent to a WeChat chat, one to the timeline, and cancel or any
 * other id only dismisses. Each share builds a text message, registers the app id and sends it. A
 * true return from sendReq triggers ExtendWebView.reportWeChatShare, and the dialog closes either
 * way.
 */
package com.lanrono.driver.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lanrono.driver.activity.ExtendWebView;
import com.lanrono.driver.app.AppContext;
import com.example.aapinche_driver.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Shares the promotion text to WeChat friends or moments; a sent share is reported to the server.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

	private final String shareContent;

	public ShareDialog(Context context, String shareContent, int theme) {
		super(context, theme);
		this.shareContent = shareContent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_dialog);
		findViewById(R.id.share_weixin).setOnClickListener(this);
		findViewById(R.id.share_pengyouquan).setOnClickListener(this);
		findViewById(R.id.share_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_weixin:
			share(SendMessageToWX.Req.WXSceneSession);
			break;
		case R.id.share_pengyouquan:
			share(SendMessageToWX.Req.WXSceneTimeline);
			break;
		default:
			dismiss();
			break;
		}
	}

	private void share(int scene) {
		// A fresh API object is created and registered with AppContext.weixinAppId for every
		// share.
		IWXAPI api = WXAPIFactory.createWXAPI(getContext(), AppContext.weixinAppId);
		api.registerApp(AppContext.weixinAppId);
		WXTextObject textObject = new WXTextObject();
		textObject.text = shareContent;
		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = textObject;
		// The same text fills both the text object and the description.
		message.description = shareContent;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current milliseconds serve as the transaction id, so two shares within one
		// millisecond would get the same id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		req.scene = scene;
		// The report depends only on sendReq's return value, not on any later answer.
		if (api.sendReq(req)) {
			ExtendWebView.reportWeChatShare();
		}
		dismiss();
	}
}
