/*
 * Shows the refund amount and refund time of one order. onCreate reads orderId and from, then
 * upData requests initSingleInfo.do. That code parses "object" into carBean and sends message 1,
 * so the handler writes the money and updateTime. Both the return image and the back key close the
 * screen. When from is "list", only this screen closes. Otherwise it also finishes the pay-success
 * and result-detail screens through their static instance fields, plus the list screen when its
 * instance is non-null.
 */
package com.pritebex.mobile.site.myself.servicerecord;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.servicerecord.bean.CarBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 服务记录----退款
 */
public class ServiceRecordReturnMoneyActivity extends BaseActivity {

    private String orderId, from;
    private TextView tv_count, tv_time;
    private ImageView iv_return;
    private CarBean carBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_record_return_money);
        setTitle("退款");

        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_return = (ImageView) findViewById(R.id.iv_return);

        orderId = getIntent().getStringExtra("orderId");
        from = getIntent().getStringExtra("from");

        upData();

        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With from equal to "list" only this screen closes; any other value unwinds the
                // whole query-and-pay chain of screens.
                if (from.equals("list")){
                    finish();
                } else {
                    // The list screen is finished as well only when its static instance is set.
                    if (ServiceRecordListActivity.instance != null){
                        finish();
                        ServicePaySuccessActivity.instance.finish();
                        ServiceRecordResultDetailActivity.instance.finish();
                        ServiceRecordListActivity.instance.finish();
                    } else {
                        finish();
                        ServicePaySuccessActivity.instance.finish();
                        ServiceRecordResultDetailActivity.instance.finish();
                    }

                }
            }
        });
    }

    /**
     * Loads one order by orderId; on a "true" result the parsed carBean is handed to the handler,
     * otherwise the server's message is toasted.
     */
    private void upData() {
        loading.showWithStatus("请稍后");

        RequestParams params = new RequestParams(Config.LOCATION + "app/cjdManage!initSingleInfo.do");
        params.addBodyParameter("form.orderId", orderId);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    if (object.getString("result").equals("true")) {
                        loading.dismiss();
                        JSONObject jsonObject = object.getJSONObject("object");
                        carBean = new Gson().fromJson(jsonObject.toString(), new TypeToken<CarBean>() {
                        }.getType());
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(ServiceRecordReturnMoneyActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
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

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Concatenating with "" turns the amount into the shown text.
                tv_count.setText("" + carBean.getMoney());
                // When updateTime is null the time view keeps its layout text; otherwise
                // "<date>T<time>" is shown with a space instead of the "T".
                if (carBean.getUpdateTime() != null) {
                    String[] ss = carBean.getUpdateTime().split("T");
                    tv_time.setText(ss[0] + " " + ss[1]);
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same closing rules as the return image.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (from.equals("list")){
                finish();
            } else {
                if (ServiceRecordListActivity.instance != null){
                    finish();
                    ServicePaySuccessActivity.instance.finish();
                    ServiceRecordResultDetailActivity.instance.finish();
                    ServiceRecordListActivity.instance.finish();
                } else {
                    finish();
                    ServicePaySuccessActivity.instance.finish();
                    ServiceRecordResultDetailActivity.instance.finish();
                }

            }

            // Returns without calling super, so the default back handling in super.onKeyDown is
            // skipped and closing is left to the finish calls above.
            return false;
        }
        // Keys other than back keep the default behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
