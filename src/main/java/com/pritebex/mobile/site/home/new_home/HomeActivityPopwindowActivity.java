/*
 * Shows a remote activity page in a WebView popup and lets that page drive native navigation
 * through a JavaScript bridge. onCreate binds the WebView, reads the page path from the
 * "activityUrl" extra and creates the progress HUD, then initView configures the WebView and loads
 * Config.LOCATION plus that path and the user's ticket. The page calls methods on the object
 * registered as "jsObj". Those methods either open CommenWebViewActivity with a decoded "webUrl"
 * and a fixed title, or finish this popup, or both. Navigation inside the WebView is limited to
 * the host of Config.LOCATION, and the HUD covers each page load from start to finish.
 */
package com.pritebex.mobile.site.home.new_home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.CommenWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/*
 * 活动弹窗
 * */
public class HomeActivityPopwindowActivity extends Activity {

    @BindView(R.id.wb_home_activity)
    WebView wbHomeActivity;
    private String activityUrl;
    private SVProgressHUD loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_activity_popwindow_activity);
        // Must run after setContentView and before initView, since wbHomeActivity stays null until
        // the generated binding fills it.
        ButterKnife.bind(this);
        // If the extra is absent this is null, and string concatenation in initView then inserts
        // the text "null" into the path.
        activityUrl = getIntent().getStringExtra("activityUrl");
        // Created before initView because the WebViewClient callbacks show and dismiss it as soon
        // as loading begins.
        loading = new SVProgressHUD(this);
        initView();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        // Page scripts can reach jsObj only with JavaScript enabled.
        wbHomeActivity.getSettings().setJavaScriptEnabled(true);
        wbHomeActivity.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources; the setting
            // exists only from API 21.
            wbHomeActivity.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Together with overview mode on the next line, this scales the page to the screen width.
        wbHomeActivity.getSettings().setUseWideViewPort(true);
        wbHomeActivity.getSettings().setLoadWithOverviewMode(true);
        wbHomeActivity.getSettings().setDomStorageEnabled(true);
        // A fixed 100 keeps page text at its CSS size whatever the system font scale is.
        wbHomeActivity.getSettings().setTextZoom(100);
        // 0 is fully transparent ARGB, so areas the page leaves transparent show what is behind
        // the WebView.
        wbHomeActivity.setBackgroundColor(0); // 设置背景色
        // Every load bypasses the cache, so the popup always reflects the server's current page.
        wbHomeActivity.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Scripts call window.jsObj.name(json); only methods marked @JavascriptInterface are
        // reachable from the page.
        wbHomeActivity.addJavascriptInterface(getHtmlObject(), "jsObj");
        wbHomeActivity.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing one of these bridge method names, anywhere in the string, is
                // cancelled so the WebView stays on the popup page. Other URLs load in place only
                // when they share the scheme and host of Config.LOCATION.
                if (url.contains("lookActityDetail")) {
                    return true;
                }
                if (url.contains("silverVip")) {
                    return true;
                }
                if (url.contains("goldVip")) {
                    return true;
                }
                if (url.contains("activityRole")) {
                    return true;
                }
                if (url.contains("closeDialog")) {

                    return true;
                }
                if (url.contains("upgradeVip")) {

                    return true;
                }
                if (url.contains("initActivityPage")) {
                    return true;
                }
                // Same scheme and authority returns false, so the WebView loads the URL itself.
                // Another host or scheme returns true and is dropped, because nothing here opens
                // it elsewhere.
                Uri target = Uri.parse(url);
                Uri home = Uri.parse(Config.LOCATION);
                return !(TextUtils.equals(target.getScheme(), home.getScheme())
                        && TextUtils.equals(target.getAuthority(), home.getAuthority()));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Redirects fire this again; showWithStatus on an already visible HUD just updates
                // it until onPageFinished dismisses it.
                loading.showWithStatus("正在加载");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.dismiss();
            }
        });
        // The ticket travels as a query parameter, so the page is requested with the user's
        // session already attached.
        wbHomeActivity.loadUrl(Config.LOCATION + activityUrl + "?ticket=" + CommentMethod.getTicket(this));
        // Logs the address without the ticket.
        LogUtil.e(Config.LOCATION + activityUrl);
    }

    /**
     * Bridge methods are invoked on the WebView's background bridge thread rather than the main
     * thread.
     */
    private Object getHtmlObject() {

        Object insertObj = new Object() {
            // Expects {"webUrl": ...}. Html.fromHtml decodes entities, e.g. "a?x=1&amp;y=2"
            // becomes "a?x=1&y=2". If the JSON is malformed or has no webUrl, the error is only
            // printed and nothing opens.
            @JavascriptInterface
            public void lookActityDetail(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    Intent intent = new Intent(HomeActivityPopwindowActivity.this, CommenWebViewActivity.class);
                    // Logs the decoded address that is passed on as the "url" extra on the next
                    // line.
                    LogUtil.e(String.valueOf(Html.fromHtml(jsonObject.getString("webUrl"))));
                    intent.putExtra("url", String.valueOf(Html.fromHtml(jsonObject.getString("webUrl"))));
                    intent.putExtra("title", "活动详情");
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @JavascriptInterface
            public void silverVip(String string) {
                // Same flow as lookActityDetail, except that the raw JSON is logged first and the
                // title differs.
                LogUtil.e(string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    Intent intent = new Intent(HomeActivityPopwindowActivity.this, CommenWebViewActivity.class);
                    intent.putExtra("url", String.valueOf(Html.fromHtml(jsonObject.getString("webUrl"))));
                    intent.putExtra("title", "中签活动");
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @JavascriptInterface
            public void goldVip(String string) {
                // Identical to silverVip, including its title.
                LogUtil.e(string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    Intent intent = new Intent(HomeActivityPopwindowActivity.this, CommenWebViewActivity.class);
                    intent.putExtra("url", String.valueOf(Html.fromHtml(jsonObject.getString("webUrl"))));
                    intent.putExtra("title", "中签活动");
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @JavascriptInterface
            public void activityRole(String string) {
                // Same flow as silverVip but titled as the rules page.
                LogUtil.e(string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    Intent intent = new Intent(HomeActivityPopwindowActivity.this, CommenWebViewActivity.class);
                    intent.putExtra("url", String.valueOf(Html.fromHtml(jsonObject.getString("webUrl"))));
                    intent.putExtra("title", "活动规则");
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @JavascriptInterface
            public void closeDialog(String string) {
                // The argument is only logged; the popup closes.
                LogUtil.e(string);
                finish();
            }

            @JavascriptInterface
            public void upgradeVip(String string) {
                LogUtil.e(string);
                // The popup closes first, then the static MainActivity.setCurrentItem selects item
                // 1.
                finish();
                MainActivity.setCurrentItem(1);
            }
            @JavascriptInterface
            public void initActivityPage(String string) {
                LogUtil.e(string);
                try {
                    // Parsing happens before finish, so malformed JSON leaves the popup open. A
                    // missing "webUrl" throws after finish, which closes the popup and opens
                    // nothing.
                    JSONObject jsonObject = new JSONObject(string);
                    // Finishing before startActivity means the detail page replaces the popup
                    // instead of stacking above it.
                    finish();
                    Intent intent = new Intent(HomeActivityPopwindowActivity.this, CommenWebViewActivity.class);
                    intent.putExtra("url", String.valueOf(Html.fromHtml(jsonObject.getString("webUrl"))));
                    intent.putExtra("title", "活动详情");
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The same instance serves every call the page makes for the WebView's lifetime.
        return insertObj;
    }
}
