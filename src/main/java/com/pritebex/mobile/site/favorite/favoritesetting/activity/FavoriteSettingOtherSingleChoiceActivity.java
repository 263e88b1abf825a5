/*
 * Shows a flat list of options where at most one can be ticked, and saves the ticked option's
 * value to the server. onCreate reads three intent extras: the option list, the currently saved
 * value and a mode flag. initView pre-ticks the matching option and wires up taps. Clicking the
 * right-hand text picks the ticked value and sends it through one of two requests chosen by the
 * mode. Both requests handle the reply the same way and finish with result code 400 on success.
 */
package com.pritebex.mobile.site.favorite.favoritesetting.activity;

import android.os.Bundle;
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
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class FavoriteSettingOtherSingleChoiceActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_right;
    private ListView lvGroup;
    private BaseItemAdapter baseItemAdapter;
    /**
     * Options from the intent; each item's checked flag holds the selection state and is read by
     * both the adapter and onClick.
     */
    private ArrayList<BaseItem> baseItemArrayList = new ArrayList<>();
    /**
     * Value saved earlier; it is used only to pre-tick the first option whose value equals it.
     */
    private String getValue ;
    /**
     * Value sent on save. It stays "" if nothing was ever ticked, and it keeps the last picked
     * value if a later save finds nothing ticked.
     */
    private String yearS ="";
    /**
     * Mode flag: "1" saves through saveCareYear and any other value through saveWaitday. It must
     * be non-null.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_setting_other);
        baseItemArrayList = (ArrayList<BaseItem>)this.getIntent().getSerializableExtra("baseItemList");
        getValue = this.getIntent().getStringExtra("key");
        from = this.getIntent().getStringExtra("from");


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
                // Tapping a ticked option clears all ticks, and tapping an unticked one clears all
                // ticks and then ticks it, so at most one option is ticked. For example, tapping B
                // while A is ticked leaves only B ticked.
                if (baseItemArrayList.get(position).getChecked()) {
                    setAllChildUnChecked();
                } else {
                    setAllChildUnChecked();
                    baseItemArrayList.get(position).setChecked(true);
                }
                // The adapter reads the checked flags from the list on each getView, so this
                // redraw is what updates the check boxes.
                baseItemAdapter.notifyDataSetChanged();
            }
        });

        // Only the first option whose value equals the saved key is ticked; if none matches,
        // nothing starts ticked.
        for (int i = 0; i < baseItemArrayList.size(); i++) {
            if (baseItemArrayList.get(i).getValue().equals(getValue)) {
                baseItemArrayList.get(i).setChecked(true);
                break;
            }
        }
    }
    private void setAllChildUnChecked(){
        for (int i = 0; i < baseItemArrayList.size(); i++) {
            baseItemArrayList.get(i).setChecked(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Takes the first ticked option's value; under the single-choice rule above there
                // is at most one.
                for (int i = 0; i < baseItemArrayList.size(); i++) {
                    if (baseItemArrayList.get(i).getChecked()) {
                        yearS = baseItemArrayList.get(i).getValue();
                        break;
                    }
                }
                if (from.equals("1")){
                    upNiankuanData();
                }else{
                    upWaitData();
                }
                break;
        }
    }

    private void upNiankuanData() {
        // Sends the value as "yearS"; the loading indicator is dismissed on both success and
        // error.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!saveCareYear.do");
        params.addBodyParameter("yearS", yearS);
        params.addBodyParameter("ticket", CommentMethod.getTicket(FavoriteSettingOtherSingleChoiceActivity.this));

        new XHttp(HttpMethod.GET, params, new HttpResult() {

            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject obj = new JSONObject(result);
                    // A "result" of "true" shows a toast, sets result code 400 and closes the
                    // screen. Otherwise the server's "message" is shown and the screen stays open.
                    if (obj.getString("result").equals("true")) {
                        Toast.makeText(FavoriteSettingOtherSingleChoiceActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        setResult(400);
                        finish();
                    } else {
                        Toast.makeText(FavoriteSettingOtherSingleChoiceActivity.this, obj.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    private void upWaitData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!saveWaitday.do");
        // Same flow as upNiankuanData, but the value is sent under "waitday" to a different
        // endpoint.
        params.addBodyParameter("waitday", yearS);
        params.addBodyParameter("ticket", CommentMethod.getTicket(FavoriteSettingOtherSingleChoiceActivity.this));

        new XHttp(HttpMethod.GET, params, new HttpResult() {

            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getString("result").equals("true")) {
                        Toast.makeText(FavoriteSettingOtherSingleChoiceActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        setResult(400);
                        finish();
                    } else {
                        Toast.makeText(FavoriteSettingOtherSingleChoiceActivity.this, obj.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }
    /**
     * Draws each option as a text label plus a check box that mirrors the item's checked flag.
     */
    private class BaseItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return baseItemArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return baseItemArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the click listener goes by position, not by id.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the passed-in view is ignored, so each
            // redraw reflects the current checked flag.
            View inflate = LayoutInflater.from(FavoriteSettingOtherSingleChoiceActivity.this).inflate(R.layout.ll_group_item_view, null);
            TextView item_tv = (TextView) inflate.findViewById(R.id.item_tv);
            CheckBox item_cb = (CheckBox) inflate.findViewById(R.id.item_cb);
            BaseItem baseItem = baseItemArrayList.get(i);
            item_tv.setText(baseItem.getText());
            item_cb.setChecked(baseItem.getChecked());
            return inflate;
        }
    }
}
