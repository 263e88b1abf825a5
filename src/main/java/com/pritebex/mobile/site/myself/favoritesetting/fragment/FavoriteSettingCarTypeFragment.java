/*
 * Shows the user's saved car-model preferences as a list and lets them add, edit or delete entries
 * against the server. onCreateView inflates the layout, wires the views and then calls initData,
 * which fetches the saved models and the brand list. The network callbacks store the parsed lists
 * in fields and post to the handler, which refreshes the adapter and the empty-state views.
 * Deleting goes through deleteCar, whose handler message reloads the list. A result code of 200
 * from either chooser screen also reloads it. The adapter reads carBeanArrayList directly, so each
 * reload swaps that field before notifying.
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
import com.pritebex.mobile.site.myself.favoritesetting.activity.FavoriteSettingChoiceCarActivity;
import com.pritebex.mobile.site.myself.favoritesetting.activity.FavoriteSettingChoiceCarBrandActivity;
import com.pritebex.mobile.site.myself.favoritesetting.bean.FavoriteSettingCarBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 用户偏好设置车型
 */

public class FavoriteSettingCarTypeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled from the server's "allBrandList" on each load; nothing else in this class reads it.
     */
    private ArrayList<BaseItem> listCarBrand = new ArrayList<>();
    /**
     * Backing list for the adapter; each load replaces the whole reference, never edits it in
     * place, so the adapter always indexes the newest list.
     */
    private ArrayList<FavoriteSettingCarBean> carBeanArrayList = new ArrayList<>();
    private View rootView;
    private ListView lv_car_type;
    private FavoriteSettingCarTypeListAdapter favoriteSettingCarTypeListAdapter;
    private TextView tv_setting;
    private TextView tv_setting1;
    private LinearLayout ll_hidden;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because the handler that initData triggers uses the
        // adapter and views that initView assigns.
        rootView = inflater.inflate(R.layout.ll_favorite_setting_car_type, null);
        initView();
        initData();
        return rootView;
    }

    private void initView() {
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
                // A Brand1Id of "1" is the entry the dialog treats as all models chosen; it cannot
                // be opened, only deleted.
                if (carBeanArrayList.get(i).getBrand1Id().equals("1")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("您已选择全部车型，如需修改为其他车型，请先删除本条")
                            .setPositiveButton("我知道了", null)
                            .show();
                } else {
                    Intent intent = new Intent(getActivity(), FavoriteSettingChoiceCarBrandActivity.class);
                    // Request code 100 is sent, but onActivityResult only checks the result code.
                    intent.putExtra("parentId", carBeanArrayList.get(i).getBrand1Id());
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    private void initData() {
        // The loading indicator is a static field on the host activity, so this assumes that
        // activity is the one hosting the fragment.
        FavoriteSettingIndexActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!getMemCareModel.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                FavoriteSettingIndexActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If "result" is anything other than "true", the handler is not notified and
                    // the list keeps its previous contents.
                    if (jsonObject.getString("result").equals("true")) {
                        JSONObject object = jsonObject.getJSONObject("object");
                        listCarBrand = new Gson().fromJson(object.getJSONArray("allBrandList").toString(), new TypeToken<ArrayList<BaseItem>>() {
                        }.getType());
                        // A null "memCareModel" means nothing is saved, so carBeanArrayList is
                        // emptied.
                        if (!object.isNull("memCareModel")) {
                            carBeanArrayList = new Gson().fromJson(object.getJSONArray("memCareModel").toString(), new TypeToken<ArrayList<FavoriteSettingCarBean>>() {
                            }.getType());
                        } else {
                            carBeanArrayList = new ArrayList<>();
                        }
                        // The UI refresh is posted to the handler rather than done here, so
                        // adapter and view changes happen on the handler's looper.
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    // A malformed response, or a missing "object" or "allBrandList", ends up here
                    // and only hides the loading indicator.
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
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    favoriteSettingCarTypeListAdapter.notifyDataSetChanged();
                    // An empty list shows the ll_hidden placeholder and hides tv_setting;
                    // otherwise the reverse.
                    if (carBeanArrayList.size() == 0) {
                        ll_hidden.setVisibility(View.VISIBLE);
                        tv_setting.setVisibility(View.GONE);
                    } else {
                        ll_hidden.setVisibility(View.GONE);
                        tv_setting.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                    // After a successful delete, the list is refetched rather than edited locally,
                    // so it always matches the server.
                    initData();
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting:
                // Reads element 0, so it relies on the list being non-empty. Handler case 1 hides
                // tv_setting whenever the list is empty. When the first entry is the all-models
                // entry, adding another is refused.
                if (carBeanArrayList.get(0).getBrand1Id().equals("1")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("您已选择全部车型，如需修改为其他车型，请先删除全部车型选项")
                            .setPositiveButton("我知道了", null)
                            .show();
                } else {
                    startActivityForResult(new Intent(getActivity(), FavoriteSettingChoiceCarActivity.class), 100);
                }
                break;
            case R.id.tv_setting1:
                // tv_setting1 opens the chooser with no check, so the all-models rule is enforced
                // only through tv_setting.
                startActivityForResult(new Intent(getActivity(), FavoriteSettingChoiceCarActivity.class), 100);
                break;
        }
    }

    private class FavoriteSettingCarTypeListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return carBeanArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return carBeanArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the item click listener uses the position, not the id.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call and the recycled view is ignored.
            View listView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_favorite_setting_car_type_list_item, null);
            TextView tv_brandName = (TextView) listView.findViewById(R.id.tv_brandName);
            TextView tv_seriesNumber = (TextView) listView.findViewById(R.id.tv_seriesNumber);
            ImageView iv_delete = (ImageView) listView.findViewById(R.id.iv_delete);
            final FavoriteSettingCarBean bean = (FavoriteSettingCarBean) getItem(i);
            // Shows the second space-separated word of the brand name. For example, "A Brand"
            // displays "Brand". A name with no space would have no index 1.
            tv_brandName.setText(bean.getBrand1Name().split(" ")[1]);
            // The all-models entry hides the series count; other entries show the number of
            // selected series.
            if (bean.getBrand1Id().equals("1")) {
                tv_seriesNumber.setVisibility(View.GONE);
            } else {
                tv_seriesNumber.setVisibility(View.VISIBLE);
                tv_seriesNumber.setText("已选" + bean.getSeriesNumber() + "款");
            }
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("您确认删除该车型？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The captured bean is deleted by its Brand1Id, so the server
                                    // removes every saved entry with that id.
                                    deleteCar(bean.getBrand1Id());
                                }
                            })
                            .show();
                }
            });
            return listView;
        }
    }

    private void deleteCar(String brand1Id) {
        FavoriteSettingIndexActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!delCareModel.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        // The request carries only the brand id, so deletion is by brand, not by individual
        // series.
        params.addBodyParameter("brand1Id", brand1Id);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                FavoriteSettingIndexActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a "true" result shows the toast and reloads; any other result leaves
                    // the list unchanged with no message.
                    if (jsonObject.getString("result").equals("true")) {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    FavoriteSettingIndexActivity.loading.dismiss();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 from a chooser triggers a reload; any other code, including a
        // cancel, keeps the current list.
        switch (resultCode) {
            case 200:
                initData();
                break;
        }
    }
}
