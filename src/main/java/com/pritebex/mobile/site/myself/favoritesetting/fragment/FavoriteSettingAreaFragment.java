/*
 * Lists the user's saved areas and lets them add, edit or delete entries. initData fetches the
 * full area catalogue into areaList and the saved entries into areaBeanArrayList, then posts
 * message 1 to the handler, which prepends a "全国" item to the catalogue, refreshes the list and
 * switches between tv_setting and the ll_hidden panel. Deleting goes through deleteArea, whose
 * success posts message 2 to show a toast and reload through initData. The add and edit screens
 * are started with request code 100, and a result code of 300 from them triggers the same reload.
 */
package com.pritebex.mobile.site.myself.favoritesetting.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.buycar.bean.BaseItem;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.favoritesetting.FavoriteSettingIndexActivity;
import com.pritebex.mobile.site.myself.favoritesetting.activity.FavoriteSettingAreaActivity;
import com.pritebex.mobile.site.myself.favoritesetting.activity.FavoriteSettingCityActivity;
import com.pritebex.mobile.site.myself.favoritesetting.bean.FavoriteSettingAreaBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class FavoriteSettingAreaFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated once in onCreateView; initView looks up every child view from it, so it has to be
     * set first.
     */
    private View rootView;

    private ListView lv_area;
    private FavoriteSettingAreaListAdapter favoriteSettingAreaListAdapter;
    private TextView tv_setting;
    private LinearLayout ll_hidden;
    private TextView tv_setting1;
    /**
     * Catalogue handed to FavoriteSettingAreaActivity; each load replaces it with a fresh list and
     * then gets the "全国" item at index 0.
     */
    private ArrayList<BaseItem> areaList = new ArrayList<>();
    /**
     * Saved entries shown by the list. The adapter reads this field on every call, so assigning a
     * new list in initData takes effect after notifyDataSetChanged.
     */
    private ArrayList<FavoriteSettingAreaBean> areaBeanArrayList = new ArrayList<>();
    /**
     * Network callbacks pass UI work here through what codes: 1 after a successful load, 2 after a
     * successful delete.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    BaseItem all = new BaseItem();
                    all.setText("全国");
                    // Because areaList is a new list on each successful load, the item is inserted
                    // once per load and is not repeated.
                    areaList.add(0, all);
                    favoriteSettingAreaListAdapter.notifyDataSetChanged();
                    // With no saved entries, ll_hidden is shown and tv_setting hidden; otherwise
                    // the reverse.
                    if (areaBeanArrayList.size() != 0) {
                        ll_hidden.setVisibility(View.GONE);
                        tv_setting.setVisibility(View.VISIBLE);
                    } else {
                        ll_hidden.setVisibility(View.VISIBLE);
                        tv_setting.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();

                    // Reloads from the server instead of removing the row locally, so the list
                    // matches what the server kept.
                    initData();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ll_favorite_setting_area, null);
        // initView must run before initData because the load callback uses the adapter and views
        // created there.
        initView();
        initData();
        return rootView;
    }

    private void initView() {
        lv_area = (ListView) rootView.findViewById(R.id.lv_area);
        tv_setting = (TextView) rootView.findViewById(R.id.tv_setting);
        tv_setting1 = (TextView) rootView.findViewById(R.id.tv_setting1);
        tv_setting1.setOnClickListener(this);
        tv_setting.setOnClickListener(this);

        favoriteSettingAreaListAdapter = new FavoriteSettingAreaListAdapter();
        ll_hidden = (LinearLayout) rootView.findViewById(R.id.ll_hidden);
        lv_area.setAdapter(favoriteSettingAreaListAdapter);
        // Position i indexes areaBeanArrayList directly. An entry whose provincesId is "0" only
        // opens a notice dialog; any other entry opens the city screen with its province id as
        // parentId.
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //跳转到城市选择界面
                if (areaBeanArrayList.get(i).getProvincesId().equals("0")){
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("您已选择全部区域，如需修改为其他区域，请先删除本条")
                            .setPositiveButton("我知道了",null)
                            .show();
                }else{
                    Intent intent = new Intent(getActivity(), FavoriteSettingCityActivity.class);
                    intent.putExtra("parentId",areaBeanArrayList.get(i).getProvincesId());
                    startActivityForResult(intent,100);
                }


            }
        });
    }

    private void initData() {
        // loading is shared through FavoriteSettingIndexActivity, and each outcome of the
        // callbacks below dismisses it.
        FavoriteSettingIndexActivity.loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/myAttention!getMemCareArea.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                FavoriteSettingIndexActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The result is compared as the string "true"; any other value sends no
                    // message, so the screen stays as it was.
                    if (jsonObject.getString("result").equals("true")) {
                        JSONObject object = jsonObject.getJSONObject("object");
                        // Both lists are replaced wholesale here, and the handler reads them when
                        // message 1 arrives.
                        areaList = new Gson().fromJson(object.getJSONArray("allAreaList").toString(), new TypeToken<ArrayList<BaseItem>>() {
                        }.getType());
                        // A null memCareArea means nothing is saved, so areaBeanArrayList is
                        // emptied.
                        if (!object.isNull("memCareArea")) {
                            areaBeanArrayList = new Gson().fromJson(object.getJSONArray("memCareArea").toString(), new TypeToken<ArrayList<FavoriteSettingAreaBean>>() {
                            }.getType());
                        } else {
                            areaBeanArrayList = new ArrayList<>();
                        }

                        // View updates are left to the handler instead of being done inside this
                        // callback.
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key ends up here: the trace is printed, loading
                    // is dismissed and no message is sent.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting:
                // Only the first saved entry is checked for provincesId "0"; otherwise the area
                // picker opens with the catalogue, including the "全国" item.
                if (areaBeanArrayList.get(0).getProvincesId().equals("0")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("您已选择全部区域，如需修改为其他区域，请先删除全部区域选项")
                            .setPositiveButton("我知道了",null)
                            .show();
                }else{
                Intent intent = new Intent(getActivity(), FavoriteSettingAreaActivity.class);
                intent.putExtra("areaList", areaList);
                startActivityForResult(intent, 100);
                }
                break;
            case R.id.tv_setting1:
                // tv_setting1 opens the same picker without the check made for tv_setting.
                Intent intent = new Intent(getActivity(), FavoriteSettingAreaActivity.class);
                intent.putExtra("areaList", areaList);
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * Builds each row fresh from the layout every time, ignoring the recycled view, and reports 0
     * as every item id.
     */
    private class FavoriteSettingAreaListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return areaBeanArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return areaBeanArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.ll_favorite_setting_car_type_list_item, null);
            TextView tv_brandName = (TextView) inflate.findViewById(R.id.tv_brandName);
            TextView tv_seriesNumber = (TextView) inflate.findViewById(R.id.tv_seriesNumber);
            ImageView iv_delete = (ImageView) inflate.findViewById(R.id.iv_delete);
            final FavoriteSettingAreaBean areaBean = (FavoriteSettingAreaBean) getItem(i);
            tv_brandName.setText(areaBean.getProvincesName());
            // The "0" entry hides the count line; others show "已选N座城市" using getCityNumber.
            if (areaBean.getProvincesId().equals("0")){
                tv_seriesNumber.setVisibility(View.GONE);
            }else{
                tv_seriesNumber.setVisibility(View.VISIBLE);
            tv_seriesNumber.setText("已选" + areaBean.getCityNumber() + "座城市");
            }
            // The row's bean is captured as final, so the confirmation dialog deletes this exact
            // row's province even if the list is reloaded meanwhile.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("您确认删除该区域？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    deleteArea(areaBean.getProvincesId());
                                }
                            })
                            .show();


                }
            });
            return inflate;
        }
    }

    /**
     * Sends the ticket and provId; only a "true" result posts message 2, which leads to the toast
     * and a reload.
     */
    private void deleteArea(String provincesId) {
        FavoriteSettingIndexActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!delCareArea.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        params.addBodyParameter("provId", provincesId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                FavoriteSettingIndexActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        handler.sendEmptyMessage(2);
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code 300 reloads, whatever the request code; other codes leave the list
        // untouched.
        if (resultCode == 300) {
            initData();
        }
    }
}
