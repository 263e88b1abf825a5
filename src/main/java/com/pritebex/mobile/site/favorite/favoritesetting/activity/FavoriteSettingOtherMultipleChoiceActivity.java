/*
 * Lets the user tick several options under one parent item and saves that selection to the server.
 * onCreate reads three intent extras: the parent item, the previously saved list and a mode flag.
 * initView pre-ticks the children that match the saved list and shows them as one expanded group.
 * Tapping the right-hand text calls upAcType, which turns the adapter's tick state into a JSON
 * array and sends it. The "from" flag chooses the field compared in initView as well as the
 * endpoint and parameter name used on save, so the two always follow the same mode.
 */
package com.pritebex.mobile.site.favorite.favoritesetting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.favorite.favoritesetting.adapter.EListAdapter;
import com.pritebex.mobile.site.favorite.favoritesetting.bean.FavoriteSettingAreaBean;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class FavoriteSettingOtherMultipleChoiceActivity extends BaseActivity implements View.OnClickListener {

    private ExpandableListView lv_expand;
    private EListAdapter adapter;
    private TextView tv_right;
    /**
     * Mode flag from the intent: "1" selects the account-type field and endpoint, and any other
     * value selects price scope. It must be non-null, because it is the receiver of equals.
     */
    private String from;
    /**
     * Root whose children are the choices; their checked flags are changed in place here and read
     * back later by upAcType.
     */
    private BaseItem parentItem;
    /**
     * Previously saved choices; it must be non-null because initView calls size() on it.
     */
    private ArrayList<FavoriteSettingAreaBean> checkedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_setting_other_multiple_choice);

        showRightText("保存");
        setTitle("请选择");
        parentItem = (BaseItem) this.getIntent().getSerializableExtra("baseItem");
        checkedList = (ArrayList) this.getIntent().getSerializableExtra("checkedList");
        from = this.getIntent().getStringExtra("from");
        initView();
    }

    private void initView() {
        // The adapter takes a list of groups, so the single parent is wrapped as the only group.
        ArrayList<BaseItem> parentItemList = new ArrayList<>();
        parentItemList.add(parentItem);
        if (from.equals("1")) {

            if (checkedList.size() != 0) {
                // If the first saved entry's acType is "0", every child is ticked. Otherwise each
                // child whose value equals the acType of any saved entry is ticked. For example,
                // saved acTypes "A" and "C" with child values "A", "B", "C" tick the first and
                // third children.
                if (checkedList.get(0).getAcType().equals("0")) {
                    for (int i = 0; i < checkedList.size(); i++) {
                        for (int j = 0; j < parentItem.getChildren().size(); j++) {
                            parentItem.getChildren().get(j).setChecked(true);
                        }
                    }
                } else {
                    for (int i = 0; i < checkedList.size(); i++) {
                        for (int j = 0; j < parentItem.getChildren().size(); j++) {
                            if (parentItem.getChildren().get(j).getValue().equals(checkedList.get(i).getAcType())) {
                                parentItem.getChildren().get(j).setChecked(true);
                            }
                        }
                    }
                }

            }

        } else {
            if (checkedList.size() != 0) {
                // Same matching as the branch above, but against the price scope field instead of
                // acType.
                if (checkedList.get(0).getPriceScope().equals("0")) {
                    for (int i = 0; i < checkedList.size(); i++) {
                        for (int j = 0; j < parentItem.getChildren().size(); j++) {
                            parentItem.getChildren().get(j).setChecked(true);
                        }
                    }
                } else {
                    for (int i = 0; i < checkedList.size(); i++) {
                        for (int j = 0; j < parentItem.getChildren().size(); j++) {
                            if (parentItem.getChildren().get(j).getValue().equals(checkedList.get(i).getPriceScope())) {
                                parentItem.getChildren().get(j).setChecked(true);
                            }
                        }
                    }
                }
            }
        }
        lv_expand = (ExpandableListView) findViewById(R.id.lv_expand);
        adapter = new EListAdapter(this, parentItemList);
        lv_expand.setAdapter(adapter);
        adapter.checkAllChild();
        lv_expand.setGroupIndicator(null);
        // The adapter itself receives child clicks, so toggling ticks is handled inside
        // EListAdapter.
        lv_expand.setOnChildClickListener(adapter);
        // Expands every group so the children are visible without a tap; here there is just one
        // group.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            lv_expand.expandGroup(i);
        }

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                if (from.equals("1")) {
                    upAcType("app/myAttention!saveAccType.do");
                } else {
                    upAcType("app/myAttention!savePriceScope.do");
                }
                break;
        }
    }

    private void upAcType(String httpUrl) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + httpUrl);
        JSONArray jsonArray = new JSONArray();
        // There are three cases. If checkAllParent() is true, a single object with al2Id "1" and a
        // blank cityId is sent. If checkAllParentNotChecked() is true, a single object with al2Id
        // "0" is sent. Otherwise there is one object per ticked child, with al2Id "2" and the
        // child's value as cityId, so ticked values "A" and "C" give two objects.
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
            for (int i = 0; i < parentItem.getChildren().size(); i++) {
                BaseItem child = parentItem.getChildren().get(i);
                if (child.getChecked()) {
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
        // The same array is sent under a different parameter name depending on the mode.
        if (from.equals("1")){
            params.addBodyParameter("alChooseAcType", jsonArray.toString());
        }else{
            params.addBodyParameter("alChoosePriceScope", jsonArray.toString());
        }
        params.addBodyParameter("ticket", CommentMethod.getTicket(FavoriteSettingOtherMultipleChoiceActivity.this));

        new XHttp(HttpMethod.GET, params, new HttpResult() {

            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject obj = new JSONObject(result);
                    // A "result" of "true" closes the screen with result code 400. Any other value
                    // shows the server's "message" and leaves the screen open for another try.
                    if (obj.getString("result").equals("true")) {
                        Toast.makeText(FavoriteSettingOtherMultipleChoiceActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        setResult(400);
                        finish();
                    } else {
                        Toast.makeText(FavoriteSettingOtherMultipleChoiceActivity.this, obj.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks the expected keys is only logged; the
                    // loading indicator was already dismissed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }
}
