/*
 * Loads a two-level tree of areas (groups, each holding selectable cities) for the province id
 * passed in the intent, and lets the user pick cities in an expandable list. initData fetches the
 * tree and the stored city ids, then posts message 1 so the handler can pre-check matching cities,
 * build the EListAdapter and expand every group. The Save text in the title bar calls updata,
 * which turns the adapter's check state into a JSON array sent as alChooseCity. A successful save
 * posts message 2, which sets result 300 and finishes.
 */
package com.pritebex.mobile.site.favorite.favoritesetting.activity;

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
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.favorite.favoritesetting.adapter.EListAdapter;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class FavoriteSettingCityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Taken from the "parentId" intent extra and sent as provId when loading.
     */
    private String parentId;

    /**
     * Parsed from the response's cityList object and null until a load succeeds. Its grandchildren
     * carry the city values that are matched and saved.
     */
    private BaseItem parentItem;
    private EListAdapter adapter;
    private TextView tv_baocun;
    private ExpandableListView lv_expand;
    /**
     * Holds the values from the response's alCityId array. It stays empty when that key is null or
     * absent.
     */
    private ArrayList<String> checkedCarList =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_setting_city);
        parentId = getIntent().getStringExtra("parentId");
        setTitle("区域设定");
        showRightText("保存");
        initView();
        initData();
    }

    private void initView() {
        tv_baocun = (TextView) findViewById(R.id.tv_right);
        tv_baocun.setOnClickListener(this);
        lv_expand = (ExpandableListView) findViewById(R.id.lv_expand);
    }

    private void initData() {

        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!getCityItem.do");
        params.addBodyParameter("provId", parentId);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));

        new XHttp(HttpMethod.GET, params,
                new HttpResult() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // Each branch dismisses the spinner itself, including the
                            // JSONException path, because dismiss is not called at the top of this
                            // callback.
                            JSONObject jsonObject = new JSONObject(result);
                            LogUtil.e(jsonObject.toString());
                            if (jsonObject.getString("result").equals("true")) {
                                loading.dismiss();
                                parentItem = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONObject("cityList").toString(), new TypeToken<BaseItem>() {
                                }.getType());
                                // alCityId is optional, and a null value leaves the list empty, so
                                // nothing is pre-checked.
                                if (!jsonObject.getJSONObject("object").isNull("alCityId")) {
                                    checkedCarList = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("alCityId").toString(), new TypeToken<ArrayList<String>>() {
                                    }.getType());
                                }
                                handler.sendEmptyMessage(1);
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

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only cities (grandchildren) whose value equals a stored id are marked. Group
                    // rows are left as parsed, and an id with no match is ignored.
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
                    // Building the adapter here, after parentItem is set, is what lets updata rely
                    // on adapter != null.
                    adapter = new EListAdapter(FavoriteSettingCityActivity.this, parentItem.getChildren());
                    lv_expand.setAdapter(adapter);
                    adapter.checkAllChild();
                    lv_expand.setGroupIndicator(null);
                    lv_expand.setOnChildClickListener(adapter);
                    // Unlike the brand screen, every group is expanded whatever the group count.
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        lv_expand.expandGroup(i);
                    }
                    break;
                case 2:
                    Toast.makeText(FavoriteSettingCityActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                    // Result code 300 is returned to the launching activity.
                    setResult(300);
                    finish();
                    break;
            }
        }
    };

    private void updata() {
        // Returning early avoids reading parentItem before a successful load.
        if (adapter == null) {
            return;
        }
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!saveCareArea.do");
        params.addBodyParameter("provId", parentItem.getValue());
        JSONArray jsonArray = new JSONArray();
        // checkAllParent() is tested first, so it wins over checkAllParentNotChecked(). Each of
        // these two cases sends one entry with al2Id "1" or "0" and a single-space cityId.
        if (adapter.checkAllParent()) {
            JSONObject object = new JSONObject();
            try {
                object.put("al2Id", "1");
                object.put("cityId", " ");
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (adapter.checkAllParentNotChecked()) {
            JSONObject object = new JSONObject();
            try {
                object.put("al2Id", "0");
                object.put("cityId", " ");
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The fallback ignores group check state and sends one {al2Id "2", cityId} entry per
            // checked city. For example, two checked cities in one group and one in another give
            // three entries. If nothing is checked, the array is empty.
            for (int i = 0; i < parentItem.getChildren().size(); i++) {
                for (int j = 0; j < parentItem.getChildren().get(i).getChildren().size(); j++) {
                    if (parentItem.getChildren().get(i).getChildren().get(j).getChecked()) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("al2Id", "2");
                            object.put("cityId", parentItem.getChildren().get(i).getChildren().get(j).getValue());
                            jsonArray.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        params.addBodyParameter("alChooseCity", jsonArray.toString());
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // The array and ticket are sent with HttpMethod.GET, the same method as the load.
        new XHttp(HttpMethod.GET, params,
                new HttpResult() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            LogUtil.e(jsonObject.toString());
                            if (jsonObject.getString("result").equals("true")) {
                                loading.dismiss();
                                // Success is routed through message 2, so the toast, setResult and
                                // finish run in the handler.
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
                        // A network failure only hides the spinner, and the screen stays open for
                        // another attempt.
                        loading.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title-bar Save text is the only view routed to this listener.
            case R.id.tv_right:
                updata();
                break;
        }
    }
}
