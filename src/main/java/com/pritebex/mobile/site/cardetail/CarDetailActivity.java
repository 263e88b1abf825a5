/*
 * Shows one auction car's detail page in a WebView and turns calls from that page into native
 * screens, dialogs, payments and server requests. Page scripts call the object registered as
 * "jsObj". Its handlers open activities, the sealed-bid fee dialog, the bid-apply and deposit
 * prompts, and WeChat payment through wechatPay. Server calls go through XHttp and mostly carry
 * the login ticket. getShareContent fills car and modleContent asynchronously, so anything that
 * reads car depends on that response having arrived. Child activities report back by request code
 * in onActivityResult, and that method, bidSuccess, upBaoming and the EventBus subscriber reload
 * the page to show new state.
 */
package com.pritebex.mobile.site.cardetail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseApp;
import com.pritebex.mobile.site.base.BaseWebView;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.AddPriceActivity;
import com.pritebex.mobile.site.common.CalculatorActivity;
import com.pritebex.mobile.site.common.CarDetailHistoryListActivity;
import com.pritebex.mobile.site.common.ChoiceIdentityActivity;
import com.pritebex.mobile.site.common.CommenFragmentContainerActivity;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.common.FinancialProductsActivity;
import com.pritebex.mobile.site.common.ShareWeChatPopWindow;
import com.pritebex.mobile.site.common.bean.AcBasicInfo;
import com.pritebex.mobile.site.common.bean.BuyHistoryCountBean;
import com.pritebex.mobile.site.common.event.CarDetailRefresh;
import com.pritebex.mobile.site.extra.CarDetailImgGalleryActivity;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.home.bean.MyCar;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.Bond.BondActivity;
import com.pritebex.mobile.site.myself.collection.CollectionActivity;
import com.pritebex.mobile.site.myself.contact.ContactActivity;
import com.pritebex.mobile.site.myself.coupon.CouponListActivity;
import com.pritebex.mobile.site.myself.setting.information.AuthenticationStep1Activity;
import com.pritebex.mobile.site.vip.SilverVipDetailListActivity;
import com.pritebex.mobile.site.widget.AndroidBug5497Workaround;
import com.pritebex.mobile.site.widget.CashierInputFilter;
import com.pritebex.mobile.site.widget.CustomDialog;
import com.pritebex.mobile.site.widget.DigitalConverter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * Implements the share-popup listener, whose success callback is shareSuccess.
 */
public class CarDetailActivity extends AppCompatActivity implements ShareWeChatPopWindow.WechatShareListenner {

    private BaseWebView my_webview;
    private Dialog bidDialog;
    /**
     * Load counter. It is 1 before initView and 2 while waiting for the first page finish, then
     * keeps rising. Only the finish that sees 2 hides the spinner and unblocks images.
     */
    private int isfirst = 1;
    private MyCar car;
    /**
     * Static reference to the most recently created instance, set in onCreate after initView;
     * onDestroy does not clear it.
     */
    public static CarDetailActivity instance;
    private Context context;
    private String auctId;
    /**
     * Payment parameters read by wechatPay. Written either by the page's wxPayReport call or by a
     * successful getWxPayInfo response in buyHistoryCount.
     */
    private JSONObject wechatInfo;
    private SVProgressHUD loading;
    /**
     * Recharge amount sent as rechargeSum by buyHistoryCount. The default is replaced by the
     * preselected option, or the tapped one, in the recharge picker.
     */
    private String buyHistoryCountFee = "100";
    /**
     * Default entry code. The "entrance" intent extra replaces it when present, and it is sent
     * URL-encoded in the page URL.
     */
    private String entrance = "0101";
    private String modleContent;
    private String modlePic;
    @BindView(R.id.rl_mian)
    RelativeLayout rlMian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        AndroidBug5497Workaround.assistActivity(this);
        ButterKnife.bind(this);
        setTitle("车辆详情");
        loading = new SVProgressHUD(this);
        // Read before initView, because both getShareContent and the page URL use it.
        auctId = getIntent().getStringExtra("auctId");
        if(getIntent().getStringExtra("entrance")!=null){
            entrance = getIntent().getStringExtra("entrance");
        }
        context = this;
        initView();
        instance = this;
        // Paired with the unregister in onDestroy. While registered, each CarDetailRefresh event
        // reloads the page.
        EventBus.getDefault().register(this);
        //用户点击车辆详情
        MobclickAgent.onEvent(this,"Car_Detail_Click");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        // Shows the spinner only on the first initView call. Raising the counter to 2 lets
        // onPageFinished dismiss it later.
        if (isfirst == 1) {
            loading.showWithStatus("请稍后");
            isfirst++;
        }
        // Started before the page loads; its reply fills car and modleContent whenever it arrives,
        // with no ordering against the page or the bridge calls.
        getShareContent();
        my_webview = (BaseWebView) findViewById(R.id.my_webview);
        my_webview.getSettings().setJavaScriptEnabled(true);
        // Network images stay blocked until the first page finish, where onPageFinished lifts the
        // block.
        my_webview.getSettings().setBlockNetworkImage(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, the compatibility mode lets the page load some insecure
            // subresources inside a secure page; older versions keep their own default.
            my_webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        my_webview.getSettings().setUseWideViewPort(true);
        // Fixed at 100 so the system font-size setting does not rescale page text.
        my_webview.getSettings().setTextZoom(100);
        my_webview.getSettings().setLoadWithOverviewMode(true);
        my_webview.getSettings().setDomStorageEnabled(true);
        my_webview.getSettings().setAppCacheEnabled(false);
        // App cache is off and the no-cache mode makes each load go to the network, so auction
        // state is not served from an old copy.
        my_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Exposes getHtmlObject's handlers to page scripts as jsObj. On API 17 and later, only
        // methods annotated with @JavascriptInterface can be called from the page.
        my_webview.addJavascriptInterface(getHtmlObject(), "jsObj");
        //允许js打开window.open()
        my_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //初始化webchromeClient
        my_webview.setWebChromeClient(new WebChromeClient());


        // The URL carries the login ticket, the URL-encoded auction id and entry code, and the
        // platform flag. Case 400 in onActivityResult builds the same URL again after login so the
        // current ticket is used.
        my_webview.loadUrl(Config.LOCATION + "appNotIntercept/bidCoreApp.do?ticket=" + CommentMethod.getTicket(this) + "&auctId=" + Uri.encode(auctId) + "&platform=android&entrance="+Uri.encode(entrance));
        my_webview.setWebViewClient(new WebViewClient() {

            @Override
            public @Nullable
            WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from navigating to any URL that contains one of
                // these names. The names are the same as the jsObj handler names, and every other
                // URL returns false and loads normally. The test is a substring match, so for
                // example a query string containing "calculator" also blocks the navigation.
                if (url.contains("addDarkPrice")) {
                    return true;
                }
                if (url.contains("calculator")) {
                    return true;
                }
                if (url.contains("openHeJia")) {
                    return true;
                }
                if (url.contains("backToList")) {
                    return true;
                }
                if (url.contains("shareCar")) {
                    return true;
                }
                if (url.contains("sharePlus1")) {
                    return true;
                }
                if (url.contains("realSet")) {
                    return true;
                }
                if (url.contains("wxPayReport")) {
                    return true;
                }
                if (url.contains("memContent")) {
                    return true;
                }
                if (url.contains("accPicturePlay")) {
                    return true;
                }
                if (url.contains("linkStaff")) {
                    return true;
                }
                if (url.contains("webToNative")) {
                    return true;
                }
                if (url.contains("webToLoan")) {
                    return true;
                }
                if (url.contains("bidApply")) {
                    return true;
                }
                if (url.contains("returnList")) {
                    return true;
                }
                if (url.contains("lookCollection")) {
                    return true;
                }
                if (url.contains("OpenDefaultBrowser")) {
                    return true;
                }
                if (url.contains("buyHistoryCount")) {
                    return true;
                }
                if (url.contains("goHistoryList")) {
                    return true;
                }
                if (url.contains("loginAgain")) {
                    return true;
                }
                if (url.contains("goFloodedHistoryList")) {
                    return true;
                }
                if (url.contains("appendPrice")) {
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The first finish sees isfirst at 2, dismisses the spinner and unblocks images,
                // then isfirst becomes 3. Later finishes from reloads, script loads or back
                // navigation leave both alone.
                if (isfirst == 2) {
                    loading.dismiss();
                    my_webview.getSettings().setBlockNetworkImage(false);
                }
                isfirst++;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error instead of going on.
                handler.cancel();

            }
        });
        my_webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key steps through the WebView's own history while it has one. Returning
                // false at the first page lets the activity handle back and close.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && my_webview.canGoBack()) {
                    my_webview.goBack();
                    return true;
                }
                return false;
            }
        });
        // Logs the page URL without the ticket.
        LogUtil.e(Config.LOCATION + "appNotIntercept/bidCoreApp.do?auctId=" + auctId + "&platform=android");
    }

    private Object getHtmlObject() {
        // Anonymous object registered as jsObj. Each method receives one string from the page.
        // Most of them wrap their work in a try/catch that discards the exception, so a malformed
        // payload or a missing field simply does nothing.
        Object insertObj = new Object() {
            //商家 暗标功能
            @JavascriptInterface
            public void addDarkPrice(String json) {
                LogUtil.e(json);
                try {
                    AcBasicInfo acBasicInfo = new Gson().fromJson(json, new TypeToken<AcBasicInfo>() {
                    }.getType());
                    // When getR() is "0", the sealed-bid dialog opens directly. When it is "1",
                    // the silver VIP dialog comes first, and its confirm button leads to the same
                    // dialog. Any other value, and any parse failure, does nothing.
                    if (acBasicInfo.getInfo().getR().equals("0")) {  //当info中是0时  继续暗标 直接弹窗 出现暗标对话框
                        initDialog(acBasicInfo);

                    } else if (acBasicInfo.getInfo().getR().equals("1")) {//当info中是1时
                        showSilverVipDialog(acBasicInfo);
                    }

                } catch (Exception e) {

                }
            }

            //计算器
            @JavascriptInterface
            public void calculator(String json) {
                try {
                    // calculator and openHeJia open the same screen and differ only in the isTest
                    // value: "0102" here, "0101" there. With request code 2, the page reloads if
                    // the screen returns result 200.
                    Intent intent = new Intent(CarDetailActivity.this, CalculatorActivity.class);
                    intent.putExtra("auctId", auctId);
                    intent.putExtra("isTest","0102");
                    startActivityForResult(intent, 2);
                } catch (Exception e) {

                }
            }
            //和家跳转
            @JavascriptInterface
            public void openHeJia(String json) {
                try {
                    Intent intent = new Intent(CarDetailActivity.this, CalculatorActivity.class);
                    intent.putExtra("auctId", auctId);
                    intent.putExtra("isTest","0101");
                    startActivityForResult(intent, 2);
                } catch (Exception e) {

                }
            }

            //商家追价
            @JavascriptInterface
            public void appendPrice(String json) {
                try {
                    Log.e("--------------", json);
                    AcBasicInfo acBasicInfo = new Gson().fromJson(json, new TypeToken<AcBasicInfo>() {
                    }.getType());
                    // Passes the auction id and the current maximum price from the page payload,
                    // plus from="detail". Request code 2 reloads on result 200.
                    Intent intent = new Intent(context, AddPriceActivity.class);
                    intent.putExtra("auctId", acBasicInfo.getAuctId());
                    intent.putExtra("bidPrice", acBasicInfo.getMaxPrice());
                    intent.putExtra("from", "detail");
                    startActivityForResult(intent, 2);
                } catch (Exception e) {
                }
            }
            //返回列表
            @JavascriptInterface
            public void backToList(String json) {
                try {
                    // backToList and returnList both just close this screen.
                    finish();

                } catch (Exception e) {
                }
            }
            //分享车辆
            @JavascriptInterface
            public void shareCar(String json) {
                try {
                    Log.e("--------------", json);
                    //第一个参数是标题，意味着你分享的时候的主标题和对话框的主标题， 第二个参数是点击以后跳转的链接，第三个参数是 内容描述 ，第四个参数是图片链接
                    if (CommentMethod.isWeixinAvilible(CarDetailActivity.this)) {
                        // Needs car from getShareContent; if that reply has not arrived, the null
                        // access is caught and no popup opens. The shared link is built from the
                        // auction id, the text comes from modleContent and the image from the
                        // car's main picture.
                        ShareWeChatPopWindow.Jump(CarDetailActivity.this, car.getModelName(), Config.LOCATION + "appNotIntercept/bidCoreApp!getAuctionDetailBean.do?auctId=" + auctId, modleContent, car.getMainPic(), ShareWeChatPopWindow.URL);
                    } else {
                        Toast.makeText(CarDetailActivity.this, "请先安装微信", Toast.LENGTH_LONG).show();
                    }


                } catch (Exception e) {
                }
            }
            //第二版本分享
            @JavascriptInterface
            public void sharePlus1(String json) {
                try {
                    Log.e("--------------", json);
                    // Unlike shareCar, every share field here comes from the page payload, along
                    // with the extra flag, ifTest and auctId. If any key is missing, getString
                    // throws and the exception is discarded, so no popup appears.
                    JSONObject jb = new JSONObject(json);
                    ShareWeChatPopWindow.Jump(CarDetailActivity.this, jb.getString("title"), jb.getString("link"), jb.getString("content"), jb.getString("icon"), ShareWeChatPopWindow.URL,
                            true,jb.getString("ifTest"),jb.getString("auctId"));
                } catch (Exception e) {
                }
            }

            //实名认证
            @JavascriptInterface
            public void realSet(String json) {
                try {
                    Log.e("--------------", json);
                    Intent intent = new Intent(CarDetailActivity.this, AuthenticationStep1Activity.class);
                    // Request code 200 has no case in onActivityResult, so returning from
                    // verification does not reload the page.
                    startActivityForResult(intent, 200);
                } catch (Exception e) {
                }
            }

            //微信支付
            @JavascriptInterface
            public void wxPayReport(String json) {
                try {
                    Log.e("--------------", json);
                    // Stores the payload as the payment parameters and pays at once. wechatPay
                    // reads the appid, partnerid, prepayid, noncestr, timestamp, package and sign
                    // keys from it.
                    wechatInfo = new JSONObject(json);
                    wechatPay();
                } catch (Exception e) {
                }
            }

            //会员内容
            @JavascriptInterface
            public void memContent(String json) {
                try {
                    LogUtil.e("finish");
                    // Shows the account-security notice and closes the screen, with no server
                    // call.
                    Toast.makeText(CarDetailActivity.this,"尊敬的会员，您的账号存在安全异常，请及时联系您的专属会员督导",Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                }
            }

            @JavascriptInterface
            public void accPicturePlay(String json) {
                try {
                    // With an empty picture list, nothing happens. Otherwise the gallery gets the
                    // list and the tapped index as a string. Request code 1 lets a result of 300
                    // send the viewed index back to the page.
                    if (car.getPicList().size() == 0) {

                    } else {
                        JSONObject jb = new JSONObject(json);
                        Intent intent = new Intent(CarDetailActivity.this, CarDetailImgGalleryActivity.class);
                        intent.putExtra("default_list", car.getPicList());
                        intent.putExtra("position", jb.getString("index"));
                        startActivityForResult(intent, 1);
                    }
                } catch (Exception e) {
                }
            }

            /**
             * 联系人的接口
             * @param json
             */
            @JavascriptInterface
            public void linkStaff(String json) {
                try {
                    LogUtil.e(json);
                    Intent intent = new Intent(CarDetailActivity.this, ContactActivity.class);
                    intent.putExtra("type", ContactActivity.linkMan);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
            /**
             * 跳转到底下列表页面的webView
             * @param json
             */
            @JavascriptInterface
            public void webToNative(String json) {
                try {
                    LogUtil.e(json);
                    JSONObject o = new JSONObject(json);
                    String url = o.getString("url");
                    String title = o.getString("title");
                    Intent intent = new Intent(CarDetailActivity.this, CommenWebViewActivity.class);
                    // The page sends a path relative to Config.LOCATION. The full URL and the
                    // title go to the generic web screen.
                    intent.putExtra("url", Config.LOCATION + url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }

            @JavascriptInterface
            public void webToLoan(String json) {
                try {
                    Intent intent = new Intent(CarDetailActivity.this, FinancialProductsActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }

            @JavascriptInterface
            public void bidApply(String json) {
                try {
                    LogUtil.e(json);
                    // All four keys are required; a missing one throws before any dialog opens,
                    // and the exception is only printed.
                    JSONObject jsonObject = new JSONObject(json);
                    String memberType = jsonObject.getString("memberType");
                    String margin = jsonObject.getString("margin");
                    // bidType=B200水淹车，B298报废车
                    String bidType = jsonObject.getString("bidType");
                    String silverVipNum = jsonObject.getString("silverVipNum");
                    // Scrapped ("B298"), flooded ("B200") and changAnCheLian bid types each ask
                    // for their own special deposit and open BondActivity with the matching type.
                    // Request code 100 reloads the page on any return, even a cancel.
                    if (bidType.equals("B298")) {
                        new AlertDialog.Builder(CarDetailActivity.this).setTitle("提示")
                                .setMessage("该车是报废车，请缴纳报废专场保证金。")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("去缴费", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(CarDetailActivity.this, BondActivity.class);
                                        intent.putExtra("type", BondActivity.scrapped);
                                        startActivityForResult(intent, 100);
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else if (bidType.equals("B200")) {
                        new AlertDialog.Builder(CarDetailActivity.this).setTitle("提示")
                                .setMessage("该车是水淹车，请缴纳水淹专场保证金。")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("去缴费", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(CarDetailActivity.this, BondActivity.class);
                                        intent.putExtra("type", BondActivity.flooded);
                                        startActivityForResult(intent, 100);
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else if (bidType.equals("changAnCheLian")) {
                        new AlertDialog.Builder(CarDetailActivity.this).setTitle("提示")
                                .setMessage("该车是长安车联车辆，请缴纳长安车联专场保证金。")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("去缴费", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(CarDetailActivity.this, BondActivity.class);
                                        intent.putExtra("type", BondActivity.changan);
                                        startActivityForResult(intent, 100);
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        // For other bid types, memberType "1308" goes through the server
                        // permission check and a deposit confirmation before registering. Any
                        // other member type gets the deposit-plan chooser, which shows the silver
                        // VIP count.
                        if (memberType.equals("1308")) {
                            checkPermission(auctId, "1");
                        } else {
                            showBidApplyDialog(margin, silverVipNum);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 关闭详情，返回列表页面
             * @param json
             */
            @JavascriptInterface
            public void returnList(String json) {
                try {
                    finish();
                } catch (Exception e) {
                }
            }

            /**
             * 跳转到我的收藏页面
             * @param json
             */
            @JavascriptInterface
            public void lookCollection(String json) {
                try {
                    Intent intent = new Intent(CarDetailActivity.this, CollectionActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }

            /**
             * 跳转车辆的源地址
             * @param json
             */
            @JavascriptInterface
            public void OpenDefaultBrowser(String json) {
                try {
                    // Opens the car's source link in an outside browser. Only http and https
                    // schemes pass, so for example an "intent:" or "javascript:" link in the
                    // payload returns before any Intent is built.
                    JSONObject object = new JSONObject(json);
                    String url = object.getString("defaultUrl");
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The browsable category limits matching to activities that accept links
                    // opened from a browser.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }

            @JavascriptInterface
            public void buyHistoryCount(String json) {
                LogUtil.e(json);
                // The payload is a JSON array of recharge options, passed whole to
                // BuyHistoryDataDialog with ifFlooded "0102". Request code 100 reloads the page
                // when it returns.
                ArrayList<BuyHistoryCountBean> data = new Gson().fromJson(json, new TypeToken<ArrayList<BuyHistoryCountBean>>() {
                }.getType());
                Intent intent = new Intent(CarDetailActivity.this, BuyHistoryDataDialog.class);
                intent.putExtra("historyDataForm", data);
                intent.putExtra("ifFlooded", "0102");
                startActivityForResult(intent, 100);
            }

            @JavascriptInterface
            public void goHistoryList(String json) {
                //用户点击普通车辆历史检测
                MobclickAgent.onEvent(CarDetailActivity.this,"CarDetail_ordinary_history_check");
                // Opens the normal history list. goFloodedHistoryList opens the flooded-car list
                // instead and adds ifFlooded "0101".
                Intent intent = new Intent(CarDetailActivity.this, CarDetailHistoryListActivity.class);
                intent.putExtra("auctId", auctId);
                startActivity(intent);
            }
            //没有登录，重新登录
            @JavascriptInterface
            public void loginAgain(String json) {
                try {
                    Intent intent = new Intent(CarDetailActivity.this, LoginActivity.class);
                    // Request code 400 makes onActivityResult load the page again with the ticket
                    // read after login.
                    startActivityForResult(intent, 400);
                } catch (Exception e) {
                }
            }
            @JavascriptInterface
            public void goFloodedHistoryList(String json) {
                try {
                    Intent intent = new Intent(CarDetailActivity.this, FloodCarHistoryDataActivity.class);
                    intent.putExtra("auctId", auctId);
                    intent.putExtra("ifFlooded","0101");
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        };

        return insertObj;
    }

    /**
     * Builds a three-column recharge picker from a JSON array of options. Index 1 is preselected
     * and its price is copied into buyHistoryCountFee, so the array must hold at least two
     * entries. Confirm closes the dialog and requests payment with whichever fee is selected at
     * that moment. Example: with prices 50, 100 and 200, the fee starts as "100", and tapping the
     * first option changes it to "50".
     */
    private void showBuyHistoryCountDialog(String json) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.ll_car_detail_history_recharge_dialog, null);
        RecyclerView rvItem = dialogView.findViewById(R.id.rv_item);
        rvItem.setLayoutManager(new GridLayoutManager(this, 3));
        ArrayList<BuyHistoryCountBean> buyHistoryCountBeen = new Gson().fromJson(json, new TypeToken<ArrayList<BuyHistoryCountBean>>() {
        }.getType());
        //设置默认值
        buyHistoryCountBeen.get(1).setChecked(true);
        buyHistoryCountFee = buyHistoryCountBeen.get(1).getPrice();
        RechargeListAdapter rechargeListAdapter = new RechargeListAdapter(buyHistoryCountBeen);
        rvItem.setAdapter(rechargeListAdapter);
        adb.setView(dialogView);
        final AlertDialog dialog = adb.create();
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                buyHistoryCount();
                //用户点击余额报告官网购买
                MobclickAgent.onEvent(CarDetailActivity.this,"CarDetail_ordinary_history_buy");
            }
        });
        dialog.show();
    }

    private void buyHistoryCount() {
        // Asks the server for payment parameters for the selected amount and the non-flooded flag
        // "0102". When the result is "true", its object becomes wechatInfo and payment starts. A
        // "false" result, bad JSON or a network error ends without any message.
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!getWxPayInfo.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("rechargeSum", buyHistoryCountFee);
        params.addBodyParameter("ifFlooded", "0102");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jb = new JSONObject(result);
                    if (jb.getString("result").equals("true")) {
                        wechatInfo = jb.getJSONObject("object");
                        wechatPay();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    private void showBidApplyDialog(String margin, String silverVipNum) {
        AlertDialog.Builder bidApplyDialog = new AlertDialog.Builder(this);
        // Inflated against rlMian without attaching it, so the layout's root parameters are
        // resolved against that parent.
        View bidDialogView = LayoutInflater.from(this).inflate(R.layout.ll_car_detail_bid_apply_dialog, rlMian, false);
        bidApplyDialog.setView(bidDialogView);
        final AlertDialog dialog = bidApplyDialog.create();
        TextView tvSilverVipTotalNum = bidDialogView.findViewById(R.id.tv_silver_vip_total_num);
        // The silverVipNum value from the page is shown as the number of cars that can be entered
        // free.
        tvSilverVipTotalNum.setText("可免" + silverVipNum + "台");
        View rlSingle = bidDialogView.findViewById(R.id.rl_single);
        rlSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three rows opens the deposit-selection screen at position 0, 1 or 2
                // (see goActivity), then closes this dialog.
                goActivity(0);
                dialog.dismiss();
            }
        });
        View rlSilverVip = bidDialogView.findViewById(R.id.rl_silver_vip);
        rlSilverVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(1);
                dialog.dismiss();
            }
        });
        View rlToBeVip = bidDialogView.findViewById(R.id.rl_to_be_vip);
        rlToBeVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(2);
                dialog.dismiss();
            }
        });
        View tvContact = bidDialogView.findViewById(R.id.tv_contact);
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarDetailActivity.this, ContactActivity.class);
                intent.putExtra("type", ContactActivity.linkMan);
                startActivity(intent);
            }
        });
        View tvDepositIntroduce = bidDialogView.findViewById(R.id.tv_deposit_introduce);
        tvDepositIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarDetailActivity.this, CommenWebViewActivity.class);
                intent.putExtra("title", "vip详情介绍");
                // Opens the deposit-plan explanation page in the generic web screen.
                intent.putExtra("url", Config.LOCATION + "web-new/app/native/jsp/marginDetail.jsp");
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * 跳转至选择缴纳哪种保证金界面
     *
     * @param position 0=单场，1=包场，2=准会员
     */
    private void goActivity(int position) {
        // Request code 2 reloads the page when the chosen flow returns result 200.
        Intent intent = new Intent(this, CommenFragmentContainerActivity.class);
        intent.putExtra("position", position);
        startActivityForResult(intent, 2);
    }

    /**
     * 显示银牌Vip的对话框
     */
    private void showSilverVipDialog(AcBasicInfo acBasicInfo) {
        AlertDialog.Builder silverVipDialog = new AlertDialog.Builder(this);
        View silverVipDialogView = LayoutInflater.from(this).inflate(R.layout.ll_car_detail_silver_vip_num_dialog, rlMian, false);
        silverVipDialog.setView(silverVipDialogView);
        final AlertDialog dialog = silverVipDialog.create();
        TextView tvSilverVipTips = silverVipDialogView.findViewById(R.id.tv_silver_vip_tips);
        // Fills the tip with the info message, the count with getO(), and the total with
        // silverVipNum prefixed by "/" so it follows the count.
        tvSilverVipTips.setText(acBasicInfo.getInfo().getMessage());

        TextView tvSilverVipNum = silverVipDialogView.findViewById(R.id.tv_silver_vip_num);
        tvSilverVipNum.setText(acBasicInfo.getInfo().getO());

        TextView tvSilverVipTotalNum = silverVipDialogView.findViewById(R.id.tv_silver_vip_total_num);
        tvSilverVipTotalNum.setText("/" + acBasicInfo.getSilverVipNum());

        RelativeLayout rlSilverVipDetail = silverVipDialogView.findViewById(R.id.rl_silver_vip_detail);
        LinearLayout llUnContinue = silverVipDialogView.findViewById(R.id.ll_un_continue);
        TextView tvConfirm = silverVipDialogView.findViewById(R.id.tv_confirm);

        rlSilverVipDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(CarDetailActivity.this, SilverVipDetailListActivity.class);
                startActivity(intent);
            }
        });
        // When getA() is "yes", only the confirm button shows, and it continues to the sealed-bid
        // dialog. Any other value hides the button and shows the ll_un_continue block instead.
        if (acBasicInfo.getInfo().getA().equals("yes")) {
            llUnContinue.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
        } else {
            llUnContinue.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.GONE);
        }
        View tvContact = silverVipDialogView.findViewById(R.id.tv_contact);
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(CarDetailActivity.this, ContactActivity.class);
                intent.putExtra("type", ContactActivity.linkMan);
                startActivity(intent);
            }
        });

        View tvDevelopVip = silverVipDialogView.findViewById(R.id.tv_develop_vip);
        tvDevelopVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Unlike goActivity, no position extra is passed, so the container opens with its
                // own default.
                Intent intent = new Intent(CarDetailActivity.this, CommenFragmentContainerActivity.class);
                startActivityForResult(intent, 2);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The parameter is effectively final, so the listener can capture it and open the
                // bid dialog with the same data.
                initDialog(acBasicInfo);
            }
        });
        dialog.show();
    }

    private void initDialog(AcBasicInfo acBasicInfo) {
        // Kept in a field so upAnBiao can dismiss it when the server replies. Each call replaces
        // it with a new dialog.
        bidDialog = new Dialog(this);
        View view = View.inflate(this, R.layout.ll_detail_anbiao, null);
        TextView tv_bidprice = view.findViewById(R.id.tv_bidprice); //  不小于XXX元  且为100的整数倍
        TextView tv_serFee = view.findViewById(R.id.tv_serFee); // 平台服务费
        TextView tv_rate = view.findViewById(R.id.tv_rate); // 手续费比率
        TextView tvCouponTip = view.findViewById(R.id.tv_coupon_tip);
        TextView tv_chinese = view.findViewById(R.id.tv_chinese);  //中文数字
        TextView tv_poundageFee = view.findViewById(R.id.tv_poundageFee);  //手续费
        // 进仓费布局
        RelativeLayout rlGetCarFee = view.findViewById(R.id.rl_get_car_fee);
        TextView tvGetCarFee = view.findViewById(R.id.tv_get_car_Fee);
        TextView tv_otherFee = view.findViewById(R.id.tv_otherFee); // 其他费用
        TextView tv_sum_price = view.findViewById(R.id.tv_sum);  //总价格
        EditText et_price = view.findViewById(R.id.et_price);  //金额
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bidDialog.dismiss();
            }
        });
        et_price.setFilters(new InputFilter[]{new CashierInputFilter()});
        // A get-car fee of "0" hides its row. The fee is still added into the total, where zero
        // changes nothing.
        if (acBasicInfo.getGetcarFee().equals("0")) {
            rlGetCarFee.setVisibility(View.GONE);
        } else {
            rlGetCarFee.setVisibility(View.VISIBLE);
            tvGetCarFee.setText("¥" + acBasicInfo.getGetcarFee());
        }
        String redEnvelope = acBasicInfo.getRedEnvelope();
        tvCouponTip.setText(redEnvelope);
        tvCouponTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarDetailActivity.this, CouponListActivity.class);
                startActivity(intent);
            }
        });


        // This is only a label. The actual minimum check in the confirm handler uses
        // car.getStartBid.
        tv_bidprice.setText("不低于" + acBasicInfo.getStartBid() + "元,且为100的整数倍");  //起拍价格
        tv_otherFee.setText("¥" + Double.valueOf(acBasicInfo.getOtherFee())); //其他费用
        tv_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(CarDetailActivity.this).setTitle("提示").setMessage("白银VIP手续费3%，黄金VIP手续费3%，白金VIP无手续费").setCancelable(false).setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

            }
        });  // 点击手续费  弹框  确定关闭
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {   //监听EditText 输入  计算总费用
                // Recomputes every amount on each edit. Example with rate 0.03, min 500 and max
                // 5000: a price of 150000 gives a handling fee of 4500, which is within the
                // bounds, while 10000 gives 300, which is raised to 500. The rate label shows rate
                // times 100, e.g. 3.0.
                if (!et_price.getText().toString().equals("")) {
                    Double price = Double.valueOf(et_price.getText().toString());    //投标价格
                    tv_chinese.setText(DigitalConverter.digitUppercase(price)); //将投标价格转换为中文
                    Double poundageFee = (price * Double.valueOf(acBasicInfo.getRate()));     //手续费   投标价格*手续费比率
                    if (poundageFee < Double.valueOf(acBasicInfo.getMinValue())) {  //如果算出来手续费小于最小的手续费  手续费等于最小手续费
                        poundageFee = (double) acBasicInfo.getMinValue();

                    } else if (poundageFee > Double.valueOf(acBasicInfo.getMaxValue())) {  //算出来的手续费大于最大的手续费  手续费等于最大手续费
                        poundageFee = (double) acBasicInfo.getMaxValue();
                    }
                    tv_poundageFee.setText("¥" + CommentMethod.Bigdecimal(poundageFee)); //手续费
                    tv_rate.setText("手续费(" + (double) acBasicInfo.getRate() * 100 + "%)：");


                    //服务费
                    double serFee = 0;
                    // When getFixedPlatformFee() is "0101", the server's service fee is used as it
                    // is. Otherwise a nonzero server fee selects the scrapped-car fee for B298, or
                    // a price tier: up to 100000 is 1500, up to 200000 is 2000, up to 300000 is
                    // 2500, above that 3000. So 200000 gives 2000 and 200001 gives 2500. A zero
                    // server fee leaves it at 0.
                    if (acBasicInfo.getFixedPlatformFee().equals("0101")) {  //即固定平台服务费 直接是平台服务费
                        serFee = acBasicInfo.getSerFee();
                    } else if (acBasicInfo.getSerFee() != 0D) {   //非固定平台服务费  计算模板
                        if (car.getBidType().equals("B298")) {
                            serFee = acBasicInfo.getSerFee();   //B298就是报废车
                        } else if (price <= 100000D) {
                            serFee = 1500;
                        } else if (100000D < price && price <= 200000D) {
                            serFee = 2000;
                        } else if (200000D < price && price <= 300000D) {
                            serFee = 2500;
                        } else if (300000D < price) {
                            serFee = 3000;
                        }
                    }
                    tv_serFee.setText("¥" + serFee);


                    // The total adds the bid, the service fee, the clamped handling fee, the other
                    // fee and the get-car fee. bidSuccess repeats this calculation for the
                    // accepted price, so any rule change has to be made in both places.
                    tv_sum_price.setText("¥" + CommentMethod.Bigdecimal((Double.valueOf(et_price.getText().toString()) + serFee + poundageFee + (Double.valueOf(acBasicInfo.getOtherFee()) + Double.valueOf(acBasicInfo.getGetcarFee())))));  //总费用  投标价格+手续费+服务费+其他费用+进仓费

                } else {
                    // An empty field resets every amount to zero instead of parsing.
                    tv_poundageFee.setText("¥" + 0);
                    tv_rate.setText("手续费：");
                    tv_serFee.setText("¥" + 0);
                    tv_sum_price.setText("¥" + 0);
                }    //空判断
            }
        });
        TextView tv_comfirm = view.findViewById(R.id.tv_comfirm);
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example checks: "12345" becomes 12345 with remainder 45, so it is rejected.
                // "12300.5" is cast to 12300, which differs from 12300.5, so it is rejected.
                // "12300" passes and is then compared with the starting bid of car, which
                // getShareContent filled.
                if (et_price.getText().toString() != null && !"".equals(et_price.getText().toString())) {
                    double bidValue = Double.valueOf(et_price.getText().toString());
                    int bidPrice = (int) bidValue;
                    if (bidPrice % 100 != 0 || bidPrice != bidValue) {
                        Toast.makeText(CarDetailActivity.this, "暗标价格必须为100的整数倍", Toast.LENGTH_SHORT).show();
                    } else if (bidPrice < car.getStartBid()) {
                        Toast.makeText(CarDetailActivity.this, "暗标价格不低于" + car.getStartBid() + "元", Toast.LENGTH_SHORT).show();
                    } else {
                        upAnBiao(bidPrice, acBasicInfo);
                    }
                } else Toast.makeText(CarDetailActivity.this, "请输入暗标价格", Toast.LENGTH_SHORT).show();
            }
        });
        bidDialog.setContentView(view);
        bidDialog.show();
        // Clears the decor background of the dialog window after it is shown.
        bidDialog.getWindow().getDecorView().setBackground(null);
    }

    private void wechatPay() {
        // Copies the seven payment fields from wechatInfo into a PayReq and sends it through the
        // app-wide api object from BaseApp. A JSONException while copying is only printed.
        PayReq request = new PayReq();
        Log.e("------------------", wechatInfo.toString());
        try {
            request.appId = wechatInfo.getString("appid");
            request.partnerId = wechatInfo.getString("partnerid");
            request.prepayId = wechatInfo.getString("prepayid");
            request.nonceStr = wechatInfo.getString("noncestr");
            request.timeStamp = wechatInfo.getString("timestamp");
            request.packageValue = wechatInfo.getString("package");
            request.sign = wechatInfo.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseApp.getInstance().api.sendReq(request);
    }

    /**
     * 提交暗标金额
     *
     * @param num         金额
     * @param acBasicInfo
     */
    private void upAnBiao(Integer num, AcBasicInfo acBasicInfo) {
        // Submits the whole-number price that initDialog's confirm handler has already checked for
        // the multiple of 100 and the minimum.
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!addDarkPrice.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        requestParams.addBodyParameter("form.auctId", auctId);
        requestParams.addBodyParameter("form.price", num + "");
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jb = new JSONObject(result);
                    // The bid dialog closes as soon as a parseable reply arrives, whether or not
                    // the bid was accepted. When the result is "true", object1 becomes the flag
                    // passed to bidSuccess; otherwise the server message is shown.
                    bidDialog.dismiss();
                    if (jb.getString("result").equals("true")) {
                        bidSuccess(num, acBasicInfo, jb.getString("object1"));
                    } else {
                        Toast.makeText(CarDetailActivity.this, jb.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });

    }

    private void bidSuccess(Integer num, AcBasicInfo acBasicInfo, String flag) {
        final Dialog dialog = new Dialog(this);
        View bidSuccess = LayoutInflater.from(this).inflate(R.layout.ll_bidding_success_dialog, null);

        // Applies the same fee rules as initDialog's text watcher to the accepted whole price,
        // e.g. 150000 with the same server values gives the same total the dialog showed.
        Double price = (double) num;
        Double poundageFee = (price * Double.valueOf(acBasicInfo.getRate()));     //手续费   投标价格*手续费比率
        if (poundageFee < Double.valueOf(acBasicInfo.getMinValue())) {  //如果算出来手续费小于最小的手续费  手续费等于最小手续费
            poundageFee = (double) acBasicInfo.getMinValue();

        } else if (poundageFee > Double.valueOf(acBasicInfo.getMaxValue())) {  //算出来的手续费大于最大的手续费  手续费等于最大手续费
            poundageFee = (double) acBasicInfo.getMaxValue();
        }
        double serFee = 0;
        if (acBasicInfo.getFixedPlatformFee().equals("0101")) {  //即固定平台服务费 直接是平台服务费
            serFee = (double) acBasicInfo.getSerFee();
        } else if (acBasicInfo.getSerFee() != 0D) {   //非固定平台服务费  计算模板
            if (car.getBidType().equals("B298")) {
                serFee = (double) acBasicInfo.getSerFee();   //B298就是报废车
            } else if (price <= 100000D) {
                serFee = 1500;
            } else if (100000D < price && price <= 200000D) {
                serFee = 2000;
            } else if (200000D < price && price <= 300000D) {
                serFee = 2500;
            } else if (300000D < price) {
                serFee = 3000;
            }
        }
        TextView tv_total_price = bidSuccess.findViewById(R.id.tv_total_price);
        // Passed through CommentMethod.Bigdecimal before it is displayed and before it is turned
        // into Chinese numerals below.
        double totalPrice = CommentMethod.Bigdecimal(price + serFee + poundageFee + (acBasicInfo.getOtherFee() + Double.valueOf(acBasicInfo.getGetcarFee())));
        tv_total_price.setText("¥" + totalPrice);  //总费用
        TextView tv_total_price_chinese = bidSuccess.findViewById(R.id.tv_total_price_chinese);
        tv_total_price_chinese.setText("人民币：" + DigitalConverter.digitUppercase(totalPrice));  //总费用中文
        TextView tv_poundageFee = bidSuccess.findViewById(R.id.tv_poundageFee);
        tv_poundageFee.setText("¥" + CommentMethod.Bigdecimal(poundageFee)); //手续费
        TextView tv_poundageFee_rate = bidSuccess.findViewById(R.id.tv_poundageFee_rate);
        tv_poundageFee_rate.setText("手续费(" + (double) acBasicInfo.getRate() * 100 + "%)");
        TextView tv_otherFee = bidSuccess.findViewById(R.id.tv_other_fee);
        tv_otherFee.setText("¥" + Double.valueOf(acBasicInfo.getOtherFee()));  //其他费用
        TextView tv_serFee = bidSuccess.findViewById(R.id.tv_serFee);
        tv_serFee.setText("¥" + serFee);  //服务费
        TextView tv_bid_fee = bidSuccess.findViewById(R.id.tv_car_bid_fee);     //投标价格
        tv_bid_fee.setText("¥" + price);

        dialog.setContentView(bidSuccess);
        ImageView iv_close = bidSuccess.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // When the flag is "0101", the identity-choice screen opens once this dialog is dismissed
        // by any means, and isCancelAble lets the user leave it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                if (flag.equals("0101")) {
                    Intent intent = new Intent(CarDetailActivity.this, ChoiceIdentityActivity.class);
                    intent.putExtra("isCancelAble", true);
                    startActivity(intent);
                }
            }
        });
        dialog.show();
        dialog.getWindow().getDecorView().setBackground(null);
        // Reloads the page behind the result dialog so it reflects the accepted bid.
        my_webview.reload();
    }

    private void getShareContent() {
        // Unlike the other requests here, this is a POST and carries only the auction id, with no
        // ticket.
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!getWeiShareContent.do");
        params.addBodyParameter("auctId", auctId);
        new XHttp(HttpMethod.POST, params, new HttpResult() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jb = new JSONObject(result);
                    LogUtil.e(jb.toString());
                    // A "true" result fills car and modleContent. On "false", the server message
                    // is shown and car keeps its previous value, which is null on first load.
                    if (jb.getString("result").equals("true")) {
                        car = new Gson().fromJson(jb.getJSONObject("object").toString(), new TypeToken<MyCar>() {
                        }.getType());
                        modleContent = jb.getString("object1");
                    } else {
                        Toast.makeText(CarDetailActivity.this, jb.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 判断是否有权限进行竞价
     *
     * @param auctId
     */
    private void checkPermission(String auctId, final String type) {
        // The one call site passes type "1". When the result is "true", the returned object is the
        // deposit amount shown in a confirmation that leads to upBaoming.
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!isCanBid.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        requestParams.addBodyParameter("auctId", auctId);
        requestParams.addBodyParameter("type", type);
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jb = new JSONObject(string);
                    if (jb.getString("result").equals("true")) {
                        if (type.equals("1")) {
                            String bondNum = jb.getString("object");
                            // Example: an object of "3000" puts 3000 into the deduction message,
                            // followed by the question asking to confirm the bid registration.
                            showMyDialog("温馨提示",
                                    "系统将扣除保证金" +
                                            bondNum +
                                            "元，提车完成后解冻返还。\n您确定报名竞价？", auctId);
                        } else {
                            new AlertDialog.Builder(CarDetailActivity.this).setTitle("提示")
                                    .setMessage("确认在该车上使用1次白银参拍资格？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                        }
                    } else {
                        // A "false" result shows the server's reason in the shared no-permission
                        // dialog.
                        CommentMethod.showNoPermissionDialog("温馨提示", jb.getString("message"), CarDetailActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 自定义Dialog
     *
     * @param title
     * @param message
     * @param auctId
     */
    private void showMyDialog(String title, String message, final String auctId) {
        // The positive button goes on to upBaoming with the same auction id. The negative button
        // only closes the dialog.
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setTopColor(getResources().getColor(R.color.colorPrimary));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                upBaoming(auctId);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void upBaoming(String auctId) {
        // The spinner shown here is dismissed on every path below: success, server failure, bad
        // JSON and network error.
        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!addMarginLog1.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        requestParams.addBodyParameter("form.auctId", auctId);
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jb = new JSONObject(string);
                    LogUtil.e(jb.toString());
                    if (jb.getString("result").equals("true")) {
                        loading.dismiss();
                        Toast.makeText(CarDetailActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
                        // Reloads the page so it shows the new registration.
                        my_webview.reload();
                    } else {
                        loading.dismiss();
                        Toast.makeText(CarDetailActivity.this, jb.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the request codes used above: 1 from the gallery; 2 from the calculator, price
        // increase and deposit flows; 100 from special deposits and history purchase; 400 from
        // login. Other codes, such as 200, fall to default.
        switch (requestCode) {
            case 1:
                // The gallery reports 300 with the viewed index. The page's getAppIndex receives
                // it as a quoted string, e.g. javascript:getAppIndex('3').
                if (resultCode == 300) {
                    int index = data.getIntExtra("index", 0);
                    my_webview.loadUrl("javascript:getAppIndex('" + index + "')");

                }

                break;
            case 2:
                // Only result 200 reloads; any other result leaves the page as it is.
                if (resultCode == 200) {
                    my_webview.reload();
                }
                break;
            case 100:
                // Reloads on any result, including a cancel.
                my_webview.reload();
                break;
            case 400:
                // Loads the page URL again with the ticket read after login, then forces a full
                // reload through script.
                my_webview.loadUrl(Config.LOCATION + "appNotIntercept/bidCoreApp.do?ticket=" + CommentMethod.getTicket(this) + "&auctId=" + Uri.encode(auctId) + "&platform=android&entrance="+Uri.encode(entrance));
                my_webview.loadUrl("javascript:window.location.reload( true )");
                break;

            default:
                break;
        }
    }

    /**
     * Any CarDetailRefresh event posted on the default bus reloads the page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DetailRefresh(CarDetailRefresh refresh) {
        my_webview.reload();
    }

    @Override
    public void shareSuccess() {

    }

    /**
     * Adapter for the recharge options. The selection state lives in the beans of the list it was
     * given, and clicking keeps exactly one of them checked.
     */
    public class RechargeListAdapter extends RecyclerView.Adapter {
        private ArrayList<BuyHistoryCountBean> buyHistoryCountBeans;

        public RechargeListAdapter(ArrayList<BuyHistoryCountBean> buyHistoryCountBeans) {
            this.buyHistoryCountBeans = buyHistoryCountBeans;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CarDetailActivity.this).inflate(R.layout.ll_car_detail_recharge_dialog_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final BuyHistoryCountBean buyHistoryCountBean = buyHistoryCountBeans.get(position);
            // The badge depends on position: the first is hidden (INVISIBLE keeps its space), the
            // second reads 热销, the third 推荐.
            if (position == 0) {
                viewHolder.tvTip.setVisibility(View.INVISIBLE);
            } else if (position == 1) {
                viewHolder.tvTip.setVisibility(View.VISIBLE);
                viewHolder.tvTip.setText("热销");
            } else if (position == 2) {
                viewHolder.tvTip.setVisibility(View.VISIBLE);
                viewHolder.tvTip.setText("推荐");
            }
            viewHolder.tvCount.setText(buyHistoryCountBean.getCount() + "次");
            viewHolder.tvPrice.setText("¥" + buyHistoryCountBean.getPrice());
            viewHolder.tvUnitPrice.setText("¥" + buyHistoryCountBean.getUnitPrice() + "/次");
            // The background follows each bean's checked flag, so after notifyDataSetChanged the
            // rows redraw to match.
            if (buyHistoryCountBean.getChecked()) {
                viewHolder.llItem.setBackgroundResource(R.drawable.bg_buy_history_data_checked);
            } else {
                viewHolder.llItem.setBackgroundResource(R.drawable.bg_buy_history_data_un_checked);
            }
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every flag, checks the tapped option, copies its price into
                    // buyHistoryCountFee for buyHistoryCount, and redraws all rows.
                    setAllUnChecked();
                    buyHistoryCountBeans.get(position).setChecked(true);
                    buyHistoryCountFee = buyHistoryCountBeans.get(position).getPrice();
                    notifyDataSetChanged();
                }
            });
        }

        private void setAllUnChecked() {
            for (BuyHistoryCountBean buyHistoryCountBean : buyHistoryCountBeans) {
                buyHistoryCountBean.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return buyHistoryCountBeans.size();
        }

        /**
         * Its fields are filled by the generated ViewBinding class for this holder when the
         * constructor calls ButterKnife.bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_tip)
            TextView tvTip;
            @BindView(R.id.tv_count)
            TextView tvCount;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_unitPrice)
            TextView tvUnitPrice;
            @BindView(R.id.ll_item)
            LinearLayout llItem;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }
    }

}
