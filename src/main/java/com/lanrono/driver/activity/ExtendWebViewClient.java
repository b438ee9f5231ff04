/*
 * Controls page loading for the ExtendWebView screen. The WebView is shown when a page starts
 * loading and hidden, with a toast, on a load error. Every link is routed here: tel links open the
 * dialer, links with the share prefix open a ShareDialog, and all others load in the same view.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.ui.ShareDialog;
import com.example.aapinche_driver.R;

class ExtendWebViewClient extends WebViewClient {
    final ExtendWebView extendWebView;
    
    ExtendWebViewClient(ExtendWebView webViewActivity) {
        this.extendWebView = webViewActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Showing the view at each page start undoes the GONE set by onReceivedError, so a later
        // successful load is visible again.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        view.setVisibility(View.GONE);
        AppContext.showToast(extendWebView.context, "网页加载失败");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // indexOf(...) == 0 is a prefix test. Any URL starting with "tel", such as "tel:123", goes
        // to the dialer and is not loaded.
        if (url.indexOf("tel") == 0) {
            Uri dial = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, dial);
            // ACTION_DIAL only fills in the dialer; the user still has to place the call.
            extendWebView.startActivity(intent);
        } else {
            if (url.indexOf("http://aapinchesharedriver") == 0) {
                // Share content is taken from after the first "shareWeiXin:" marker, up to any
                // second one. A share link without the marker has nothing to share and is ignored.
                String[] parts = url.split("shareWeiXin:");
                if (parts.length > 1) {
                    String shareContent = parts[1];
                    ShareDialog dialog = new ShareDialog(extendWebView.context, shareContent, R.style.mmdialog);
                    dialog.show();
                }
            } else {
                // Every other link loads in this same WebView, not in an outside browser.
                view.loadUrl(url);
            }
        }
        // Returning true for every URL stops the WebView from handling links itself; only the
        // loadUrl branch above shows a new page.
        return true;
    }
}
