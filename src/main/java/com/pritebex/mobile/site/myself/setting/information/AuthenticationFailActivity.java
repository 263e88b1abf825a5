/*
 * Shows the result of an identity check and lets the user resubmit or open a contact screen.
 * onCreate binds the views, starts initData, then reads the "state" extra. "A603" shows the
 * failure image and text with the confirm button visible; any other value shows the in-review
 * image and text with confirm hidden. initData fetches the account's basic info with the login
 * ticket and keeps the parsed "object" in basicInforItem, which confirm hands to
 * AuthenticationStep1Activity under request code 100; a result code of 200 from that flow closes
 * this screen.
 */
package com.pritebex.mobile.site.myself.setting.information;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.contact.ContactActivity;
import com.pritebex.mobile.site.myself.setting.information.bean.BasicInforItem;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 审核失败
 */

public class AuthenticationFailActivity extends BaseActivity {
    //state 区分是审核中还是审核失败

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_urgent_phone)
    TextView tvUrgentPhone;
    @BindView(R.id.iv_authentication_state)
    ImageView ivAuthenticationState;
    @BindView(R.id.tv_authentication_state)
    TextView tvAuthenticationState;
    private String state;
    /**
     * Parsed from the "object" of the initBasicInfo response; stays null when the response has no
     * object or the request fails, and is passed as-is in the confirm intent.
     */
    private BasicInforItem basicInforItem;
    /**
     * Receives the what=1 message that initData's success callback posts with the server state in
     * its bundle.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_fail);
        ButterKnife.bind(this);
        setTitle("账户信息");
        // Runs before the state extra is read; only the confirm click uses the fetched data, not
        // the view setup below.
        initData();
        state = getIntent().getStringExtra("state");
        // Only an exact "A603" match selects the failure layout, so the confirm button that leads
        // to resubmission can be reached only in that state.
        if (state.equals("A603")) {
            tvConfirm.setVisibility(View.VISIBLE);
            ivAuthenticationState.setImageResource(R.mipmap.iv_authentication_fail);
            tvAuthenticationState.setText("审核失败");

        } else {
            tvConfirm.setVisibility(View.GONE);
            ivAuthenticationState.setImageResource(R.mipmap.iv_authentication_wait);
            tvAuthenticationState.setText("审核中");
        }
    }

    private void initData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/memAccountInfo!initBasicInfo.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        XHttp http = new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Dismissed as soon as the body parses, before result is checked; the catch
                    // branch dismisses it when parsing fails, and onError covers transport
                    // failures.
                    loading.dismiss();
                    if (jsonObject.getString("result").equals("true")) {
                        // This local shadows the field, so the server's object1 value travels only
                        // in the message bundle and does not replace the state taken from the
                        // intent.
                        String state = jsonObject.getString("object1");
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("state", state);
                        // isNull is true for both a missing key and JSON null, so in either case
                        // basicInforItem keeps its previous value.
                        if (!jsonObject.isNull("object")) {
                            Gson gson = new Gson();
                            basicInforItem = gson
                                    .fromJson(
                                            jsonObject.getJSONObject("object").toString(),
                                            new TypeToken<BasicInforItem>() {
                                            }.getType());

                        }
                        msg.what = 1;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else {
                        // A result other than the string "true" shows the server's message and
                        // posts no handler message.
                        Toast.makeText(AuthenticationFailActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();

            }
        });
    }

    @OnClick({R.id.tv_confirm, R.id.tv_urgent_phone})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_confirm:
                intent = new Intent(this, AuthenticationStep1Activity.class);
                intent.putExtra("basicInforItem", basicInforItem);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_urgent_phone:
                intent = new Intent(this, ContactActivity.class);
                intent.putExtra("type", ContactActivity.linkMan);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes only when the flow started under request code 100 returns result code 200; any
        // other result, such as a cancelled return, keeps this status screen open.
        if (requestCode == 100 && resultCode == 200) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
