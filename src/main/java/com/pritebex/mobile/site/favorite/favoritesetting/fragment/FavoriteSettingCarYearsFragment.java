/*
 * Loads the member's saved car-age preference from the server each time the fragment becomes
 * visible and shows it in one row; tapping the row opens a single-choice screen. initData fetches
 * and parses the settings, then posts message 1 to handler, which renders nianKuan into
 * tv_niankuan. onClick passes the current value to the choice screen as "key". onActivityResult
 * reloads from the server when the child returns result code 400, so the row is updated by a fresh
 * fetch rather than from the picker's returned data.
 */
package com.pritebex.mobile.site.favorite.favoritesetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseApp;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.favorite.favoritesetting.FavoriteSettingIndexActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.activity.FavoriteSettingOtherSingleChoiceActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.bean.FavoriteSettingAreaBean;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class FavoriteSettingCarYearsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * An empty string means no year is set, and the handler relies on it. The value "9" is shown
     * as the open-ended top choice.
     */
    private String nianKuan = ""; // 关注年款
    private RelativeLayout rl_niankuan;
    private RelativeLayout rl_acType;
    private TextView tv_niankuan;
    /**
     * Each successful fetch replaces these lists with new ones built by Gson; they are never
     * appended to.
     */
    private ArrayList<FavoriteSettingAreaBean> acTypeCheckList = new ArrayList<>();   // 已关注的车身类型列表
    private ArrayList<FavoriteSettingAreaBean> priceCheckList = new ArrayList<>();   // 已关注的价格区间列表

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ll_favorite_setting_other, null);
        initView();
        return rootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        // Fetching on every change to visible, instead of once in onCreateView, keeps the row
        // current after the value is changed on other screens, at the cost of one request each
        // time the fragment is shown.
        if(isVisibleToUser){
            initData();
        }
    }

    /**
     * 请求数据
     */
    private void initData() {
        // The loading indicator is a static field on the host activity, so both callbacks below
        // dismiss it on every outcome.
        FavoriteSettingIndexActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!getMemCareOthers.do");
        // The stored ticket is the only request parameter.
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                FavoriteSettingIndexActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String try2 = jsonObject.getString("result");
                    // Any result other than "true" leaves every field unchanged and posts no
                    // message, so the row keeps its previous text.
                    if (try2.equals("true")) {
                        JSONObject object = jsonObject.getJSONObject("object");
                        // Only the first entry of memCareYear is used. An empty array resets the
                        // value to the not-set empty string rather than keeping the old one.
                        if (object.getJSONArray("memCareYear").length() != 0 ) {
                            nianKuan = object.getJSONArray("memCareYear").getJSONObject(0).getString("year");
                        } else {
                            nianKuan = "";
                        }
                        // 车身类型
                        acTypeCheckList = new Gson().fromJson(object.getJSONArray("memCareAcType").toString(), new TypeToken<ArrayList<FavoriteSettingAreaBean>>() {
                        }.getType());
                        // 价格区间
                        priceCheckList = new Gson().fromJson(object.getJSONArray("memCarePriceScope").toString(), new TypeToken<ArrayList<FavoriteSettingAreaBean>>() {
                        }.getType());
                        // The text update is handed to handler, which runs it on the thread whose
                        // looper it was created with, instead of touching the TextView inside the
                        // network callback.
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, and the row keeps its previous text.
                    e.printStackTrace();
                    FavoriteSettingIndexActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                FavoriteSettingIndexActivity.loading.dismiss();
            }
        });
    }

    private void initView() {
        rl_niankuan = ((RelativeLayout) rootView.findViewById(R.id.rl_niankuan));
        tv_niankuan = ((TextView) rootView.findViewById(R.id.tv_niankuan));
        rl_acType = (RelativeLayout) rootView.findViewById(R.id.rl_acType);
        rl_acType.setVisibility(View.GONE);
        rl_niankuan.setOnClickListener(this);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Maps the stored value to its label. "" shows 未设置, "9" shows 8年以上, and any other
            // value, such as "3", shows 3年以内.
            if (msg.what == 1) {
                //显示已设置的数据，未设置的不显示
                if (nianKuan.equals("")) {
                    tv_niankuan.setText("未设置");
                } else if (nianKuan.equals("9")) {
                    tv_niankuan.setText("8年以上");
                } else {
                    tv_niankuan.setText(nianKuan + "年以内");
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_niankuan:
                Intent intent = new Intent(getActivity(), FavoriteSettingOtherSingleChoiceActivity.class);
                // The options come from the raw niankuan resource. "key" hands the picker the
                // current value, and "from" is set to "1".
                intent.putExtra("baseItemList", CommentMethod.getBaseItemArraList(getActivity(), R.raw.niankuan));
                intent.putExtra("key", nianKuan);
                intent.putExtra("from", "1");
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 400 triggers a refresh. requestCode is not checked, so any child screen
        // that returns 400 reloads the data.
        if (resultCode == 400) {
            initData();
        }
    }
}
