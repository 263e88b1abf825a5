/*
 * Acts as the start-up screen that decides where the app goes next. onCreate requests storage
 * permissions, asks the server for version data and, only when a login ticket is stored, looks up
 * the phone's public IP. The version reply fills versionBean and an optional adBean; handler
 * message 1 then either starts the update check or, after 3 seconds, opens AdActivity or
 * MainActivity. The IP lookup fills ipLine and sends message 2, which reports the IP with the
 * ticket to the server; a noLogin reply logs the user out. The two requests run independently and
 * may finish in either order.
 */
package com.pritebex.mobile.site.extra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.Window;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.UpdataVersionUtils;

import kr.co.namee.permissiongen.PermissionGen;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class WelComeActivity extends Activity {

    /**
     * Assigned only in getVersion's success path, and handler case 1 reads it, so message 1 must
     * be sent only after this field is set.
     */
    private VersionBean versionBean;
    /**
     * Stays null when the version reply has no usable object1; the splash then goes to
     * MainActivity instead of AdActivity.
     */
    private VersionBean adBean;
    /**
     * Starts empty, and case 2 sends nothing while it is empty; optString also yields "" when the
     * reply lacks cip.
     */
    private String ipLine = "";
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // adFlag is saved before the version comparison, so it is stored whether or
                    // not an update follows.
                    CommentMethod.setObjectToShare(WelComeActivity.this, versionBean.getAdFlag(), "adFlag");
                        // For example, a server version code of 12 against an installed 11 opens
                        // the update flow, while 11 or lower falls through to the delayed
                        // navigation.
                        if (versionBean.getVersionCode() > CommentMethod.getVersionCode(WelComeActivity.this)) {
                            UpdataVersionUtils.getInstance().setOnCheckUpdataProcessListener(new UpdataVersionUtils.OnCheckUpdataProcessListener() {
                                public void onCheckUpdataDone(int type, String msg) {
                                    // Type 0 closes only this screen, type 1 ends the whole
                                    // process, and any other type leaves the screen open.
                                    if (type==0)
                                        WelComeActivity.this.finish();
                                    else if (1==type){
                                        Process.killProcess(Process.myPid());
                                        System.exit(0);
                                    }

                                }
                            });
                            UpdataVersionUtils.getInstance().checkUpdateInfo(WelComeActivity.this, versionBean);
                        } else {
//                              判断是否是升级，否则进入下一页


                            if (adBean!=null){
                                // Holds the splash for 3000 ms before moving on; this Handler is
                                // created inside handleMessage on the main handler's thread.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        Intent intent = new Intent(WelComeActivity.this, AdActivity.class);
                                        // AdActivity must read the bean back under the same
                                        // "adbean" key.
                                        intent.putExtra("adbean", adBean);
                                        startActivity(intent);
                                        WelComeActivity.this.finish();
                                    }
                                }, 3000);
                            }else {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        Intent intent = new Intent(WelComeActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        WelComeActivity.this.finish();
                                    }
                                }, 3000);
                            }
                        }
                    break;
                //修改登录IP地址
                case 2:
                    // Skips the report when the IP lookup produced no value.
                    if (!ipLine.equals("")){
                        UpPhoneIp();
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wel_come);
        // Request code 100 identifies the permission result; getVersion runs straight after
        // without waiting for the user's answer.
        PermissionGen.with(this).addRequestCode(100).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).request();
        getVersion();
        // The IP lookup and report only happen when a ticket is stored, because the report sends
        // that ticket to the server.
        if (CommentMethod.getTicket(this) != null)
        getPhoneIp();
    }


    private void getPhoneIp() {
        RequestParams request = new RequestParams("http://pv.sohu.com/cityjson?ie=utf-8");
        new XHttp(HttpMethod.GET, request, new HttpResult() {
            @Override
            public void onSuccess(String parame) {
                String s = null;
                // The reply wraps a JSON object in script text, so the object is cut from the
                // first "{" to the first "}". For example, in a={"cip":"x"}; start is 2 and end is
                // 12, and substring(2, 13) gives {"cip":"x"}. A nested object would be cut short.
                int start = parame.indexOf("{"), end = parame.indexOf("}");
                // If either brace is missing or they are out of order, s stays null and no message
                // is sent.
                if (start >= 0 && end > start)
                    s = parame.substring(start, end + 1);
                if (s!=null){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                        ipLine = jsonObject.optString("cip");
                        // The IP is stored in the field first, so the handler finds it when case 2
                        // runs.
                        handler.sendEmptyMessage(2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }


    private void UpPhoneIp() {
        //修改登录IP地址
        RequestParams params=new RequestParams(Config.LOCATION + "app/center!addLoginLog.do");
        params.addBodyParameter("ticket",CommentMethod.getTicket(this));
        params.addBodyParameter("ip",ipLine);
        // A fixed value sent with every report; it does not depend on the device.
        params.addBodyParameter("os","5908");

        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String parame) {
                try {
                    JSONObject jsonObject = new JSONObject(parame);
                    // getString throws JSONException when "result" is absent; that exception is
                    // caught below and only printed, so no logout happens in that case.
                    if (jsonObject.getString("result").equals("noLogin")) {
                        //删除ticket
                        CommentMethod.LoginOut(WelComeActivity.this);
                        Toast.makeText(WelComeActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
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
    private void getVersion() {
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/main!queryVersion.do");
        // Fixed name and type values select which app's version record the server returns.
        params.addBodyParameter("name", "txApp");
        params.addBodyParameter("type", "androidApp");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String parame) {
                try {
                    JSONObject jsonObject = new JSONObject(parame);
                    LogUtil.e(jsonObject.toString());
                    // Success is signalled by the string "true", not a JSON boolean.
                    if (jsonObject.getString("result").equals("true")) {
                        Gson gson = new Gson();
                       versionBean = gson.fromJson(jsonObject.getJSONObject("object").toString(), new TypeToken<VersionBean>() {
                        }.getType());
                       // isNull is true both for a missing key and for JSON null, and in either
                       // case adBean stays null.
                       if (!jsonObject.isNull("object1"))
                        adBean = gson.fromJson(jsonObject.getJSONObject("object1").toString(), new TypeToken<VersionBean>() {
                        }.getType());
                        handler.sendEmptyMessage(1);
                    } else {
                        // A refusal from the server still moves on to MainActivity and shows the
                        // server's message.
                        Intent intent = new Intent(WelComeActivity.this, MainActivity.class);
                        startActivity(intent);
                        WelComeActivity.this.finish();
                        Toast.makeText(WelComeActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed reply, or one missing "result" or "object", also falls through
                    // to MainActivity so start-up continues.
                    e.printStackTrace();
                    Intent intent = new Intent(WelComeActivity.this, MainActivity.class);
                    startActivity(intent);
                    WelComeActivity.this.finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure likewise continues to MainActivity after a short notice,
                // skipping the update check and any ad.
                Toast.makeText(WelComeActivity.this, "您的网络有问题", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(WelComeActivity.this, MainActivity.class);
                startActivity(intent);
                WelComeActivity.this.finish();
            }
        });
    }


}
