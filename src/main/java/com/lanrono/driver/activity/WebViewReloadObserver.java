/*
 * Network observer that, on success, shows the reply's Data field as a toast and reloads the
 * static ExtendWebView.webView; the failure and start callbacks do nothing.
 */
package com.lanrono.driver.activity;

import android.widget.Toast;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.net.NetManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class WebViewReloadObserver implements NetManager.JSONObserver {
    
    WebViewReloadObserver() {}

    @Override
    public void success(String result) {
        try {
            // An array reply is read by its first element; values keep their brackets.
            Object parsed = JSON.parse(result);
            // An empty array makes getJSONObject(0) throw. The catch below only logs it, so no
            // toast and no reload happen.
            JSONObject json = parsed instanceof JSONArray ? ((JSONArray) parsed).getJSONObject(0) : (JSONObject) parsed;
            // If the Data key is missing, get returns null and toString throws, which also skips
            // the reload.
            String data = json.get("Data").toString();
            Toast.makeText(AppContext.context, data, 1000).show();
            ExtendWebView.webView.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(org.json.JSONObject result) {
        try {
            // optString gives an empty string when Data is absent, so this variant still shows a
            // toast and reloads.
            String data = result.optString("Data");
            Toast.makeText(AppContext.context, data, 1000).show();
            ExtendWebView.webView.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failure(String result) {}

    @Override
    public void onstart() {}
}
