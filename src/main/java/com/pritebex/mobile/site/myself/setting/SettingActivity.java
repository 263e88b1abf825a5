/*
 * Each of the first three rows opens its screen with startActivity and leaves this one open. Only
 * logout finishes this screen. The logout order matters: the local login is cleared, then the
 * result code is set, then finish() delivers it, so MainActivity gets LOGINOUT only after the
 * login state is gone.
 */
package com.pritebex.mobile.site.myself.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.myself.setting.information.InformationActivity;
import com.pritebex.mobile.site.myself.setting.newmessage.NewMessageSettingActivity;
import com.pritebex.mobile.site.myself.setting.security.SecurityActivity;

/**
 * 设置：账户信息（InformationActivity）、账户安全（SecurityActivity）、新消息提醒
 * （NewMessageSettingActivity）和退出登录。退出时清掉本地登录，以 MainActivity.LOGINOUT 返回，
 * MainActivity 据此重建各个标签页并回到首页。
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("设置");
        // One listener handles all four views, picked by view id in onClick.
        findViewById(R.id.rl_information).setOnClickListener(this);
        findViewById(R.id.rl_security).setOnClickListener(this);
        findViewById(R.id.rl_new_message).setOnClickListener(this);
        findViewById(R.id.tv_login_out).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_information:
                startActivity(new Intent(this, InformationActivity.class));
                break;
            case R.id.rl_security:
                startActivity(new Intent(this, SecurityActivity.class));
                break;
            case R.id.rl_new_message:
                startActivity(new Intent(this, NewMessageSettingActivity.class));
                break;
            case R.id.tv_login_out:
                CommentMethod.LoginOut(this);
                // setResult has to come before finish(), or the caller would not receive LOGINOUT.
                setResult(MainActivity.LOGINOUT);
                finish();
                break;
        }
    }
}
