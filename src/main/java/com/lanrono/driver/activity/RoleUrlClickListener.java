/*
 * Click handler that loads role.html, under the base URL from AppConfig.getMapUrl(), into the
 * static ExtendWebView.webView and replaces the page shown there.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.lanrono.driver.app.AppConfig;

class RoleUrlClickListener implements View.OnClickListener {
    final ExtendWebView extendWebView;
    
    RoleUrlClickListener(ExtendWebView webViewActivity) {
        this.extendWebView = webViewActivity;
    }

    @Override
    public void onClick(View view) {
        ExtendWebView.webView.loadUrl(AppConfig.getMapUrl() + "/role.html");
    }
}
