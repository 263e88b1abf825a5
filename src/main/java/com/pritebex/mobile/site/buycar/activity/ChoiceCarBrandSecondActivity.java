/*
 * Second step of the brand picker. It lists the chosen brand's child groups, each with a header
 * and a nested list of that group's own children, and returns a single pick to the caller. Every
 * pick finishes with result code 200 and a new BaseItem under the "item" key. That item's
 * sortLetters field serves as a tag for the level picked: "brand1" for the whole parent brand,
 * "brand2" for a child group, and "series" for an entry below a group. ChoiceCarBrandActivity
 * forwards that result unchanged.
 */
package com.pritebex.mobile.site.buycar.activity;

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
import com.pritebex.mobile.site.buycar.bean.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class ChoiceCarBrandSecondActivity extends BaseActivity {
    private ListView lv_car;
    private MyPagerAdapter myPagerAdapter;
    private List<BaseItem> child = new ArrayList<>();
    private BaseItem myParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_car_brand_second);
        setTitle("车辆品牌");
        // Both extras come from ChoiceCarBrandActivity; the child extra must be a List, otherwise
        // the cast throws.
        myParent = (BaseItem) getIntent().getSerializableExtra("parent");
        child = (List<BaseItem>) getIntent().getSerializableExtra("child");
        lv_car = (ListView)
                findViewById(R.id.lv_car);
        myPagerAdapter = new MyPagerAdapter();
        lv_car.setAdapter(myPagerAdapter);
    }

    private class MyPagerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return child.size();
        }

        @Override
        public Object getItem(int i) {
            return child.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int parentposition, View view, ViewGroup viewGroup) {

            view = LayoutInflater.from(ChoiceCarBrandSecondActivity.this).inflate(R.layout.ll_choicecar_factory, null);
            final TextView tv_first = (TextView) view.findViewById(R.id.tv_first);
            // Only row 0's header gets a click listener, and each call inflates a new view, so
            // headers on other rows never respond to clicks.
            if (parentposition == 0) {
                tv_first.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // A fresh item is built instead of returning myParent, so only its value
                        // and text travel back together with the tag.
                        BaseItem item = new BaseItem();

                        item.setValue(myParent.getValue());
                        item.setText(myParent.getText());
                        item.setSortLetters("brand1");
                        intent.putExtra("item", item);
                        setResult(200, intent);
                        finish();
                    }
                });
            }
            ListView lv_seriesBeans = (ListView) view.findViewById(R.id.lv_seriesBeans);
            tv_first.setText(child.get(parentposition).getText());
            // Each row gets its own adapter over that group's children, so a group's entries are
            // drawn inside its row.
            lv_seriesBeans.setAdapter(new MySeriesAdapter(child.get(parentposition).getChildren()));
            lv_seriesBeans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Index 0 of the nested list stands for the group as a whole and returns the
                    // group itself; a later index i returns child i of the group.
                    if (i == 0) {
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
                        BaseItem item = new BaseItem();

                        // For group row 2 and nested index 3, text and value both come from child
                        // 3 of group 2.
                        item.setText(child.get(parentposition).getChildren().get(i).getText());
                        item.setValue(child.get(parentposition).getChildren().get(i).getValue());
                        item.setSortLetters("series");
                        intent.putExtra("item", item);
                        setResult(200, intent);
                        finish();
                    }
                }
            });
            return view;

        }
    }

    /**
     * Plain adapter over one group's children, reusing the brand row layout and its name view.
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
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            view = LayoutInflater.from(ChoiceCarBrandSecondActivity.this).inflate(R.layout.ll_choice_car, null);
            TextView tv_seriesName = (TextView) view.findViewById(R.id.tv_carName);
            tv_seriesName.setText(list.get(i).getText());
            return view;

        }

    }
}
