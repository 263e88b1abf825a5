/*
 * Lets the user pick a city, or the whole province, from the "citylist" extra. onCreate puts a row
 * for the province, with an empty value, at index 0. In single mode, tapping a row returns result
 * 400 with one "areaItem". tv_multiple switches to multiple mode: it removes the province row and
 * shows checkboxes, and taps then toggle both the isSelected entry and the item's checked flag.
 * tv_confirm returns every checked item, tagged "city", as "listCity" with result 401. tv_cancle
 * restores the province row and leaves single mode.
 */
package com.pritebex.mobile.site.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.common.bean.BaseItem;

import java.util.ArrayList;
import java.util.HashMap;

public class ChoiceCityActivity extends Activity {

    @BindView(R.id.lv_province)
    ListView lv_province;

    private ArrayList<BaseItem> listCity = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;
    /**
     * Read from the "priovince" extra, which must be present, because its text labels row 0 and
     * its value is returned when that row is chosen.
     */
    private BaseItem priovince;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Chooses between the single-tap return in a row's click handler and checkbox toggling.
     * getView reads it to show or hide each checkbox.
     */
    private boolean multiple = false;
    private ArrayList<BaseItem> checkedList = new ArrayList<>();
    /**
     * Keyed by list row position, not by item. The entries are filled once in initView for the
     * starting row count, which includes the province row.
     */
    private HashMap<Integer, Boolean> isSelected;//isSelected用来存放checkbox是否被选中的布尔值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommentMethod.setFullWindowToTop(this);
        setContentView(R.layout.activity_choice_city);
        ButterKnife.bind(this);
        setTitle("城市");
        priovince = (BaseItem) getIntent().getSerializableExtra("priovince");
        // The "citylist" extra must be present, because it is changed in place right away.
        listCity = (ArrayList<BaseItem>) getIntent().getSerializableExtra("citylist");
        BaseItem baseItem = new BaseItem();
        baseItem.setText(priovince.getText());
        baseItem.setValue("");
        // The list itself now holds the province row at index 0, so city rows start at index 1
        // while in single mode.
        listCity.add(0, baseItem);
        initView();
    }

    private void initView() {
        myPagerAdapter = new MyPagerAdapter();
        lv_province.setAdapter(myPagerAdapter);
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < listCity.size(); i++) {
            // Each row position starts unchecked. Rows are clicked through rl_item listeners set
            // in getView, which read these entries, and getView reads them to draw each checkbox.
            isSelected.put(i, false);
        }
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @OnClick({R.id.iv_return, R.id.tv_cancle, R.id.tv_confirm, R.id.tv_multiple})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_multiple:
                multiple = true;
                tvMultiple.setVisibility(View.GONE);
                tvCancle.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                // Removes the province row so that only cities can be checked. Positions shift
                // down by one, while the isSelected keys stay as they were.
                listCity.remove(0);
                myPagerAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancle:
                multiple = false;
                tvMultiple.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                // The province row is rebuilt as at startup. The isSelected entries and the items'
                // checked flags are left as they were.
                BaseItem baseItem = new BaseItem();
                baseItem.setText(priovince.getText());
                baseItem.setValue("");
                listCity.add(0, baseItem);
                myPagerAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                // Reads the checked flag stored on each BaseItem, not isSelected. Only items
                // toggled through setIsSelected are returned.
                for (int i = 0; i < listCity.size(); i++) {
                    if (listCity.get(i).getChecked()) {
                        listCity.get(i).setSortLetters("city");
                        checkedList.add(listCity.get(i));
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("listCity", checkedList);
                setResult(401, intent);
                finish();
                break;
            default:
                break;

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View item_View = LayoutInflater.from(ChoiceCityActivity.this).inflate(R.layout.ll_choice_city_multiple, null);
            final RelativeLayout rl_item = (RelativeLayout) item_View.findViewById(R.id.rl_item);
            final TextView tv_place_name = (TextView) item_View.findViewById(R.id.tv_place_name);
            final CheckBox cb_car = (CheckBox) item_View.findViewById(R.id.cb_car);
            if (multiple) {
                cb_car.setVisibility(View.VISIBLE);
            } else {
                cb_car.setVisibility(View.GONE);
            }
            tv_place_name.setText(listCity.get(position).getText());
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (multiple) {
                        // For example, tapping an unchecked row 2 sets isSelected[2] to true and
                        // marks listCity.get(2) as checked. A second tap clears both.
                        if (isSelected.get(position)) {
                            isSelected.put(position, false);
                            setIsSelected(isSelected, position, false);
                        } else {
                            isSelected.put(position, true);
                            setIsSelected(isSelected, position, true);
                        }
                        cb_car.setChecked(isSelected.get(position));
                        // Redraws the rows, and getView sets each checkbox from isSelected.
                        notifyDataSetChanged();
                    } else {
                        // Row 0 in single mode is the province row. It returns a new item carrying
                        // the province's value and tagged "prov", while the rows after it return
                        // the city item itself, tagged "city".
                        if (position == 0) {
                            Intent intent = new Intent();
                            BaseItem areaItem = new BaseItem();
                            areaItem.setValue(priovince.getValue());
                            areaItem.setText(listCity.get(position).getText());
                            areaItem.setSortLetters("prov");
                            intent.putExtra("areaItem", areaItem);
                            setResult(400, intent);
                            finish();
                        } else {
                            Intent intent = new Intent();
                            listCity.get(position).setSortLetters("city");
                            intent.putExtra("areaItem", listCity.get(position));
                            setResult(400, intent);
                            finish();
                        }
                    }
                }
            });
            if (listCity.size() != 0) {
                // Needs an isSelected entry for this position, because a missing key cannot unbox
                // to boolean.
                cb_car.setChecked(isSelected.get(position));
            }

            return item_View;
        }

        /**
         * Puts the map back in the activity field and writes the flag onto the item at this
         * position, which is where tv_confirm reads it.
         */
        public void setIsSelected(HashMap<Integer, Boolean> isSelected, int position, boolean t) {
            ChoiceCityActivity.this.isSelected = isSelected;
            listCity.get(position).setChecked(t);
        }

    }
}
