/*
 * First step of setting a new payment password. The user types six digits into a GridPasswordView,
 * and confirm is enabled only at exactly six. Confirm passes the digits to PayPwdSetTwoActivity as
 * the "pwd" extra and waits for a result. A result of 200 is passed on to this screen's own caller
 * and ends the screen.
 */
package com.pritebex.mobile.site.myself.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;

public class PayPwdSetOneActivity extends BaseActivity {
    private GridPasswordView pwdPopupWindow_passWord_view;
    private TextView tv_comfirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_set_one);
        setTitle("设置支付密码");
        initView();
    }

    private void initView() {
        pwdPopupWindow_passWord_view = (GridPasswordView) findViewById(R.id.pwdPopupWindow_passWord_view);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        // Toggles the grid's password visibility mode once when the screen opens.
        pwdPopupWindow_passWord_view.togglePasswordVisibility();
        pwdPopupWindow_passWord_view.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {
                // Confirm tracks the length exactly: five digits disables it and six enables it.
                if (psw.length()==6) {
                    tv_comfirm.setEnabled(true);
                } else {
                    tv_comfirm.setEnabled(false);
                }
            }

            @Override
            public void onMaxLength(String psw) {

            }
        });
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayPwdSetOneActivity.this,PayPwdSetTwoActivity.class);
                // The next screen reads the entered digits under the extra key "pwd".
                intent.putExtra("pwd",pwdPopupWindow_passWord_view.getPassWord());
                startActivityForResult(intent,100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any 200 result is passed up and closes this step.
        if (resultCode==200) {
            setResult(200);
            finish();
        }
    }
}
