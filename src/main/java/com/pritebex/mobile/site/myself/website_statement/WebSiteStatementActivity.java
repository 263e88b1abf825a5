/*
 * Shows two rule pages from the server in one WebView, switched by a radio group. initView checks
 * the first button and loads its page directly, then attaches the change listener; because the
 * listener is added after setChecked, the first page comes from the explicit loadUrl, not the
 * listener. Each later choice reloads the WebView with the matching page.
 */
package com.pritebex.mobile.site.myself.website_statement;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.Config;

//网站声明
public class WebSiteStatementActivity extends BaseActivity {
    @BindView(R.id.rb_comment_rule)
    RadioButton rbCommentRule;
    @BindView(R.id.rb_bail_rule)
    RadioButton rbBailRule;
    @BindView(R.id.rb_rule)
    RadioGroup rbRule;
    @BindView(R.id.wb_rule)
    WebView wbRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_site_statement);
        ButterKnife.bind(this);
        setTitle("网站声明");
        initView();

    }

    private void initView() {
        rbCommentRule.setChecked(true);
        // JavaScript is enabled before the first load so scripts on both pages run.
        wbRule.getSettings().setJavaScriptEnabled(true);
        wbRule.loadUrl(Config.LOCATION + "web-new/app/native/jsp/trade_rule.jsp");
        rbRule.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Ids other than the two buttons are ignored, leaving the current page shown.
                if (checkedId == R.id.rb_comment_rule) {
                    wbRule.loadUrl(Config.LOCATION + "web-new/app/native/jsp/trade_rule.jsp");
                } else if (checkedId == R.id.rb_bail_rule) {
                    wbRule.loadUrl(Config.LOCATION + "web-new/app/native/jsp/changeNameRule.jsp");
                }
            }
        });

    }
}
