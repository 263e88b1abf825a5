/*
 * Shows the user's followed areas (provinces) from the server and lets them refine an entry's
 * cities, add areas, or delete one. Each time the fragment becomes visible, or a child screen
 * returns result code 300, initData fetches both the followed-area list and the full selectable
 * list. The parsed data is handed to the handler as message 1, which finishes the lists and
 * updates the views. A confirmed delete runs deleteArea, whose success sends message 2 to show a
 * toast and reload. The loading indicator is a static field of FavoriteSettingIndexActivity, shown
 * before each request and dismissed in every callback.
 */
package com.pritebex.mobile.site.favorite.favoritesetting.fragment;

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
import com.pritebex.mobile.site.base.BaseApp;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.favorite.favoritesetting.FavoriteSettingIndexActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.activity.FavoriteSettingAreaActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.activity.FavoriteSettingCityActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.bean.FavoriteSettingAreaBean;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class FavoriteSettingAreaFragment extends BaseFragment implements View.OnClickListener {
    private ListView lv_area;
    private TextView tv_setting,tv_setting1;
    private FavoriteSettingAreaListAdapter favoriteSettingAreaListAdapter;
    /**
     * Full list of selectable areas, passed to the add-area screen; replaced on every successful
     * load and then given a nationwide entry at index 0.
     */
    private ArrayList<BaseItem> areaList = new ArrayList<>();
    /**
     * The user's followed areas and the adapter's only data source; an entry whose provincesId is
     * "0" stands for all areas.
     */
    private ArrayList<FavoriteSettingAreaBean> areaBeanArrayList = new ArrayList<>();
    /**
     * Empty-state container, shown only when the user follows no area.
     */
    private LinearLayout ll_hidden;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be set before initView, which looks up every child view through it.
        rootView = inflater.inflate(R.layout.ll_favorite_setting_area,null);
        initView();
        return rootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloading on every change to visible keeps the list current after edits made on other
        // screens.
        if (isVisible) {
            initData();
        }
    }

    private void initView(){
        lv_area = (ListView) rootView.findViewById(R.id.lv_area);
        tv_setting = (TextView) rootView.findViewById(R.id.tv_setting);
        tv_setting1 = (TextView) rootView.findViewById(R.id.tv_setting1);
        tv_setting1.setOnClickListener(this);
        tv_setting.setOnClickListener(this);
        favoriteSettingAreaListAdapter = new FavoriteSettingAreaListAdapter();
        ll_hidden = (LinearLayout) rootView.findViewById(R.id.ll_hidden);
        lv_area.setAdapter(favoriteSettingAreaListAdapter);
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // provincesId "0" marks the "all areas" entry
                if (areaBeanArrayList.get(i).getProvincesId().equals("0")){
                    // The all-areas entry has no cities to pick, so the user is told to delete it
                    // first instead of opening the picker.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("您已选择全部区域，如需修改为其他区域，请先删除本条")
                            .setPositiveButton("我知道了", null)
                            .show();

                }else {
                    // Opens the city picker for this province, keyed by parentId; onActivityResult
                    // ignores the request code 100 and reacts only to result code 300.
                    Intent intent = new Intent(getActivity(),FavoriteSettingCityActivity.class);
                    intent.putExtra("parentId",areaBeanArrayList.get(i).getProvincesId());
                    startActivityForResult(intent,100);
                }
            }
        });
    }

    private void initData(){
        // Each path through the callbacks below dismisses this indicator, so no outcome leaves it
        // spinning.
        FavoriteSettingIndexActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!getMemCareArea.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                FavoriteSettingIndexActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                        // Only the string "true" counts as success; any other value leaves the
                        // lists and views unchanged.
                        if (jsonObject.getString("result").equals("true")) {
                            JSONObject resultObject = jsonObject.getJSONObject("object");
                            // A TypeToken is needed because Gson cannot learn a list's element
                            // type from the erased ArrayList class.
                            areaList = new Gson().fromJson(resultObject.getJSONArray("allAreaList").toString(), new TypeToken<ArrayList<BaseItem>>() {
                            }.getType());
                            // When memCareArea is JSON null, areaBeanArrayList keeps whatever it
                            // held before this load.
                            if (!resultObject.isNull("memCareArea")) {
                                areaBeanArrayList = new Gson().fromJson(resultObject.getJSONArray("memCareArea").toString(), new TypeToken<ArrayList<FavoriteSettingAreaBean>>() {
                                }.getType());
                            }
                            // View changes are left to the handler, which runs after both lists
                            // have been replaced.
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

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // The nationwide item has only its text set. Because areaList was just
                    // reassigned from the response, one such item is added per load.
                    BaseItem isall = new BaseItem();
                    isall.setText("全国");
                    areaList.add(0,isall);
                    favoriteSettingAreaListAdapter.notifyDataSetChanged();
                    // With no followed areas, the empty-state container is shown and the edit
                    // button is hidden. For example, a response with an empty memCareArea array
                    // gives size 0, which shows ll_hidden.
                    if (areaBeanArrayList.size() == 0){
                        ll_hidden.setVisibility(View.VISIBLE);
                        tv_setting.setVisibility(View.GONE);
                    }else {
                        ll_hidden.setVisibility(View.GONE);
                        tv_setting.setVisibility(View.VISIBLE);
                    }
                    break;
                // Sent only by deleteArea on a "true" result; the reload rebuilds both lists from
                // the server.
                case 2:
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                    initData();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_setting:
                // tv_setting is visible only when the list is non-empty, so get(0) has an entry.
                // Only the first entry is checked for the all-areas id "0".
                if (areaBeanArrayList.get(0).getProvincesId().equals("0")){
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("您已选择全部区域，如需修改为其他区域，请先删除全部区域选项")
                            .setPositiveButton("我知道了", null)
                            .show();
                }else {
                    Intent intent = new Intent(getActivity(),FavoriteSettingAreaActivity.class);
                    // The extra includes the nationwide item prepended by the handler.
                    intent.putExtra("areaList",areaList);
                    startActivityForResult(intent,100);
                }
                break;
            case R.id.tv_setting1:
                // The empty-state button skips the all-areas check, since it is reached only when
                // nothing is followed.
                Intent intent1 = new Intent(getActivity(),FavoriteSettingAreaActivity.class);
                intent1.putExtra("areaList",areaList);
                startActivityForResult(intent1,100);
                break;
        }
    }

    private void deleteArea(String provinceId){
        FavoriteSettingIndexActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!delCareArea.do");
        params.addBodyParameter("ticket",CommentMethod.getTicket(getActivity()));
        // provinceId is the provincesId of the row whose delete was confirmed, "0" for the
        // all-areas entry.
        params.addBodyParameter("provId",provinceId);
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
        // Any child returning 300 triggers a reload, whatever the request code; other result
        // codes, such as a cancelled screen, leave the list as it is.
        switch (resultCode){
            case 300:
                initData();
                break;
        }
    }

    /**
     * Reads areaBeanArrayList on every call, so reassigning that field and then calling
     * notifyDataSetChanged shows the new data.
     */
    private class FavoriteSettingAreaListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return areaBeanArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return areaBeanArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are addressed only by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused; the layout is
            // shared with the car type list.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.ll_favorite_setting_car_type_list_item,null);
            TextView tv_brandName = (TextView) view.findViewById(R.id.tv_brandName);
            TextView tv_seriesNumber = (TextView) view.findViewById(R.id.tv_seriesNumber);
            ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            // Declared final so the delete dialog below can use this row's bean.
            final FavoriteSettingAreaBean bean = (FavoriteSettingAreaBean) getItem(position);
            tv_brandName.setText(bean.getProvincesName());
            if (bean.getProvincesId().equals("0")){
                tv_seriesNumber.setVisibility(View.GONE);
            }else {
                tv_seriesNumber.setVisibility(View.VISIBLE);
                // For example, a cityNumber of 3 shows "已选3座城市".
                tv_seriesNumber.setText("已选" + bean.getCityNumber() + "座城市");
            }
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("您确认删除该区域？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs only after the user confirms, deleting this row's
                                    // province on the server.
                                    deleteArea(bean.getProvincesId());
                                }
                            })
                            .show();
                }
            });
            return view;
        }
    }
}
