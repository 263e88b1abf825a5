/*
 * Lists the provinces passed in the "listProvince" extra and returns the user's choice through
 * result codes. In single mode, row 0 (relabelled "不限地区") returns result 300 with an empty
 * "areaType". Any other row opens ChoiceCityActivity with that province's children, and a 400 or
 * 401 result from it is passed straight back. The tv_multiple view switches to multiple mode,
 * which removes that first row and shows checkboxes; CarAdapter keeps isSelected and each
 * BaseItem's checked flag in step. tv_confirm then returns the checked items as "provincelist"
 * with result 301.
 */
package com.pritebex.mobile.site.buycar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择省份
 */

public class ChoiceProvinceActivity extends Activity {

    //返回
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    //标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //完成
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    //取消
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    //多选
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    //顶部布局
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    //省份列表
    @BindView(R.id.lv_province)
    ListView lv_province;
    /**
     * Created in initView() and used by onClick() to redraw the list after the mode changes.
     */
    private CarAdapter myPagerAdapter;
    //传入的省份数据
    private ArrayList<BaseItem> listProvince = new ArrayList<BaseItem>();
    /**
     * Row position to checked state; initView() sets an entry to false for every row that exists
     * at that time, and getView() looks positions up here.
     */
    private HashMap<Integer, Boolean> isSelected;
    /**
     * Read both when rows are drawn (checkbox shown or hidden) and when a row is tapped (toggle,
     * or return/open a city screen).
     */
    private boolean multiple = false; //非多选状态
    /**
     * Filled only when tv_confirm is pressed, from each item's own checked flag.
     */
    private ArrayList<BaseItem> checkedList = new ArrayList<>(); //存放选中的省份

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommentMethod.setFullWindowToTop(this);
        setContentView(R.layout.activity_choice_province);
        ButterKnife.bind(this);
        //获取数据
        listProvince = (ArrayList<BaseItem>) getIntent().getSerializableExtra("listProvince");
        // Only the text of the first incoming item changes to the no-limit label; its value is
        // left as the caller sent it.
        if (listProvince.size() != 0) {
            listProvince.get(0).setText("不限地区");
        }

        initView();
    }

    private void initView() {
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < listProvince.size(); i++) {
            isSelected.put(i, false);
        }
        // The adapter reads listProvince, multiple and isSelected directly, so it is attached only
        // after the map is filled.
        myPagerAdapter = new CarAdapter();
        lv_province.setAdapter(myPagerAdapter);
    }


    @OnClick({R.id.iv_return, R.id.tv_cancle, R.id.tv_confirm, R.id.tv_multiple})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_multiple: //多选状态
                // Multiple mode removes row 0, the no-limit entry, so it cannot be checked
                // together with real provinces; with 35 rows the list becomes 34.
                multiple = true;
                tvMultiple.setVisibility(View.GONE);
                tvCancle.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                listProvince.remove(0);
                myPagerAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancle:
                multiple = false;
                tvMultiple.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                // Cancel puts a new no-limit entry with an empty value back at position 0 (34 rows
                // back to 35), so the row-0 check in single mode finds it again.
                BaseItem baseItem = new BaseItem();
                baseItem.setText("不限地区");
                baseItem.setValue("");
                listProvince.add(0, baseItem);
                myPagerAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                //遍历集合，取出所有选择的选项
                for (int i = 0; i < listProvince.size(); i++) {
                    if (listProvince.get(i).getChecked()) {
                        checkedList.add(listProvince.get(i));
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("provincelist", checkedList);
                setResult(301, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 400 and 401 from the city screen are passed back; any other result code leaves this
        // screen open.
        switch (resultCode) {
            case 400:
                setResult(400, data);
                finish();
                break;
            case 401:
                setResult(401, data);
                finish();
                break;
        }
    }

    private class CarAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listProvince.size();
        }

        @Override
        public Object getItem(int i) {
            return listProvince.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on each call and the recycled view is ignored, so a row's
            // state comes only from multiple, listProvince and isSelected.
            view = LayoutInflater.from(ChoiceProvinceActivity.this).inflate(R.layout.ll_choice_city_multiple, null);

            RelativeLayout rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            TextView tv_place_name = (TextView) view.findViewById(R.id.tv_place_name);
            final CheckBox cb_car = (CheckBox) view.findViewById(R.id.cb_car);

            if (multiple) {
                cb_car.setVisibility(View.VISIBLE);
            } else {
                cb_car.setVisibility(View.GONE);
            }

            tv_place_name.setText(listProvince.get(position).getText());
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (multiple) { //多选状态
                        // Toggles the tapped row: if row 3 is false, both the map entry and item 3
                        // become true, and a second tap sets both back to false.
                        if (isSelected.get(position)) {
                            isSelected.put(position, false);
                            setIsSelected(isSelected, position, false);
                        } else {
                            isSelected.put(position, true);
                            setIsSelected(isSelected, position, true);
                        }
                        cb_car.setChecked(isSelected.get(position));
                        // Redraws every row so each checkbox shows the state now stored in the
                        // map.
                        notifyDataSetChanged();
                    } else {//非多选状态
                        // Position 0 is the no-limit entry only in single mode, the only mode
                        // where that row is present.
                        if (position == 0) { //点击的第一行，也就是不限地区选项
                            Intent intent = new Intent();
                            intent.putExtra("areaType", "");
                            setResult(300, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(ChoiceProvinceActivity.this, ChoiceCityActivity.class);
                            // The receiver must read the keys exactly as written here, "priovince"
                            // and "citylist".
                            intent.putExtra("priovince", (Serializable) listProvince.get(position));
                            intent.putExtra("citylist", (Serializable) listProvince.get(position).getChildren());
                            // Request code 1; the city screen's result arrives in
                            // onActivityResult, which checks only the result code.
                            startActivityForResult(intent, 1);
                        }
                    }
                }
            });

            // Sets the checkbox from the map after the click listener is attached, so redrawn rows
            // keep their state.
            if (listProvince.size() != 0) {
                cb_car.setChecked(isSelected.get(position));
            }
            return view;
        }

        /**
         * Called with the activity's own map, so the assignment leaves it unchanged; the real
         * effect is copying the state into the BaseItem that tv_confirm later reads.
         */
        public void setIsSelected(HashMap<Integer, Boolean> isSelected, int position, boolean ischecked) {
            ChoiceProvinceActivity.this.isSelected = isSelected;
            listProvince.get(position).setChecked(ischecked);
        }
    }
}
