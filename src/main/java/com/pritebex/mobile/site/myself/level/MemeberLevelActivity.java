/*
 * Shows the user's member level. onCreate binds the views, sets the title and calls initData,
 * which requests the level from the server and fills the image, the level name and the message
 * from the reply. The progress dialog is the loading field inherited from BaseActivity. It is
 * shown before the request and dismissed on every callback path.
 */
package com.pritebex.mobile.site.myself.level;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.NoScrollListView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class MemeberLevelActivity extends BaseActivity {

    @BindView(R.id.iv_member_level)
    ImageView ivMemberLevel;

    @BindView(R.id.tv_member_level)
    TextView tvMemberLevel;
    @BindView(R.id.tv_member_level_message)
    TextView tvMemberLevelMessage;

    @BindView(R.id.lv_silver_vip_record)
    NoScrollListView lvSilverVipRecord;

    @BindView(R.id.ll_silver_vip)
    LinearLayout llSilverVip;
    /**
     * Two-digit code from the reply's object.memberLevel; the codes "01" to "04" are handled.
     */
    private String memberLevel;
    /**
     * Text from object.mes, shown as-is in tvMemberLevelMessage.
     */
    private String memberLevelMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memeber_level);
        ButterKnife.bind(this);
        setTitle("我的等级");
        initData();
    }


    private void initData() {
        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/center!getMemVIPLevel.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String s) {
                try {
                    loading.dismiss();
                    JSONObject jsonObject = new JSONObject(s);
                    // Success is the string "true" in 'result'; both values then come from the
                    // nested 'object'.
                    if (jsonObject.getString("result").equals("true")) {
                        memberLevelMessage = jsonObject.getJSONObject("object").getString("mes");
                        memberLevel = jsonObject.getJSONObject("object").getString("memberLevel");
                        tvMemberLevelMessage.setText(memberLevelMessage);
                        // Codes "01" to "04" each pick an image and a level name; any other code
                        // leaves the layout defaults, though the message text is still set.
                        if (memberLevel.equals("01")) {
                            ivMemberLevel.setImageResource(R.mipmap.iv_memeber_level_1);
                            tvMemberLevel.setText("普通会员");
                        } else if (memberLevel.equals("02")) {
                            ivMemberLevel.setImageResource(R.mipmap.iv_member_level_2);
                            tvMemberLevel.setText("黄金会员");
                        } else if (memberLevel.equals("03")) {
                            ivMemberLevel.setImageResource(R.mipmap.iv_member_level_3);
                            tvMemberLevel.setText("白金会员");
                        } else if (memberLevel.equals("04")) {
                            ivMemberLevel.setImageResource(R.mipmap.iv_member_level_4);
                            tvMemberLevel.setText("白银会员");
                        }

                    } else {
                        // On failure the server's 'message' appears as a toast and the views keep
                        // their content.
                        Toast.makeText(MemeberLevelActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A malformed reply or a missing key lands here, leaving the views as they
                    // were.
                    e.printStackTrace();
                    loading.dismiss();

                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Request errors only close the dialog, with no message to the user.
                loading.dismiss();

            }
        });
    }


}
