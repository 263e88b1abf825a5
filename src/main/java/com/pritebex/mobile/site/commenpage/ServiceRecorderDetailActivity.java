/*
 * Screen that asks the server for a page address tied to the current auction and then shows that
 * page in a WebView with JavaScript turned on. onCreate sets up the WebView before starting the
 * request, so the view exists before any reply can use it. On success the reply's address is
 * stored in url and message 1 is posted to the handler, which loads the address. On failure the
 * server's message is shown as a toast, and each outcome hides the loading indicator.
 */
package com.pritebex.mobile.site.commenpage;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class ServiceRecorderDetailActivity extends BaseActivity {

    private WebView wv_commen;
    private String url;
    /**
     * A Handler built with the default constructor is bound to the looper of the thread that
     * creates the activity, so loadUrl runs there after the reply has been stored in url.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // url stays null until a successful reply sets it, so a message that arrives
                // without an address does nothing.
                if (url != null) {
                    wv_commen.loadUrl(url);
                }
            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_recorder_detail);
        initView();
        initData();
        setTitle("查询维修记录");
    }

    private void initData() {
        loading.showWithStatus("请稍后");
        // The auction id comes from CommentMethod, not from the intent.
        RequestParams params = new RequestParams(Config.LOCATION+"appNotIntercept/bidCoreApp!tiaozhuan.do");
        params.addBodyParameter("auctId",CommentMethod.getAuctIdMethod(ServiceRecorderDetailActivity.this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject  object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    // Only the exact string "true" counts as success; any other value goes to the
                    // toast branch with the server's message.
                    if (object.getString("result").equals("true")) {
                        loading.dismiss();
                        url = object.getString("object");
                        handler.sendEmptyMessage(1);
                    }else {
                        loading.dismiss();
                        Toast.makeText(ServiceRecorderDetailActivity.this,object.getString("message").toString(),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    private void initView() {
        wv_commen = (WebView) findViewById(R.id.wv_commen);
        wv_commen.getSettings().setJavaScriptEnabled(true);//启用js
        wv_commen.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside
                // this WebView instead of passing the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }
}
