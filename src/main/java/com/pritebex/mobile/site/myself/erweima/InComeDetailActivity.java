/*
 * Shows the details of one failed earnings record. The record id arrives as the "recordId" extra,
 * and initData fetches that record. The handler then copies the record's money, date, type and
 * reasons into the text views. The phone text is underlined and opens the dialer with its current
 * text when tapped.
 */
package com.pritebex.mobile.site.myself.erweima;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.erweima.bean.InviteBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class InComeDetailActivity extends BaseActivity {

    private TextView tv_money,tv_date,tv_from,tv_reason,tv_phone;

    /**
     * Read from the launching Intent and sent as the only request parameter. It is null if the
     * extra is absent.
     */
    private String recordId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_come_detail);
        setTitle("查看原因");
        recordId = getIntent().getStringExtra("recordId");
        initView();
        initData();
    }

    private void initView() {
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_from = (TextView) findViewById(R.id.tv_from);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        // setFlags replaces all of the paint's flags with the underline flag alone, which is why
        // anti-aliasing is switched back on next.
        tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_phone.getPaint().setAntiAlias(true);//抗锯齿
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the view's text at tap time, prefixed with "tel:". ACTION_DIAL opens the
                // dialer with the number but does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +  tv_phone.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }


    private void initData() {
        // Unlike the other requests in this package, this one sends no ticket, only recordId.
        // Every callback path dismisses the indicator.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myInvite!getFailDetail.do");
        params.addBodyParameter("recordId",recordId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        // Parses "object" as an InviteBean.InviteRecordsBean that replaces the
                        // default empty bean, before message 1 asks the handler to fill the views.
                        bean = new Gson().fromJson(jsonObject.getJSONObject("object").toString(),
                                new TypeToken<InviteBean.InviteRecordsBean>(){}.getType());
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(InComeDetailActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
    /**
     * Starts as an empty record so the field is never null. The handler reads it only after a
     * successful response has replaced it.
     */
    private InviteBean.InviteRecordsBean bean=new InviteBean.InviteRecordsBean();
    /**
     * Handles only message 1. Four text views each take one getter of bean, and tv_phone is left
     * unchanged.
     */
    private Handler  handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    tv_money.setText(bean.getMoney());
                    tv_date.setText(bean.getCreateAt());
                    tv_from.setText(bean.getType());
                    tv_reason.setText(bean.getReasons());
                    break;
                default:
                    break;
            }

        }
    };
}
