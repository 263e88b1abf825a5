/*
 * Runs the second step: the user enters a new phone number, requests a verification code for it,
 * and once the typed code and number match the last send, submits the change with the stored
 * ticket. A fresh token is fetched on creation, and each code request replaces it. Three listeners
 * guard the buttons: textWatcher enables sending only for a valid number, while alltextWatcher and
 * the focus-loss check enable confirm through et_phoneNumVal. On success it returns result 200 so
 * step one also closes.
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
 * 手机号码修改第二步
 */
public class ChangePhoneStepTwoActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_comfirm,tv_yanzhengma;
    private EditText  et_phoneNum,et_yanzhengma;
    /**
     * codePhone records the number the code was sent to, so editing the number after sending makes
     * confirm fail.
     */
    private String verificationCode,token,codePhone;
    private TimeCount time;
    /**
     * Set only by the focus-loss check, so confirm stays disabled until the number field has once
     * lost focus holding a valid number.
     */
    private boolean et_phoneNumVal=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_step_two);
        setTitle("修改绑定手机");
        initView();
        getToken();
    }
    private void initView()
    {
        time = new TimeCount(60000, 1000);
        et_phoneNum = (EditText)findViewById(R.id.et_phoneNum);
        tv_yanzhengma = (TextView)findViewById(R.id.tv_yanzhengma);
        et_yanzhengma = (EditText)findViewById(R.id.et_yanzhengma);
        tv_comfirm = (TextView)findViewById(R.id.tv_comfirm);
        //绑定监听方法
        tv_yanzhengma.setOnClickListener(this);
        // Both watchers run on each edit: textWatcher toggles the send button, and alltextWatcher
        // re-checks confirm.
        et_phoneNum.addTextChangedListener(textWatcher);
        et_phoneNum.addTextChangedListener(alltextWatcher);
        et_yanzhengma.addTextChangedListener(alltextWatcher);
        et_phoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // b is false when the field loses focus; validation happens only then, not while
                // typing.
                if(!b){
                    if(!CommentMethod.isMobileNO(et_phoneNum.getText().toString())){
                        et_phoneNumVal = false;
                        Toast.makeText(ChangePhoneStepTwoActivity.this,"请输入合法手机号",Toast.LENGTH_SHORT).show();
                        // Clearing the text fires both watchers, which disable the send and
                        // confirm buttons; isNextStep below disables confirm again.
                        et_phoneNum.setText("");
                    }else {
                        et_phoneNumVal = true;
                    }
                    isNextStep();
                }
            }
        });
        tv_comfirm.setOnClickListener(this);

    }
    //获取token接口
    private void getToken(){
        loading.showWithStatus("请稍后");
        // Unlike step one this call sends no ticket, and object is the token string itself rather
        // than an array.
        RequestParams params = new RequestParams(Config.LOCATION+"appNotIntercept/registerApp!initToken.do");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess (String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    LogUtil.e(obj.toString());
                    if(obj.getString("result").equals("true")){
                        loading.dismiss();
                        token = obj.getString("object");
                    }else {
                        loading.dismiss();
                        Toast.makeText(ChangePhoneStepTwoActivity.this,obj.getString("message"),Toast.LENGTH_SHORT).show();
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
     * 判断可否点击下一步
     */
    private void isNextStep()
    {
        // Confirm needs all three: a passed focus check, a number that is still valid now (it may
        // have been edited since), and a non-empty code.
        if(et_phoneNumVal&&CommentMethod.isMobileNO(et_phoneNum.getText().toString())&&!et_yanzhengma.getText().toString().equals("")){
            tv_comfirm.setEnabled(true);
        }else {
            tv_comfirm.setEnabled(false);
        }
    }
    /**
     * Same countdown as step one: the send button stays disabled and shows the seconds left until
     * onFinish restores it.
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
    //获取验证码
    private void getVerification() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION+"appNotIntercept/registerApp!sendCode1.do");
        // Captured before the request so that codePhone records the number actually sent, even if
        // the field changes while the request runs.
        final String tel = et_phoneNum.getText().toString();
        params.addBodyParameter("tel",tel);
        params.addBodyParameter("token",token);
        // checkType "0" here, where step one sends "1" for the existing phone.
        params.addBodyParameter("checkType","0");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess (String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    LogUtil.e(obj.toString());
                    if(obj.getString("result").equals("true")){
                        verificationCode = obj.getJSONArray("object").get(0).toString();
                        codePhone = tel;
                        // Element 1 is the token for the next send; element 0 above is the code
                        // compared at confirm.
                        token = obj.getJSONArray("object").get(1).toString();
                        loading.dismiss();
                        time.start();
                        Toast.makeText(ChangePhoneStepTwoActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                        // Lets the user type into the code field once a send has succeeded.
                        et_yanzhengma.setFocusable(true);
                        et_yanzhengma.setEnabled(true);
                    }else {
                        loading.dismiss();
                        // Failures still return a new token at index 1, which is kept for the
                        // retry; a missing entry lands in the catch below.
                        token = obj.getJSONArray("object").get(1).toString();
                        Toast.makeText(ChangePhoneStepTwoActivity.this,obj.getString("message"),Toast.LENGTH_SHORT).show();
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

    private TextWatcher textWatcher = new TextWatcher() {

        public void afterTextChanged(Editable edt) {
            if(CommentMethod.isMobileNO(et_phoneNum.getText().toString())){
                tv_yanzhengma.setEnabled(true);
            }else {
                tv_yanzhengma.setEnabled(false);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    @Override
    public void onClick (View v) {
        switch (v.getId()){
            case R.id.tv_yanzhengma://验证码按钮可以点击了 要对着验证码过去倒计时
                getVerification();
                break;
            case R.id.tv_comfirm://确定按钮可以点击了
                if(verificationCode!=null&&!"".equals(verificationCode)){
                    // Both must match; for example, a code sent to number A fails with "验证码有误"
                    // after the field is changed to B, because codePhone still holds A.
                    if(!verificationCode.equals(et_yanzhengma.getText().toString())||!et_phoneNum.getText().toString().equals(codePhone)){
                        Toast.makeText(ChangePhoneStepTwoActivity.this,"验证码有误",Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        // 验证码通过之后请求接口更换手机号码
                       NextMethod();
                    }
                }else {
                    Toast.makeText(ChangePhoneStepTwoActivity.this,"请先发送验证码",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_login:
                finish();
                break;
        }
    }

    private void NextMethod() {

        loading.showWithStatus("请稍后");
        // The update sends only the typed number and the stored ticket; token and code are not
        // part of this request.
        RequestParams params = new RequestParams(Config.LOCATION+"app/accountSafe!updatePhone.do");
        params.addBodyParameter("phone",et_phoneNum.getText().toString());
        params.addBodyParameter("ticket",CommentMethod.getTicket(ChangePhoneStepTwoActivity.this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess (String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    LogUtil.e(obj.toString());
                    if(obj.getString("result").equals("true")){
                        loading.dismiss();
                        // Success is handled through the handler, which sets the result and closes
                        // the screen.
                        handler.sendEmptyMessage(1);
                    }else {
                        loading.dismiss();
                        Toast.makeText(ChangePhoneStepTwoActivity.this,obj.getString("message"),Toast.LENGTH_SHORT).show();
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

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                // Set before finish so step one's onActivityResult sees 200 and closes too.
                setResult(200);
                Toast.makeText(ChangePhoneStepTwoActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 500 result is passed up to this screen's caller and this screen closes; step one acts
        // only on 200, so it stays open in that case.
        if(resultCode==500){
            setResult(500);
            finish();
        }
    }
}
