/*
 * Lists province names from the Serializable areaList extra and routes each tap. An item whose
 * value is null saves all areas at once; any other item opens FavoriteSettingCityActivity with its
 * value as parentId under request code 100. Result 300 comes either from this page's own
 * successful save or from the city page. In both cases this page sets 300 and finishes, so its
 * caller sees a single result.
 */
package com.pritebex.mobile.site.favorite.favoritesetting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 关注区域第一步：选省份（extra "areaList"，第一项是只有文字的“全国”）。点省份进入
 * FavoriteSettingCityActivity 选城市并保存；点“全国”直接保存全部区域（provId "0"）。成功后以 300 返回。
 */
public class FavoriteSettingAreaActivity extends BaseActivity {

    private ListView lv_province;
    /**
     * onCreate overwrites this with the intent's list before initView reads it.
     */
    private ArrayList<BaseItem> areaList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_setting_area);
        setTitle("区域设定");
        areaList = (ArrayList<BaseItem>) getIntent().getSerializableExtra("areaList");
        initView();
    }

    private void initView() {
        lv_province = (ListView) findViewById(R.id.lv_province);
        // Row labels are built in areaList order, so the click position i indexes areaList
        // directly.
        ArrayList<String> names = new ArrayList<>();
        for (BaseItem item : areaList) {
            names.add(item.getText());
        }
        lv_province.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A null value is what marks the whole-country row, which has no id to pass to the
                // city page.
                if (areaList.get(i).getValue() == null) {//全国
                    saveAllArea();
                } else {
                    Intent intent = new Intent(FavoriteSettingAreaActivity.this, FavoriteSettingCityActivity.class);
                    intent.putExtra("parentId", areaList.get(i).getValue());
                    // onActivityResult matches this request code together with result 300.
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    /**
     * 全国：与城市页“整省全选”同样的格式，省份用 "0"。
     */
    private void saveAllArea() {
        // The request body is provId "0", alChooseCity as the text [{"al2Id":"1","cityId":" "}],
        // and the ticket from CommentMethod.getTicket.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!saveCareArea.do");
        params.addBodyParameter("provId", "0");
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("al2Id", "1");
            object.put("cityId", " ");
            jsonArray.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addBodyParameter("alChooseCity", jsonArray.toString());
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // The HUD is hidden before parsing, so a malformed reply still clears it. Only a
                // "true" result sets 300 and closes; otherwise the server message is shown and the
                // page stays open.
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        Toast.makeText(FavoriteSettingAreaActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        setResult(300);
                        finish();
                    } else {
                        Toast.makeText(FavoriteSettingAreaActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed. Any other child result, such as the RESULT_CANCELED returned by
        // backing out of the city page, leaves this page open for another choice.
        if (requestCode == 100 && resultCode == 300) {
            setResult(300);
            finish();
        }
    }
}
