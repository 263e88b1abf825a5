/*
 * Shows the user agreement page from the server in a WebView under a fixed title.
 */
package com.pritebex.mobile.site.extra;

import android.os.Bundle;
import android.webkit.WebView;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseLoginActivity;
import com.pritebex.mobile.site.base.Config;

public class AgreementActivity extends BaseLoginActivity{

    private WebView my_webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        setTitle("用户协议");
        initView();
    }

    private void initView() {
        my_webview= (WebView) findViewById(R.id.my_webview);
        // The path is appended straight to Config.LOCATION with no separator added, so that base
        // value decides the full address.
        my_webview.loadUrl(Config.LOCATION+"appNotIntercept/registerApp!initUserAgreement.do");
        my_webview.getSettings().setJavaScriptEnabled(true);
    }
}
