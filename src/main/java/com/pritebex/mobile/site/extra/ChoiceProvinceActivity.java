/*
 * First step of area selection: lists the provinces from CommentMethod.getCityList and returns the
 * chosen area to the caller as a BaseItem under "areaItem" with result code 100. A province with
 * exactly one child is returned at once. Any other province opens ChoiceCityActivity with that
 * province's children, name and id. When the city screen returns code 100, its item is relayed and
 * this screen finishes too, so both close together.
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
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.common.bean.BaseItem;

import java.util.ArrayList;

/**
 * 选择地区(省,市)
 */
public class ChoiceProvinceActivity extends BaseActivity {

    private ListView lv_province;
    private MyPagerAdapter myPagerAdapter;
    private ArrayList<BaseItem> listCity = new ArrayList<>();
    private String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_province2);
        setTitle("省份");

        initView();
    }

    private void initView() {
        listCity = CommentMethod.getCityList(this);
        lv_province = (ListView) findViewById(R.id.lv_province);
        myPagerAdapter = new MyPagerAdapter();
        lv_province.setAdapter(myPagerAdapter);
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Exactly one child means no city choice is needed. A province with zero children
                // still goes to the city screen, which then shows an empty list.
                if (listCity.get(i).getChildren().size() == 1) {
                    Intent intent = new Intent();
                    BaseItem item = new BaseItem();
                    // The value pairs the province id with its only child's id, separated by a
                    // space. The text is the province name alone, and no sort tag is set.
                    item.setValue(listCity.get(i).getValue() + " " + listCity.get(i).getChildren().get(0).getValue());
                    item.setText(listCity.get(i).getText());
                    intent.putExtra("areaItem", item);
                    setResult(100, intent);
                    finish();
                } else {
                    Intent intent = new Intent(ChoiceProvinceActivity.this, ChoiceCityActivity.class);
                    intent.putExtra("citylist", listCity.get(i).getChildren());
                    intent.putExtra("province", listCity.get(i).getText());
                    intent.putExtra("provinceid", listCity.get(i).getValue());
                    // Request code 200 is sent, but onActivityResult checks only the result code.
                    startActivityForResult(intent, 200);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the city list, leaves this screen open for
        // another choice.
        if (resultCode == 100) {
            Intent intent = new Intent();
            intent.putExtra("areaItem",(BaseItem)data.getSerializableExtra("areaItem"));
            setResult(100,intent);
            finish();
        }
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
            // Rows reuse the car-choice layout with the first-letter header hidden, and a new view
            // is inflated each time.
            View viewbase = LayoutInflater.from(ChoiceProvinceActivity.this).inflate(R.layout.ll_choice_car, null);
            TextView tvname = (TextView) viewbase.findViewById(R.id.tv_carName);
            TextView tv_first = (TextView) viewbase.findViewById(R.id.tv_first);
            tv_first.setVisibility(View.GONE);
            tvname.setText(listCity.get(position).getText());
            return viewbase;
        }
    }
}
