/*
 * Loads an address supplied by the server into CarWebView's WebView. On a true success flag, the
 * Data value is read as text, parsed by fastjson into a map, and its "url" entry is passed to
 * loadUrl. An empty map loads nothing, and a non-empty one must hold "url". Failure and the other
 * callbacks do nothing.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.request.JsonUtil;
import com.alibaba.fastjson.JSON;

import java.util.Map;

import org.json.JSONObject;

/**
 * 调用网络请求获取网页网址并加载
 */
class WebUrlObserver implements NetManager.JSONObserver
{
    final CarWebView webView;
    WebUrlObserver(CarWebView webView)
    {
        this.webView = webView;
    }
    @Override
    public void success(JSONObject json)
    {
        ReturnMode returnMode = JsonUtil.fromJson(json.toString(),ReturnMode.class);
        if(returnMode.getSuccess())
        {
            Map map = JSON.parseObject(returnMode.getData().toString().trim());
            if(map.size()>0)
            {
                webView.webView.loadUrl(map.get("url").toString());
            }
        }
    }

    @Override
    public void failure(String msg) 
    {

    }

    @Override
    public void success(String msg) 
    {

    }

    @Override
    public void onstart() 
    {

    }
}
