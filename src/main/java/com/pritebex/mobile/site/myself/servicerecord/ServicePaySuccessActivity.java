/*
 * Shows the outcome of a paid service-record order and lets the user share it or ask for a refund.
 * onCreate loads a cached CarBean, fills the order labels from it, then asks the server for the
 * order state. Each network reply posts a numbered message to a Handler on the main thread, and
 * the Handler updates the screen or opens the refund screen. The orderState field, set by the
 * first request, is shared by the Handler and the click logic and decides whether the result
 * button goes back to the lists or starts a refund. Leaving the screen also finishes other screens
 * through their static instance fields.
 */
package com.pritebex.mobile.site.myself.servicerecord;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.servicerecord.bean.CarBean;
import com.pritebex.mobile.site.widget.CustomDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

//报告上传，分享上传，退款上传
public class ServicePaySuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_result_list, tv_goon, tv_carName, tv_orderid, tv_vin, tv_time;
    private ImageView iv_return;
    /**
     * Read from shared storage under the key "carBean"; every label and every request takes its
     * order id from here, so it must be present before initView and upData run.
     */
    private CarBean carBean;
    /**
     * getStringExtra replaces the empty default with null when the intent has no "from" extra, and
     * the result-button branch tests exactly that null.
     */
    private String from = "";
    /**
     * Static handle so other screens can reach this activity; it is assigned in onCreate.
     */
    public static ServicePaySuccessActivity instance;
    private ImageView iv_pay_bg;
    /**
     * Stays null until initSingleInfo answers with result "true"; the Handler's case 2 and the
     * result button both read it.
     */
    private String orderState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_pay_success);
        instance = this;
        // Must come before initView and upData, because both dereference carBean right away.
        carBean = (CarBean) CommentMethod.getObjectFromShare(ServicePaySuccessActivity.this, "carBean");
        from = getIntent().getStringExtra("from");
        initView();
        upData();
    }
    /**
     * GET for the order's current state, sent with the order id and the login ticket. On "true"
     * the state is stored and message 2 redraws the screen. On "false" the server message is
     * toasted. A JSON error or network error only hides the loading view, so orderState stays
     * null.
     */
    private void upData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/cjdManage!initSingleInfo.do");
        params.addBodyParameter("form.orderId", carBean.getOrderId());
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject extraData = new JSONObject(result);
                    LogUtil.e(extraData.toString());
                    if (extraData.getString("result").equals("true")) {
                        loading.dismiss();
                        orderState = extraData.getJSONObject("object").getString("orderState");
                        // The state is stored before the message is sent, so the Handler's case 2
                        // always finds it set.
                        handler.sendEmptyMessage(2);
                    } else {
                        loading.dismiss();
                        Toast.makeText(ServicePaySuccessActivity.this, extraData.getString("message").toString(), Toast.LENGTH_SHORT).show();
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

    private void initView() {
        tv_result_list = (TextView) findViewById(R.id.tv_result_list);
        tv_goon = (TextView) findViewById(R.id.tv_goon);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        tv_carName = (TextView) findViewById(R.id.tv_carName);
        tv_orderid = (TextView) findViewById(R.id.tv_orderid);
        tv_vin = (TextView) findViewById(R.id.tv_vin);
        tv_time = (TextView) findViewById(R.id.tv_time);
        // A missing model name is shown as a fixed placeholder instead of an empty label.
        if(carBean.getModelName()==null){
            tv_carName.setText("未知车辆");
        }else {
            tv_carName.setText(carBean.getModelName());
        }
        tv_orderid.setText("订单号：" + carBean.getOrderId());
        tv_vin.setText("VIN码：" + carBean.getVIN());
        // setTime is expected as a date and a time joined by "T", e.g. "<date>T<time>", which
        // becomes "<date> <time>". A value with no "T" gives a one-element array, and time[1] then
        // throws.
        String time[] = carBean.getSetTime().split("T");
        tv_time.setText("查询时间：" + time[0] + " " + time[1]);
        tv_goon.setOnClickListener(this);
        tv_result_list.setOnClickListener(this);
        iv_return.setOnClickListener(this);
        iv_pay_bg = (ImageView) findViewById(R.id.iv_pay_bg);
    }


    protected void initPopuptWindow() {

    }

    /**
     * Flag 0 shares to a WeChat friend and 1 to the WeChat moments feed; any other value shares
     * nothing. Both cases share the same link, title and thumbnail, and report back through
     * umShareListener.
     */
    private void wechatShare(int flag) {
        UMWeb web = new UMWeb(Config.LOCATION + "appNotIntercept/cjdNotIntercept!initShare.do");
        web.setTitle("维修记录");//标题
        web.setThumb(new UMImage(ServicePaySuccessActivity.this, R.mipmap.iv_icon));  //缩略图
        web.setDescription("维修记录");//描述
        switch (flag) {
            case 0:
                //分享给微信好友
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;
            case 1:
                //分享到微信朋友圈
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;
        }
    }

    /**
     * 分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            upShare();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ServicePaySuccessActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ServicePaySuccessActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };
    /**
     * Tells the server that the order was shared, sending only the order id and no ticket. On
     * "true" it posts message 1 to show the success toast; other outcomes mirror upData.
     */
    private void upShare() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/cjdNotIntercept!shareCallBack.do");
        params.addBodyParameter("orderId", carBean.getOrderId());
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject extraData = new JSONObject(result);
                    LogUtil.e(extraData.toString());
                    if (extraData.getString("result").equals("true")) {
                        loading.dismiss();
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(ServicePaySuccessActivity.this, extraData.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
     * Created with no explicit Looper while the activity is being built, so messages are handled
     * on the main thread. What each message does: 1 = share confirmed, 2 = order state loaded, 3 =
     * refund accepted.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(ServicePaySuccessActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // Only these two state codes count as success. Any other state switches the
                    // image to the failure one and relabels the result button as a refund, which
                    // matches the branch that button takes in onClick.
                    if(orderState.equals("ZQ02") ||  orderState.equals("ZQ01")){
                        setTitle("获取报告成功");
                        iv_pay_bg.setBackgroundResource(R.mipmap.iv_pay_success);
                    }else {
                        setTitle("获取报告失败");
                        iv_pay_bg.setBackgroundResource(R.mipmap.iv_pay_fail);
                        tv_result_list.setText("我要退款");
                    }
                    break;
                case 3://退款
                    // The refund screen gets the order id plus from="success". This activity is
                    // not finished here and stays underneath.
                    Intent intent = new Intent(ServicePaySuccessActivity.this, ServiceRecordReturnMoneyActivity.class);
                    intent.putExtra("orderId",carBean.getOrderId());
                    intent.putExtra("from","success");
                    startActivity(intent);
                    break;
            }
        }

    };

    /**
     * The share ids are handled here, but initView registers this listener only on the result,
     * continue and return views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat_friend:
                if (CommentMethod.isWeixinAvilible(ServicePaySuccessActivity.this)){
                    wechatShare(0);
                }else {
                    Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_wechat_friend_circle:
                if (CommentMethod.isWeixinAvilible(ServicePaySuccessActivity.this)){
                    wechatShare(1);
                }else {
                    Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_result_list:
                // orderState is set only after initSingleInfo answers with result "true"; until
                // then a tap does nothing. Only ZQ02 and ZQ01 lead back to the lists, and every
                // other state opens the refund prompt.
                if (orderState == null) {
                    break;
                }
                if (orderState.equals("ZQ02") ||  orderState.equals("ZQ01")){
                    // With a "from" extra, closing this screen and the detail screen returns to
                    // whatever lies below them. Without one, the record list is opened first so
                    // the user lands on it.
                    if (from != null) {
                        finish();
                        ServiceRecordResultDetailActivity.instance.finish();
                    } else {
                        startActivity(new Intent(ServicePaySuccessActivity.this, ServiceRecordListActivity.class));
                        finish();
                        ServiceRecordResultDetailActivity.instance.finish();
                    }
                }else {
                    //退款
                    showTip(carBean.getOrderId());
                }
                break;
            // Continue and return act the same. They close this screen and the detail screen, and
            // also the list screen when its static instance is set.
            case R.id.tv_goon:
                if (ServiceRecordListActivity.instance != null) {
                    finish();
                    ServiceRecordResultDetailActivity.instance.finish();
                    ServiceRecordListActivity.instance.finish();
                } else {
                    finish();
                    ServiceRecordResultDetailActivity.instance.finish();
                }
                break;
            case R.id.iv_return:
                if (ServiceRecordListActivity.instance != null) {
                    finish();
                    ServiceRecordResultDetailActivity.instance.finish();
                    ServiceRecordListActivity.instance.finish();
                } else {
                    finish();
                    ServiceRecordResultDetailActivity.instance.finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back repeats the return button's closing logic. It returns false without calling super,
        // so the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ServiceRecordListActivity.instance != null) {
                finish();
                ServiceRecordResultDetailActivity.instance.finish();
                ServiceRecordListActivity.instance.finish();
            } else {
                finish();
                ServiceRecordResultDetailActivity.instance.finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * The order id is captured as final for the dialog listener. Only the positive button goes on
     * to returnMoney; the negative button just closes the dialog.
     */
    private void showTip(final String orderId) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("您确定退款？");
        builder.setTitle("提示");
        builder.setGravity(Gravity.CENTER);
        builder.setTopColor(getResources().getColor(R.color.colorPrimary));
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        returnMoney(orderId);
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
    /**
     * POST asking for a refund of the order, sent with the ticket. On "true" it shows a toast and
     * posts message 3, which opens the refund screen. On "false" the server message is toasted;
     * JSON or network errors only hide the loading view.
     */
    private void returnMoney(String orderId) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/cjdManage!reFund.do");
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject extraData = new JSONObject(result);
                    if(extraData.getString("result").equals("true")){
                        loading.dismiss();
                       Toast.makeText(ServicePaySuccessActivity.this, "退款成功", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(3);
                    }else{
                        loading.dismiss();
                        Toast.makeText(ServicePaySuccessActivity.this, extraData.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
