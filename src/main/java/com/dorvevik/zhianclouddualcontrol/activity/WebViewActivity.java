/*
 * Shows one fixed web page chosen by the "title" extra. onCreate sets that title, enables
 * JavaScript and loads the address that getUrl picks for the title.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.conn.Conn;

/**
 * 网页：用户协议、隐私政策、功能介绍、公司简介. The "title" extra names the page and is shown as the
 * title. LoginActivity also passes "filename", which this screen does not need.
 */
public class WebViewActivity extends BaseActivity {
    @BoundView(R.id.web_view)
    private WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String title = getIntent().getStringExtra("title");
        setTitleName(title);
        setBack();

        // Enabled before loadUrl, so scripts on the page already run on the first load.
        web_view.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getUrl(title));
    }

    /**
     * 标题对应的页面地址
     */
    private String getUrl(String title) {
        // Titles are matched by exact text, and calling equals on the literal keeps a null title
        // from throwing. Any other title, or none, falls through to Conn.YHXY; for example "公司简介"
        // gives Conn.GSJJ.
        if ("隐私政策".equals(title)) {
            return Conn.YSZC;
        } else if ("功能介绍".equals(title)) {
            return Conn.SYSM;
        } else if ("公司简介".equals(title)) {
            return Conn.GSJJ;
        }
        return Conn.YHXY;
    }
}
