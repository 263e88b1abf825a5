/*
 * Lets the user submit a referrer's phone number to activate the mode named in the title. Tapping
 * the confirm view first checks the input locally and then calls upData, which sends the session
 * ticket and the phone number to the server. A "true" result is handed to the handler as message
 * 1, and the handler closes this screen and opens ErweimaActivity.
 */
package com.pritebex.mobile.site.myself.erweima;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
 * 激活创客模式
 *
 */
public class RegisterInViteActivity extends BaseActivity {


    private EditText tv_phone;
    private TextView tv_comfirm;
    /**
     * Built during field initialisation on the main thread, so it handles messages there. Only
     * what == 1 is acted on, and any other message is ignored. Calling finish() before
     * startActivity still starts the next screen, because finish only schedules this activity to
     * close.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                finish();
                Toast.makeText(RegisterInViteActivity.this,"激活成功",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(RegisterInViteActivity.this,ErweimaActivity.class);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_in_vite);
        setTitle("激活创客模式");
        initView();
    }


    private void initView() {
        tv_phone = (EditText) findViewById(R.id.tv_phone);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check runs before the format check, so a blank field shows its own
                // message instead of the format error.
                if (tv_phone.getText().toString().equals("")){
                    Toast.makeText(RegisterInViteActivity.this,"推荐人手机号不能为空",Toast.LENGTH_SHORT).show();
                }else if (!CommentMethod.isMobileNO(tv_phone.getText().toString())){
                    Toast.makeText(RegisterInViteActivity.this,"请填写正确格式的手机号码", Toast.LENGTH_SHORT).show();
                }else {
                    upData();
                }
            }
        });
    }

    /**
     * Shows the loading indicator, and each callback path below dismisses it: success, server
     * refusal, parse failure and network error.
     */
    private void upData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myInvite!jihuoInvite.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("phone",tv_phone.getText().toString());
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // The server's "result" is read as a string and compared with "true". Any
                    // other value shows the server's "message" text instead.
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        handler.sendEmptyMessage(1);
                    }else {
                        loading.dismiss();
                        Toast.makeText(RegisterInViteActivity.this,jsonObject.getString("message").toString(),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // If the body is not valid JSON, or a key is missing, the indicator is
                    // dismissed and nothing is shown to the user.
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only dismisses the indicator, with no message.
                loading.dismiss();
            }
        });
    }
}
