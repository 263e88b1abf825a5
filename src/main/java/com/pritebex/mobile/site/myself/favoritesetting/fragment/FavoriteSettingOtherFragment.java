/*
 * Shows four other preference settings — year range, waiting time, type list and price ranges —
 * each as a summary line that opens a chooser screen. initData fetches all four from one endpoint
 * and stores them in fields. It then posts message 1 to the handler, which turns each value into
 * display text. onClick passes the current value or checked list, plus a "from" tag, to a shared
 * single- or multiple-choice activity. Result code 400 from those activities triggers a full
 * reload.
 */
package com.pritebex.mobile.site.myself.favoritesetting.fragment;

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
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.buycar.bean.BaseItem;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.favoritesetting.FavoriteSettingIndexActivity;
import com.pritebex.mobile.site.myself.favoritesetting.activity.FavoriteSettingOtherMultipleChoiceActivity;
import com.pritebex.mobile.site.myself.favoritesetting.activity.FavoriteSettingOtherSingleChoiceActivity;
import com.pritebex.mobile.site.myself.favoritesetting.bean.FavoriteSettingAreaBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 用户偏好设置其他
 */

public class FavoriteSettingOtherFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private RelativeLayout rl_niankuan;
    private TextView tv_niankuan;
    private TextView tv_waitDay;
    private RelativeLayout rl_waitting;
    private RelativeLayout rl_acType;
    private TextView tv_acType;
    private RelativeLayout rl_price;
    private TextView tv_price;
    /**
     * Empty string means "not set"; otherwise it holds the "year" string of the first saved year
     * entry.
     */
    private String nianKuan = "";
    /**
     * Empty string means "not set"; otherwise it holds the "waitDay" string of the first saved
     * entry.
     */
    private String waitDay = "";
    /**
     * Option tree for the type chooser, taken from the server's "acTypeItem" instead of a raw
     * resource.
     */
    private BaseItem acType = new BaseItem();
    private ArrayList<FavoriteSettingAreaBean> acTypeCheckList = new ArrayList<>();
    private ArrayList<FavoriteSettingAreaBean> priceCheckList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ll_favorite_setting_other, null);
        // initView assigns the TextViews that the handler writes to, so it must run before
        // initData can post a refresh.
        initView();
        initData();
        return rootView;
    }

    private void initData() {
        FavoriteSettingIndexActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!getMemCareOthers.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                FavoriteSettingIndexActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        JSONObject object = jsonObject.getJSONObject("object");
                        // Only index 0 of "memCareYear" is read; any later entries are ignored,
                        // and an empty array resets the value to not set.
                        if (object.getJSONArray("memCareYear").length() != 0) {
                            nianKuan = object.getJSONArray("memCareYear").getJSONObject(0).getString("year");
                        } else {
                            nianKuan = "";
                        }
                        if (object.getJSONArray("memCareWaitDay").length() != 0) {
                            waitDay = object.getJSONArray("memCareWaitDay").getJSONObject(0).getString("waitDay");
                        } else {
                            waitDay = "";
                        }
                        // A missing "acTypeItem", "memCareAcType" or "memCarePriceScope" throws
                        // JSONException. The fields parsed before that keep their new values, but
                        // no refresh is posted.
                        acType= new Gson().fromJson(object.getJSONObject("acTypeItem").toString(), new TypeToken<BaseItem>() {
                        }.getType());
                        acTypeCheckList = new Gson().fromJson(object.getJSONArray("memCareAcType").toString(), new TypeToken<ArrayList<FavoriteSettingAreaBean>>() {
                        }.getType());
                        priceCheckList = new Gson().fromJson(object.getJSONArray("memCarePriceScope").toString(), new TypeToken<ArrayList<FavoriteSettingAreaBean>>() {
                        }.getType());
                        // The refresh is posted to the handler, so all four TextViews are updated
                        // together after every field is assigned.
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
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
        rl_niankuan = (RelativeLayout) rootView.findViewById(R.id.rl_niankuan);
        tv_niankuan = (TextView) rootView.findViewById(R.id.tv_niankuan);
        tv_waitDay = (TextView) rootView.findViewById(R.id.tv_waitDay);
        rl_waitting = (RelativeLayout) rootView.findViewById(R.id.rl_waitting);
        rl_acType = (RelativeLayout) rootView.findViewById(R.id.rl_acType);
        tv_acType = (TextView) rootView.findViewById(R.id.tv_acType);
        rl_price = (RelativeLayout) rootView.findViewById(R.id.rl_price);
        tv_price = (TextView) rootView.findViewById(R.id.tv_price);
        rl_niankuan.setOnClickListener(this);
        rl_waitting.setOnClickListener(this);
        rl_acType.setOnClickListener(this);
        rl_price.setOnClickListener(this);
    }

    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Year text: "" shows not set, "9" shows the more-than-8-years label, and any
                    // other value N shows "within N years". For example, "3" becomes "3年以内".
                    if (nianKuan.equals("")) {
                        tv_niankuan.setText("未设置");
                    } else if (nianKuan.equals("9")) {
                        tv_niankuan.setText("8年以上");
                    } else {
                        tv_niankuan.setText(nianKuan + "年以内");
                    }
                    if (waitDay.equals("")) {
                        tv_waitDay.setText("未设置");
                    } else if (waitDay.equals("1")) {
                        tv_waitDay.setText("立即提车");
                    } else {
                        tv_waitDay.setText("期车");
                    }
                    if (acTypeCheckList.size() == 0) {
                        tv_acType.setText("未设置");
                    } else if (acTypeCheckList.get(0).getAcType().equals("0")) {
                        tv_acType.setText("全部");
                    } else {
                        tv_acType.setText("已选" + acTypeCheckList.size() + "种类型");
                    }
                    if (priceCheckList.size() == 0) {
                        tv_price.setText("未设置");
                    } else if (priceCheckList.get(0).getPriceScope().equals("0")) {
                        tv_price.setText("全部");
                    } else {
                        tv_price.setText("已选" + priceCheckList.size() + "种区间");
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_niankuan:
                Intent intent = new Intent(getActivity(), FavoriteSettingOtherSingleChoiceActivity.class);
                // The single-choice screen gets its option list from a raw resource, the current
                // value under "key", and "from" "1" for year or "2" for waiting time.
                intent.putExtra("baseItemList", CommentMethod.getBaseItemArraList(getActivity(), R.raw.niankuan));
                intent.putExtra("key", nianKuan);
                intent.putExtra("from", "1");
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_waitting:
                intent = new Intent(getActivity(), FavoriteSettingOtherSingleChoiceActivity.class);
                intent.putExtra("baseItemList", CommentMethod.getBaseItemArraList(getActivity(), R.raw.dengdaiticheqi));
                intent.putExtra("key", waitDay);
                intent.putExtra("from", "2");
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_acType:
                intent = new Intent(getActivity(), FavoriteSettingOtherMultipleChoiceActivity.class);
                // The multiple-choice screen is told which setting it edits by "from": "1" for
                // type, using the server-supplied options, and "2" for price, using a raw
                // resource.
                intent.putExtra("baseItem", acType);
                intent.putExtra("checkedList", acTypeCheckList);
                intent.putExtra("from", "1");
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_price:
                intent = new Intent(getActivity(), FavoriteSettingOtherMultipleChoiceActivity.class);
                intent.putExtra("baseItem", CommentMethod.getBaseItem(getActivity(), R.raw.price));
                intent.putExtra("checkedList", priceCheckList);
                intent.putExtra("from", "2");
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 400 reloads; the request code is always 100 and is not checked.
        switch (resultCode) {
            case 400:
                initData();
                break;
        }
    }
}
