/*
 * Copies the WebView page title into CarWebView's titleText each time the page reports one, after
 * the base WebChromeClient handling runs.
 */
package com.lanrono.driver.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * webview设置TitleText的类
 */
class TitleChromeClient extends WebChromeClient
{
    final CarWebView webView;
    TitleChromeClient(CarWebView webView)
    {
        this.webView = webView;
    }
    @Override
    public void onReceivedTitle(WebView view, String title) 
    {
        super.onReceivedTitle(view, title);
        webView.titleText.setText(title);
    }
}
