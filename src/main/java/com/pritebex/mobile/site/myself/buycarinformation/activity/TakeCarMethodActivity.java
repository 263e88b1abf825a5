/*
 * Lets the buyer choose how the car for one order is collected, and reports success back to the
 * caller. Each choice either sends a request directly or opens another screen with
 * startActivityForResult. onActivityResult passes on a 200 from that screen by finishing with 200
 * too, so the caller sees one result code whichever path succeeded. orderId and time are read once
 * in onCreate and reused by every request.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 类描述：选择提车方式 (extras orderId, memTransferTime). 亲自提车 is saved at once; 在线委托 opens
 * OnLineActivity; 线下委托 fetches the unsigned entrust book and previews it in offline mode. A 200
 * from either flow closes this screen with 200.
 */
public class TakeCarMethodActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both come from the launching intent; if an extra is missing, the field stays null and
     * nothing here checks it.
     */
    private String orderId, time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_car_method);
        setTitle("提车方式");
        orderId = getIntent().getStringExtra("orderId");
        time = getIntent().getStringExtra("memTransferTime");
        ((TextView) findViewById(R.id.tv_transfer_time)).setText(time);
        findViewById(R.id.tv_self).setOnClickListener(this);
        findViewById(R.id.tv_online).setOnClickListener(this);
        findViewById(R.id.tv_offline).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_self:
                selfTake();
                break;
            case R.id.tv_online:
                // Request code 1 is shared with the offline path; onActivityResult ignores the
                // code and looks only at resultCode.
                Intent intent = new Intent(this, OnLineActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("time", time);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_offline:
                getOfflineBook();
                break;
        }
    }

    // 亲自提车
    private void selfTake() {
        // Both callbacks dismiss the dialog first, so it is gone before the response is parsed or
        // when the request fails.
        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/myBuyCar!updateGetCarType.do");
        requestParams.addBodyParameter("orderId", orderId);
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // This type value marks the request as self pickup; memTransferTime is sent along with it.
        requestParams.addBodyParameter("type", "qinzi");
        requestParams.addBodyParameter("memTransferTime", time);
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    // Only the exact string "true" counts as success; any other value shows the
                    // server's message and keeps the screen open.
                    if (object.getString("result").equals("true")) {
                        Toast.makeText(TakeCarMethodActivity.this, "您已设置为亲自提车", Toast.LENGTH_SHORT).show();
                        // 200 is the code that both the caller and this screen's onActivityResult
                        // look for.
                        setResult(200);
                        finish();
                    } else {
                        Toast.makeText(TakeCarMethodActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure does nothing beyond dismissing the dialog.
                loading.dismiss();
            }
        });
    }

    // 线下委托: the entrust book without an entrusted person, to print and fill in by hand
    private void getOfflineBook() {
        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/myBuyCar!noSignWeiTuoShu.do");
        requestParams.addBodyParameter("orderId", orderId);
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("result").equals("true")) {
                        Intent intent = new Intent(TakeCarMethodActivity.this, PreViewEntrustBookActivity.class);
                        // object holds the address of the entrust-book image, passed on as
                        // pic_address; orderId and time are passed along too.
                        intent.putExtra("pic_address", object.getString("object"));
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("time", time);
                        startActivityForResult(intent, 1);
                    } else {
                        Toast.makeText(TakeCarMethodActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
        // Any other result, including a cancelled return, leaves this screen open so the user can
        // choose again.
        if (resultCode == 200) {
            setResult(200);
            finish();
        }
    }
}
