/*
 * Collects a title and content and submits them as a new support question. initView finds the
 * views and attaches one shared TextWatcher to both fields; the watcher enables the confirm view
 * only while both fields have text. Tapping confirm calls upMessage, which sends the ticket, title
 * and content and closes the screen when the server replies with result "true". Any other result
 * leaves the form filled and shows the server message.
 */
package com.pritebex.mobile.site.myself.helpCenter;

import android.os.Bundle;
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

public class PublishActivity extends BaseActivity{
    private EditText et_title,et_content;
    private TextView tv_comfirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        setTitle("人工答疑");
        initView();
    }

    /**
     * Views are looked up with findViewById instead of being bound, so these ids must exist in
     * activity_publish.
     */
    private void initView() {
        et_title = findViewById(R.id.et_title);
        et_content = findViewById(R.id.et_content);
        tv_comfirm = findViewById(R.id.tv_comfirm);
        // The watcher runs only after an edit, so before any typing the confirm view keeps
        // whatever enabled state the layout gives it.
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
     * Sends with GET, like the chat text path. Success finishes the activity and returns to the
     * screen that opened it.
     */
    private void upMessage() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myComplain!add.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(PublishActivity.this));
        params.addBodyParameter("title", et_title.getText().toString());
        params.addBodyParameter("content", et_content.getText().toString());
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Dismissed first so every reply closes the dialog; a reply that fails to parse is
                // only printed.
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        Toast.makeText(PublishActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(PublishActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }
    /**
     * Created as a field initializer, so it already exists when onCreate calls initView and
     * attaches it.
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
            // Checks both fields whichever one changed. With title "A" and empty content the view
            // stays disabled; typing one content character then enables it.
            if (et_content.getText().toString().isEmpty() || et_title.getText().toString().isEmpty()){
                tv_comfirm.setEnabled(false);
            }else {
                tv_comfirm.setEnabled(true);
            }

        }

    };
}
