/*
 * Shows the promotion page in a WebView, with back navigation going through the page history
 * before the screen closes. onCreate sets up the layout, the link view and the WebView itself, so
 * the empty init hooks are not used. The page URL carries the phone number saved in preferences. A
 * static method reports a share to the server without needing an instance of the activity.
 */
package com.lanrono.driver.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.net.NetManager;
import com.loopj.android.http.RequestParams;
import com.lanrono.driver.util.PreferenceUtil;
import com.example.aapinche_driver.R;

public class ExtendWebView extends BaseActivity {

    private TextView titleView, connectView;
    /**
     * Static so that reportWeChatShare, which has no instance, can share it with this activity.
     * onDestroy clears it.
     */
    static WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        titleView = (TextView) findViewById(R.id.title_tv);
        webView = (WebView) findViewById(R.id.car_webview);
        connectView=(TextView)findViewById(R.id.title_connect_tv);
        connectView.setVisibility(View.VISIBLE);
        connectView.setOnClickListener(new RoleUrlClickListener(this));
        titleView.setText("推广赚钱");
        webView.setWebViewClient(new ExtendWebViewClient(this));
        configureWebView(webView);
        // The stored phone number, or "" when none is saved, and type=1 are sent as query
        // parameters to recommend.html on the configured map host.
        webView.loadUrl(AppConfig.getMapUrl() + "/recommend.html?phone=" + PreferenceUtil.getString(context, "phone", "")+"&type=1");

    }

    /**
     * 上报微信分享
     */
    public static void reportWeChatShare() {
        // RequestParams.toString yields the encoded query string, which is appended to the URL by
        // hand. As a result the parameters travel in the URL and null is passed as the separate
        // params argument.
        RequestParams params = new RequestParams();
        params.put("method", "AddWeChatshare");
        params.put("phone", PreferenceUtil.getString(AppContext.context, "phone", ""));
        params.put("key", "YOUR_SHARE_KEY");
        NetManager.getInstance().get(AppContext.context, AppConfig.getMapUrl() + "/Pushmoey.ashx?" + params.toString(), null,
                new WebViewReloadObserver());
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    public void configureWebView(WebView webView) {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setJavaScriptEnabled(true);
        setting.setSaveFormData(false);
        // webView的配置
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // When offline the page is served from cache if possible, so a previously loaded page can
        // still open without a connection.
        if (AppUtils.isNetworkAvailable(context)) {
            setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static field would otherwise keep the view, and this activity, after it is gone.
        webView = null;
    }

    @Override
    public void back(View v) {
        // Steps back through the page history first. Only when there is no history does the
        // activity finish, with the slide-out animation.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        // Only the first back event is handled, not auto-repeats, so holding the key steps back
        // one page at a time. Once the history is empty the key falls through to the default
        // handling.
        if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
