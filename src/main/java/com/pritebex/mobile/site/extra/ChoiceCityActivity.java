/*
 * Second step of area selection: lists the cities of one province and returns the one picked. The
 * city list, the province name and the province id arrive as extras, and the adapter shows each
 * city's text. A tap joins province and city into one BaseItem and returns it under "areaItem"
 * with result code 100. ChoiceProvinceActivity then relays that result to its own caller.
 */
package com.pritebex.mobile.site.extra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.common.bean.BaseItem;

import java.util.ArrayList;

/**
 * 从选择省条转到这里
 */
public class ChoiceCityActivity extends BaseActivity {
    private ArrayList<BaseItem> listCity = new ArrayList<>();
    private ListView lv_province;
    private MyPagerAdapter myPagerAdapter;
    private String province;
    private String provinceid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_city2);
        setTitle("城市");
        // The list comes from the tapped province's children in ChoiceProvinceActivity, so its
        // order is the row order shown here.
        listCity = (ArrayList<BaseItem>) getIntent().getSerializableExtra("citylist");
        province = getIntent().getStringExtra("province");
        provinceid = getIntent().getStringExtra("provinceid");
        initView();

    }

    private void initView() {
        lv_province = (ListView) findViewById(R.id.lv_province);
        myPagerAdapter = new MyPagerAdapter();
        lv_province.setAdapter(myPagerAdapter);
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                BaseItem item = new BaseItem();
                // Value and text are space-joined pairs: province id "11" and city value "1101"
                // give "11 1101", and the text is built the same way from the names.
                item.setValue(provinceid + " " + listCity.get(i).getValue());
                item.setText(province + " " + listCity.get(i).getText());
                // Tags the item as chosen from the city list; the single-city path in
                // ChoiceProvinceActivity does not set this tag.
                item.setSortLetters("prov");
                intent.putExtra("areaItem", item);
                // Result code 100 is the value ChoiceProvinceActivity checks before passing the
                // item on.
                setResult(100, intent);
                finish();
            }
        });
    }

    private class MyPagerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listCity.size();
        }

        @Override
        public Object getItem(int position) {
            return listCity.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A fresh row is inflated for every position, and the first-letter header of the
            // shared layout is always hidden.
            View viewbase = LayoutInflater.from(ChoiceCityActivity.this).inflate(R.layout.ll_choice_car, null);
            TextView tvname = (TextView) viewbase.findViewById(R.id.tv_carName);
            TextView tv_first = (TextView) viewbase.findViewById(R.id.tv_first);
            tv_first.setVisibility(View.GONE);
            tvname.setText(listCity.get(position).getText());
            return viewbase;
        }
    }
}
