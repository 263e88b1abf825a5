/*
 * Shows a parts-buying web page in a WebView and lets that page ask the app to open another
 * installed app. The page calls jsObj.buyDetailJump. If the target package is installed, its
 * welcome activity starts in a new task; otherwise a message with what 1 goes to the handler. The
 * handler then fills a VersionBean and asks CLWUpdataVersionUtils to offer a download. JavaScript
 * interface calls arrive on a WebView background thread, so the handler carries the prompt back to
 * the thread it was created on. The custom WebViewClient stops every link navigation inside the
 * page.
 */
package com.pritebex.mobile.site.extra;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.widget.CLWUpdataVersionUtils;

public class CLWAdActivity extends BaseActivity {

    @BindView(R.id.wb_adview)
    WebView wbAdview;
    /**
     * A Handler built without a Looper argument binds to the creating thread's Looper; field
     * initialisers run during activity construction, which happens on the main thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is acted on; any other message is ignored.
            if (msg.what==1) {
                VersionBean versionBean=new VersionBean();
                versionBean.setVersion("车铃网APP");
                versionBean.setChangeLog("正在下载，请稍后");
                versionBean.setDownloadUrl("http://update.example/apk/buyer_app.apk");
                CLWUpdataVersionUtils.getInstance().checkUpdateInfo(CLWAdActivity.this,versionBean,"您还没有安装车铃网APP，是否立即下载？");
                // The listener body is empty, so whatever the prompt reports back does not change
                // this screen.
                CLWUpdataVersionUtils.getInstance().setOnCheckUpdataProcessListener(new CLWUpdataVersionUtils.OnCheckUpdataProcessListener()
                {
                    public void onCheckUpdataDone(int type, String msg)
                    {
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clwad);
        ButterKnife.bind(this);
        setTitle("车铃网买件");
        wbAdview.loadUrl(Config.LOCATION+"web-new/app/native/jsp/buy_parts.jsp");
        wbAdview.getSettings().setJavaScriptEnabled(true);
        wbAdview.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, so the check keeps older devices from
        // calling a method they lack.
        if (Build.VERSION.SDK_INT >= 21) {
            wbAdview.getSettings().setMixedContentMode(android.webkit.WebSettings.LOAD_DEFAULT);
        }
        // Wide viewport plus overview mode lets the page use its own viewport width and then zooms
        // out to fit the screen.
        wbAdview.getSettings().setUseWideViewPort(true);//关键点
        wbAdview.getSettings().setLoadWithOverviewMode(true);
        // With LOAD_NO_CACHE, every load is fetched from the network instead of the WebView cache.
        wbAdview.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        // Scripts on the page reach the object under the global name jsObj; renaming it breaks
        // those calls.
        wbAdview.addJavascriptInterface(getHtmlObject(), "jsObj");
        wbAdview.setWebViewClient(new MyWebviewClient());
    }

    private Object getHtmlObject() {
        Object insertObj = new Object() {
            //由页面JS调用：已安装买家APP则打开，否则提示下载
            @JavascriptInterface
            public void buyDetailJump(String parames){
                try {
                    // Installation is decided by package name alone; the component on the next
                    // lines must exist in that package or startActivity throws.
                    if (CommentMethod.isApplicationAvilible(CLWAdActivity.this,"com.tengxin.chelingwangbuyer")) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cn = new ComponentName("com.tengxin.chelingwangbuyer", "com.tengxin.chelingwangbuyer.activity.WelcomeActivity");
                        intent.setComponent(cn);
                        // Required because the target belongs to another app, so it should run in
                        // its own task rather than on this activity's stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else
                        handler.sendEmptyMessage(1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        return insertObj;
    }
    class MyWebviewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the URL was handled by the app, so tapped links
            // never load and only the page from onCreate is shown.
            return true;
        }
    }

}
