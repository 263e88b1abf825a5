/*
 * Password-reset first step: verifies a phone number by SMS code before opening
 * ResetPwdNextActivity. onCreate fetches a token. getVerification sends that token with the phone
 * and receives the expected code plus a replacement token, while a 60-second TimeCount locks the
 * send button. Confirming checks the typed code and that the phone still matches the one the code
 * was sent to; NextMethod then asks the server to proceed and posts to a Handler that starts the
 * next screen for a result. When that screen reports MainActivity.RESET, this one passes the same
 * code back and closes.
 */
package com.pritebex.mobile.site.extra;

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

import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseLoginActivity;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class ResetPwdActivity extends BaseLoginActivity implements View.OnClickListener{
    private TextView tv_yanzhengma;
    private TextView tv_comfirm;
    private EditText et_phoneNum;
    private EditText et_yanzhengma;
    /**
     * Expected code from the last successful send; it is null until then, which blocks
     * confirmation.
     */
    private String verificationCode;
    /**
     * Phone the current code was sent to; confirming with a different number in the field is
     * rejected.
     */
    private String codePhone;
    /**
     * Null until initToken succeeds, then replaced after every send attempt.
     */
    private String token;
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        setTitle("重置密码");
        initView();
        getToken();
    }

    private void initView() {
        // 60000 ms in total with 1000 ms ticks, i.e. about sixty one-second updates of the send
        // button.
        time = new TimeCount(60000, 1000);
        et_phoneNum = (EditText) findViewById(R.id.et_phoneNum);
        tv_yanzhengma = (TextView) findViewById(R.id.tv_yanzhengma);
        et_yanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        tv_yanzhengma.setOnClickListener(this);
        et_phoneNum.addTextChangedListener(textWatcher);
        // The phone field carries both watchers: one drives the send button, the other the confirm
        // button.
        et_phoneNum.addTextChangedListener(alltextWatcher);
        et_yanzhengma.addTextChangedListener(alltextWatcher);
        tv_comfirm.setOnClickListener(this);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Send is enabled only at exactly 11 characters; 10 or 12 disable it.
            if (!et_phoneNum.getText().toString().equals("") && et_phoneNum.getText().toString().length() == 11) {
                tv_yanzhengma.setEnabled(true);
            } else {
                tv_yanzhengma.setEnabled(false);
            }
        }
    };
    private TextWatcher alltextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Confirm needs the same 11-character phone plus any non-empty code; the code's value
            // is checked only on click.
            if (!et_phoneNum.getText().toString().equals("") && et_phoneNum.getText().toString().length() == 11 && !et_yanzhengma.getText().toString().equals("")) {
                tv_comfirm.setEnabled(true);
            } else {
                tv_comfirm.setEnabled(false);
            }
        }
    };
    /**
     * GET with no parameters; on success the token is read from the "object" field.
     */
    private void getToken() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION+"appNotIntercept/registerApp!initToken.do");
        new XHttp(HttpMethod.GET,params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    if (object.getString("result").equals("true")){
                        loading.dismiss();
                        token=object.getString("object");
                    }else {
                        loading.dismiss();
                        Toast.makeText(ResetPwdActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();            }
        });
    }

    private void getVerification() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION+"appNotIntercept/registerApp!sendCode1.do");
        // Captured as final so the callback records the phone the code was actually sent for, even
        // if the field is edited while the request is in flight.
        final String tel = et_phoneNum.getText().toString();
        params.addBodyParameter("tel",tel);
        params.addBodyParameter("token",token);
        params.addBodyParameter("checkType", "1");
        new XHttp(HttpMethod.GET,params, new HttpResult() {

            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);

                    if (object.getString("result").equals("true")) {

                        // On success "object" is an array: index 0 is the expected code and index
                        // 1 the next token.
                        verificationCode=object.getJSONArray("object").get(0).toString();
                        codePhone=tel;
                        token=object.getJSONArray("object").get(1).toString();
                        loading.dismiss();
                        // Countdown starts only after a successful send.
                        time.start();
                        Toast.makeText(ResetPwdActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    }else {
                        loading.dismiss();
                        // The failure response also carries a new token at index 1, so a retry
                        // sends the fresh one; if the array is missing, the JSONException path
                        // just dismisses the loader.
                        token=object.getJSONArray("object").get(1).toString();
                        Toast.makeText(ResetPwdActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();            }

        });

    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv_yanzhengma.setText("获取验证码");
            tv_yanzhengma.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv_yanzhengma.setEnabled(false);
            // Shows whole seconds left, e.g. 59000 ms gives "59s"; each tick also disables the
            // button again.
            tv_yanzhengma.setText((millisUntilFinished / 1000) + "s");
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_comfirm:
                // Three outcomes: no code sent yet, typed code or phone differs from what was
                // sent, or both match and NextMethod runs.
                if (verificationCode == null || "".equals(verificationCode)) {
                    Toast.makeText(ResetPwdActivity.this, "请先发送验证码", Toast.LENGTH_SHORT).show();
                } else if (!verificationCode.equals(et_yanzhengma.getText().toString()) || !et_phoneNum.getText().toString().equals(codePhone)) {
                    Toast.makeText(ResetPwdActivity.this, "验证码有误", Toast.LENGTH_SHORT).show();
                } else {
                    NextMethod();
                }
                break;
            case R.id.tv_yanzhengma:
                getVerification();
                break;
        }
    }
    /**
     * Created while the activity is built on the main thread, so handleMessage runs there too;
     * message 1 from NextMethod opens the next step with the current phone under request code
     * MainActivity.RESET.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1) {
                Intent intent = new Intent(ResetPwdActivity.this, ResetPwdNextActivity.class);
                intent.putExtra("phone", et_phoneNum.getText().toString());
                startActivityForResult(intent, MainActivity.RESET);
            }
        }
    };
    private void NextMethod() {
        loading.showWithStatus("请稍后");
        // Only the phone is sent; the server's "result" decides whether the next screen opens.
        RequestParams params = new RequestParams(Config.LOCATION+"appNotIntercept/registerApp!nextWhenResetPassword.do");
        params.addBodyParameter("telphone", et_phoneNum.getText().toString());
        new XHttp(HttpMethod.GET,params, new HttpResult() {

            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());

                    if (object.getString("result").equals("true")) {
                        loading.dismiss();
                        handler.sendEmptyMessage(1);
                    }else {
                        loading.dismiss();
                        Toast.makeText(ResetPwdActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESET propagates and closes this screen; any other result code leaves it open.
        if (resultCode==MainActivity.RESET) {
            setResult(MainActivity.RESET);
            finish();
        }
    }
}
