/*
 * Lets the user choose favourite cities within one province and saves the choice. onCreate reads
 * the province ID and binds the views, then initData fetches the province's city tree and the city
 * IDs already saved. The HTTP callback parses these and posts message 1 to the handler, which
 * checks the saved cities and builds the expandable list. Tapping the right-hand title text runs
 * updata, which sends the checked cities, and a successful save posts message 2 to return result
 * code 300 and close the screen.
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
 * 区域设定
 */

public class FavoriteSettingCityActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_baocun;
    private ExpandableListView lv_expand;
    /**
     * Root of the tree parsed from cityList: its children are list groups and theirs are city
     * rows. It stays null until a load succeeds.
     */
    private BaseItem parentItem;
    /**
     * Non-null only after handler case 1, which updata uses as the sign that parentItem is loaded.
     */
    private EListAdapter adapter;
    private String parentId;
    /**
     * Holds the city IDs from alCityId. It stays empty when the response has none, so no row
     * starts checked.
     */
    private ArrayList<String> checkedCarList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_setting_city);
        // Becomes the provId of the load request.
        parentId = getIntent().getStringExtra("parentId");
        setTitle("区域设定");
        showRightText("保存");
        // Binds lv_expand, which handler case 1 needs once the load returns.
        initView();
        initData();

    }

    private void initView() {
        tv_baocun = (TextView) findViewById(R.id.tv_right);
        tv_baocun.setOnClickListener(this);
        lv_expand = (ExpandableListView) findViewById(R.id.lv_expand);
    }

    /**
     * 获取网络数据
     */
    private void initData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!getCityItem.do");
        params.addBodyParameter("provId", parentId);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));

        new XHttp(HttpMethod.GET, params, new HttpResult() {


            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // Only the string "true" counts as success; otherwise the server's message is
                    // shown and no list is built.
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        parentItem = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONObject("cityList").toString(), new TypeToken<BaseItem>() {
                        }.getType());
                        // Both a missing key and an explicit null skip this, keeping the earlier
                        // list.
                        if (!jsonObject.getJSONObject("object").isNull("alCityId")) {
                            checkedCarList = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("alCityId").toString(), new TypeToken<ArrayList<String>>() {
                            }.getType());
                        }
                        // List building is posted to the handler instead of being done in the
                        // callback.
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(FavoriteSettingCityActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A response that fails to parse only hides the spinner, leaving adapter null.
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
     * Bound to the main thread, where the activity is constructed. Message 1 builds the list and
     * message 2 ends the screen after a save.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A row is checked when its value equals any saved ID. For example, saved
                    // ["301","305"] checks those two rows in whichever groups hold them.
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
                    // The adapter wraps the same item objects whose flags were just set.
                    adapter = new EListAdapter(FavoriteSettingCityActivity.this, (ArrayList<BaseItem>) parentItem.getChildren());
                    lv_expand.setAdapter(adapter);
                    adapter.checkAllChild();
                    // Removes the default group arrow.
                    lv_expand.setGroupIndicator(null);
                    // Row taps go to the adapter, which keeps the check state that updata later
                    // reads.
                    lv_expand.setOnChildClickListener(adapter);
                    //默认展开
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        lv_expand.expandGroup(i);
                    }
                    break;
                case 2:
                    Toast.makeText(FavoriteSettingCityActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                    // 300 lets the caller tell a city save from the brand screen's 200.
                    setResult(300);
                    finish();
                    break;
            }
        }
    };


    /**
     * 通过三级列表生产 参数
     */
    private void updata() {
        // 数据未加载成功时无可保存内容
        if (adapter == null) {
            return;
        }
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!saveCareArea.do");
        // Sends the loaded root's value, so the province matches the edited tree.
        params.addBodyParameter("provId", parentItem.getValue());
        JSONArray array = new JSONArray();

        // Selecting everything sends a single entry with a one-space cityId instead of listing
        // each city.
        if (adapter.checkAllParent()) {//全选
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("al2Id", "1");
                jsonObject.put("cityId", " ");
                array.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (adapter.checkAllParentNotChecked()) {//都不选
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("al2Id", "0");
                jsonObject.put("cityId", " ");
                array.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Unlike the brand screen, a group's own check state is not read here; each checked
            // city is sent on its own. For example, two checked cities "301" and "305" yield
            // [{"al2Id":"2","cityId":"301"},{"al2Id":"2","cityId":"305"}].
            for (int i = 0; i < parentItem.getChildren().size(); i++) {
                for (int j = 0; j < parentItem.getChildren().get(i).getChildren().size(); j++) {
                    if (parentItem.getChildren().get(i).getChildren().get(j).getChecked()) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("al2Id", "2");
                            jsonObject.put("cityId", parentItem.getChildren().get(i).getChildren().get(j).getValue());
                            array.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }

        // The array goes out as one JSON string parameter.
        params.addBodyParameter("alChooseCity", array.toString());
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
                        // Success is handled through the handler, which shows the toast and
                        // finishes.
                        handler.sendEmptyMessage(2);
                    } else {
                        loading.dismiss();
                        Toast.makeText(FavoriteSettingCityActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the save text is registered for clicks, so this is the one case.
            case R.id.tv_right:
                updata();
                break;
        }
    }
}
