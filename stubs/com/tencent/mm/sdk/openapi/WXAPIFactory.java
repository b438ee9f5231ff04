// Stand-in for the WeChat SDK's WXAPIFactory: no WeChat app takes a request, so nothing is paid or shared.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new NoWeChat();
	}

	static class NoWeChat implements IWXAPI {
		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			// Always false; the real SDK passes requests to WeChat.
			return false;
		}
	}
}
