/*
 * Signs the user in with a phone number and password against appLogin!doLogin.do. One TextWatcher
 * keeps the login button enabled only while both fields hold text. A click posts the credentials
 * together with the push SDK's client id. A "loginSuccess" reply stores the ticket through
 * CommentMethod.Login and closes with MainActivity.LOGIN. Registration and password reset are
 * started for a result, and onActivityResult passes a LOGIN result from either one straight back
 * to this screen's own caller.
 */
package com.pritebex.mobile.site.extra;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseLoginActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 登录：手机号 + 密码。成功后保存 ticket 并 setResult(MainActivity.LOGIN)；
 * 也是注册（RegisterActivity）、找回密码（ResetPwdActivity）和用户协议的入口。
 */
public class LoginActivity extends BaseLoginActivity implements View.OnClickListener{
    private EditText et_phoneNum;
    private EditText et_pwd;
    private TextView tv_login;
    private TextView tv_register;
    private TextView tv_forget_pwd;
    private TextView tv_agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("登录");
        initView();
    }

    private void initView() {
        et_phoneNum = (EditText) findViewById(R.id.et_phoneNum);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        // Both fields share one watcher. On every change it checks both fields, not only the one
        // just edited.
        et_phoneNum.addTextChangedListener(textWatcher);
        et_pwd.addTextChangedListener(textWatcher);
        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
    }

    //手机号和密码都填写后才能登录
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
            // Only an empty string counts as blank; for example, a single space in each field
            // enables the button.
            if (!et_phoneNum.getText().toString().equals("") && !et_pwd.getText().toString().equals("")) {
                tv_login.setEnabled(true);
            } else {
                tv_login.setEnabled(false);
            }
        }
    };

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.tv_login:
                LoginMethod();
                break;
            case R.id.tv_register:
                intent = new Intent(this, RegisterActivity.class);
                // Started with MainActivity.LOGIN as the request code, but onActivityResult looks
                // at the result code, not at this request code.
                startActivityForResult(intent, MainActivity.LOGIN);
                break;
            case R.id.tv_forget_pwd:
                intent = new Intent(this, ResetPwdActivity.class);
                // RESET is only the request code. This screen closes too only if the reset screen
                // ends with the LOGIN result code.
                startActivityForResult(intent, MainActivity.RESET);
                break;
            case R.id.tv_agreement:
                intent = new Intent(this, AgreementActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void LoginMethod() {
        // loading comes from BaseLoginActivity. Every path below dismisses it: a parsed reply, a
        // JSON error and a network error.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION+"app/appLogin!doLogin.do");
        params.addBodyParameter("userName",et_phoneNum.getText().toString());
        // The password is not sent as typed; it goes through CommentMethod.md5 first.
        params.addBodyParameter("password",CommentMethod.md5(et_pwd.getText().toString()));
        params.addBodyParameter("clientId",PushManager.getInstance().getClientid(this));
        params.addBodyParameter("platform",Config.platform);
        params.addBodyParameter("appType",Config.appType);
        new XHttp(HttpMethod.POST,params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Dismissed before the result check, so neither branch leaves the spinner
                    // showing.
                    loading.dismiss();
                    if (object.getString("result").equals("loginSuccess")){
                        // The ticket is saved before setResult and finish, so it is already stored
                        // when the caller handles LOGIN.
                        CommentMethod.Login(LoginActivity.this,object.getString("ticket"));
                        setResult(MainActivity.LOGIN);
                        finish();
                    }else {
                        // Any other result shows the server's message and keeps the screen open
                        // for another try. A reply without "message" throws and is caught below.
                        Toast.makeText(LoginActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only hides the spinner; no message is shown.
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //注册成功后已自动登录
        if (resultCode == MainActivity.LOGIN) {
            setResult(MainActivity.LOGIN);
            finish();
        }
    }
}
