/*
 * Lets the user pick cities of one province, either a single entry or several at once, and returns
 * the choice as an activity result. The caller supplies the province and its city list, and entry
 * 0 of the list is renamed to the province so it stands for the whole province. In single mode a
 * row tap returns that entry with result code 400. The multiple button drops entry 0 and shows
 * check boxes; confirm then returns every checked city with code 401, and cancel puts a province
 * entry back at position 0. The isSelected map drives the check boxes, while each item's checked
 * flag is what confirm collects.
 */
package com.pritebex.mobile.site.buycar.activity;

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
import com.pritebex.mobile.site.buycar.bean.BaseItem;

import java.util.ArrayList;
import java.util.HashMap;

public class ChoiceCityActivity extends Activity {


    @BindView(R.id.lv_province)
    ListView lv_province;
    private MyPagerAdapter myPagerAdapter;
    private ArrayList<BaseItem> listCity = new ArrayList<>();
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private boolean multiple = false;
    private BaseItem priovince;
    private ArrayList<BaseItem> checkedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommentMethod.setFullWindowToTop(this);
        setContentView(R.layout.activity_choice_city);
        // Must follow setContentView, since it looks up the annotated views in the layout just
        // set.
        ButterKnife.bind(this);
        setTitle("城市");
        priovince = (BaseItem) getIntent().getSerializableExtra("priovince");
        listCity = (ArrayList<BaseItem>) getIntent().getSerializableExtra("citylist");
        // Entry 0's text is replaced by the province name; the list needs at least one entry or
        // get(0) throws.
        listCity.get(0).setText(priovince.getText());
        initView();
    }

    /**
     * Check state keyed by row position, filled once in initView with false for each row present
     * at that time.
     */
    private HashMap<Integer, Boolean> isSelected;

    private void initView() {
        myPagerAdapter = new MyPagerAdapter();
        lv_province.setAdapter(myPagerAdapter);
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < listCity.size(); i++) {
            isSelected.put(i, false);
        }
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    @OnClick({R.id.iv_return, R.id.tv_multiple, R.id.tv_cancle, R.id.tv_confirm})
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
                // Entering multiple mode removes the province row, so only city rows can be
                // checked and confirmed.
                listCity.remove(0);
                myPagerAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancle:
                BaseItem item;
                multiple = false;
                tvMultiple.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                item = new BaseItem();
                item.setText(priovince.getText());
                item.setValue("");
                // Cancel restores a province row at the top with an empty value; the single-mode
                // branch for position 0 still takes its value from priovince, not from this item.
                listCity.add(0, item);
                myPagerAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                // Reads each item's checked flag, which setIsSelected sets, rather than the
                // isSelected map.
                for (int i = 0; i < listCity.size(); i++) {
                    if (listCity.get(i).getChecked()) {
                        checkedList.add(listCity.get(i));
                    }
                }
                Intent intent = new Intent();
                // checkedList is only filled here and the screen closes right after, so it holds
                // just this confirmation's picks.
                intent.putExtra("listCity", checkedList);
                setResult(401, intent);
                finish();
                break;
        }
    }


    private class MyPagerAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return listCity.size();
        }

        @Override
        public Object getItem(int i) {
            return listCity.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {


            view = LayoutInflater.from(ChoiceCityActivity.this).inflate(R.layout.ll_choice_city_multiple, null);
            RelativeLayout rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            TextView tv_place_name = (TextView) view.findViewById(R.id.tv_place_name);
            final CheckBox cb_car = (CheckBox) view.findViewById(R.id.cb_car);
            // Check boxes show only in multiple mode; rows are inflated fresh, so each refresh
            // applies the current mode.
            if (multiple) {
                cb_car.setVisibility(View.VISIBLE);
            } else {
                cb_car.setVisibility(View.GONE);
            }
            tv_place_name.setText(listCity.get(i).getText());
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In multiple mode a tap flips this row's state in both the map and the item,
                    // then redraws the list.
                    if (multiple) {
                        if (isSelected.get(i)) {
                            isSelected.put(i, false);
                            setIsSelected(isSelected, i, false);
                        } else {
                            isSelected.put(i, true);
                            setIsSelected(isSelected, i, true);
                        }
                        cb_car.setChecked(isSelected.get(i));
                        notifyDataSetChanged();
                    } else {
                        // Single mode: row 0 returns a new item with the province's value, row 0's
                        // text and the tag "prov"; any other row returns the city itself tagged
                        // "city". Both use result code 400 and the key "areaItem".
                        if (i == 0) {
                            Intent intent = new Intent();
                            BaseItem item = new BaseItem();
                            item.setValue(priovince.getValue());
                            item.setText(listCity.get(i).getText());
                            item.setSortLetters("prov");
                            intent.putExtra("areaItem", item);
                            setResult(400, intent);
                            finish();
                        } else {
                            Intent intent = new Intent();
                            listCity.get(i).setSortLetters("city");
                            intent.putExtra("areaItem", listCity.get(i));
                            setResult(400, intent);
                            finish();
                        }
                    }
                }
            });
            // On each redraw the map, not the item flag, sets the check box.
            if (listCity.size() != 0) {
                cb_car.setChecked(isSelected.get(i));
            }
            return view;

        }

        /**
         * The map passed in is the activity's own field, so the first line assigns the same map
         * again; the effect confirm relies on is the item's checked flag.
         */
        public void setIsSelected(HashMap<Integer, Boolean> isSelected, int position, boolean isCheck) {
            ChoiceCityActivity.this.isSelected = isSelected;
            listCity.get(position).setChecked(isCheck);
        }

    }
}
