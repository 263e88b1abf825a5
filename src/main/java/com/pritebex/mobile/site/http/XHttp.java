/*
 * Uses the same pattern as TXHttp, where building the object sends the request, but shows no HUD.
 * Its callback receives every raw body and every error. After forwarding a successful body it
 * still checks for a noLogin result, and if found it logs out and restarts MainActivity on a
 * cleared task.
 */
package com.pritebex.mobile.site.http;

import android.content.Intent;
import android.widget.Toast;

import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.base.BaseApp;
import com.pritebex.mobile.site.base.CommentMethod;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XHttp implements Callback.CommonCallback<String> {

    private HttpResult httpResult;
    private HttpMethod method;
    private RequestParams params;

    public XHttp(HttpMethod method, RequestParams params, HttpResult httpResult) {
        this.params = params;
        this.httpResult = httpResult;
        this.method = method;
        switch (method) {
            case GET:
                x.http().get(params, this);
                LogUtil.e(params.toString());
                break;
            case POST:
                x.http().post(params, this);
                break;
            default:
                x.http().get(params, this);
        }
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.e(s);
        // The body is forwarded before the noLogin check, so callers also get noLogin bodies and
        // must cope with them. A non-JSON body is still forwarded and then only logs a parse
        // error.
        httpResult.onSuccess(s);
        try {
            JSONObject object = new JSONObject(s);
            if (object.getString("result").equals("noLogin")) {
                CommentMethod.LoginOut(BaseApp.getContextObject());
                Intent intent = new Intent(BaseApp.getContextObject(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                BaseApp.getContextObject().startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // The error is forwarded first so callers can dismiss their own HUDs. The network toast
        // comes in addition.
        httpResult.onError(throwable, b);
        if (!CommentMethod.isNetworkAvailable(BaseApp.getContextObject())) {
            Toast.makeText(BaseApp.getContextObject(), "请检查网络连接", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancelled(CancelledException e) {

    }

    @Override
    public void onFinished() {

    }
}
