/*
 * Shows one auction car's detail page in a WebView and connects the page's JavaScript calls to
 * native screens, dialogs, server requests and WeChat payment and sharing. onCreate reads the
 * auction id and other extras from the launching Intent and registers the WeChat API. initView
 * then builds the share popup, starts the share-content request that fills car and modleContent,
 * and loads the bid page with the user's ticket. Page scripts call the "jsObj" bridge, which
 * starts activities, opens the sealed-bid dialog or sends requests whose replies go through
 * handler message codes. Results from child screens come back through onActivityResult, which
 * either reloads the page or passes a gallery index back to it.
 */
package com.pritebex.mobile.site.commenpage;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.BaseWebView;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.commenpage.bean.AcBasicInfo;
import com.pritebex.mobile.site.extra.CLWAdActivity;
import com.pritebex.mobile.site.home.bean.MyCar;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.contact.ContactActivity;
import com.pritebex.mobile.site.myself.setting.information.InformationActivity;
import com.pritebex.mobile.site.widget.CarDetailImgGalleryActivity;
import com.pritebex.mobile.site.widget.CustomDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 车辆详情
 */
public class CarDetailActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    /**
     * Sealed-bid floor taken from the "startbid" extra (0 when absent); it is shown as the minimum
     * in the sealed-bid dialog and checked again on submit.
     */
    private int startBid;
    private String auctId, orderId;
    private String modleName;
    /**
     * Page-load counter that limits the spinner to the first load: onPageStarted shows it at 1 and
     * moves to 2, and onPageFinished hides it only at 2 and moves to 3. Later loads and reloads
     * see 3 or more and show nothing.
     */
    private int isfirst = 1;
    /**
     * Payment parameters that wxPayReport sets from the page's JSON; wechatPay reads them right
     * after.
     */
    private JSONObject wechatInfo;
    /**
     * Filled asynchronously by getShareContent and null until that reply arrives; wechatShare
     * checks for null before using the main picture.
     */
    private MyCar car;
    private IWXAPI api;
    private BaseWebView my_webview;
    private String modlePic, modleContent;
    /**
     * Static handle to the most recently created instance, assigned at the end of onCreate.
     */
    public static CarDetailActivity instance;
    private PopupWindow popupWindow;
    private TextView tv_wechat_friend_circle, tv_wechat_friend, tv_cancle;
    private ImageView iv_share, iv_shouyi;


    /**
     * Runs posted work on the main looper; message codes are 1 save image, 2 pass a gallery index
     * to the page, 3 confirm the deposit, 4 show the refusal dialog, 5 reload the page.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://保存图片
                    String filePath = (String) msg.obj;
                    // The last path segment becomes the gallery title, e.g. "/sdcard/pics/car.jpg"
                    // gives "car.jpg".
                    String[] paths = filePath.split("/");
                    String filename = paths[paths.length - 1];

                    try {
                        // If the file is missing, the stack trace is printed and execution
                        // continues to the scan broadcast and the toast below.
                        MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), filePath, filename, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();

                    }
                    // The scan broadcast asks the media scanner to index the file so it shows up
                    // in gallery apps.
                    getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                    Toast.makeText(context, "图片保存图库成功", Toast.LENGTH_LONG).show();
                    break;
                case 2://选择图片后处理
                    // Calls the page's getAppIndex function with the index chosen in the gallery,
                    // e.g. arg1 3 runs javascript:getAppIndex('3').
                    my_webview.loadUrl("javascript:getAppIndex('" + msg.arg1 + "')");
                    break;
                case 3:
                    String price = (String) msg.obj;
                    // obj is the deposit amount from the isCanBid reply; if the user confirms,
                    // upBaoming registers with the current auctId.
                    showMyDialog("温馨提示", "系统将扣除保证金" + price + "元，提车完成后解冻返还。\n您确定报名竞价？", auctId);
                    break;
                case 4:
                    // obj is the message the server returned when it refused the bid application.
                    CommentMethod.showNoPermissionDialog("温馨提示", (String) msg.obj, CarDetailActivity.this);
                    break;
                case 5:
                    my_webview.reload();
                    break;
            }

        }

        ;
    };
    /**
     * Shared by both WeChat targets in wechatShare; it only shows a toast for success, failure or
     * cancel, and logs the platform and any error.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(CarDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(CarDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(CarDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        setTitle("车辆详情");
        showRightImage(R.mipmap.iv_share);
        // The extras must be read before initView, because the page URL and the share request both
        // use auctId.
        orderId = getIntent().getStringExtra("orderId");
        auctId = getIntent().getStringExtra("auctId");
        modleName = getIntent().getStringExtra("modleName");
        startBid = getIntent().getIntExtra("startbid", 0);
        context = CarDetailActivity.this;
        // The third argument turns on the SDK's signature check; registerApp must run before any
        // sendReq in wechatPay.
        api = WXAPIFactory.createWXAPI(this, Config.WECHAT_ID, true);
        api.registerApp(Config.WECHAT_ID);
        initView();
        instance = this;
    }

    private void initView() {

        // The popup must exist before the dismiss listener below is attached to it; the
        // share-content request then runs alongside the page load.
        initPopuptWindow();
        getShareContent();
        iv_share = (ImageView) findViewById(R.id.iv_right);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //popwindow出现时，背景颜色改变
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // The window dims to 0.8 alpha while the popup is open; the dismiss listener below
                // sets it back to 1.
                params.alpha = 0.8f;
                getWindow().setAttributes(params);
                getPopupWindow();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popwindow消失时，背景颜色改为不透明色
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        my_webview = (BaseWebView) findViewById(R.id.my_webview);
        // The bid page is built for this user and auction: the stored ticket and auctId go into
        // the query string, plus a platform flag.
        my_webview.loadUrl(Config.LOCATION + "appNotIntercept/bidCoreApp.do?ticket=" + CommentMethod.getTicket(this) + "&auctId=" + auctId + "&platform=android");
        WebSettings settings = my_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许 https 页面加载 http 图片，不加载 http 脚本
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With LOAD_NO_CACHE every load and reload, including those after bids, goes to the
        // network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes the bridge to page scripts as window.jsObj; from API 17 only methods marked
        // @JavascriptInterface can be called.
        my_webview.addJavascriptInterface(getHtmlObject(), "jsObj");
        my_webview.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (isfirst == 1) {
                    loading.showWithStatus("请稍后");
                    isfirst += 1;
                }
            }

            // http or https links to the same host as Config.LOCATION stay in this WebView; other
            // links, such as other hosts or "tel:" URIs, are handed to the system through
            // ACTION_VIEW. If no app can handle one, startActivity throws and returning false lets
            // the WebView try the URL itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null)
                    return false;

                try {
                    if ((url.startsWith("http:") || url.startsWith("https:")) && isAppHost(url)) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                if (isfirst == 2) {
                    loading.dismiss();
                }
                isfirst += 1;
            }
        });
        // Back steps through the WebView history first; returning false when there is no history
        // lets the activity handle the key and close.
        my_webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (my_webview.canGoBack()) {
                            my_webview.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    private boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        String appHost = Uri.parse(Config.LOCATION).getHost();
        return host != null && host.equalsIgnoreCase(appHost);
    }

    /**
     * Builds the object registered as "jsObj". Each method takes a JSON string from the page and
     * wraps its work in a catch-all, so a bad payload is swallowed instead of crashing the app.
     */
    private Object getHtmlObject() {
        Object insertObj = new Object() {
            @JavascriptInterface
            public void addDarkPrice(String jsonStr) {
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AcBasicInfo>() {
                    }.getType();
                    AcBasicInfo acBasicInfo = gson.fromJson(jsonStr, type);
                    initDialog(acBasicInfo);
                } catch (Exception e) {

                }

            }


            @JavascriptInterface
            public void calculator(String jsonStr) {
                try {
                    Intent intent = new Intent(CarDetailActivity.this, CalculatorActivity.class);
                    intent.putExtra("auctId", auctId);
                    intent.putExtra("isTest", "0102");
                    startActivityForResult(intent, 2);
                } catch (Exception e) {

                }
            }

            @JavascriptInterface
            public void openHeJia(String jsonStr) {
                try {
                    Intent intent = new Intent(CarDetailActivity.this, CalculatorActivity.class);
                    intent.putExtra("auctId", auctId);
                    intent.putExtra("isTest", "0101");
                    startActivityForResult(intent, 2);
                } catch (Exception e) {

                }
            }

            @JavascriptInterface
            public void appendPrice(String jsonStr) {
                try {
                    Log.e("--------------", jsonStr);
                    Gson gson = new Gson();
                    Type type = new TypeToken<AcBasicInfo>() {
                    }.getType();
                    AcBasicInfo acBasicInfo = gson.fromJson(jsonStr, type);
                    Intent intent = new Intent(context, AddPriceActivity.class);
                    intent.putExtra("auctId", acBasicInfo.getAuctId());
                    intent.putExtra("bidPrice", acBasicInfo.getMaxPrice());
                    intent.putExtra("from", "detail");
                    startActivityForResult(intent, 2);
                } catch (Exception e) {

                }
            }

            @JavascriptInterface
            public void realSet(String jsonStr) {
                try {
                    Log.e("--------------", jsonStr);
                    Intent intent = new Intent(CarDetailActivity.this, InformationActivity.class);
                    startActivityForResult(intent, 200);
                } catch (Exception e) {

                }
            }

            @JavascriptInterface
            public void wxPayReport(String jsonStr) {//点报告
                try {
                    Log.e("--------------", jsonStr);
                    wechatInfo = new JSONObject(jsonStr);
                    wechatPay();
                } catch (Exception e) {

                }
            }

            @JavascriptInterface
            public void wxPayTiao(String jsonStr) {
                try {
                    Log.e("--------------", jsonStr);
                    CommentMethod.saveAuctIdMethod(CarDetailActivity.this, auctId);
                    Intent intent = new Intent(CarDetailActivity.this, ServiceRecorderDetailActivity.class);
                    startActivity(intent);


                } catch (Exception e) {

                }
            }

            @JavascriptInterface
            public void memContent(String jsonStr) {
                try {
                    LogUtil.e("finish");
                    Toast.makeText(CarDetailActivity.this, "尊敬的会员，您的账号存在安全异常，请及时联系您的专属会员督导", Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {

                }
            }

            @JavascriptInterface
            public void accPicturePlay(String jsonStr) {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    Intent intent = new Intent(CarDetailActivity.this, CarDetailImgGalleryActivity.class);
                    intent.putExtra("default_list", (Serializable) car.getPicList());
                    intent.putExtra("position", json.getString("index"));
                    startActivityForResult(intent, 1);
                } catch (Exception e) {

                }
            }

            @JavascriptInterface
            public void invokeBidVoice(String jsonStr) {
                try {
                    LogUtil.e(jsonStr);
                } catch (Exception e) {

                }
            }

            @JavascriptInterface
            public void linkStaff(String jsonStr) {
                try {
                    LogUtil.e(jsonStr);
                    Intent intent = new Intent(CarDetailActivity.this, ContactActivity.class);
                    intent.putExtra("url", "app/center!getHeadStaffInfo.do");
                    intent.putExtra("title2", "会员督导");
                    intent.putExtra("title1", "过户督导");
                    intent.putExtra("currentItem", 1);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }

            @JavascriptInterface
            public void buyJump(String jsonStr) {
                try {
                    LogUtil.e(jsonStr);
                    Intent intent = new Intent(CarDetailActivity.this, CLWAdActivity.class);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }

            @JavascriptInterface
            public void bidApply(String jsonStr) {//报名竞价
                try {
                    LogUtil.e(jsonStr);
                    checkPermission(auctId);
                } catch (Exception e) {

                }
            }

            // Builds the sealed-bid dialog and keeps it in the dialog field so upAnBiao can close
            // it on success. The total updates on every edit, submission is blocked until the
            // input passes three checks, and touching outside does not close it.
            private void initDialog(final AcBasicInfo basicInfo) {

                dialog = new Dialog(CarDetailActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = getLayoutInflater();
                final View view = View.inflate(CarDetailActivity.this, R.layout.ll_anbiao, null);
                TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
                tv_tip.setText(basicInfo.getMessage());
                TextView tv_cishu = (TextView) view.findViewById(R.id.tv_qijingjia);
                // The hint shows the same two rules that the positive button enforces: at least
                // startBid and a multiple of 100.
                tv_cishu.setText("不低于" + startBid + "元,且为100的整数倍");
                final TextView tv_sum_price = (TextView) view.findViewById(R.id.tv_sum_price);
                final EditText et_anbiao = (EditText) view.findViewById(R.id.et_anbiao);
                et_anbiao.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty input clears the total instead of calling sumPrice, where
                        // Double.valueOf("") would throw.
                        if (!TextUtils.isEmpty(et_anbiao.getText().toString())) {
                            tv_sum_price.setText("总价：" + sumPrice(basicInfo, et_anbiao.getText().toString()));
                        } else {
                            tv_sum_price.setText("");
                        }
                    }
                });

                TextView negativeButton = (TextView) view.findViewById(R.id.negativeButton);
                TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (et_anbiao.getText().toString() == null || "".equals(et_anbiao.getText().toString())) {
                            Toast.makeText(CarDetailActivity.this, "请输入暗标价格", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The checks run in this order: empty, then multiple of 100, then the
                        // floor. For example, 12350 fails here with remainder 50, and 12300 passes
                        // on to the floor check.
                        if (Integer.valueOf(et_anbiao.getText().toString()) % 100 != 0) {
                            Toast.makeText(CarDetailActivity.this, "暗标价格必须为100的整数倍", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Integer.valueOf(et_anbiao.getText().toString()) < startBid) {
                            Toast.makeText(CarDetailActivity.this, "暗标价格不低于" + startBid + "元", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        upAnBiao(Integer.valueOf(et_anbiao.getText().toString()), basicInfo);
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                dialog.setContentView(view, new LinearLayout.LayoutParams(-1, -2));
                dialog.show();
            }


        };
        return insertObj;
    }


    /**
     * The commission is amount × rate, clamped to [minValue, maxValue]. The total is amount +
     * clamped commission + otherFee + serFee. Example: amount 10000, rate 0.02 gives 200, raised
     * to a minValue of 300; with otherFee 100 and serFee 50 the result is "10450.0", the Double's
     * string form.
     */
    private String sumPrice(AcBasicInfo basicInfo, String string) {
        Double price;
        price = Double.valueOf(string) * basicInfo.getRate();
        if (price < basicInfo.getMinValue()) {
            price = basicInfo.getMinValue();
        } else if (price > basicInfo.getMaxValue()) {
            price = basicInfo.getMaxValue();
        }
        return "" + (price + basicInfo.getOtherFee() + basicInfo.getSerFee() + Double.valueOf(string));
    }

    /**
     * The auction id is saved through CommentMethod first. The signed fields from wechatInfo are
     * then copied into a PayReq and sent through the registered api. If a field is missing, the
     * JSONException is printed and the request is sent with the fields set so far.
     */
    private void wechatPay() {
        //调用微信支付
        CommentMethod.saveAuctIdMethod(this, auctId);
        PayReq request = new PayReq();
        Log.e("------------------", wechatInfo.toString());
        try {
            request.appId = wechatInfo.getString("appid");
            request.partnerId = wechatInfo.getString("partnerid");
            request.prepayId = wechatInfo.getString("prepayid");
            request.nonceStr = wechatInfo.getString("noncestr");
            request.timeStamp = wechatInfo.getString("timestamp");
            // The JSON key "package" maps to packageValue because package is a reserved word in
            // Java.
            request.packageValue = wechatInfo.getString("package");
            request.sign = wechatInfo.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.sendReq(request);
    }

    /**
     * Submits the sealed bid for this auction. If the result is "true", it closes the dialog,
     * shows a toast and reloads the page. Otherwise it shows the server's message and leaves the
     * dialog open so the amount can be changed. Network errors are ignored.
     */
    private void upAnBiao(Integer integer, AcBasicInfo basicInfo) {
        RequestParams entity = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!addDarkPrice.do");
        entity.addBodyParameter("ticket", CommentMethod.getTicket(this));
        entity.addBodyParameter("form.auctId", auctId);
        entity.addBodyParameter("form.price", integer + "");
        new XHttp(HttpMethod.GET, entity, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    LogUtil.e(json.toString());
                    if ((json.getString("result")).equals("true")) {
                        dialog.dismiss();
                        Toast.makeText(CarDetailActivity.this, "出价成功", Toast.LENGTH_SHORT).show();
                        my_webview.reload();
                    } else {
                        Toast.makeText(CarDetailActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t, boolean network) {

            }
        });
    }

    /**
     * "object" is parsed into car, which gives the main picture and the picture list, and
     * "object1" becomes the share description. On a "false" result the server message is shown and
     * both fields stay as they were.
     */
    private void getShareContent() {
        RequestParams entity = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!getWeiShareContent.do");
        entity.addBodyParameter("auctId", auctId);
        new XHttp(HttpMethod.POST, entity, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    LogUtil.e(json.toString());
                    if ((json.getString("result")).equals("true")) {
                        car = new Gson().fromJson(json.getJSONObject("object").toString(), new TypeToken<MyCar>() {
                        }.getType());
                        modleContent = json.getString("object1");

                    } else {
                        Toast.makeText(CarDetailActivity.this, json.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t, boolean network) {

            }
        });
    }

    /**
     * The popup is focusable (fourth argument true), so Back and outside taps dismiss it. This
     * activity handles its three buttons in onClick.
     */
    protected void initPopuptWindow() {
        View popWindow = getLayoutInflater().inflate(R.layout.popwindow_share, null, false);
        tv_wechat_friend_circle = (TextView) popWindow.findViewById(R.id.tv_wechat_friend_circle);
        tv_wechat_friend = (TextView) popWindow.findViewById(R.id.tv_wechat_friend);
        tv_cancle = (TextView) popWindow.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);
        tv_wechat_friend.setOnClickListener(this);
        tv_wechat_friend_circle.setOnClickListener(this);
        popupWindow = new PopupWindow(popWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Touches that reach the root view, meaning they were not taken by a button, also dismiss
        // the popup; returning false leaves the event unconsumed.
        popWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });

    }

    /**
     * Asks isCanBid whether this user may bid. A "true" result posts code 3 with the deposit
     * amount from "object"; anything else posts code 4 with the server's message. Both are handled
     * by the handler.
     */
    private void checkPermission(String auctId) {
        RequestParams entity = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!isCanBid.do");
        entity.addBodyParameter("ticket", CommentMethod.getTicket(this));
        entity.addBodyParameter("auctId", auctId);
        new XHttp(HttpMethod.GET, entity, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    LogUtil.e(json.toString());
                    if ((json.getString("result")).equals("true")) {
                        Message message = new Message();
                        message.obj = json.getString("object");
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.obj = json.getString("message");
                        message.what = 4;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t, boolean network) {

            }
        });
    }

    /**
     * The positive button dismisses the dialog and calls upBaoming; auctId is final so the
     * listener can capture it.
     */
    private void showMyDialog(String title, String message, final String auctId) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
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
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }

    /**
     * The spinner shown here is dismissed on every path: success, server refusal, bad JSON and
     * network error. Success posts code 5 so the page reloads and shows the registration.
     */
    private void upBaoming(String auctId) {
        loading.showWithStatus("请稍后");
        RequestParams entity = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!addMarginLog1.do");
        entity.addBodyParameter("ticket", CommentMethod.getTicket(this));
        entity.addBodyParameter("form.auctId", auctId);
        new XHttp(HttpMethod.GET, entity, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    LogUtil.e(json.toString());
                    if ((json.getString("result")).equals("true")) {
                        loading.dismiss();
                        Toast.makeText(CarDetailActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(5);
                    } else {
                        loading.dismiss();
                        Toast.makeText(CarDetailActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable t, boolean network) {
                loading.dismiss();
            }
        });

    }

    /**
     * Shows the popup at the bottom of rl_mian. initView always creates the popup first, so the
     * else branch only rebuilds it and does not show it.
     */
    private void getPopupWindow() {
        if (popupWindow != null) {
            popupWindow.showAtLocation(findViewById(R.id.rl_mian), Gravity.BOTTOM, 0, 0);
        } else {
            this.initPopuptWindow();
        }
    }

    /**
     * Shares a link to this auction with modleName as the title, modleContent as the description
     * and the car's main picture as the thumbnail when available. Flag 0 targets a WeChat chat, 1
     * the friends timeline, and any other value shares nothing.
     */
    private void wechatShare(int flag) {
        String url = Config.LOCATION + "appNotIntercept/bidCoreApp!getAuctionDetailBean.do?auctId=" + auctId;
        UMWeb web = new UMWeb(url);
        web.setTitle(modleName);
        if (car != null) {
            web.setThumb(new UMImage(CarDetailActivity.this, car.getMainPic()));
        }
        web.setDescription(modleContent);
        switch (flag) {
            case 0:
                //分享到好友
                new ShareAction(CarDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;
            case 1:
                //分享到朋友圈
                new ShareAction(CarDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat_friend_circle://分享到朋友圈
                if (CommentMethod.isWeixinAvilible(CarDetailActivity.this)) {
                    wechatShare(1);
                    popupWindow.dismiss();
                } else {
                    Toast.makeText(CarDetailActivity.this, "请先安装微信", Toast.LENGTH_LONG).show();
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_wechat_friend://分享到微信好友
                if (CommentMethod.isWeixinAvilible(CarDetailActivity.this)) {
                    wechatShare(0);
                    popupWindow.dismiss();
                } else {
                    Toast.makeText(CarDetailActivity.this, "请先安装微信", Toast.LENGTH_LONG).show();
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_cancle://取消
                popupWindow.dismiss();
                break;
        }
    }


    @Override
    public void finish() {
        // Turns off JavaScript before closing and sets result 200 on every exit, including the
        // memContent path.
        my_webview.getSettings().setJavaScriptEnabled(false);
        setResult(200);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == 300) {
                    Message message = new Message();
                    message.what = 2;
                    // A missing "index" extra becomes 0, so the page then gets index 0.
                    message.arg1 = data.getIntExtra("index", 0);
                    handler.sendMessage(message);
                }
                break;
            case 2:
                if (resultCode == 200) {
                    my_webview.reload();
                }
                break;
            default:
                break;
        }
    }


}
