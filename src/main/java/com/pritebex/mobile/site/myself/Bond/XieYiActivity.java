/*
 * Shows a titled screen whose WebView loads a page at a path appended to Config.LOCATION, with
 * JavaScript enabled.
 */
package com.pritebex.mobile.site.myself.Bond;

import android.os.Bundle;
import android.webkit.WebView;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.Config;

public class XieYiActivity extends BaseActivity {

    private WebView web_guize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_yi);
        setTitle("示例竞价平台业务规则");
        web_guize = (WebView) findViewById(R.id.web_guize);
        // JavaScript is switched on before loading so that scripts in the loaded page can run.
        web_guize.getSettings().setJavaScriptEnabled(true);
        web_guize.loadUrl(Config.LOCATION+"appNotIntercept/initMarginAgreement.do");
    }

}
