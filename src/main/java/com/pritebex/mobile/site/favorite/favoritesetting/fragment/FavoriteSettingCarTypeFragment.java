/*
 * Shows the user's followed car brands from the server and lets them refine a brand's series, add
 * car types, or delete a brand. Each time the fragment becomes visible, or a child screen returns
 * result code 200, initData fetches the followed list and the brand list. That same callback
 * replaces the data, toggles the empty state and refreshes the adapter, with no handler step in
 * between. A confirmed delete calls deleteCar, which on success shows a toast and reloads. The
 * static loading indicator in FavoriteSettingIndexActivity is shown before each request and
 * dismissed in every callback.
 */
package com.pritebex.mobile.site.favorite.favoritesetting.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseApp;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.favorite.favoritesetting.FavoriteSettingIndexActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.activity.FavoriteSettingChoiceCarActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.activity.FavoriteSettingChoiceCarBrandActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.bean.FavoriteSettingCarBean;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class FavoriteSettingCarTypeFragment extends BaseFragment implements View.OnClickListener {
    private ListView lv_car_type;
    private TextView tv_setting,tv_setting1;
    private FavoriteSettingCarTypeListAdapter favoriteSettingCarTypeListAdapter;
    private ArrayList<BaseItem> listCarBrand = new ArrayList<>();
    /**
     * The user's followed car brands, backing the adapter; an entry whose brand1Id is "1" stands
     * for all car types.
     */
    private ArrayList<FavoriteSettingCarBean> carBeanArrayList = new ArrayList<>();
    /**
     * Empty-state container, shown only when no car type is followed.
     */
    private LinearLayout ll_hidden;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ll_favorite_setting_car_type,null);
        initView();
        return rootView;
    }

    private void initView(){
        lv_car_type = (ListView) rootView.findViewById(R.id.lv_car_type);
        tv_setting = (TextView) rootView.findViewById(R.id.tv_setting);
        tv_setting1 = (TextView) rootView.findViewById(R.id.tv_setting1);
        tv_setting1.setOnClickListener(this);
        tv_setting.setOnClickListener(this);
        favoriteSettingCarTypeListAdapter = new FavoriteSettingCarTypeListAdapter();
        ll_hidden = (LinearLayout) rootView.findViewById(R.id.ll_hidden);
        lv_car_type.setAdapter(favoriteSettingCarTypeListAdapter);
        lv_car_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // brand1Id "1" marks the "all car types" entry
                if (carBeanArrayList.get(i).getBrand1Id().equals("1")){
                    // The all-types entry cannot be refined, so the user is told to delete it
                    // before choosing others.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("您已选择全部车型，如需修改为其他车型，请先删除本条")
                            .setPositiveButton("我知道了", null)
                            .show();
                }else {
                    // Opens the series picker for this brand, passing its id as parentId; the
                    // reply is handled by result code in onActivityResult.
                    Intent intent = new Intent(getActivity(),FavoriteSettingChoiceCarBrandActivity.class);
                    intent.putExtra("parentId",carBeanArrayList.get(i).getBrand1Id());
                    startActivityForResult(intent,100);
                }
            }
        });
    }

    private void initData(){
        FavoriteSettingIndexActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!getMemCareModel.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing, so the JSONException branch needs no second dismiss.
                FavoriteSettingIndexActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("result").equals("true")) {
                            JSONObject resultObject = jsonObject.getJSONObject("object");
                            listCarBrand = new Gson().fromJson(resultObject.getJSONArray("allBrandList").toString(), new TypeToken<ArrayList<BaseItem>>() {
                            }.getType());
                            // When memCareModel is JSON null, carBeanArrayList keeps its previous
                            // contents.
                            if (!resultObject.isNull("memCareModel")) {
                                carBeanArrayList = new Gson().fromJson(resultObject.getJSONArray("memCareModel").toString(), new TypeToken<ArrayList<FavoriteSettingCarBean>>() {
                                }.getType());
                            }
                            // With no followed brands, the empty-state container is shown and the
                            // edit button is hidden. For example, an empty memCareModel array
                            // gives size 0, which shows ll_hidden.
                            if (carBeanArrayList.size() == 0){
                                ll_hidden.setVisibility(View.VISIBLE);
                                tv_setting.setVisibility(View.GONE);
                            }else {
                                ll_hidden.setVisibility(View.GONE);
                                tv_setting.setVisibility(View.VISIBLE);
                            }
                            // Refreshing after the visibility change makes the list and buttons
                            // reflect the same data.
                            favoriteSettingCarTypeListAdapter.notifyDataSetChanged();
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                FavoriteSettingIndexActivity.loading.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_setting:
                // tv_setting is visible only when the list is non-empty, so get(0) exists. Only
                // the first entry is checked for the all-types id "1".
                if (carBeanArrayList.get(0).getBrand1Id().equals("1")){
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("您已选择全部车型，如需修改为其他车型，请先删除全部车型选项")
                            .setPositiveButton("我知道了", null)
                            .show();
                }else {
                    Intent intent = new Intent(getActivity(),FavoriteSettingChoiceCarActivity.class);
                    startActivityForResult(intent,100);
                }

                break;
            case R.id.tv_setting1:
                // The empty-state button opens the chooser without the all-types check, because
                // nothing is followed yet.
                Intent intent = new Intent(getActivity(),FavoriteSettingChoiceCarActivity.class);
                startActivityForResult(intent,100);
                break;
        }
    }

    private void deleteCar(String brandId){
        FavoriteSettingIndexActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!delCareModel.do");
        params.addBodyParameter("ticket",CommentMethod.getTicket(getActivity()));
        // brandId is the brand1Id of the confirmed row, "1" for the all-types entry.
        params.addBodyParameter("brand1Id",brandId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                FavoriteSettingIndexActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("result").equals("true")) {
                            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                            // A successful delete reloads in place; a result other than "true"
                            // only dismisses the indicator.
                            initData();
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

    /**
     * Reads carBeanArrayList on each call, so reassigning that field and calling
     * notifyDataSetChanged updates the rows.
     */
    private class FavoriteSettingCarTypeListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return carBeanArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return carBeanArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, without reusing convertView.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.ll_favorite_setting_car_type_list_item,null);
            TextView tv_brandName = (TextView) view.findViewById(R.id.tv_brandName);
            TextView tv_seriesNumber = (TextView) view.findViewById(R.id.tv_seriesNumber);
            ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            final FavoriteSettingCarBean bean = (FavoriteSettingCarBean) getItem(position);
            // Shows the second space-separated token of the name, so "A B" displays "B". A name
            // with no space would throw ArrayIndexOutOfBoundsException.
            tv_brandName.setText(bean.getBrand1Name().split(" ")[1]);
            if (bean.getBrand1Id().equals("1")){
                tv_seriesNumber.setVisibility(View.GONE);
            }else {
                tv_seriesNumber.setVisibility(View.VISIBLE);
                // For example, a seriesNumber of 4 shows "已选4款".
                tv_seriesNumber.setText("已选" + bean.getSeriesNumber() + "款");
            }

            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("您确认删除该车型？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs only after the user confirms, deleting this row's brand
                                    // on the server.
                                    deleteCar(bean.getBrand1Id());
                                }
                            })
                            .show();
                }
            });
            return view;
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloading each time the fragment becomes visible picks up changes made on other screens.
        if (isVisible) {
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 reloads, whatever the request code; the area fragment listens for
        // 300 instead.
        switch (resultCode){
            case 200:
                initData();
                break;
        }
    }
}
