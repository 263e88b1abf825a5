/*
 * Shows the account's basic info with the phone number, ID number and real name partly masked,
 * plus the three ID photos. onCreate binds the views and starts the account-info request. The
 * response is parsed into a BasicInforItem, and initData then masks the values and fills the
 * views. A failed or empty response leaves the views with their layout text.
 */
package com.pritebex.mobile.site.myself.setting.information;

import android.os.Bundle;
import android.widget.ImageView;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class InformationActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.iv_id_card_back)
    ImageView ivIdCardBack;
    @BindView(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    @BindView(R.id.iv_id_card_with_hand)
    ImageView ivIdCardWithHand;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Assigned only when the response's result is "true" and its object is present; initData reads
     * it right after that assignment.
     */
    private BasicInforItem basicInforItem;
    private String provinceId;
    private String cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information2);
        ButterKnife.bind(this);
        setTitle("账户信息");
        getData();
    }

    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/memAccountInfo!initBasicInfo.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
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
                        Toast.makeText(InformationActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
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

    private void initData() {

        tvName.setText(basicInforItem.getMemberName());
        // Keeps the first three and last four characters with four stars between; for example,
        // "abcdefghijk" becomes "abc****hijk".
        tvPhone.setText(basicInforItem.getPhone().substring(0, 3) + "****" +
                basicInforItem.getPhone().substring(basicInforItem.getPhone().length() - 4));
        String idcard = basicInforItem.getIdcard();
        // Keeps the first three and last eight characters with seven stars between, so an
        // 18-character value "ABCDEFGHIJKLMNOPQR" becomes "ABC*******KLMNOPQR"; a null value or
        // one shorter than 8 leaves the view unchanged.
        if (idcard != null && idcard.length() >= 8) {
            tvIdcard.setText(idcard.substring(0, 3) + "*******" +
                    idcard.substring(idcard.length() - 8));
        }
        String realName = basicInforItem.getRealName();
        // Replaces only the first character with a star, for example "Alice" becomes "*lice"; a
        // null or empty name leaves the view unchanged.
        if (realName != null && realName.length() > 0) {
            tvRealname.setText("*" + realName.substring(1));
        }

        // Each image loads asynchronously through Glide and is bound to this activity's lifecycle.
        Glide.with(this).load(basicInforItem.getBackId()).into(ivIdCardBack);
        Glide.with(this).load(basicInforItem.getPositiveId()).into(ivIdCardFront);
        Glide.with(this).load(basicInforItem.getHandPic()).into(ivIdCardWithHand);
    }
}
