/*
 * Second registration step: takes the phone and recommend code passed from the previous screen,
 * collects a member name and a password typed twice, checks them locally, then chains two POST
 * requests. A successful registration call at once triggers a login with the same phone and
 * password. The login ticket goes to CommentMethod.Login, and then a dialog that cannot be
 * cancelled sends the user on to ChoiceIdentityActivity. The loading indicator inherited from the
 * base class is shown before each request and dismissed on every response path, including parse
 * failures and network errors.
 */
package com.pritebex.mobile.site.extra;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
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
import com.pritebex.mobile.site.common.ChoiceIdentityActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class RegisterNextActivity extends BaseLoginActivity implements View.OnClickListener{
    /**
     * Both extras are read once in onCreate and may be null if the starting intent lacked them;
     * they are sent unchanged in the registration request.
     */
    private String recommendCode;
    private String phone;
    private TextView tv_loginName;
    private EditText et_pwd;
    private EditText et_pwd_repet;
    private EditText et_username;
    private TextView tv_comfirm;
    /**
     * Holds the ticket from a successful login, which is also handed to CommentMethod.Login.
     */
    private String ticket;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_next);
        setTitle("注册");
        phone = getIntent().getStringExtra("phone");
        recommendCode = getIntent().getStringExtra("recommendCode");
        // Runs after the extras are read because initView displays phone and builds the default
        // member name from it.
        initView();

    }
    private void initView() {
        tv_loginName = (TextView) findViewById(R.id.tv_loginName);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_pwd_repet = (EditText) findViewById(R.id.et_pwd_repet);
        et_username = (EditText) findViewById(R.id.et_username);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        tv_loginName.setText(phone);
        et_pwd.addTextChangedListener(textWatcher);
        et_pwd_repet.addTextChangedListener(textWatcher);
        et_username.addTextChangedListener(textWatcher);
        tv_comfirm.setOnClickListener(this);
        // Set after the watchers are attached, so afterTextChanged runs now and, with both
        // password fields still empty, keeps confirm disabled. The prefill is a fixed prefix plus
        // the phone, e.g. 4 + 11 digits = 15 characters, which already passes the 5-25 length,
        // not-all-digits and no-@ checks in checkAll.
        et_username.setText("zyjy"+phone);
    }
    //监听密码输入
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
            if (!et_pwd.getText().toString().equals("") && !et_pwd_repet.getText().toString().equals("") && !et_username.getText().toString().equals("")) {
                tv_comfirm.setEnabled(true);
            } else {
                tv_comfirm.setEnabled(false);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_comfirm:
                checkAll();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast; only when all pass is the
     * request sent. Example: password "abc12" (5 chars) fails the first test; username "12345678"
     * passes the length test but is rejected as all digits.
     */
    private void checkAll() {
        if (et_pwd.getText().toString().length()> 15 || et_pwd.getText().toString().length() < 6) {
            Toast.makeText(this, "密码长度为6-15位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!et_pwd.getText().toString().equals(et_pwd_repet.getText().toString())) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // Range is inclusive: 5 and 25 characters pass, 4 and 26 fail.
        if (et_username.getText().toString().length()> 25 || et_username.getText().toString().length() < 5) {
            Toast.makeText(this, "会员名长度为5-25位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isDigitsOnly(et_username.getText().toString())) {
            Toast.makeText(this, "会员名不能是纯数字", Toast.LENGTH_SHORT).show();
            return;
        }
        if (et_username.getText().toString().contains("@")) {
            Toast.makeText(this, "会员名不能包含@符号", Toast.LENGTH_SHORT).show();
            return;
        }
        RegisterMethod();
    }

    /**
     * The password is sent only as CommentMethod.md5 output, and LoginMethod applies the same
     * transform so the two requests agree. A missing "result" or "message" key throws
     * JSONException, which is caught and only dismisses the loader.
     */
    private void RegisterMethod() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION+"appNotIntercept/registerApp!addMemRegistration.do");
        params.addBodyParameter("form.memberName",et_username.getText().toString());
        params.addBodyParameter("form.password", CommentMethod.md5(et_pwd.getText().toString()));
        params.addBodyParameter("form.phone",phone);
        params.addBodyParameter("form.recommendCode",recommendCode);
        new XHttp(HttpMethod.POST,params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    // Registration reports success as the string "true"; the follow-up login uses
                    // a different success value.
                    if (object.getString("result").equals("true")){
                        loading.dismiss();
                        // Loader is dismissed first because LoginMethod shows it again with the
                        // same status.
                        LoginMethod();
                    }else {
                        loading.dismiss();
                        Toast.makeText(RegisterNextActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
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

    /**
     * Logs in with the phone, not the member name, as userName, together with the push client id
     * and the platform and app type from Config.
     */
    private void LoginMethod() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION+"app/appLogin!doLogin.do");
        params.addBodyParameter("userName",phone);
        params.addBodyParameter("password",CommentMethod.md5(et_pwd.getText().toString()));
        params.addBodyParameter("clientId",PushManager.getInstance().getClientid(this));
        params.addBodyParameter("platform",Config.platform);
        params.addBodyParameter("appType",Config.appType);
        new XHttp(HttpMethod.POST,params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Only "loginSuccess" counts as success; any other value shows the server's
                    // message.
                    if (object.getString("result").equals("loginSuccess")){
                        loading.dismiss();
                        ticket = object.getString("ticket");
                        CommentMethod.Login(RegisterNextActivity.this,ticket);
                        // Not cancelable, so the only way on is the button, which guarantees the
                        // navigation below runs.
                        new AlertDialog.Builder(RegisterNextActivity.this)
                                .setTitle("提示")
                                .setMessage("注册成功。您已获得新用户以游客身份查看10台车辆详情权限，快去浏览吧")
                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(RegisterNextActivity.this,ChoiceIdentityActivity.class);
                                        startActivity(intent);
                                        // Result code is set before finish so the calling screen
                                        // receives MainActivity.LOGIN.
                                        setResult(MainActivity.LOGIN);
                                        finish();

                                    }
                                }).setCancelable(false).create().show();
                    }else {
                        loading.dismiss();
                        Toast.makeText(RegisterNextActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
}
