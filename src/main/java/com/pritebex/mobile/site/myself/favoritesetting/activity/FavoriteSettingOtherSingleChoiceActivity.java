/*
 * Lets the user pick at most one item from a list and saves that value to the server. onCreate
 * reads the item list, the current value ("key") and a "from" flag from the intent. initView binds
 * the list to the inner BaseItemAdapter, wires up tap handling and pre-checks the item that
 * matches the current value. Tapping the right-hand text copies the checked value into yearS, then
 * calls upNiankuanData when "from" is "1" and upWaitData otherwise. Both send the value and, on a
 * "true" result, let the handler show a toast, set result code 400 and finish.
 */
package com.pritebex.mobile.site.myself.favoritesetting.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.buycar.bean.BaseItem;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class FavoriteSettingOtherSingleChoiceActivity extends BaseActivity implements View.OnClickListener {

    private ListView lvGroup;
    private TextView tv_right;
    /**
     * onCreate replaces this with the list from the intent. The adapter and every handler read
     * this field, so they all see the same item objects.
     */
    private ArrayList<BaseItem> baseItemArrayList = new ArrayList<>();
    private BaseItemAdapter baseItemAdapter;
    /**
     * Both upload methods send this value. It starts empty and is overwritten only when a checked
     * item is found.
     */
    private String yearS = "";
    /**
     * This is the value to pre-check; initView compares it with each item's getValue.
     */
    private String getValue;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_setting_other);

        baseItemArrayList = (ArrayList<BaseItem>) getIntent().getSerializableExtra("baseItemList");
        getValue = getIntent().getStringExtra("key");
        from = getIntent().getStringExtra("from");

        showRightText("保存");
        setTitle("请选择");
        initView();
    }

    private void initView() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);

        lvGroup = (ListView) findViewById(R.id.lvGroup);
        baseItemAdapter = new BaseItemAdapter();
        lvGroup.setAdapter(baseItemAdapter);
        lvGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps keep at most one item checked. Tapping the checked item clears every item,
                // leaving none checked; tapping any other item clears all and then checks only
                // that one. For example, with item 2 checked, tapping 2 leaves nothing checked and
                // tapping 4 moves the check to 4.
                if (baseItemArrayList.get(position).getChecked()) {
                    setAllChildUnChecked();
                } else {
                    setAllChildUnChecked();
                    baseItemArrayList.get(position).setChecked(true);
                }
                // Rows are redrawn so the checkboxes follow the model, because getView reads each
                // item's checked flag on every call.
                baseItemAdapter.notifyDataSetChanged();
            }
        });


        // Only the first item whose value equals the key is checked; if no value matches, nothing
        // starts checked.
        for (int i = 0; i < baseItemArrayList.size(); i++) {
            if (baseItemArrayList.get(i).getValue().equals(getValue)) {
                baseItemArrayList.get(i).setChecked(true);
                break;
            }
        }
    }

    private void setAllChildUnChecked() {
        for (int i = 0; i < baseItemArrayList.size(); i++) {
            baseItemArrayList.get(i).setChecked(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The first checked item's value is used. If nothing is checked, yearS is not
                // reset, so it stays empty on the first save or keeps the value from an earlier
                // tap on save.
                for (int i = 0; i < baseItemArrayList.size(); i++) {
                    if (baseItemArrayList.get(i).getChecked()) {
                        yearS = baseItemArrayList.get(i).getValue();
                        break;
                    }
                }
                // "1" sends yearS as the yearS parameter to saveCareYear; any other value sends it
                // as the waitday parameter to saveWaitday.
                if (from.equals("1")) {
                    upNiankuanData();
                } else {
                    upWaitData();
                }


                break;
        }
    }

    /**
     * Sends yearS to the saveCareYear endpoint and hides the loading indicator on each callback
     * path. Only a result of "true" reaches the handler; any other result shows the server's
     * message as a toast.
     */
    private void upNiankuanData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!saveCareYear.do");
        params.addBodyParameter("yearS", yearS);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(FavoriteSettingOtherSingleChoiceActivity.this,
                                jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
     * Follows the same flow as upNiankuanData; only the endpoint and the parameter name differ.
     */
    private void upWaitData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!saveWaitday.do");
        params.addBodyParameter("waitday", yearS);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(FavoriteSettingOtherSingleChoiceActivity.this,
                                jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
     * Handles only what == 1, which either upload posts on success: it shows a toast, returns
     * result code 400 to the caller, then finishes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(FavoriteSettingOtherSingleChoiceActivity.this,
                            "设置成功", Toast.LENGTH_SHORT).show();
                    setResult(400);
                    finish();
                    break;
            }
        }
    };


    /**
     * Reads directly from baseItemArrayList, so any change to that list or its checked flags
     * appears after notifyDataSetChanged.
     */
    private class BaseItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return baseItemArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return baseItemArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the tap listener works from the position, not the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call rather than reusing convertView, and its text and
            // checkbox are filled from the item at this position.
            convertView = LayoutInflater.from(FavoriteSettingOtherSingleChoiceActivity.this).inflate(R.layout.ll_group_item_view, null);
            TextView tv = (TextView) convertView.findViewById(R.id.item_tv);
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.item_cb);
            BaseItem item = baseItemArrayList.get(position);
            tv.setText(item.getText());
            cb.setChecked(item.getChecked());
            return convertView;
        }
    }
}
