/*
 * Runs the first registration step: a phone number, an SMS code and an optional referral code,
 * after which the phone and referral code go to RegisterNextActivity. On start it fetches a server
 * token. Sending a code posts that token, and each reply to the send request carries a replacement
 * token. The code and phone from a successful send are kept for the confirm check. When the next
 * step reports a finished login, this screen passes MainActivity.LOGIN back to its own caller and
 * closes.
 */
package com.pritebex.mobile.site.extra;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

/**
 * 注册第一步：手机号 + 短信验证码（可填推荐码），通过后进入 RegisterNextActivity。
 */
public class RegisterActivity extends BaseLoginActivity implements View.OnClickListener{
    private TextView tv_yanzhengma;
    private TextView tv_comfirm;
    private TextView tv_agreement;
    private EditText et_phoneNum;
    private EditText et_yanzhengma;
    private EditText et_recommendCode;
    /**
     * Holds the code from the last successful send. It stays null until then, and confirm treats
     * null or empty as "no code sent yet".
     */
    private String verificationCode;
    /**
     * The number the code was sent to, so changing the phone field afterward makes the check fail.
     */
    private String codePhone;
    /**
     * Set by initToken, then replaced by element 1 of each sendCode1 reply's object array.
     */
    private String token;
    /**
     * A 60-second resend countdown that ticks once per second; initView creates it before any
     * click can start it.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitle("注册");
        initView();
        getToken();
    }

    private void initView() {
        time = new TimeCount(60000, 1000);
        et_phoneNum = (EditText) findViewById(R.id.et_phoneNum);
        tv_yanzhengma = (TextView) findViewById(R.id.tv_yanzhengma);
        et_yanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
        et_recommendCode = (EditText) findViewById(R.id.et_recommendCode);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        tv_yanzhengma.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        et_phoneNum.addTextChangedListener(alltextWatcher);
        et_yanzhengma.addTextChangedListener(alltextWatcher);
        tv_comfirm.setOnClickListener(this);
    }

    private TextWatcher alltextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // Runs after every edit of either field. The send button is enabled only when the phone
        // field is exactly 11 characters long, and confirm also needs a non-empty code. For
        // example, 10 characters keep both disabled whatever the code field holds.
        @Override
        public void afterTextChanged(Editable s) {
            boolean phoneOk = et_phoneNum.getText().toString().length() == 11;
            tv_yanzhengma.setEnabled(phoneOk);
            tv_comfirm.setEnabled(phoneOk && !et_yanzhengma.getText().toString().equals(""));
        }
    };

    /**
     * On a "true" result the token is stored; otherwise the server message is shown. The overlay
     * is hidden on success, on parse failure and on network error.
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
                    loading.dismiss();
                    if (object.getString("result").equals("true")){
                        token=object.getString("object");
                    }else {
                        Toast.makeText(RegisterActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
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

    //获取验证码，checkType 0：该手机号须尚未注册
    private void getVerification() {
        // The phone number is captured in a final local when the request is built, so the reply
        // records the number actually sent rather than whatever is typed by the time it arrives.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION+"appNotIntercept/registerApp!sendCode1.do");
        final String tel = et_phoneNum.getText().toString();
        params.addBodyParameter("tel",tel);
        params.addBodyParameter("token",token);
        params.addBodyParameter("checkType", "0");
        new XHttp(HttpMethod.GET,params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    loading.dismiss();
                    // The token is read before the result flag is checked, so a reply with a false
                    // result still replaces it.
                    token=object.getJSONArray("object").get(1).toString();
                    if (object.getString("result").equals("true")) {
                        verificationCode=object.getJSONArray("object").get(0).toString();
                        codePhone=tel;
                        // Disables the send button for 60 seconds; onFinish restores its label and
                        // enables it.
                        time.start();
                        Toast.makeText(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(RegisterActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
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
     * onTick shows whole seconds left by integer division; for example, 59500 ms remaining shows
     * "59s".
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_yanzhengma.setText("获取验证码");
            tv_yanzhengma.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_yanzhengma.setEnabled(false);
            tv_yanzhengma.setText((millisUntilFinished / 1000) + "s");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Three checks run in order: a code must have been sent, the entered code must equal
            // it, and the phone field must still match codePhone. Only then does
            // RegisterNextActivity open for a result.
            case R.id.tv_comfirm:
                if (verificationCode == null || "".equals(verificationCode)) {
                    Toast.makeText(this, "请先发送验证码", Toast.LENGTH_SHORT).show();
                } else if (!verificationCode.equals(et_yanzhengma.getText().toString()) || !et_phoneNum.getText().toString().equals(codePhone)) {
                    Toast.makeText(this, "验证码有误", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, RegisterNextActivity.class);
                    intent.putExtra("phone", et_phoneNum.getText().toString());
                    intent.putExtra("recommendCode", et_recommendCode.getText().toString());
                    // onActivityResult below tests only the result code, not this request code.
                    startActivityForResult(intent, MainActivity.LOGIN);
                }
                break;
            case R.id.tv_yanzhengma:
                getVerification();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //第二步注册并登录成功
        if (resultCode == MainActivity.LOGIN) {
            // Returns the same code so the screen that opened registration also treats the login
            // as done.
            setResult(MainActivity.LOGIN);
            finish();
        }
    }
}
