/*
 * Account security menu whose three rows each open a separate flow. The login-password row starts
 * ChangeLoginPwdStepOneActivity, the pay row starts PayPwdGetMsgActivity, and the phone row starts
 * ChangePhoneStepOneActivity. Each is started with startActivity and no result is expected, so
 * this menu stays underneath and is shown again when the flow ends.
 */
package com.pritebex.mobile.site.myself.setting.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.myself.pay.PayPwdGetMsgActivity;
import com.pritebex.mobile.site.myself.setting.security.ChangeLoginPwd.ChangeLoginPwdStepOneActivity;
import com.pritebex.mobile.site.myself.setting.security.ChangePhone.ChangePhoneStepOneActivity;

public class SecurityActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_pay;
    private RelativeLayout rl_phone;
    private RelativeLayout rl_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        setTitle("账户安全");
        initView();
    }

    private void initView() {
        rl_login=(RelativeLayout)findViewById(R.id.rl_login);
        rl_pay=(RelativeLayout)findViewById(R.id.rl_pay);
        rl_phone=(RelativeLayout)findViewById(R.id.rl_phone);
        rl_login.setOnClickListener( this);
        rl_pay.setOnClickListener(this);
        rl_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three rows register this listener, so every click lands in one of these cases.
        switch (v.getId()){
            case R.id.rl_login:
                startActivity(new Intent(this, ChangeLoginPwdStepOneActivity.class));
                break;
            case R.id.rl_pay:
                startActivity(new Intent(this, PayPwdGetMsgActivity.class));
                break;
            case R.id.rl_phone:
                startActivity(new Intent(this, ChangePhoneStepOneActivity.class));
                break;
        }
    }
}
