/*
 * Shows one page in a WebView. The "title" extra becomes the screen title and the "url" extra is
 * appended to Config.LOCATION. JavaScript is on, and the plain WebViewClient keeps link navigation
 * inside this WebView instead of handing it to a browser.
 */
package com.pritebex.mobile.site.myself.servicerecord;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.Config;

/**
 * 查维保的网页：服务协议、查看样例、报告详情。extras title 标题，url 相对 Config.LOCATION 的地址。
 */
public class ServiceRecordAgreementActivity extends BaseActivity {

    private WebView wv_agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_record_agreement);
        setTitle(getIntent().getStringExtra("title"));
        wv_agreement = (WebView) findViewById(R.id.wv_agreement);
        wv_agreement.getSettings().setJavaScriptEnabled(true);
        wv_agreement.setWebViewClient(new WebViewClient());
        wv_agreement.loadUrl(Config.LOCATION + getIntent().getStringExtra("url"));
    }
}
