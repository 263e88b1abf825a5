/*
 * Shows a splash screen that gates first use behind a privacy-policy dialog, then sets up
 * notification channels, sharing, base data and server addresses, and asks the server for the
 * latest app, brand-data and ad info. onCreate reads the stored version code, and a zero sends the
 * user through PrivacyPolicy; the result comes back through onActivityResult, which can bounce
 * between the two dialogs until the user agrees or exits. AgreeAuthority then calls getVersion,
 * whose callback fills the three VersionBean fields and calls checkVersion. checkVersion picks an
 * update download, a patch check, or a delayed move to AdActivity or MainActivity, and auctId is
 * passed on to MainActivity.
 */
package com.pritebex.mobile.site.extra;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.taobao.sophix.SophixManager;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.AssetsUtil;
import com.pritebex.mobile.site.widget.UpdataVersionUtils;
import com.pritebex.mobile.site.widget.notification.ChannelEntity;
import com.pritebex.mobile.site.widget.notification.TxNotifyManager;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 欢迎页
 */

public class SplashActivity extends Activity  {
    private final int INSTALL_APK_REQUESTCODE = 1;    //安装应用
    private final int GET_UNKNOWN_APP_SOURCES = 2;     //是否开启安装应用権限
    /**
     * Read from the launching intent at the end of onCreate and read again only by goMainActivity,
     * which forwards it to MainActivity.
     */
    private String auctId;
    /**
     * Stays 0 when nothing is stored under the preference key, and onCreate treats that as a first
     * launch that needs the privacy dialog.
     */
    private int oldVersion = 0;
    /**
     * Filled by getVersion's success callback before checkVersion runs; versionBean and
     * brandDataBean are always set on that path, while adBean stays null when "object1" is null.
     */
    private VersionBean versionBean, brandDataBean, adBean; //实例化版本bean
    private TxNotifyManager notifyManager;   //通知处理类


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题 要在setContentView 前
        this.setContentView(R.layout.activity_wel_come);

        // The null check comes before the cast because unboxing a null Integer would throw a
        // NullPointerException.
        if (CommentMethod.getObjectFromShare(SplashActivity.this, "shoujitengxin.apkapkVersion") != null) {
            oldVersion = (Integer) CommentMethod.getObjectFromShare(SplashActivity.this, "shoujitengxin.apkapkVersion");
        }
        //以前保存的版本号 是0证明是第一次使用
        if (oldVersion != 0) {
            AgreeAuthority(); //同意授权
        } else {
            PrivacyPolicy();//隐私政策
        }
        auctId = getIntent().getStringExtra("auctId");
    }

    /**
     * 隐私政策
     */
    private void PrivacyPolicy() {
        Intent intent = new Intent(this, PrivacyPolicyDialog.class);
        startActivityForResult(intent, 100);
    }


    /**
     * Runs on every launch after the first and right after the user agrees; storing the current
     * version code here makes the next onCreate skip the dialog, e.g. agreeing on code 15 stores
     * 15, which is non-zero.
     */
    private void AgreeAuthority() {
        creatNotifyChannel();//创建通知渠道
        //初始化分享SDK
        UMShareAPI.get(this);
        CommentMethod.setObjectToShare(this, CommentMethod.getVersionCode(this), "shoujitengxin.apkapkVersion");//保存VersionCode 免以后再次提示
        // brand.json is copied from assets only when no file exists at this path, so an existing
        // copy is left as it is.
        String filesDir = getExternalFilesDir("BaseData") + "/brand.json";
        if (!CommentMethod.fileIsExists(filesDir)) {
            AssetsUtil.copyFilesFassets(this, "brand.json", getExternalFilesDir("BaseData") + "/brand.json");
        }
        // Each address comes from a system property when one is set, otherwise from the default;
        // this must happen before getVersion and UpPhoneIp, which build their URLs from
        // Config.LOCATION.
        Config.LOCATION = System.getProperty("site.location", "https://www.carsite.example/");
        Config.TLingLOCATION = System.getProperty("site.tlinglocation", "https://cloud.partner.example");
        //正式地址
        Config.WEBSOCKETURL = System.getProperty("site.websocketurl", "ws://203.0.113.10:8580/websocket");
        getVersion();//获取最新信息

        // The login record is sent only when a ticket is stored; its response never affects
        // navigation.
        if (CommentMethod.getTicket(this) != null) {//发送登录记录
            UpPhoneIp();
        }

    }

    /**
     * 创建几个通知渠道
     */
    private void creatNotifyChannel() {
        // Creates three high-importance channels, each with its own id, through TxNotifyManager,
        // and badges are turned off on the first two.
        notifyManager = new TxNotifyManager(this);
        //创建三个通知渠道给通知服务使用,并且设置优先级;
        ChannelEntity channelBean = new ChannelEntity("TXCar", "示例事故车喜好", NotificationManager.IMPORTANCE_HIGH);
        channelBean.setShowBadge(false);
        ChannelEntity channelBean1 = new ChannelEntity("high_system", "服务提醒", NotificationManager.IMPORTANCE_HIGH);
        channelBean1.setShowBadge(false);
        ChannelEntity channelBean2 = new ChannelEntity("TxCar_append", "追加价格", NotificationManager.IMPORTANCE_HIGH);
        notifyManager.createNotificationChannel(channelBean1);
        notifyManager.createNotificationChannel(channelBean);
        notifyManager.createNotificationChannel(channelBean2);

    }

    //发送ip
    private void UpPhoneIp() {
        RequestParams params;
        // A "noLogin" result means the server refused the stored ticket, so the user is logged out
        // locally and told to log in again; any other result or error is ignored.
        params = new RequestParams(Config.LOCATION + "app/center!addLoginLog.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("ip", CommentMethod.getIpAddress(this));
        params.addBodyParameter("os", "5908");
        HttpMethod method = HttpMethod.GET;
        new XHttp(method, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("noLogin")) {
                        CommentMethod.LoginOut(SplashActivity.this);
                        Toast.makeText(SplashActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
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
     * 获取最新信息
     */
    private void getVersion() {
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/main!queryVersionNew.do");
        params.addBodyParameter("name", "txApp");
        params.addBodyParameter("type", "androidApp");
        // The push client id goes along as registrationId, and ticket is sent as an empty string
        // when not logged in so the parameter is always present.
        params.addBodyParameter("registrationId", PushManager.getInstance().getClientid(SplashActivity.this));
        if (CommentMethod.isLogin(SplashActivity.this)) {
            params.addBodyParameter("ticket", CommentMethod.getTicket(SplashActivity.this));
        } else {
            params.addBodyParameter("ticket", "");
        }

        HttpMethod method = HttpMethod.GET;
        new XHttp(method, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only "true" leads to checkVersion; any other result, a JSONException
                    // (including a missing appVersion or brandVersion object) or a network error
                    // goes straight to the main screen.
                    if (jsonObject.getString("result").equals("true")) {
                        String versionObject = jsonObject.getJSONObject("object").getJSONObject("appVersion").toString();
                        versionBean = new Gson().fromJson(versionObject, new TypeToken<VersionBean>() {
                        }.getType());
                        String brandDataBeanPbject = jsonObject.getJSONObject("object").getJSONObject("brandVersion").toString();

                        brandDataBean = new Gson().fromJson(brandDataBeanPbject, new TypeToken<VersionBean>() {
                        }.getType());
                        //获取广告bean
                        if (!jsonObject.isNull("object1")) {
                            // "object1" is optional; when it is JSON null, adBean is not set and
                            // checkVersion takes the no-ad path.
                            String adbeanObject = jsonObject.getJSONObject("object1").toString();
                            adBean = new Gson().fromJson(adbeanObject, new TypeToken<VersionBean>() {
                            }.getType());
                        }

                        checkVersion();
                    } else {
                        goMainActivity();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    goMainActivity();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                goMainActivity();
            }
        });
    }

    /**
     * 去主页
     */
    private void goMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // An empty auctId is treated like a missing one, so the extra is added only when it has
        // text.
        if (auctId != null && !auctId.isEmpty()) {
            intent.putExtra("auctId", auctId);

        }
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        // finish removes the splash from the back stack so the back key in MainActivity does not
        // return here.
        SplashActivity.this.finish();
    }

    /**
     * 判断版本号
     */
    private void checkVersion() {

        // Example: server code 12 against installed code 10 starts the download; at 10 or lower, a
        // non-empty patchId goes to checkPatch, otherwise the brand-data and ad/main branch runs.
        // Brand data is refreshed only in that last branch.
        if (versionBean.getVersionCode() > CommentMethod.getVersionCode(this)) {//提示更新
            downloadApk();
        } else if (versionBean.getPatchId() != null && !versionBean.getPatchId().isEmpty()) { //检查是否有补丁
            checkPatch(versionBean.getPatchId());
        } else {
            // Example: server brand code 8 against stored code 7 starts DownLoadBrandDataService
            // with the download URL; the service runs alongside the navigation below.
            if (brandDataBean.getVersionCode() > CommentMethod.getBrandAndCityDataCode()) {
                Intent intent = new Intent(SplashActivity.this, DownLoadBrandDataService.class);
                intent.putExtra("downLoadUrl", brandDataBean.getDownloadUrl());
                startService(intent);
            }
            // With an ad, AdActivity opens after 500 ms and receives adBean as an extra; without
            // one, the main screen opens after 3000 ms.
            if (adBean != null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(SplashActivity.this, AdActivity.class);
                        intent.putExtra("adbean", adBean);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        SplashActivity.this.finish();
                    }
                }, 500);

            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        goMainActivity();
                    }
                }, 3000);
            }

        }
    }

    /**
     * 检查补丁号，需要时加载新补丁
     */
    private void checkPatch(String patchId) {

        // The move to the main screen is scheduled before the request, so it happens after 3 s
        // whatever the patch response is or when it arrives.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                goMainActivity();
            }
        }, 3000);
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/main!checkPatch.do");
        params.addBodyParameter("registrationId", PushManager.getInstance().getClientid(this));
        params.addBodyParameter("patchId", patchId);

        HttpMethod method = HttpMethod.GET;
        new XHttp(method, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A patch is loaded only when the result is "true" and the object differs from
                    // "0101"; parse errors are only logged.
                    if (jsonObject.getString("result").equals("true")) {
                        if (!"0101".equals(jsonObject.getString("object"))) {//返回0101时不加载补丁
                            SophixManager.getInstance().queryAndLoadNewPatch();
                        }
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
     * 有新版本下载
     */
    private void downloadApk() {
        // UpdataVersionUtils runs the update flow from versionBean, and a done callback of type 0
        // or 1 closes the splash.
        UpdataVersionUtils.getInstance().setOnCheckUpdataProcessListener(new UpdataVersionUtils.OnCheckUpdataProcessListener() {
            @Override
            public void onCheckUpdataDone(int type, String filepath) {
                if (type == 0) {
                    SplashActivity.this.finish();
                } else if (1 == type) {
                    SplashActivity.this.finish();
                }
            }
        });
        UpdataVersionUtils.getInstance().checkUpdateInfo(this, versionBean);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the policy dialog and 300 the disagree dialog: disagreeing opens the
        // second dialog, VIEW_AGAIN reopens the policy, EXIT closes the app, and any other result
        // pair leaves the screen waiting.
        if (requestCode == 100 && resultCode == PrivacyPolicyDialog.DISAGREE) {
            Intent intent = new Intent(this, PrivacyPolicyDisagreeDialog.class);
            startActivityForResult(intent, 300);
        } else if (requestCode == 100 && resultCode == PrivacyPolicyDialog.AGREE) {
            AgreeAuthority();
        } else if (requestCode == 300 && resultCode == PrivacyPolicyDisagreeDialog.EXIT) {
            finish();
        } else if (requestCode == 300 && resultCode == PrivacyPolicyDisagreeDialog.VIEW_AGAIN) {
            PrivacyPolicy();
        }
    }

    /**
     * The splash closes only through finish, either on the navigation paths or on the EXIT result.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }
}
