/*
 * Second step of changing the login password. It reads the new password twice, checks its length
 * and that both entries match, then posts the result of CommentMethod.md5 on it together with the
 * ticket. The confirm button is enabled only while both fields are non-empty. On a "true" result
 * the handler sets result code 200, which ChangeLoginPwdStepOneActivity uses to close itself, and
 * then finishes this screen.
 */
package com.pritebex.mobile.site.myself.setting.security.ChangeLoginPwd;

import android.os.Bundle;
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
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class ChangeLoginPwdStepTwoActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_pwd;
    private EditText et_pwd_repet;
    private TextView tv_comfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_pwd_step_two);
        setTitle("修改登录密码");
        initView();
    }

    private void initView() {
        et_pwd=(EditText)findViewById(R.id.et_pwd);
        et_pwd_repet=(EditText)findViewById(R.id.et_pwd_repet);
        tv_comfirm=(TextView)findViewById(R.id.tv_comfirm);
        tv_comfirm.setOnClickListener(this);
        // Both fields share one watcher, which re-reads both on every edit, so it does not matter
        // which field changed.
        et_pwd.addTextChangedListener(textWatcher);
        et_pwd_repet.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_comfirm:
                // Accepts 6 to 15 characters inclusive; for example, 5 is rejected and 15 is
                // accepted. Equality is only checked after the length passes.
                if (et_pwd.getText().toString().length()>15||et_pwd.getText().toString().length()<6){
                    Toast.makeText(this, "密码长度为6-15位", Toast.LENGTH_SHORT).show();
                }else {
                    if (!et_pwd.getText().toString().equals(et_pwd_repet.getText().toString())) {
                        Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    }else {
                        ResetMethod();
                    }
                }
                break;

        }
    }

    private void ResetMethod() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION +"app/accountSafe!updatePassWord.do");
            params.addBodyParameter("ticket", CommentMethod.getTicket(this));
            // Only et_pwd is hashed and sent. The repeat field is used only for the comparison in
            // onClick.
            params.addBodyParameter("password", CommentMethod.md5(et_pwd.getText().toString()));
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                        if (jsonObject.getString("result").equals("true")) {
                            loading.dismiss();
                            // handleMessage with what 1 sets the result, shows the success message
                            // and finishes.
                            handler.sendEmptyMessage(1);
                        } else {
                            loading.dismiss();
                            Toast.makeText(ChangeLoginPwdStepTwoActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Confirm is enabled only while both fields are non-empty; length and equality are
            // checked on click.
            if (!et_pwd.getText().toString().equals("")&&!et_pwd_repet.getText().toString().equals("")){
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
                // 200 is the value ChangeLoginPwdStepOneActivity checks in onActivityResult, so it
                // finishes as well.
                setResult(200);
                Toast.makeText(ChangeLoginPwdStepTwoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };

}
