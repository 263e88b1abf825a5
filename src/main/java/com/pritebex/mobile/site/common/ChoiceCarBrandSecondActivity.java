/*
 * Shows the sub-groups of the brand passed in as the "parent" extra. Each row has a title and a
 * nested list of that group's own children. Every selection puts an "item" BaseItem in the result
 * with code 200 and closes the screen. The item's sortLetters marks its level: "brand1" for the
 * whole parent brand, "brand2" for a sub-group and "series" for an entry inside a group.
 * ChoiceCarBrandActivity forwards this result to its own caller.
 */
package com.pritebex.mobile.site.common;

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
import java.util.List;

public class ChoiceCarBrandSecondActivity extends BaseActivity {

    private MyPagerAdapter myPagerAdapter;
    private ListView lv_car;
    private List<BaseItem> child = new ArrayList<>();
    private BaseItem myParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_car_brand_second);
        setTitle("车辆品牌");
        // The "parent" extra must be present and its getChildren() must return a list, because
        // getCount reads child.size() directly.
        myParent = (BaseItem) getIntent().getSerializableExtra("parent");
        child = myParent.getChildren();
        lv_car = (ListView) findViewById(R.id.lv_car);
        myPagerAdapter = new MyPagerAdapter();
        lv_car.setAdapter(myPagerAdapter);
    }

    private class MyPagerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return child.size();
        }

        @Override
        public Object getItem(int position) {
            return child.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int parentposition, View convertView, ViewGroup parent) {
            // Each row inflates a fresh view holding a title and a nested ListView. convertView is
            // not reused.
            View itemView = LayoutInflater.from(ChoiceCarBrandSecondActivity.this).inflate(R.layout.ll_choicecar_factory, null);
            TextView tv_first = (TextView) itemView.findViewById(R.id.tv_first);
            // Only the first row's title can be tapped. It returns the parent brand itself, built
            // from the parent's value and text and tagged "brand1".
            if (parentposition == 0) {
                tv_first.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        BaseItem baseItem = new BaseItem();
                        baseItem.setValue(myParent.getValue());
                        baseItem.setText(myParent.getText());
                        baseItem.setSortLetters("brand1");
                        intent.putExtra("item", baseItem);
                        setResult(200, intent);
                        finish();
                    }
                });
            }
            ListView lv_seriesBeans = (ListView) itemView.findViewById(R.id.lv_seriesBeans);
            tv_first.setText(child.get(parentposition).getText());
            // Each row gets its own adapter over that group's children. Those children must be a
            // list, because MySeriesAdapter calls size() on it.
            MySeriesAdapter mySeriesAdapter = new MySeriesAdapter(child.get(parentposition).getChildren());
            lv_seriesBeans.setAdapter(mySeriesAdapter);
            lv_seriesBeans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping the first nested row selects the whole group and takes the group's
                    // text and value, not that entry's. Any later entry is returned on its own,
                    // tagged "series".
                    if (position == 0) {
                        Intent intent = new Intent();
                        BaseItem item = new BaseItem();
                        item.setText(child.get(parentposition).getText());
                        item.setValue(child.get(parentposition).getValue());
                        item.setSortLetters("brand2");
                        intent.putExtra("item", item);
                        setResult(200, intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        BaseItem baseItem = new BaseItem();
                        // The nested position indexes the same children list that MySeriesAdapter
                        // displays, with no offset.
                        baseItem.setText(child.get(parentposition).getChildren().get(position).getText());
                        baseItem.setValue(child.get(parentposition).getChildren().get(position).getValue());
                        baseItem.setSortLetters("series");
                        intent.putExtra("item", baseItem);
                        setResult(200, intent);
                        finish();
                    }
                }
            });
            return itemView;
        }
    }

    /**
     * Lists one group's children by text only. The list passed in must not be null.
     */
    private class MySeriesAdapter extends BaseAdapter {
        private List<BaseItem> list;

        public MySeriesAdapter(List<BaseItem> list) {
            this.list = list;

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(ChoiceCarBrandSecondActivity.this).inflate(R.layout.ll_choice_car, null);
            TextView tv_carName = ((TextView) itemView.findViewById(R.id.tv_carName));
            tv_carName.setText(list.get(position).getText());
            return itemView;
        }
    }
}
