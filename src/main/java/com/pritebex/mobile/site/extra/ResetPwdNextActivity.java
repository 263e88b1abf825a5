/*
 * Password-reset final step: shows the phone passed from ResetPwdActivity, collects a new password
 * twice and posts it. The watcher enables confirm once both fields are non-empty. The click
 * handler then enforces length and equality before ResetMethod sends the phone and the
 * CommentMethod.md5 form of the password. On success a Handler message sets MainActivity.RESET as
 * the result and finishes, which lets the previous screen close as well.
 */
package com.pritebex.mobile.site.extra;

import android.os.Bundle;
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
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class ResetPwdNextActivity extends BaseLoginActivity implements View.OnClickListener{
    /**
     * From the "phone" extra; it is both displayed and sent as telphone, so the reset applies to
     * the number verified on the previous screen.
     */
    private String phone;
    private TextView tv_loginName;
    private EditText et_pwd;
    private EditText et_pwd_repet;
    private TextView tv_comfirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_next);
        setTitle("重置密码");
        phone = getIntent().getStringExtra("phone");
        initView();
    }
    private void initView() {
        tv_loginName = (TextView) findViewById(R.id.tv_loginName);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_pwd_repet = (EditText) findViewById(R.id.et_pwd_repet);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        tv_comfirm.setOnClickListener(this);
        tv_loginName.setText(phone);
        et_pwd.addTextChangedListener(textWatcher);
        et_pwd_repet.addTextChangedListener(textWatcher);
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
            // Re-reads both fields on every edit, so clearing either one disables confirm.
            if (!et_pwd.getText().toString().equals("") && !et_pwd_repet.getText().toString().equals("")) {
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
                // Same inclusive 6-15 range as registration; e.g. 16 characters is rejected before
                // the equality check runs.
                if (et_pwd.getText().toString().length()> 15 || et_pwd.getText().toString().length() < 6) {
                    Toast.makeText(this, "密码长度为6-15位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!et_pwd.getText().toString().equals(et_pwd_repet.getText().toString())) {
                    Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only after both checks pass.
                ResetMethod();
                break;
            default:
                break;
        }
    }

    private void ResetMethod() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION+"appNotIntercept/registerApp!resetPassword.do");
        params.addBodyParameter("telphone",phone);
        params.addBodyParameter("password", CommentMethod.md5(et_pwd.getText().toString()));
        new XHttp(HttpMethod.POST,params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    // Success is the string "true"; otherwise the server's message is shown and
                    // the screen stays open for another try.
                    if (object.getString("result").equals("true")){
                        loading.dismiss();
                        handler.sendEmptyMessage(1);
                    }else {
                        loading.dismiss();
                        Toast.makeText(ResetPwdNextActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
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
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1) {
                // The result must be set before finish to reach ResetPwdActivity, whose
                // onActivityResult finishes that screen on RESET.
                ResetPwdNextActivity.this.setResult(MainActivity.RESET);
                Toast.makeText(ResetPwdNextActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };
}
