/*
 * Collects the details of the person being entrusted to take over a purchased car and submits them
 * as an online entrustment. onCreate reads orderId and time from the launching intent. It then
 * fetches the entrusting party's name, ID card, car model and plate by orderId and shows them
 * through the handler. Tapping next validates the three inputs and posts them. The server answers
 * with an image address, which is passed with the inputs to PreViewEntrustBookActivity. A result
 * code of 200 from that screen is passed back up, and this screen closes.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.IdCardUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 类描述：在线委托界面
 */

public class OnLineActivity extends BaseActivity {

    /**
     * These are read-only views filled from the server response; tv_next starts validation and
     * submission.
     */
    private TextView tv_entrust_name, tv_entrust_id_card, tv_car_class, tv_car_num, tv_next;
    /**
     * These are inputs for the entrusted person. Their current text is read once for the submit
     * request and again when the preview screen is opened.
     */
    private EditText et_entrust_by_id_card, et_entrust_by_name, et_entrust_by_phone;
    /**
     * orderId and time come from the intent and are passed on unchanged. The other four are set
     * only by initData's success callback and are only displayed.
     */
    private String orderId, entrust_name, entrust_id_card, car_class, car_num, time;
    /**
     * Set from the submit response's object field and handed to the preview screen.
     */
    private String pic_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_line);
        setTitle("在线委托");
        // getStringExtra returns null when the caller omits an extra. orderId is sent as-is with
        // both requests.
        orderId = getIntent().getStringExtra("orderId");
        time = getIntent().getStringExtra("time");
        // initView runs first so the text views are assigned before the handler's message 1 writes
        // into them.
        initView();
        initData();
    }

    private void initView() {
        tv_entrust_name = (TextView) findViewById(R.id.tv_entrust_name);
        tv_entrust_id_card = (TextView) findViewById(R.id.tv_entrust_id_card);
        tv_car_class = (TextView) findViewById(R.id.tv_car_class);
        tv_car_num = (TextView) findViewById(R.id.tv_car_num);
        et_entrust_by_id_card = (EditText) findViewById(R.id.et_entrust_by_id_card);
        et_entrust_by_name = (EditText) findViewById(R.id.et_entrust_by_name);
        et_entrust_by_phone = (EditText) findViewById(R.id.et_entrust_by_phone);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, each with its own toast:
                // empty name, then empty ID number, then an ID number rejected by
                // IdCardUtil.IDCardValidate, then a phone rejected by CommentMethod.isMobileNO. An
                // empty phone has no separate emptiness check and reaches only the last test.
                if (et_entrust_by_name.getText().toString().equals("")) {
                    Toast.makeText(OnLineActivity.this, "请填写被委托人姓名", Toast.LENGTH_SHORT).show();
                } else if (et_entrust_by_id_card.getText().toString().equals("")) {
                    Toast.makeText(OnLineActivity.this, "请填写被委托人身份证号", Toast.LENGTH_SHORT).show();
                } else if (IdCardUtil.IDCardValidate(et_entrust_by_id_card.getText().toString()) != true) {
                    Toast.makeText(OnLineActivity.this, "被委托人身份证号有误", Toast.LENGTH_SHORT).show();
                } else if (CommentMethod.isMobileNO(et_entrust_by_phone.getText().toString()) != true) {
                    Toast.makeText(OnLineActivity.this, "被委托人手机号有误", Toast.LENGTH_SHORT).show();
                } else {
                    upData();

                }
            }
        });
    }

    // 获取车辆信息
    private void initData() {
        loading.showWithStatus("请稍后");
        // Fetches the order's entrustment details using the order id and the stored login ticket.
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/myBuyCar!zaiXianWeituo.do");
        requestParams.addBodyParameter("orderId", orderId);
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The spinner is dismissed before parsing, so it closes even if the JSON then
                    // fails to parse.
                    loading.dismiss();
                    JSONObject object = new JSONObject(result);
                    // Only the string "true" in result counts as success; any other value shows
                    // the server's message. A missing key throws JSONException, which is only
                    // logged, and the fields keep their previous values.
                    if (object.getString("result").equals("true")) {
                        entrust_name = object.getJSONObject("object").getString("realName");
                        entrust_id_card = object.getJSONObject("object").getString("idCard");
                        car_class = object.getJSONObject("object").getString("modelName");
                        car_num = object.getJSONObject("object").getString("licensePlate");
                        // The view update is handed to the handler as message 1 instead of being
                        // done here.
                        handler.sendEmptyMessage(1);
                    } else {
                        Toast.makeText(OnLineActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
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

    // 在线委托
    private void upData() {
        loading.showWithStatus("请稍后");
        // Submits the entrusted person's name, ID number and phone for this order. On success, the
        // response's object field holds the address of the entrustment image.
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/myBuyCar!noSignWeiTuoShu.do");
        requestParams.addBodyParameter("orderId", orderId);
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        requestParams.addBodyParameter("otherName", et_entrust_by_name.getText().toString());
        requestParams.addBodyParameter("otherIdCard", et_entrust_by_id_card.getText().toString());
        requestParams.addBodyParameter("otherPhone", et_entrust_by_phone.getText().toString());
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    loading.dismiss();
                    JSONObject object = new JSONObject(result);
                    if (object.getString("result").equals("true")) {
                        pic_address = object.getString("object");
                        handler.sendEmptyMessage(2);
                    } else {
                        Toast.makeText(OnLineActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
     * The Handler binds to the main looper because the field is initialised while the activity is
     * constructed. Message 1 fills in the details, and message 2 opens the preview.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_entrust_name.setText(entrust_name);
                    tv_entrust_id_card.setText(entrust_id_card);
                    tv_car_num.setText(car_num);
                    tv_car_class.setText(car_class);
                    break;
                case 2:
                    // Passes the image address plus everything the signing step needs. A non-null
                    // otherName is what makes the preview show its online buttons.
                    Intent intent = new Intent(OnLineActivity.this, PreViewEntrustBookActivity.class);
                    intent.putExtra("pic_address", pic_address);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("otherName", et_entrust_by_name.getText().toString());
                    intent.putExtra("time", time);
                    intent.putExtra("otherIdCard", et_entrust_by_id_card.getText().toString());
                    intent.putExtra("otherPhone", et_entrust_by_phone.getText().toString());
                    // Uses request code 1, but onActivityResult ignores it and looks only at the
                    // result code.
                    startActivityForResult(intent, 1);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 200 means the entrustment flow finished further down. Reporting 200 to this
        // screen's caller and finishing lets each screen in the chain close in turn.
        if(resultCode == 200){
            setResult(200);
            finish();
        }
    }
}
