/*
 * Loads a two-level tree of vehicle brand items for the parent id passed in the intent, shows it
 * in an expandable list and saves the user's selection back to the server. initData fetches the
 * tree and any stored ids, then posts message 1 so the handler can mark stored entries and build
 * the EListAdapter. The Save text in the title bar calls updata, which turns the adapter's check
 * state into a JSON array. A successful save posts message 2, which sets result 200 and closes the
 * screen.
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

public class FavoriteSettingChoiceCarBrandActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * Root of the tree parsed from the response's brand2List object. Its children are the list
     * groups and their children are the selectable entries. It stays null until initData succeeds.
     */
    private BaseItem parentItem;

    /**
     * Taken from the "parentId" intent extra and sent as brand1Id when loading.
     */
    private String parentId;

    private TextView tv_baocun;

    private ExpandableListView lv_expand;
    private EListAdapter adapter;


    /**
     * Holds the values from the response's alSeriesId array. It starts empty, so the marking loop
     * in the handler is skipped when the server leaves that key null or absent.
     */
    private ArrayList<String> checkedCarList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_setting_choice_car_brand);
        setTitle("车辆品牌");
        showRightText("保存");
        parentId = getIntent().getStringExtra("parentId");
        initView();
        initData();
    }

    /**
     * Handles message 1 once the tree has loaded and message 2 once a save has succeeded, on the
     * looper of the thread that created the activity.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (checkedCarList.size() != 0) {
                        // Marks every grandchild whose value equals a stored id, at a cost of ids
                        // × groups × children. A duplicate id only sets the same flag again, and
                        // groups themselves are never marked here.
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
                    // The adapter is created only at this point, after parentItem has been
                    // assigned, so updata can treat a non-null adapter as proof that the tree is
                    // loaded.
                    adapter = new EListAdapter(FavoriteSettingChoiceCarBrandActivity.this, parentItem.getChildren());
                    lv_expand.setAdapter(adapter);
                    adapter.checkAllChild();
                    lv_expand.setGroupIndicator(null);
                    // The adapter also receives child clicks, which is where the check state that
                    // updata reads gets changed.
                    lv_expand.setOnChildClickListener(adapter);
                    // Groups are expanded only when the tree has exactly one group. A single group
                    // opens on its own, while two or more stay collapsed.
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        if (parentItem.getChildren().size() == 1) {
                            lv_expand.expandGroup(i);
                        }
                    }
                    break;
                case 2:
                    Toast.makeText(FavoriteSettingChoiceCarBrandActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                    // Result code 200 is handed back to the launching activity before this one
                    // finishes.
                    setResult(200);
                    finish();
                    break;
            }
        }
    };

    private void initData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!getBrand2Item.do");
        params.addBodyParameter("brand1Id", parentId);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));

        new XHttp(HttpMethod.GET, params,
                new HttpResult() {
                    @Override
                    public void onSuccess(String result) {
                        loading.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The response is parsed only when result is "true". Otherwise the
                            // server's message is toasted and no adapter is built, so Save later
                            // does nothing.
                            if (jsonObject.getString("result").equals("true")) {
                                parentItem = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONObject("brand2List").toString(), new TypeToken<BaseItem>() {
                                }.getType());
                                // alSeriesId is optional. When it is null, checkedCarList keeps
                                // its empty initial value.
                                if (!jsonObject.getJSONObject("object").isNull("alSeriesId")) {
                                    checkedCarList = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("alSeriesId").toString(), new TypeToken<ArrayList<String>>() {
                                    }.getType());
                                }
                                handler.sendEmptyMessage(1);

                            } else {
                                Toast.makeText(FavoriteSettingChoiceCarBrandActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed response only prints the trace. The spinner is already
                            // hidden because dismiss ran at the top of onSuccess.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        loading.dismiss();
                    }
                });
    }

    private void initView() {
        tv_baocun = (TextView) findViewById(R.id.tv_right);
        tv_baocun.setOnClickListener(this);
        lv_expand = (ExpandableListView) findViewById(R.id.lv_expand);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                updata();
                break;
        }
    }

    private void updata() {
        // A null adapter means the tree never loaded, so parentItem may also be null and no
        // request is sent.
        if (adapter == null) {
            return;
        }

        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!saveCareModel.do");
        params.addBodyParameter("brand1Id", parentItem.getValue());
        JSONArray jsonArray = new JSONArray();
        // The payload takes one of three shapes. It is a single entry with brand2Id "1" when
        // checkAllParent() is true, a single entry with "0" when checkAllParentNotChecked() is
        // true, and otherwise one entry per chosen item. The first test wins if both are true.
        if (adapter.checkAllParent()) {
            JSONObject object = new JSONObject();
            try {
                object.put("brand2Id", "1");
                object.put("seriesName", "");
                object.put("seriesId", "1");
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (adapter.checkAllParentNotChecked()) {
            JSONObject object = new JSONObject();
            try {
                object.put("brand2Id", "0");
                object.put("seriesName", "");
                object.put("seriesId", "1");
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A checked group yields one entry with its own value and an empty seriesName. An
            // unchecked group yields one entry per checked child. For example, group A checked
            // plus group B with only child b1 checked gives two entries: {A, "", "1"} and {B, b1
            // text, b1 value}.
            for (int i = 0; i < parentItem.getChildren().size(); i++) {
                if (parentItem.getChildren().get(i).getChecked()) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("brand2Id", parentItem.getChildren().get(i).getValue());
                        object.put("seriesName", "");
                        object.put("seriesId", "1");
                        jsonArray.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    for (int j = 0; j < parentItem.getChildren().get(i).getChildren().size(); j++) {
                        if (parentItem.getChildren().get(i).getChildren().get(j).getChecked()) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("brand2Id", parentItem.getChildren().get(i).getValue());
                                object.put("seriesName", parentItem.getChildren().get(i).getChildren().get(j).getText());
                                object.put("seriesId", parentItem.getChildren().get(i).getChildren().get(j).getValue());
                                jsonArray.put(object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        // The array is sent as a single string parameter.
        params.addBodyParameter("alChooseBrand", jsonArray.toString());
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params,
                new HttpResult() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            LogUtil.e(jsonObject.toString());
                            if (jsonObject.getString("result").equals("true")) {
                                loading.dismiss();
                                // Success goes through message 2 so that the toast, the result
                                // code and finish run in the handler.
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
                        // A network error only hides the spinner, so the screen stays open and
                        // Save can be pressed again.
                        loading.dismiss();
                    }
                });
    }
}
