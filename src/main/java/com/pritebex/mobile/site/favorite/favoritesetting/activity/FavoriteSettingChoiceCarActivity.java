/*
 * Shows the locally stored brand list, minus entries without a value, and opens
 * FavoriteSettingChoiceCarBrandActivity for the tapped brand under request code 100. When that
 * page returns 200, this one also returns 200 and closes, so one save closes the chain back to its
 * caller. Any other result keeps the brand list on screen.
 */
package com.pritebex.mobile.site.favorite.favoritesetting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.common.bean.BaseItem;

import java.util.ArrayList;

/**
 * 关注车型第一步：选品牌（本地品牌数据 CommentMethod.getBrandList）。点品牌进入 FavoriteSettingChoiceCarBrandActivity 选厂商、车系并保存，
 * 保存成功（200）后本页也以 200 返回。
 */
public class FavoriteSettingChoiceCarActivity extends BaseActivity {

    private ListView lv_brand;
    private ArrayList<BaseItem> brandList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_setting_choice_car);
        setTitle("车辆品牌");
        // 只列出真实品牌（去掉没有值的“不限品牌”）
        for (BaseItem brand : CommentMethod.getBrandList()) {
            // Null and empty values are both dropped, so every kept brand has an id to send as
            // parentId.
            if (brand.getValue() != null && !brand.getValue().isEmpty()) {
                brandList.add(brand);
            }
        }
        initView();
    }

    private void initView() {
        lv_brand = (ListView) findViewById(R.id.lv_brand);
        ArrayList<String> names = new ArrayList<>();
        // Labels follow the filtered brandList, so position i indexes the filtered list, not
        // CommentMethod.getBrandList().
        for (BaseItem item : brandList) {
            names.add(item.getText());
        }
        lv_brand.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        lv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(FavoriteSettingChoiceCarActivity.this, FavoriteSettingChoiceCarBrandActivity.class);
                intent.putExtra("parentId", brandList.get(i).getValue());
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request 100 and result 200 must match; backing out of the brand page returns
        // RESULT_CANCELED and leaves this list open.
        if (requestCode == 100 && resultCode == 200) {
            setResult(200);
            finish();
        }
    }
}
