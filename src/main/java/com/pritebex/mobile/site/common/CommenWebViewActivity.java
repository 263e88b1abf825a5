/*
 * Shows a page passed by intent extras in a WebView and exposes a JavaScript bridge named jsObj.
 * Through the bridge the page can open native screens, start or offer to download other apps,
 * share, request the login ticket and close the screen. Bridge methods run off the UI thread, so
 * calls that touch the WebView are posted with runOnUiThread and first check isTrustedPage against
 * the current page host. Login and the auction list are started for a result, and onActivityResult
 * reloads the page or stops the socket service depending on the request code. A successful share
 * calls back into the page's luckDraw function.
 */
package com.pritebex.mobile.site.common;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.extra.VersionBean;
import com.pritebex.mobile.site.home.auction.AuctionListActivity;
import com.pritebex.mobile.site.home.floodcar.FloodCarBiddingActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.Bond.BondActivity;
import com.pritebex.mobile.site.myself.setting.complain.ComplainActivity;
import com.pritebex.mobile.site.widget.AndroidBug5497Workaround;
import com.pritebex.mobile.site.widget.CLWUpdataVersionUtils;
import com.pritebex.mobile.site.widget.socket.TXWebSocketUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class CommenWebViewActivity extends BaseActivity implements ShareWeChatPopWindow.WechatShareListenner {
    private String title;
    /**
     * Launch URL from the intent; besides being loaded, its host is one of the two hosts
     * isTrustedPage accepts.
     */
    private String url;
    private WebView wv_commen;
    /**
     * When true, initView shows a share icon in the title bar.
     */
    private Boolean showRightShareImg = false;
    private ImageView ivRight;
    /**
     * Registered in onCreate with the configured app id.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen_web_view);
        AndroidBug5497Workaround.assistActivity(this);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        showRightShareImg= getIntent().getBooleanExtra("rightShareBtn",false);
        setTitle(title);
        api = WXAPIFactory.createWXAPI(this, Config.WECHAT_ID, true);
        api.registerApp(Config.WECHAT_ID);

        // Must come after the extras are read, because initView uses url and showRightShareImg.
        initView();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        wv_commen = (WebView) findViewById(R.id.wv_commen);
        WebSettings settings = wv_commen.getSettings();
        wv_commen.getSettings()
                .setBlockNetworkImage(false);
        // On API 21 and above, lets an HTTPS page load some HTTP sub-resources.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if(showRightShareImg){
            showRightImage(R.mipmap.iv_share);
            ivRight = (ImageView) findViewById(R.id.iv_right);
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares the current page as a link, with the title as its description and no
                    // image.
                    ShareWeChatPopWindow.Jump(CommenWebViewActivity.this, title, url
                            , "关于" + title, "", ShareWeChatPopWindow.URL);
                }
            });
        }
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(false);
        // A fixed 100 percent keeps the page from growing with the system font size.
        settings.setTextZoom(100);
        // Always fetches from the network, so every load sees fresh server content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // This later call wins over the earlier true, so built-in zoom controls end up off.
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //设置网页自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Page scripts reach the methods of getHtmlObject as window.jsObj.
        wv_commen.addJavascriptInterface(getHtmlObject(), "jsObj");
        wv_commen.setWebChromeClient(new WebChromeClient());
        wv_commen.loadUrl(url);
        wv_commen.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs naming a bridge method are cancelled so the WebView does not try to
                // navigate to them; the real work happens in the jsObj method of the same name.
                if (url.contains("downloadstrongcar")) {
                    return true;
                }
                if (url.contains("downloadchelingwang")) {
                    return true;
                }
                if (url.contains("activityNeedLogin")) {
                    return true;
                }
                if (url.contains("creatNewRidicule")) {
                    return true;
                }
                if (url.contains("shareButtonAction")) {
                    return true;
                }
                if (url.contains("immediateOpen")) {
                    return true;
                }
                if (url.contains("OpenDefaultBrowser")) {
                    return true;
                }
                if (url.contains("closeView")) {
                    return true;
                }
                if (url.contains("floodCarMatchClick")){
                    return true;
                }
                // Phone links are handed to the system dialer through ACTION_VIEW instead of being
                // loaded in the page.
                if (url.startsWith("tel")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }
                if (url.contains("jumpNative")){
                    return true;
                }
                // Returning false lets every other URL load inside this WebView.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    private Object getHtmlObject() {
        // Only methods marked @JavascriptInterface are visible to page script on API 17 and above.
        Object insertObj = new Object() {
            /**
             * 下载车铃网
             */
            @JavascriptInterface
            public void downloadchelingwang(final String json) {
                try {
                    // If the app is installed, it is launched at an explicit component in a new
                    // task; otherwise a download prompt is shown.
                    if (CommentMethod.isApplicationAvilible(CommenWebViewActivity.this, "com.tengxin.chelingwangbuyer")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_MAIN);
                        ComponentName cn = new ComponentName("com.tengxin.chelingwangbuyer", "com.tengxin.chelingwangbuyer.activity.WelcomeActivity");
                        intent.setComponent(cn);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        DownCLWApk();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 下载车小强APP
             */
            @JavascriptInterface
            public void downloadstrongcar(final String json) {
                try {
                    // Same install check as above, but this launch sets no NEW_TASK flag.
                    if (CommentMethod.isApplicationAvilible(CommenWebViewActivity.this, "com.pritebex.mobile.strongcar")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_MAIN);
                        ComponentName cn = new ComponentName("com.pritebex.mobile.strongcar", "com.pritebex.mobile.strongcar.extra.WelComeActivity");
                        intent.setComponent(cn);
                        startActivity(intent);
                    } else {
                        DownSCarApk();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 通知H5登录
             */
            @JavascriptInterface
            public void activityNeedLogin(final String json) {
                try {
                    // A missing id key throws JSONException, which is caught below, so nothing
                    // happens.
                    JSONObject jsonObject1 = new JSONObject(json);
                    final String id = jsonObject1.getString("id");
                    // Logged-in users get the ticket pushed back to the page; others are sent to
                    // login with request code 100, and onActivityResult reloads the page after a
                    // successful login.
                    if (CommentMethod.isLogin(CommenWebViewActivity.this)) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // getUrl is read on the UI thread, and the ticket is sent only
                                // when the page's host matches one accepted by isTrustedPage.
                                if (!isTrustedPage()) {
                                    return;
                                }
                                String ticket = CommentMethod.getTicket(CommenWebViewActivity.this);
                                // quote wraps each value as a JS string literal and escapes
                                // quotes, so an id of ab"c becomes "ab\"c" and cannot end the
                                // argument early.
                                String script = "postTicketToJava(" + JSONObject.quote(ticket) + "," + JSONObject.quote(id) + ")";
                                // evaluateJavascript exists from API 19; older devices run the
                                // script as a javascript: URL.
                                if (Build.VERSION.SDK_INT >= 19) {
                                    wv_commen.evaluateJavascript(script, null);
                                } else {
                                    wv_commen.loadUrl("javascript:" + script);
                                }
                            }
                        });
                    } else {
                        Intent intent = new Intent(CommenWebViewActivity.this, LoginActivity.class);
                        startActivityForResult(intent, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            /**
             * 打开新建吐槽页面
             */
            @JavascriptInterface
            public void creatNewRidicule(final String json) {
                try {
                    Intent intent = new Intent(CommenWebViewActivity.this, ComplainActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            /**
             * 分享
             */
            @JavascriptInterface
            public void shareButtonAction(final String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // All four keys are required; if any one is missing, getString throws and the
                    // share is skipped.
                    String title = jsonObject.getString("share_title");
                    String sharpImg = jsonObject.getString("share_image");
                    String url = jsonObject.getString("share_url");
                    String type = jsonObject.getString("share_method");
                    if (CommentMethod.isWeixinAvilible(CommenWebViewActivity.this)) {
                        // The share_method value pic selects image sharing, and any other value
                        // shares a link; either way share_url is treated as a path under the fixed
                        // site.
                        if (type.equals("pic")) {
                            ShareWeChatPopWindow.Jump(CommenWebViewActivity.this, title, "http://www.carsite.example/" + url, title, sharpImg, ShareWeChatPopWindow.PIC);
                        } else {
                            ShareWeChatPopWindow.Jump(CommenWebViewActivity.this, title, "http://www.carsite.example/" + url, title, sharpImg, ShareWeChatPopWindow.URL);
                        }
                    } else {
                        // Shown when the WeChat client is not installed.
                        Toast.makeText(CommenWebViewActivity.this, "请先安装微信", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            /**
             * 打开报废车保证金页面
             */
            @JavascriptInterface
            public void immediateOpen(final String json) {
                try {
                    Intent intent = new Intent(CommenWebViewActivity.this, BondActivity.class);
                    intent.putExtra("type", BondActivity.scrapped);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 打开默认浏览器
             */
            @JavascriptInterface
            public void OpenDefaultBrowser(final String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Opens defaultUrl in whatever external app handles it; a bad or missing value
                    // is silently ignored.
                    String url = jsonObject.getString("defaultUrl");
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }

            /**
             * 关闭当前webview
             */
            @JavascriptInterface
            public void closeView(final String json) {
                // Runs on the bridge thread.
                finish();
            }

            /**
             * 洪水车拍卖
             */
            @JavascriptInterface
            public void floodCarMatchClick(final String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String matchId = jsonObject.getString("matchId");
                    String matchName = jsonObject.getString("matchName");
                    String bidType = jsonObject.getString("bidType");
                    String pcType = jsonObject.getString("pcType");
                    String ifWebSocket = jsonObject.getString("ifWebSocket");
                    // rolePic is optional and defaults to an empty string when absent or JSON
                    // null.
                    String rolePic = "";
                    if (!jsonObject.isNull("rolePic"))
                        rolePic = jsonObject.getString("rolePic");
                    // When ifWebSocket is "0101", the server is asked first before showing a
                    // screen; any other value opens the bidding screen directly with all five
                    // fields.
                    if (ifWebSocket.equals("0101")) {
                        checkFloodedCarPermission(matchId, matchName,rolePic);
                    } else {
                        Intent intent = new Intent(CommenWebViewActivity.this, FloodCarBiddingActivity.class);
                        intent.putExtra("matchId", matchId);
                        intent.putExtra("matchName", matchName);
                        intent.putExtra("bidType", bidType);
                        intent.putExtra("pcType", pcType);
                        intent.putExtra("rolePic",rolePic);
                        startActivity(intent);
                    }
                } catch (Exception e) {

                }
            }

            /**
             * 跳转到H5指定的原生页面
             */
            @JavascriptInterface
            public void jumpNative(final String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String androidUrl = jsonObject.getString("androidUrl");
                    final Intent intent = new Intent();
                    // The page names the target class. The intent is started on the UI thread only
                    // if the current page passes isTrustedPage, and a class that does not resolve
                    // is swallowed by the inner catch.
                    intent.setClassName(CommenWebViewActivity.this, androidUrl);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isTrustedPage()) {
                                    startActivity(intent);
                                }
                            } catch (Exception e) {}
                        }
                    });
                } catch (Exception e) {}
            }
        };
        return insertObj;
    }

    /**
     * Returns true only when the WebView's current page has a host equal to the host of
     * Config.LOCATION or of the launch url. It returns false when no page is loaded yet or the URL
     * has no host.
     */
    private boolean isTrustedPage() {
        String current = wv_commen.getUrl();
        if (current == null) {
            return false;
        }
        String host = Uri.parse(current).getHost();
        return host != null && (host.equals(Uri.parse(Config.LOCATION).getHost()) || host.equals(Uri.parse(url).getHost()));
    }

    /**
     * 判断权限，决定跳转
     */
    private void checkFloodedCarPermission(final String matchId, final String matchName, final String rolePic) {
        // Sends the user's ticket and the match id; the reply decides which screen opens.
        RequestParams params = new RequestParams(Config.LOCATION + "app/specialEvents!initData.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(CommenWebViewActivity.this));
        params.addBodyParameter("entiAuctId", matchId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A result of true with object "end" means the match is over, so its detail
                    // page opens in a new instance of this activity with the ticket in the query.
                    // Any other object opens the auction list. A result other than true shows the
                    // server message.
                    if (jsonObject.getString("result")
                            .equals("true")) {
                        if (jsonObject.getString("object")
                                .equals("end")) {
                            Intent intent = new Intent(CommenWebViewActivity.this, CommenWebViewActivity.class);
                            intent.putExtra("title", matchName);
                            intent.putExtra("url", Config.LOCATION + "app/specialEvents!getDetailInfo.do?" +
                                    "ticket=" + CommentMethod.getTicket(CommenWebViewActivity.this) + "&biddingSn=&entiAuctId=" + matchId);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(CommenWebViewActivity.this, AuctionListActivity.class);
                            intent.putExtra("entiAuctId", matchId);
                            intent.putExtra("matchName", matchName);
                            intent.putExtra("rolePic",rolePic);
                            // Request code 200 makes onActivityResult stop the socket service when
                            // the list closes.
                            startActivityForResult(intent, 200);
                        }
                    } else {
                        Toast.makeText(CommenWebViewActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean b) {
            }
        });
    }

    /**
     * 弹出下载车小强App窗口
     */
    private void DownSCarApk() {
        // Describes the other app's APK so the shared update helper can prompt the user and
        // download it.
        VersionBean SCBean = new VersionBean();
        SCBean.setVersion("车小强APP");
        SCBean.setChangeLog("正在下载，请稍后");
        SCBean.setDownloadUrl("http://pics.carsite.example/app/strongcar.apk");
        CLWUpdataVersionUtils.getInstance()
                .checkUpdateInfo(this, SCBean, "您还没有安装车小强APP，是否立即下载？");
        CLWUpdataVersionUtils.getInstance()
                .setOnCheckUpdataProcessListener(new CLWUpdataVersionUtils.OnCheckUpdataProcessListener() {
                    @Override
                    public void onCheckUpdataDone(int code, String msg) {
                    }
                });
    }

    /**
     * 弹出下载车铃网App窗口
     */
    private void DownCLWApk() {
        VersionBean CLWBean = new VersionBean();
        CLWBean.setVersion("车铃网APP");
        CLWBean.setChangeLog("正在下载，请稍后");
        CLWBean.setDownloadUrl("http://update.bellnet.example/apk/bellnet_buyer.apk");

        CLWUpdataVersionUtils.getInstance()
                .checkUpdateInfo(this, CLWBean, "您还没有安装车铃网APP，是否立即下载？");
        CLWUpdataVersionUtils.getInstance()
                .setOnCheckUpdataProcessListener(new CLWUpdataVersionUtils.OnCheckUpdataProcessListener() {
                    @Override
                    public void onCheckUpdataDone(int code, String msg) {
                    }
                });

    }


    @Override
    public void shareSuccess() {
        // Called after a share finishes; WebView calls must happen on the UI thread, so the page's
        // luckDraw function is run there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wv_commen.loadUrl("javascript:luckDraw()");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from the login prompt, and the page is reloaded only if login
        // succeeded. Request code 200 comes from the auction list.
        if (requestCode == 100) {
            if (CommentMethod.isLogin(this)) {
                wv_commen.reload();
            }
        }else if (requestCode == 200){
            TXWebSocketUtil.getInstance(this).stopJWebSClientService();

        }
    }
}
