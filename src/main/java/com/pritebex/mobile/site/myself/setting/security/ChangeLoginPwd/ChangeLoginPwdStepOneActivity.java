/*
 * First step of changing the login password. It shows the account phone, asks the server to send a
 * verification code to it, and moves to step two once the typed code equals the code the server
 * returned. onCreate calls getToken, which fills phone and token. getVerification relies on both,
 * so it only works after getToken has succeeded. Every send-code response replaces token, so the
 * next request always uses the latest one. A 60-second TimeCount keeps the send link disabled
 * between sends. When step two reports result code 200, this screen finishes too.
 */
package com.pritebex.mobile.site.myself.setting.security.ChangeLoginPwd;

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

public class ChangeLoginPwdStepOneActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_comfirm;
    private TextView tv_yanzhengma;
    private TextView tv_phone;
    private EditText et_yanzhengma;
    private String phone;
    private TimeCount time;
    /**
     * Code returned by the last successful send. It is null until then, and the confirm click
     * compares it with the typed text.
     */
    private String verificationCode;
    /**
     * Set by getToken and overwritten by every send-code response, on success and on failure.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_pwd_step_one);
        setTitle("修改登录密码");
        initView();
        getToken();
    }

    private void initView() {
        tv_phone=(TextView)findViewById(R.id.tv_phone);
        // 60000 ms in total with 1000 ms ticks, so the send link counts down for about 60 seconds.
        time=new TimeCount(60000,1000);
        tv_yanzhengma=(TextView)findViewById(R.id.tv_yanzhengma);
        et_yanzhengma=(EditText)findViewById(R.id.et_yanzhengma);
        tv_comfirm=(TextView)findViewById(R.id.tv_comfirm);
        tv_yanzhengma.setOnClickListener(this);
        et_yanzhengma.addTextChangedListener(alltextWatcher);
        tv_comfirm.setOnClickListener(this);
    }

    private void getToken() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/accountSafe!init.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("result").equals("true")) {
                            loading.dismiss();
                            // The "object" array holds the account record, which carries the
                            // phone, at index 0 and the token string at index 1.
                            phone=jsonObject.getJSONArray("object").getJSONObject(0).getString("phone");
                            token=jsonObject.getJSONArray("object").getString(1);
                            // handleMessage with what 1 copies phone into tv_phone.
                            handler.sendEmptyMessage(1);
                        } else {
                            loading.dismiss();
                            Toast.makeText(ChangeLoginPwdStepOneActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    private void getVerification() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/registerApp!sendCode1.do");
            // If getToken has not succeeded yet, phone and token are still null when this request
            // is sent.
            params.addBodyParameter("tel", phone);
            params.addBodyParameter("token", token);
            params. addBodyParameter("checkType", "1");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("result").equals("true")) {
                            // On success, index 0 of "object" is the code itself and index 1 is a
                            // new token.
                            verificationCode = jsonObject.getJSONArray("object").get(0).toString();
                            token=jsonObject.getJSONArray("object").get(1).toString();
                            loading.dismiss();
                            // The countdown starts only after a successful send, so a failed send
                            // leaves the link enabled for an immediate retry.
                            time.start();
                            Toast.makeText(ChangeLoginPwdStepOneActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            loading.dismiss();
                            // Failure responses are also read for a new token at index 1. If it is
                            // missing, the JSONException branch only dismisses the loading dialog.
                            token=jsonObject.getJSONArray("object").get(1).toString();
                            Toast.makeText(ChangeLoginPwdStepOneActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            tv_yanzhengma.setEnabled(false);
            // l is the remaining time in milliseconds, and integer division drops the fraction.
            // For example, 59400 is shown as "59s".
            tv_yanzhengma.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label is reset and the link is enabled, allowing
            // another send.
            tv_yanzhengma.setText("获取验证码");
            tv_yanzhengma.setEnabled(true);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_comfirm:
                // The check happens here on the device against verificationCode, so the confirm
                // click sends no request of its own.
                if (verificationCode==null||"".equals(verificationCode)){
                    Toast.makeText(this, "请先发送验证码", Toast.LENGTH_SHORT).show();
                    }else{
                    if (!verificationCode.equals(et_yanzhengma.getText().toString())){
                        Toast.makeText(this, "验证码有误", Toast.LENGTH_SHORT).show();
                    }else{
                        // Step two's result is handled by resultCode in onActivityResult; this
                        // request code is not checked there.
                        startActivityForResult(new Intent(this, ChangeLoginPwdStepTwoActivity.class), 200);
                    }
                }
                break;
            case R.id.tv_yanzhengma:
                getVerification();
            break;
        }
    }

    private TextWatcher alltextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Confirm is enabled only while the code field is non-empty.
            if (!et_yanzhengma.getText().toString().equals("")) {
                tv_comfirm.setEnabled(true);
            }else{
                tv_comfirm.setEnabled(false);
            }
        }
    };
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                tv_phone.setText(phone);
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step two sets 200 after a successful change, so both screens close. If the user backs
        // out of step two, a different result code comes back and this screen stays open.
        if (resultCode==200){
            finish();
        }
    }
}
