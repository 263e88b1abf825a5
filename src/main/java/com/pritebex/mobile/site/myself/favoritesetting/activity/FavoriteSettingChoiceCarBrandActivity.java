/*
 * Lets the user pick favourite car brands and series for one top-level brand, then saves the
 * selection. onCreate reads the parent brand ID and binds the views, then initData fetches a
 * three-level brand tree plus the series IDs already saved. Parsing happens in the HTTP callback,
 * which posts message 1 to the handler; the handler marks saved series as checked and builds the
 * expandable list. Tapping the right-hand title text runs updata. It turns the adapter's check
 * state into a JSON array, and a successful save posts message 2, which returns result code 200
 * and closes the screen.
 */
package com.pritebex.mobile.site.myself.favoritesetting.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.buycar.bean.BaseItem;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.favoritesetting.adapter.EListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 选择车辆品牌
 */

public class FavoriteSettingChoiceCarBrandActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_baocun;
    private ExpandableListView lv_expand;
    /**
     * Root of the brand tree parsed from brand2List: its children become list groups and their
     * children become list rows. It stays null until a load succeeds.
     */
    private BaseItem parentItem;
    /**
     * Created only in handler case 1, so a non-null adapter means the tree loaded and parentItem
     * is set; updata relies on this.
     */
    private EListAdapter adapter;
    private String parentId;
    /**
     * Series IDs the server reports as already chosen. It starts empty and is replaced only when
     * the response has a non-null alSeriesId, so with no saved data no row is pre-checked.
     */
    private ArrayList<String> checkedCarList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_setting_choice_car_brand);
        setTitle("车辆品牌");
        showRightText("保存");
        // Read before initData because it becomes the brand1Id of the load request.
        parentId = getIntent().getStringExtra("parentId");
        // Views must be bound before the load finishes, because handler case 1 uses lv_expand.
        initView();
        initData();

    }

    /**
     * 获取网络数据
     */
    private void initData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!getBrand2Item.do");
        params.addBodyParameter("brand1Id", parentId);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));

        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // The callback does not build the list itself; it parses the response and posts
                // message 1 so the list is built in handleMessage.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // Any value other than the string "true" shows the server's message and leaves
                    // adapter null, so saving stays disabled.
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        parentItem = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONObject("brand2List").toString(), new TypeToken<BaseItem>() {
                        }.getType());
                        // isNull is true both for a missing key and for an explicit JSON null, so
                        // either case keeps the previous (initially empty) list.
                        if (!jsonObject.getJSONObject("object").isNull("alSeriesId")) {
                            checkedCarList = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("alSeriesId").toString(), new TypeToken<ArrayList<String>>() {
                            }.getType());
                        }
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(FavoriteSettingChoiceCarBrandActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });


    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there. Message 1 builds
     * the list after a load, and message 2 finishes after a save.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each saved ID is compared with the value of every row in every group. For
                    // example, saved ["12"] and a group with rows valued "11" and "12" checks only
                    // the second row; IDs that match nothing are ignored.
                    if (checkedCarList.size() != 0) {
                        for (int i = 0; i < checkedCarList.size(); i++) {
                            for (int j = 0; j < parentItem.getChildren().size(); j++) {
                                for (int k = 0; k < parentItem.getChildren().get(j).getChildren().size(); k++) {
                                    if (checkedCarList.get(i).equals(parentItem.getChildren().get(j).getChildren().get(k).getValue())) {
                                        parentItem.getChildren().get(j).getChildren().get(k).setChecked(true);
                                    }
                                }
                            }

                        }
                    }
                    // The adapter gets the same child item objects whose check flags were just
                    // set.
                    adapter = new EListAdapter(FavoriteSettingChoiceCarBrandActivity.this, (ArrayList<BaseItem>) parentItem.getChildren());
                    lv_expand.setAdapter(adapter);
                    // Runs after the saved flags were applied and the adapter attached, on those
                    // same item objects.
                    adapter.checkAllChild();
                    // A null indicator removes the default expand/collapse arrow from group
                    // headers.
                    lv_expand.setGroupIndicator(null);
                    // The adapter also handles row taps, keeping check state on the items that
                    // updata reads.
                    lv_expand.setOnChildClickListener(adapter);
                    //默认展开
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        lv_expand.expandGroup(i);
                    }
                    break;
                case 2:
                    Toast.makeText(FavoriteSettingChoiceCarBrandActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                    // Result code 200 tells the caller the brand screen saved; the city screen
                    // uses 300.
                    setResult(200);
                    finish();
                    break;
            }
        }
    };


    private void initView() {
        tv_baocun = (TextView) findViewById(R.id.tv_right);
        tv_baocun.setOnClickListener(this);
        lv_expand = (ExpandableListView) findViewById(R.id.lv_expand);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                updata();
                break;
        }
    }


    /**
     * 通过三级列表生产 参数
     */
    private void updata() {
        // 数据未加载成功时无可保存内容
        if (adapter == null) {
            return;
        }
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!saveCareModel.do");
        // Uses the value of the loaded root item, not the intent extra, so it matches the tree the
        // user edited.
        params.addBodyParameter("brand1Id", parentItem.getValue());
        JSONArray array = new JSONArray();

        // When every group is selected, the whole choice is sent as one entry with no series, not
        // as one entry per group.
        if (adapter.checkAllParent()) {//全选品牌
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("brand2Id", "1");
                jsonObject.put("seriesName", "");
                jsonObject.put("seriesId", "1");
                array.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (adapter.checkAllParentNotChecked()) {//都不选
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("brand2Id", "0");
                jsonObject.put("seriesName", "");
                jsonObject.put("seriesId", "1");
                array.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With a mixed selection, each group adds either one whole-brand entry or one entry
            // per checked series, never both.
            for (int i = 0; i < parentItem.getChildren().size(); i++) {
                // A checked group stands for all its series. For example, group value "5" yields
                // {"brand2Id":"5","seriesName":"","seriesId":"1"}, and its rows are not listed.
                if (parentItem.getChildren().get(i).getChecked()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("brand2Id", parentItem.getChildren().get(i).getValue());
                        jsonObject.put("seriesName", "");
                        jsonObject.put("seriesId", "1");
                        array.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // In an unchecked group, each checked row is sent with its group's ID. For
                    // example, group "7" with row text "X" and value "70" yields
                    // {"brand2Id":"7","seriesName":"X","seriesId":"70"}; a group with no checked
                    // rows adds nothing.
                    for (int j = 0; j < parentItem.getChildren().get(i).getChildren().size(); j++) {
                        if (parentItem.getChildren().get(i).getChildren().get(j).getChecked()) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("brand2Id", parentItem.getChildren().get(i).getValue());
                                jsonObject.put("seriesName", parentItem.getChildren().get(i).getChildren().get(j).getText());
                                jsonObject.put("seriesId", parentItem.getChildren().get(i).getChildren().get(j).getValue());
                                array.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }


        // The whole array is sent as one JSON string parameter.
        params.addBodyParameter("alChooseBrand", array.toString());
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));

        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        // Finishing is posted to the handler rather than done here, matching the
                        // load path.
                        handler.sendEmptyMessage(2);
                    } else {
                        loading.dismiss();
                        Toast.makeText(FavoriteSettingChoiceCarBrandActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });


    }
}
