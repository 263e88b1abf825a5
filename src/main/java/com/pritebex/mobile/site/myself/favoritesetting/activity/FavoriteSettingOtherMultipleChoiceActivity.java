/*
 * Lets the user pick several children of one parent item and saves the choice to the server.
 * onCreate reads the parent item, the earlier selection and a "from" flag from the intent.
 * initView pre-checks the matching children and binds them to an EListAdapter as one group that is
 * always expanded. Tapping the right-hand text calls upAcType, which turns the check state into a
 * JSON array and sends it; "from" equal to "1" selects the AcType field and endpoint, and any
 * other value selects the PriceScope ones. On a "true" result the handler shows a toast, sets
 * result code 400 and finishes.
 */
package com.pritebex.mobile.site.myself.favoritesetting.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.buycar.bean.BaseItem;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.favoritesetting.adapter.EListAdapter;
import com.pritebex.mobile.site.myself.favoritesetting.bean.FavoriteSettingAreaBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 关注条件
 */
public class FavoriteSettingOtherMultipleChoiceActivity extends BaseActivity implements View.OnClickListener {

    private ExpandableListView lv_expand;
    private TextView tv_right;
    private EListAdapter adapter;
    private BaseItem parentItem;    //传进来的父条目数据
    private ArrayList<FavoriteSettingAreaBean> checkedList; //初始页面传过来的已选数据
    /**
     * "1" means the AcType list and any other value means the PriceScope list; initView, onClick
     * and upAcType each branch on it.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_setting_other_multiple_choice);
        showRightText("保存");
        setTitle("请选择");

        // All three extras must be present, because initView and onClick call methods on
        // parentItem, checkedList and from without null checks.
        parentItem = (BaseItem) getIntent().getSerializableExtra("baseItem");
        checkedList = (ArrayList<FavoriteSettingAreaBean>) getIntent().getSerializableExtra("checkedList");
        from = getIntent().getStringExtra("from");

        initView();
    }

    private void initView() {
        // The adapter takes a list of groups; it holds only the single parent here, so the view
        // shows one group whose rows are parentItem's children.
        ArrayList<BaseItem> list = new ArrayList<>();

        list.add(parentItem);

        // Children are pre-checked from the saved selection before the adapter is created.
        if (from.equals("1")) {
            // An empty saved list leaves every child's checked flag as it arrived in the intent.
            if (checkedList.size() != 0) {
                // If the first saved entry has AcType "0", every child is checked. Otherwise each
                // child whose value equals some saved entry's AcType is checked. For example,
                // saved types "3" and "5" check only the children with values "3" and "5", and
                // saved values with no matching child are ignored.
                if (checkedList.get(0).getAcType().equals("0")) {
                    for (int i1 = 0; i1 < checkedList.size(); i1++) {
                        for (int i2 = 0; i2 < parentItem.getChildren().size(); i2++) {
                            parentItem.getChildren().get(i2).setChecked(true);
                        }
                    }
                } else {
                    for (int i = 0; i < checkedList.size(); i++) {
                        for (int i1 = 0; i1 < parentItem.getChildren().size(); i1++) {
                            if (parentItem.getChildren().get(i1).getValue().equals(checkedList.get(i).getAcType())) {
                                parentItem.getChildren().get(i1).setChecked(true);
                            }
                        }
                    }
                }

            }
        } else {
            //价格
            if (checkedList.size() != 0) {
                // This follows the same rule as the AcType branch but compares getPriceScope: "0"
                // in the first entry checks every child, and otherwise only the children with
                // matching values are checked.
                if (checkedList.get(0).getPriceScope().equals("0")) {
                    for (int i1 = 0; i1 < checkedList.size(); i1++) {
                        for (int i2 = 0; i2 < parentItem.getChildren().size(); i2++) {
                            parentItem.getChildren().get(i2).setChecked(true);
                        }
                    }
                } else {
                    for (int i = 0; i < checkedList.size(); i++) {
                        for (int i1 = 0; i1 < parentItem.getChildren().size(); i1++) {
                            if (parentItem.getChildren().get(i1).getValue().equals(checkedList.get(i).getPriceScope())) {
                                parentItem.getChildren().get(i1).setChecked(true);
                            }
                        }
                    }
                }

            }
        }

        lv_expand = (ExpandableListView) findViewById(R.id.lv_expand);
        adapter = new EListAdapter(this, list);
        lv_expand.setAdapter(adapter);
        adapter.checkAllChild();
        // Removing the default arrow, together with expanding every group below, keeps the list
        // fully open.
        lv_expand.setGroupIndicator(null);
        // The adapter handles child clicks. upAcType later reads the checked flags from
        // parentItem's children, and the adapter was given the list that holds this same
        // parentItem.
        lv_expand.setOnChildClickListener(adapter);
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            lv_expand.expandGroup(i);
        }

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The endpoint follows the same "from" rule that upAcType uses to pick the field
                // name.
                if (from.equals("1")) {
                    upAcType("app/myAttention!saveAccType.do");
                } else {
                    //价格
                    upAcType("app/myAttention!savePriceScope.do");
                }

                break;
        }
    }

    /**
     * The request is built from the adapter state in one of three cases and sent with XHttp. The
     * loading indicator shown first is dismissed on each callback path below.
     */
    private void upAcType(String url) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + url);
        JSONArray jsonArray = new JSONArray();
        // When every child is checked, a single object with al2Id "1" and a blank cityId is sent.
        // When none are checked, a single object with al2Id "0" is sent. In both cases the server
        // gets a flag instead of a list of children.
        if (adapter.checkAllParent()) {
            //全部选中
            JSONObject object = new JSONObject();
            try {
                object.put("al2Id", "1");
                object.put("cityId", " ");
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (adapter.checkAllParentNotChecked()) {
            //全部未选中
            JSONObject object = new JSONObject();
            try {
                object.put("al2Id", "0");
                object.put("cityId", " ");
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //部分选中，逐条提交
            for (int i = 0; i < parentItem.getChildren().size(); i++) {
                if (parentItem.getChildren().get(i).getChecked()) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("al2Id", "2");
                        object.put("cityId", parentItem.getChildren().get(i).getValue());
                        jsonArray.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (from.equals("1")) {
            // Concatenating with "" turns the array into its JSON text.
            params.addBodyParameter("alChooseAcType", jsonArray + "");
        } else {
            //价格
            params.addBodyParameter("alChoosePriceScope", jsonArray + "");
        }

        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // Only the string "true" in result counts as success. Any other value shows
                    // the server's message as a toast and keeps the screen open.
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        // Success is routed through the handler, which shows the toast, returns
                        // result code 400 and closes the screen.
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(FavoriteSettingOtherMultipleChoiceActivity.this,
                                jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only hides the loading indicator, so the screen stays open
                // with the selection intact.
                loading.dismiss();
            }
        });
    }

    /**
     * The handler is created without a looper argument, so it runs messages on the thread that
     * builds the activity. Only what == 1 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(FavoriteSettingOtherMultipleChoiceActivity.this,
                            "设置成功", Toast.LENGTH_SHORT).show();
                    // 400 is the result code the calling screen receives after a successful save.
                    setResult(400);
                    finish();
                    break;
            }
        }
    };
}
