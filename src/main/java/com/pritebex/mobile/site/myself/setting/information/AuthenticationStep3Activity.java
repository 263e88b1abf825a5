/*
 * Shows the user's submitted identity details and ID photos under a review-status banner. onCreate
 * starts the account-info request and then styles the banner from the "state" extra. The response
 * is parsed into a BasicInforItem, which initData copies into the text views and image views. In
 * the failed state, a button opens step 1 again. finish always reports result code 200 to the
 * caller.
 */
package com.pritebex.mobile.site.myself.setting.information;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.setting.information.bean.BasicInforItem;
import com.pritebex.mobile.site.widget.IntentUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class AuthenticationStep3Activity extends BaseActivity {
    @BindView(R.id.tv_authenticationState)
    TextView tvAuthenticationState;
    @BindView(R.id.ll_authenticationState)
    LinearLayout llAuthenticationState;
    @BindView(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    @BindView(R.id.iv_id_card_back)
    ImageView ivIdCardBack;
    @BindView(R.id.iv_user_face)
    ImageView ivUserFace;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_real_name)
    TextView tvUserRealName;
    @BindView(R.id.tv_user_id_card)
    TextView tvUserIdCard;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Taken from the "state" extra after the request starts; only its comparison with "A603"
     * matters.
     */
    private String state;
    /**
     * Filled only from a successful response with an object, and only initData reads it
     * afterwards.
     */
    private BasicInforItem basicInforItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_step3);
        ButterKnife.bind(this);
        setTitle("认证信息");
        // The request is asynchronous, so its callback runs after the rest of onCreate; the banner
        // styling below never waits for the data.
        getData();
        state = getIntent().getStringExtra("state");

        // Only the exact value "A603" gets the failed styling and a visible button; every other
        // value, including unknown ones, gets the pending styling with the button hidden.
        if (state.equals("A603")) { //审核失败
            tvConfirm.setVisibility(View.VISIBLE);
            llAuthenticationState.setBackgroundColor(getResources().getColor(R.color.EDD0D0));
            tvAuthenticationState.setText("审核失败");
            tvAuthenticationState.setTextColor(getResources().getColor(R.color.colorPrimary));

        } else { //审核中
            tvConfirm.setVisibility(View.GONE);
            llAuthenticationState.setBackgroundColor(getResources().getColor(R.color.EDE3D0));
            tvAuthenticationState.setText("审核中");
            tvAuthenticationState.setTextColor(getResources().getColor(R.color.E59538));
        }

        // The click opens step 1 through IntentUtils; this activity is not finished, so it stays
        // on the back stack.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到修改页面进行操作
                IntentUtils.showIntent(AuthenticationStep3Activity.this, AuthenticationStep1Activity.class);

            }
        });
    }

    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/memAccountInfo!initBasicInfo.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Dismissed first so the dialog closes even if parsing then throws.
                loading.dismiss();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        if (!jsonObject.isNull("object")) {
                            Gson gson = new Gson();
                            basicInforItem = gson.fromJson(jsonObject.getJSONObject("object").toString(), new TypeToken<BasicInforItem>() {
                            }.getType());
                            // Called only when result is "true" and "object" is present.
                            initData();
                        }
                    } else {
                        // Any result other than "true" shows the server's message, and the views
                        // keep their layout text.
                        Toast.makeText(AuthenticationStep3Activity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A malformed body is only logged; the screen stays unfilled with no message.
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
     * Requires basicInforItem to be non-null, which getData guarantees by calling this method only
     * after assigning it; tvUserAddress is not written here.
     */
    private void initData() {

        tvUserName.setText(basicInforItem.getMemberName());
        tvUserPhone.setText(basicInforItem.getPhone());
        tvUserIdCard.setText(basicInforItem.getIdcard());
        tvUserRealName.setText(basicInforItem.getRealName());


        // Each Glide load is asynchronous and tied to this activity's lifecycle, so a pending load
        // is dropped when the activity is destroyed.
        Glide.with(this).load(basicInforItem.getBackId()).into(ivIdCardBack);
        Glide.with(this).load(basicInforItem.getPositiveId()).into(ivIdCardFront);
        Glide.with(this).load(basicInforItem.getHandPic()).into(ivUserFace);
    }

    @Override
    public void finish() {
        // The result is set before super.finish, so every exit, including the back button, returns
        // code 200 to a caller that used startActivityForResult.
        setResult(200);
        super.finish();
    }
}
