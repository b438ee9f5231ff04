/*
 * Drives the Paying screen's WebView. A loading view shows while a page loads and hides when it
 * finishes or fails. A failure also flips the view to its second child and swaps the content view
 * for the error view. Links are kept in the WebView, sent to openOtherApp, or end the screen.
 */
package com.lanrono.driver.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;

class PayingWebViewClient extends android.webkit.WebViewClient{

	final Paying paying;
	PayingWebViewClient( final Paying v ) {
		paying = v;
		
	}
	@Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        AppConfig.logError("", url);
        paying.loadingView.setVisibility(View.GONE);
    }
	@Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        paying.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        AppConfig.logError(description, failingUrl);
        paying.loadingView.setVisibility(View.GONE);
        AppContext.showToast(paying.context, "");
        paying.viewFlipper.setDisplayedChild(1);
        paying.contentView.setVisibility(View.GONE);
        paying.errorView.setVisibility(View.VISIBLE);
        if(!AppUtils.isNetworkAvailable(paying.context)) {
        	AppContext.showToast(paying.context, "");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
    	// Only an exact match with getMapUrl() plus this path closes the screen. The same URL with
    	// a query string added falls through to the http branch and loads in the WebView.
    	if(url.equals(AppConfig.getMapUrl() + "/alipay/wap/driverpay.do")) {
			paying.finish();
		}else {
        	if(url.indexOf("http")==0) {
        		view.loadUrl(url);
        	}else {
        		 AppConfig.logError("", url);
        		 paying.openOtherApp(url);
        	}
        }
        // Returning true stops the WebView from following the link itself; each branch above has
        // already handled it.
        return true;
    }
}
