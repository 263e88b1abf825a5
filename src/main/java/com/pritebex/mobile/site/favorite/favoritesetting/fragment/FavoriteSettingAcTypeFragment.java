/*
 * Shows the user's saved year and acType preferences as summary rows and opens choice screens to
 * edit them. Each time the fragment becomes visible it fetches the saved values over HTTP, stores
 * them in fields, and posts message 1 to the handler, which writes the summary text into the rows.
 * Tapping a row starts a single- or multiple-choice activity seeded with the current values. When
 * a child screen returns result code 400, the data is fetched again. The shared loading dialog on
 * FavoriteSettingIndexActivity covers the request and is dismissed on success, on a parse failure
 * and on error.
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
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.favorite.favoritesetting.FavoriteSettingIndexActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.activity.FavoriteSettingOtherMultipleChoiceActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.activity.FavoriteSettingOtherSingleChoiceActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.bean.FavoriteSettingAreaBean;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class FavoriteSettingAcTypeFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rl_niankuan, rl_acType;
    private TextView tv_niankuan, tv_acType;

    /**
     * Holds the year from the first memCareYear entry, or empty when none is saved; the handler
     * shows the empty string as not set.
     */
    private String nianKuan="";
    /**
     * Option tree handed to the multiple-choice screen; replaced on each successful load.
     */
    private BaseItem acType=new BaseItem();
    /**
     * Saved acType entries; sent as the pre-checked list to the multiple-choice screen and
     * summarised by the handler.
     */
    private ArrayList<FavoriteSettingAreaBean> acTypeCheckList=new ArrayList<>();
    private ArrayList<FavoriteSettingAreaBean> priceCheckList=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.ll_favorite_setting_other,null);
        initView();
        return rootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloads every time the fragment becomes visible, so changes saved from the choice
        // screens show when the user comes back.
        if (isVisible){
            initData();
        }

    }

    private  void  initData(){
        FavoriteSettingIndexActivity.loading.showWithStatus("请稍后");
        // GET request to getMemCareOthers, carrying the user's ticket from CommentMethod.
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!getMemCareOthers.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));

        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                FavoriteSettingIndexActivity.loading.dismiss();
                try {
                    JSONObject resultJson=new JSONObject(result);
                    // Only a result field equal to the string "true" updates state; any other
                    // value leaves the old fields and text as they were.
                    if (resultJson.getString("result").equals("true")){
                        JSONObject data=resultJson.getJSONObject("object");
                        // Only the first memCareYear entry is used; an empty array clears the
                        // value.
                        if(data.getJSONArray("memCareYear").length()!=0){
                            nianKuan=data.getJSONArray("memCareYear").getJSONObject(0).getString("year");
                        }else {
                            nianKuan="";
                        }
                        // Gson maps each JSON section into the fields that onClick and the handler
                        // read later. acTypeItem must be an object and the two lists must be
                        // arrays, or getJSONObject and getJSONArray throw JSONException.
                        acType=new Gson().fromJson(data.getJSONObject("acTypeItem").toString(),new TypeToken<BaseItem>(){}.getType());
                        acTypeCheckList=new Gson().fromJson(data.getJSONArray("memCareAcType").toString(),new TypeToken<ArrayList<FavoriteSettingAreaBean>>(){}.getType());
                        priceCheckList=new Gson().fromJson(data.getJSONArray("memCarePriceScope").toString(),new TypeToken<ArrayList<FavoriteSettingAreaBean>>(){}.getType());
                        // Passes the text update to the handler, which runs it on the looper of
                        // the thread that constructed this fragment.
                        handler.sendEmptyMessage(1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    FavoriteSettingIndexActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable e, boolean flag) {
                FavoriteSettingIndexActivity.loading.dismiss();
            }
        });


    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Year text: empty becomes 未设置 (not set), "9" becomes 8年以上 (over 8 years), and any
            // other value N becomes N年以内 (within N years), so "3" shows 3年以内.
            if (msg.what==1){
               if (nianKuan.equals("")){
                   tv_niankuan.setText("未设置");
               }
                else if (nianKuan.equals("9")){
                   tv_niankuan.setText("8年以上");
               }
               else {
                   tv_niankuan.setText(nianKuan+"年以内");
               }
                // acType text: no entries shows not set. A first entry with acType "0" shows 全部
                // (all) whatever the list length. Otherwise the count is shown, so three entries
                // give 已选3种类型.
                if (acTypeCheckList.size()==0){
                    tv_acType.setText("未设置");
                }else if (acTypeCheckList.get(0).getAcType().equals("0")){
                    tv_acType.setText("全部");
                }
                else {
                    tv_acType.setText("已选"+acTypeCheckList.size()+"种类型");
                }
            }
        }
    };


    private void initView() {
        rl_niankuan= (RelativeLayout) rootView.findViewById(R.id.rl_niankuan);
        // The year row starts hidden; its text and click listener are still set up below.
        rl_niankuan.setVisibility(View.GONE);
        tv_niankuan= (TextView) rootView.findViewById(R.id.tv_niankuan);

        rl_acType= (RelativeLayout) rootView.findViewById(R.id.rl_acType);
        tv_acType= (TextView) rootView.findViewById(R.id.tv_acType);
        rl_niankuan.setOnClickListener(this);
        rl_acType.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_niankuan:

                intent = new Intent(getActivity(), FavoriteSettingOtherSingleChoiceActivity.class);
                // Seeds the single-choice screen with options read from the raw niankuan resource
                // and with the current value as the preselected key.
                intent.putExtra("baseItemList", CommentMethod.getBaseItemArraList(getActivity(), R.raw.niankuan));
                intent.putExtra("key",nianKuan);
                intent.putExtra("from","1");
                startActivityForResult(intent,100);
                break;
            case R.id.rl_acType:

                intent=new Intent(getActivity(), FavoriteSettingOtherMultipleChoiceActivity.class);
                // Passes the option tree and the current selections. Both rows use request code
                // 100 and the extra from set to "1".
                intent.putExtra("baseItem",acType);
                intent.putExtra("checkedList",acTypeCheckList);
                intent.putExtra("from", "1");
                startActivityForResult(intent,100);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child screen returning 400 triggers a fresh
        // load, which refreshes both summaries.
        if (resultCode==400){
            initData();
        }

    }
}
