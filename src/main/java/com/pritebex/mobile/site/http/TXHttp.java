/*
 * Wraps an xUtils GET or POST request, and the instance is also the response callback, so building
 * one sends the request. Replies are parsed as JSON and routed to a TXHttpResult by their result
 * field. A noLogin reply logs the user out and restarts MainActivity instead. The constructor that
 * takes a context also shows a progress HUD, which onSuccess and onError each dismiss first.
 */
package com.pritebex.mobile.site.http;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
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

public class TXHttp implements Callback.CommonCallback<String> {

    /**
     * Only the four-argument constructor creates this, so it stays null otherwise; that is why
     * dismissal checks for null.
     */
    private SVProgressHUD loading;
    private TXHttpResult httpResult;
    private HttpMethod method;
    private RequestParams params;
    private Context mContext;


    /**
     * Sends at once with no HUD and uses the application context for toasts. Any method other than
     * POST goes out as GET.
     */
    public TXHttp(HttpMethod method, RequestParams params, TXHttpResult httpResult) {
        this.params = params;
        this.mContext = BaseApp.getContextObject();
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

    public TXHttp(Context context, HttpMethod method, RequestParams params, TXHttpResult httpResult) {
        this.params = params;
        this.httpResult = httpResult;
        this.method = method;
        this.mContext = context;
        if (loading==null){
            loading = new SVProgressHUD(mContext);
        }
        // Each branch shows the HUD before dispatching, so it is up while the request runs.
        // Methods other than GET and POST fall back to GET.
        switch (method) {
            case GET:
                loading.showWithStatus("请稍后");
                x.http().get(params, this);
                LogUtil.e(params.toString());
                break;
            case POST:
                loading.showWithStatus("请稍后");
                x.http().post(params, this);
                LogUtil.e(params.toString());
                break;
            default:
                loading.showWithStatus("请稍后");
                x.http().get(params, this);
        }
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.e(s);
        if (loading!=null&&loading.isShowing()){
            loading.dismiss();
        }
        JSONObject o;
        try {
            o = new JSONObject(s);
            if (o.getString("result").equals("noLogin")) {
                CommentMethod.LoginOut(BaseApp.getContextObject());
                Intent intent = new Intent(BaseApp.getContextObject(), MainActivity.class);
                // NEW_TASK lets the start work from a non-activity context. CLEAR_TASK drops the
                // back stack so a fresh MainActivity is the only screen left.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                BaseApp.getContextObject().startActivity(intent);
            }else if (o.getString("result").equals("true")) {
                httpResult.getDataSuccess(s);
            } else if (o.getString("result").equals("false")) {
                httpResult.getDataError(s);
                Toast.makeText(mContext,o.getString("message"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        if (loading!=null&&loading.isShowing()){
            loading.dismiss();
        }
        if (!CommentMethod.isNetworkAvailable(BaseApp.getContextObject())){
            Toast.makeText(mContext,"请检查网络连接",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancelled(CancelledException e) {

    }

    @Override
    public void onFinished() {

    }
}
