/*
 * Shows the financial products page from the configured server in a WebView and lets it open
 * further pages through a jsObj bridge. ButterKnife binds the WebView before initView configures
 * it and loads the page. When the page calls webToNative, a new CommenWebViewActivity opens for
 * the given path and title.
 */
package com.pritebex.mobile.site.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.Config;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class FinancialProductsActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; it is null until then, so bind must run before
     * initView.
     */
    @BindView(R.id.web)
    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_products);
        ButterKnife.bind(this);
        setTitle("金融产品");
        initView();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        WebSettings settings = web.getSettings();
        web.getSettings()
                .setBlockNetworkImage(false);
        // On API 21 and above, lets an HTTPS page load some HTTP sub-resources.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setTextZoom(100);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Overrides the earlier true, so built-in zoom controls end up off.
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //设置网页自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.addJavascriptInterface(getHtmlObject(), "jsObj");
        web.setWebChromeClient(new WebChromeClient());
        // Always loads the same page under Config.LOCATION; no URL is taken from the intent.
        web.loadUrl(Config.LOCATION+"web-new/app/native/jsp/loanBanner.jsp");
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigation to a URL naming the bridge method is cancelled, and every other URL
                // loads in place.
                if (url.contains("webToNative")) {
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }
    private Object getHtmlObject() {
        Object insertObj = new Object() {
            /**
             * H5跳原生
             */
            @JavascriptInterface
            public void webToNative(final String json) {
                try {
                    LogUtil.e(json);
                    JSONObject jsonObject = new JSONObject(json);
                    // Both keys are required, and url is a path appended to Config.LOCATION. For
                    // example, a url of a.jsp opens Config.LOCATION followed by a.jsp. A missing
                    // key throws, and the empty catch drops the request.
                    String url=jsonObject.getString("url");
                    String title=jsonObject.getString("title");
                    Intent intent=new Intent(FinancialProductsActivity.this,CommenWebViewActivity.class);
                    intent.putExtra("url",Config.LOCATION+url);
                    intent.putExtra("title",title);
                    startActivity(intent);

                } catch (Exception e) {

                }
            }


        };
        return insertObj;
    }
}
