/*
 * Shows one switch for the account's new-message push setting and keeps it in step with the
 * server. onCreate loads the current value through initData, and the switch listener sends each
 * later change through changeIsPush. Both share the isInit flag. It stays false until the load's
 * callback has run, so the load's own setChecked calls send nothing. It is cleared again while a
 * failed change is rolled back.
 */
package com.pritebex.mobile.site.myself.setting.newmessage;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class NewMessageSettingActivity extends BaseActivity {

    @BindView(R.id.sc_message)
    SwitchCompat scMessage;
    /**
     * False until initData's request returns, whether it succeeds or fails; while false, switch
     * changes are not sent to the server.
     */
    private Boolean isInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message_setting);
        ButterKnife.bind(this);
        setTitle("新消息提醒");
        // The load is started before the listener is attached, but its asynchronous reply calls
        // setChecked after that, which is why the listener checks isInit.
        initData();
        scMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (isInit){
                    changeIsPush(b);
                }
            }
        });
    }

    /**
     * Sends the new state as the code "0101" when on and "0102" when off, the same codes initData
     * reads back.
     */
    private void changeIsPush(Boolean isPush) {
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/center!updateIfPush.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        if (isPush){
            requestParams.addBodyParameter("isPush", "0101");
        }else{
            requestParams.addBodyParameter("isPush", "0102");
        }
        // The switch has already moved to isPush, so the state to restore on failure is its
        // opposite; turning it on (true) restores false.
        final boolean oldPush = !isPush;
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only shows the server's message; the switch stays where the user put it.
                    Toast.makeText(NewMessageSettingActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Clearing isInit around the rollback keeps the reverted switch from sending
                // another update request.
                isInit = false;
                scMessage.setChecked(oldPush);
                isInit = true;
                Toast.makeText(NewMessageSettingActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void initData() {
        // Reads the stored setting: "0101" in the reply's object field means checked, and any
        // other value means unchecked.
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/center!initIfPush.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        if (jsonObject.getString("object").equals("0101")) {
                            scMessage.setChecked(true);
                        } else {
                            scMessage.setChecked(false);
                        }
                    } else {
                        // When result is not "true", the switch keeps its layout default and the
                        // server's message is shown.
                        Toast.makeText(NewMessageSettingActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Set after the load's own setChecked, so only the user's toggles are sent.
                isInit = true;
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Enabled even when loading fails, so the user can still change the setting.
                isInit = true;
            }
        });
    }
}
