/*
 * Shows one service-record query order and lets the user pay for it. onCreate reads vin, orderId,
 * from and file_url from the Intent, registers the WeChat API, then initData posts them to
 * initPay.do. On success the response "object" becomes carBean, and "object1" is kept as
 * wechatInfo; handler message 1 then fills the text views. Tapping the pay view stores carBean
 * through CommentMethod.setObjectToShare. A zero amount goes through upData, which on success
 * sends message 2 to open ServicePaySuccessActivity; any other amount sends a WeChat PayReq built
 * from wechatInfo.
 */
package com.pritebex.mobile.site.myself.servicerecord;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.servicerecord.bean.CarBean;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 查询结果的详情
 */
public class ServiceRecordResultDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_carName, tv_orderid, tv_vin, tv_time, tv_money, tv_wechat_pay, tv_right;
    private String vin, orderId, from;
    private IWXAPI api;
    /**
     * Static reference to the latest created screen; ServiceRecordReturnMoneyActivity calls finish
     * on it to close this screen as well.
     */
    public static ServiceRecordResultDetailActivity instance;
    private CarBean carBean;
    /**
     * Path of an optional picture; initData uploads it as "pic" only when the path is non-empty.
     */
    private String file_url = "";
    /**
     * The "object1" part of the initPay response, holding the appid, partnerid, prepayid,
     * noncestr, timestamp, package and sign keys copied into PayReq; it stays null when the
     * response has no object1.
     */
    private JSONObject wechatInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_record_result_detail);
        setTitle("查询");
        showRightText("查看样例");
        // Set before any request so that other screens can finish this one even while data is
        // still loading.
        instance = this;

        vin = getIntent().getStringExtra("vin");
        orderId = getIntent().getStringExtra("orderId");
        from = getIntent().getStringExtra("from");
        file_url = getIntent().getStringExtra("file_url");

        // The API is created and registered with Config.WECHAT_ID here, before any api.sendReq in
        // onClick.
        api = WXAPIFactory.createWXAPI(this, Config.WECHAT_ID, true);
        api.registerApp(Config.WECHAT_ID);

        initView();

        // initData also sends the orderId and file_url fields, so the Intent extras must be read
        // before this call.
        initData(vin);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tv_carName = (TextView) findViewById(R.id.tv_carName);
        tv_orderid = (TextView) findViewById(R.id.tv_orderid);
        tv_vin = (TextView) findViewById(R.id.tv_vin);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_wechat_pay = (TextView) findViewById(R.id.tv_wechat_pay);
        tv_right = (TextView) findViewById(R.id.tv_right);

        tv_wechat_pay.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    /**
     * 获取服务列表的信息(查询结果)
     * @param vin
     */
    private void initData(String vin) {
        loading.showWithStatus("请稍后");

        RequestParams params = new RequestParams(Config.LOCATION + "app/cjdManage!initPay.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("form.VIN", vin);
        params.addBodyParameter("form.orderId", orderId);
        if (!file_url.equals("")) {
            params.addBodyParameter("pic", new File(file_url));
        }

        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    // The server marks success with the string "true" in "result"; any other value
                    // shows the server's "message" as a toast, and carBean stays unset.
                    if (object.getString("result").equals("true")) {
                        loading.dismiss();
                        JSONObject jsonObject = object.getJSONObject("object");
                        // Gson maps the whole "object" JSON onto CarBean through the TypeToken's
                        // type.
                        carBean = new Gson().fromJson(jsonObject.toString(), new TypeToken<CarBean>() {
                        }.getType());
                        if (!object.isNull("object1")) {
                            wechatInfo = object.getJSONObject("object1");
                        }
                        // The views are not touched here; message 1 makes the handler fill them
                        // from carBean.
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(ServiceRecordResultDetailActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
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

    /**
     * Created with the no-argument constructor during construction, so it runs on the thread that
     * builds the activity. Message 1 renders carBean; message 2 opens the pay-success screen and
     * passes on the "from" extra.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (carBean.getModelName() == null){
                        tv_carName.setText("未知车辆");
                    } else {
                        tv_carName.setText(carBean.getModelName());
                    }
                    tv_orderid.setText("订单号：" + carBean.getOrderId());
                    tv_vin.setText("VIN码：" + carBean.getVIN());
                    // setTime arrives as "<date>T<time>"; splitting on "T" gives two parts that
                    // are shown joined by a space.
                    String[] ss = carBean.getSetTime().split("T");
                    tv_time.setText("查询时间：" + ss[0] + " " + ss[1]);
                    tv_money.setText("¥" + carBean.getMoney());
                    // For a zero amount the button label becomes "支付", matching the branch in
                    // onClick that skips WeChat.
                    if (carBean.getMoney() == 0) {
                        tv_wechat_pay.setText("支付");
                    }
                    break;
                case 2:
                    Intent intent = new Intent(ServiceRecordResultDetailActivity.this, ServicePaySuccessActivity.class);
                    intent.putExtra("from", from);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent(this, ServiceRecordAgreementActivity.class);
                intent.putExtra("title", "查看样例");
                // Relative page path handed to ServiceRecordAgreementActivity together with the
                // title "查看样例".
                intent.putExtra("url", "appNotIntercept/cjdNotIntercept!sample.do");
                startActivity(intent);
                break;
            case R.id.tv_wechat_pay:
                // Payment goes ahead only when CommentMethod.setObjectToShare returns true for
                // carBean under the key "carBean".
                if (CommentMethod.setObjectToShare(this, carBean, "carBean")) {
                    // A zero amount needs no WeChat payment, so the order is confirmed directly
                    // through pay.do.
                    if (carBean.getMoney() == 0) {
                        upData();
                    } else {
                        if (CommentMethod.isWeixinAvilible(this)){
                            // If reading a key throws JSONException, the trace is printed and the
                            // partly filled request is still sent.
                            PayReq req = new PayReq();
                            Log.e("------------------", wechatInfo.toString());
                            try {
                                req.appId = wechatInfo.getString("appid");
                                req.partnerId = wechatInfo.getString("partnerid");
                                req.prepayId = wechatInfo.getString("prepayid");
                                req.nonceStr = wechatInfo.getString("noncestr");
                                req.timeStamp = wechatInfo.getString("timestamp");
                                req.packageValue = wechatInfo.getString("package");
                                req.sign = wechatInfo.getString("sign");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            api.sendReq(req);
                        } else {
                            // Shown when CommentMethod.isWeixinAvilible reports that WeChat is not
                            // available; no request is sent.
                            Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 如果支付的钱数是0，那么不用走微信支付,直接走查询成功的界面
     */
    private void upData() {
        loading.showWithStatus("请稍后");

        // Confirms the free order by the orderId from carBean, sent as a GET with the login
        // ticket.
        RequestParams params = new RequestParams(Config.LOCATION + "app/cjdManage!pay.do");
        params.addBodyParameter("form.orderId", carBean.getOrderId());
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    if (object.getString("result").equals("true")) {
                        loading.dismiss();
                        //查询成功的页面
                        handler.sendEmptyMessage(2);
                    } else {
                        loading.dismiss();
                        Toast.makeText(ServiceRecordResultDetailActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
}
