/*
 * Second step of setting a payment password. It receives the first entry in the "pwd" intent extra
 * and has the user type six digits again in a grid input. Confirm is enabled only when exactly six
 * characters are entered. It proceeds only if both entries match, then posts the MD5 of the
 * password with the session ticket. On a "true" result it posts a message to a handler, which sets
 * result code 200 and closes the page; any other outcome dismisses the loading indicator and keeps
 * the page open.
 */
package com.pritebex.mobile.site.myself.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jungly.gridpasswordview.GridPasswordView;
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

/**
 * 设置支付密码再次设置
 */

public class PayPwdSetTwoActivity extends BaseActivity {
    /**
     * Grid input holding the second entry, which is compared against pwd.
     */
    private GridPasswordView pwdPopupWindow_passWord_view;
    private TextView tv_comfirm;
    /**
     * The first entry, read once in onCreate; both the comparison and the upload use it.
     */
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_set_two);
        setTitle("设置支付密码");
        // The starting component must put the first entry under "pwd"; without it pwd is null and
        // the equals call in the confirm listener throws.
        pwd=getIntent().getStringExtra("pwd");
        initView();
    }

    private void initView() {
        pwdPopupWindow_passWord_view = (GridPasswordView) findViewById(R.id.pwdPopupWindow_passWord_view);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        pwdPopupWindow_passWord_view.togglePasswordVisibility();
        pwdPopupWindow_passWord_view.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {
                // Confirm is enabled only at exactly six characters, so 5 digits disable it and
                // deleting one digit from a full six disables it again. Its state before the first
                // change comes from the layout.
                if (psw.length() == 6) {
                    tv_comfirm.setEnabled(true);
                } else {
                    tv_comfirm.setEnabled(false);
                }

            }

            // Left empty because onChanged already handles the full-length case.
            @Override
            public void onMaxLength(String psw) {


            }


        });
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain-text comparison of the first entry with the current grid content; on a
                // mismatch the page stays open and the entry is unchanged.
                if(!pwd.equals(pwdPopupWindow_passWord_view.getPassWord())){
                    Toast.makeText(PayPwdSetTwoActivity.this,"两次密码输入的不一致",Toast.LENGTH_SHORT).show();
                    return;
                }
                upData();

            }
        });

    }

    private void upData() {
        // Every callback branch below dismisses this indicator, including parse and network
        // failures.
        loading.showWithStatus("请稍后");

        RequestParams params = new RequestParams(Config.LOCATION+"app/payment!modifyPayPassword.do");
        params.addBodyParameter("ticket",CommentMethod.getTicket(PayPwdSetTwoActivity.this));
        // Both entries are equal at this point, so hashing pwd sends the hash of what was typed
        // twice; plain text is never posted.
        params.addBodyParameter("password",CommentMethod.md5(pwd));
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String o) {
                try {
                    JSONObject jsonObject=new JSONObject(o);
                            LogUtil.e(jsonObject.toString());
                            // A missing "result" key throws JSONException, which is handled by the
                            // catch that only dismisses loading.
                            if(jsonObject.getString("result").equals("true")){
                                loading.dismiss();
                                Toast.makeText(PayPwdSetTwoActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
                                // Success is routed through the handler with what = 1 rather than
                                // finishing here.
                                handler.sendEmptyMessage(1);
                            }else{
                                loading.dismiss();
                                // A missing "message" key also ends in the catch, so the user then
                                // sees no toast.
                                Toast.makeText(PayPwdSetTwoActivity.this,jsonObject.getString("message").toString(),Toast.LENGTH_SHORT).show();
                            }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }

            }

            @Override
            public void onError(Throwable e, boolean b) {
                // Network failure only hides the indicator; the entry stays so confirm can be
                // pressed again.
                loading.dismiss();
            }
        });


    }
    // 设置成功后返回结果码200并关闭页面
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is acted on; other messages are ignored.
            if(msg.what==1){
               // The starting activity receives 200 in onActivityResult, then this page finishes.
               setResult(200);
                finish();
            }
        }
    };
}
