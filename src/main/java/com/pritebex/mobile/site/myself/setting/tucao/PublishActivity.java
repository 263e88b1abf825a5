/*
 * Posts a new complaint made of a title and content. A TextWatcher shared by both fields enables
 * the confirm button only when neither field is empty. Clicking confirm sends both values with the
 * user ticket. The handler closes the screen after a success and only dismisses the loading
 * indicator after a failure.
 */
package com.pritebex.mobile.site.myself.setting.tucao;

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
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 用途：发布吐槽页面
 */

public class PublishActivity extends BaseActivity {

    private EditText et_title, et_content;
    private TextView tv_comfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        setTitle("我要吐槽");
        initView();
    }

    private void initView() {
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);

        et_title.addTextChangedListener(textWatcher);
        et_content.addTextChangedListener(textWatcher);
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upMessage();
            }
        });
    }

    /**
     * Attached to both fields, so a change in either one re-checks both before setting the button
     * state.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields must be non-empty; text made only of spaces still passes.
            if (!et_content.getText().toString().isEmpty() && !et_title.getText().toString().isEmpty()) {
                tv_comfirm.setEnabled(true);
            } else {
                tv_comfirm.setEnabled(false);
            }
        }
    };

    private void upMessage() {
        loading.showWithStatus("请稍后");
        // Title and content are read at click time and sent with the ticket in one request.
        RequestParams params = new RequestParams(Config.LOCATION + "app/myComplain!add.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("title", et_title.getText().toString() );
        params.addBodyParameter("content", et_content.getText().toString());
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("result").equals("true")) {
                        // Code 1 means success and code 2 means the server rejected the post; both
                        // are handled on the handler.
                        handler.sendEmptyMessage(1);

                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // Unparseable responses dismiss the indicator here without reaching the
                    // handler.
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

    private Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loading.dismiss();
                    Toast.makeText(PublishActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    // After a successful post the toast is shown and the screen closes, returning
                    // to whatever screen opened it.
                    finish();
                    break;
                case 2:
                    // On rejection the screen stays open with the typed text intact, so the user
                    // can try again.
                    loading.dismiss();
                    break;
            }
        }
    };


}
