/*
 * First screen for changing the payment password, where the user proves they hold the phone with
 * an SMS code. onCreate binds the views and calls getData, which loads the member's phone number
 * and a token; the phone is then shown through the handler. Tapping the code label calls
 * getVerification, which sends the phone and token, keeps the returned code and the new token, and
 * starts a 60-second lockout. Confirm compares the typed text with that code and, on a match,
 * opens PayPwdSetOneActivity for a result. A result of 200 is passed on up and ends this screen.
 */
package com.pritebex.mobile.site.myself.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class PayPwdGetMsgActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_phone;
    private String token;
    /**
     * Enables confirm only while the code field is non-empty; it is attached to the field in
     * initView, after the field is found.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!et_yanzhengma.getText().toString().equals("")) {
                tv_comfirm.setEnabled(true);
            } else {
                tv_comfirm.setEnabled(false);
            }
        }
    };
    private EditText et_yanzhengma;
    private TextView tv_yanzhengma;
    private TextView tv_comfirm;
    private TimeCount time;
    /**
     * Written only by a successful getVerification response, and read by the confirm check.
     */
    private String verificationCode = "";
    private String phone;
    /**
     * Message what=1 is posted by getData once phone is set; handleMessage then copies it into
     * tv_phone.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                tv_phone.setText(phone);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_get_msg);
        setTitle("修改支付密码");
        initView();
        getData();
    }

    private void initView() {
        // 60,000 ms total with 1,000 ms ticks; each tick shows the whole seconds left, e.g. 45,300
        // ms remaining shows "45s".
        time = new TimeCount(60000, 1000);
        et_yanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
        tv_yanzhengma = (TextView) findViewById(R.id.tv_yanzhengma);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_comfirm.setOnClickListener(this);
        tv_yanzhengma.setOnClickListener(this);
        et_yanzhengma.addTextChangedListener(textWatcher);
    }

    private void getVerification() {
        loading.showWithStatus("请稍后");
        // Sends the phone and token that getData stored, so it depends on getData having succeeded
        // first.
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/registerApp!sendCode1.do");
        params.addBodyParameter("tel", phone);
        params.addBodyParameter("token", token);
        params.addBodyParameter("checkType", "1");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // The object array carries the code at index 0 and a new token at index 1.
                        verificationCode = jsonObject.getJSONArray("object").get(0).toString();
                        token = jsonObject.getJSONArray("object").get(1).toString();
                        loading.dismiss();
                        // The countdown starts only after a successful send, so a failed send
                        // leaves the button usable at once.
                        time.start();
                        Toast.makeText(PayPwdGetMsgActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        loading.dismiss();
                        // The failure branch also replaces the token from index 1, so the next
                        // request always uses the latest token from the server.
                        token = jsonObject.getJSONArray("object").get(1).toString();
                        Toast.makeText(PayPwdGetMsgActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed response only hides the loading dialog; no message is shown and
                    // no state changes.
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                loading.dismiss();
            }
        });
    }

    private void getData() {
        loading.showWithStatus("请稍后");
        // Identifies the user through the stored ticket, and reads the phone and token that the
        // verification request later needs.
        RequestParams params = new RequestParams(Config.LOCATION + "app/payment!initWhenModifyPayPassword.do");
        params.addBodyParameter("ticket",CommentMethod.getTicket(PayPwdGetMsgActivity.this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        // Reads the nested path object.memberBean.phone, while the token sits
                        // directly under object.
                        phone = jsonObject.getJSONObject("object").getJSONObject("memberBean").getString("phone");
                        token = jsonObject.getJSONObject("object").getString("token");
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();

                        Toast.makeText(PayPwdGetMsgActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                loading.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comfirm:
                // Exact string comparison with no trimming, so a stray space in the input counts
                // as a mismatch.
                if (!verificationCode.equals(et_yanzhengma.getText().toString())) {
                    Toast.makeText(PayPwdGetMsgActivity.this, "验证码有误", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(PayPwdGetMsgActivity.this, PayPwdSetOneActivity.class);
                    // Request code 100; onActivityResult checks only the result code.
                    startActivityForResult(intent,100);
                }
                break;
            case R.id.tv_yanzhengma:
                getVerification();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 200 counts as success. This screen passes it on and finishes, so a success deeper
        // in the chain closes every screen back to the caller.
        if (resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    /**
     * Inner class so its callbacks can update tv_yanzhengma directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv_yanzhengma.setText("获取验证码");
            // Re-enables the label once the countdown ends, so a new code can be requested.
            tv_yanzhengma.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Disabled again on every tick, which keeps the user from asking for another code
            // while the countdown runs.
            tv_yanzhengma.setEnabled(false);
            tv_yanzhengma.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
