package com.lanrono.driver.activity;

import android.view.View;

class RoleUrlClickListener implements View.OnClickListener {
    final ExtendWebView extendWebView;
    
    RoleUrlClickListener(ExtendWebView webViewActivity) {
        this.extendWebView = webViewActivity;
    }

    @Override
    public void onClick(View view) {
        // Loads the role page into the shared static webView of ExtendWebView.
        ExtendWebView.webView.loadUrl("http://203.0.113.10:8002/role.html");
    }
}
