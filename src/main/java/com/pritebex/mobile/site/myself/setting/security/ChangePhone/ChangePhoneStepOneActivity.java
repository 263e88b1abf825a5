/*
 * Runs the first step of changing the bound phone number. On creation it loads the current phone
 * and a token using the stored ticket, and shows the phone. It then lets the user request a
 * verification code for that phone and compares the typed code with the code the server returned
 * before opening step two. Every response replaces the token, so the code request depends on the
 * init call having run first. A 60-second countdown locks the send button after each successful
 * send, and a 200 result from step two closes this screen as well.
 */
package com.pritebex.mobile.site.myself.setting.security.ChangePhone;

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
 * 手机号码修改第一步
 */
public class ChangePhoneStepOneActivity extends BaseActivity implements View.OnClickListener{


    private TextView tv_phone,tv_yanzhengma,tv_comfirm;
    private EditText et_yanzhengma;
    /**
     * verificationCode stays null until a send succeeds, which is what the confirm handler tests;
     * token is overwritten by each server response.
     */
    private String verificationCode,phone,token;
    private TimeCount time;
    /**
     * Applies the loaded phone to tv_phone; message 1 is sent only after the init response has set
     * phone.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                tv_phone.setText(phone);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_step_one);
        setTitle("修改绑定手机");
        initView();
        // Runs after initView because its callback uses loading and, through the handler,
        // tv_phone.
        getToken();
    }

    private void initView()
    {
        tv_phone = (TextView)findViewById(R.id.tv_phone);
        // 60000 ms total with 1000 ms ticks; the remaining time is shown in whole seconds, so
        // 59999 ms left shows as "59s".
        time = new TimeCount(60000, 1000);
        tv_yanzhengma = (TextView)findViewById(R.id.tv_yanzhengma);
        et_yanzhengma = (EditText)findViewById(R.id.et_yanzhengma);
        tv_comfirm = (TextView)findViewById(R.id.tv_comfirm);
        //绑定监听方法
        tv_yanzhengma.setOnClickListener(this);
        et_yanzhengma.addTextChangedListener(alltextWatcher);
        tv_comfirm.setOnClickListener(this);

    }
    //获取token接口
    private void getToken(){
        loading.showWithStatus("请稍后");
        // The response object is an array: element 0 is an object holding phone, and element 1 is
        // the token used by the next code request.
        RequestParams params = new RequestParams(Config.LOCATION+"app/accountSafe!init.do");
        String ticket = CommentMethod.getTicket(ChangePhoneStepOneActivity.this);
        params.addBodyParameter("ticket",ticket);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess (String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    LogUtil.e(obj.toString());
                    // result is compared as the string "true"; any other value shows the server's
                    // message and leaves phone and token unchanged.
                    if(obj.getString("result").equals("true")){
                        loading.dismiss();
                        phone = obj.getJSONArray("object").getJSONObject(0).getString("phone");
                        token = obj.getJSONArray("object").getString(1);
                        handler.sendEmptyMessage(1);
                    }else {
                        loading.dismiss();
                        Toast.makeText(ChangePhoneStepOneActivity.this,obj.getString("message"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError (Throwable throwable, boolean b) {
                loading.dismiss();
            }
        });
    }
    //获取验证码
    private void getVerification() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION+"appNotIntercept/registerApp!sendCode1.do");
        // The code goes to the phone loaded by init, not to a typed number, with checkType "1".
        params.addBodyParameter("tel",phone);
        params.addBodyParameter("token",token);
        params.addBodyParameter("checkType","1");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess (String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    LogUtil.e(obj.toString());
                    if(obj.getString("result").equals("true")){
                        // Element 0 is the code to match at confirm, and element 1 is the next
                        // token.
                        verificationCode = obj.getJSONArray("object").get(0).toString();
                        token = obj.getJSONArray("object").get(1).toString();
                        loading.dismiss();
                        // The countdown starts only on success, so a failed send leaves the button
                        // clickable for a retry.
                        time.start();
                        Toast.makeText(ChangePhoneStepOneActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    }else {
                        loading.dismiss();
                        // A failed send still carries a new token at index 1, which is kept for
                        // the retry; if it is absent, the JSONException below is caught.
                        token = obj.getJSONArray("object").get(1).toString();
                        Toast.makeText(ChangePhoneStepOneActivity.this,obj.getString("message"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError (Throwable throwable, boolean b) {
                loading.dismiss();
            }
        });
    }

    /**
     * Countdown that disables the send button and shows the seconds left, then restores the label
     * and re-enables it when time runs out.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override

        public void onFinish() {

            tv_yanzhengma.setText("获取验证码");

            tv_yanzhengma.setEnabled(true);

        }

        @Override

        public void onTick(long millisUntilFinished) {
            tv_yanzhengma.setEnabled(false);
            tv_yanzhengma.setText(millisUntilFinished / 1000 + "s");

        }

    }
    /**
     * 判断可否点击下一步
     */
    private void isNextStep()
    {
        // Only emptiness is checked; the code's length or content is judged at confirm.
        if(et_yanzhengma.getText().toString().equals("")){
            tv_comfirm.setEnabled(false);
        }else {
            tv_comfirm.setEnabled(true);
        }
    }
    private TextWatcher alltextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged (CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged (CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged (Editable editable) {
            isNextStep();
        }
    };
    @Override
    public void onClick (View v) {
        switch (v.getId()){
            case R.id.tv_yanzhengma://验证码按钮可以点击了 要对着验证码过去倒计时
                getVerification();
                break;
            case R.id.tv_comfirm://确定按钮可以点击了
                // A send must have succeeded first; after that, exact string equality with the
                // typed text decides.
                if(verificationCode!=null&&!"".equals(verificationCode)){
                    if(!verificationCode.equals(et_yanzhengma.getText().toString())){
                        Toast.makeText(ChangePhoneStepOneActivity.this,"验证码有误",Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        Intent intent = new Intent(ChangePhoneStepOneActivity.this,ChangePhoneStepTwoActivity.class);
                        // Request code 200; onActivityResult checks only the result code.
                        startActivityForResult(intent,200);
                    }
                }else {
                    Toast.makeText(ChangePhoneStepOneActivity.this,"请先发送验证码",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //跳转过来的页面进行接口修改手机号码成功，返回200，在这里进行结束
        if(resultCode==200){
            finish();
        }
    }
}
