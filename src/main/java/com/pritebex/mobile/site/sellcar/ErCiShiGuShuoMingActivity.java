/*
 * Lets the user pick from a fixed list of accident signs or type a free-text description, and
 * returns it to the caller. The built-in statements are split into MyCar rows whose check state is
 * kept twice, in isSelected by position and in each MyCar's checked flag. Tapping a row flips both
 * and rewrites the text box with every checked statement in list order. Confirm returns the text
 * box content, including any typing, as "shuoming" with result code 200.
 */
package com.pritebex.mobile.site.sellcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.home.bean.MyCar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 二次事故说明
 */

public class ErCiShiGuShuoMingActivity extends BaseActivity {
    private CarAdapter carAdapter;
    private ArrayList<MyCar> carList = new ArrayList<MyCar>();
    private ListView lv_shuoming;
    private HashMap<Integer, Boolean> isSelected;
    private String orderId;
    private EditText et_shuoming;
    /**
     * Split on the full-width "；" in initView, so each statement keeps the ASCII space that
     * precedes its separator.
     */
    private String defaultItems = "水箱支架有焊接损伤 ；车身后翼子板撞击损伤超过其二分之一或更换的车辆 ；底板有损伤，看大梁有拉伸或焊接的痕迹 ；棚顶有受伤，在门（ABC)柱有焊接点 ；前引擎室和驾驶室内间隔板下底板有修过或焊接的痕迹 ；后备胎窝与后尾灯框钣金块有更换的痕迹 ；后排座椅下底板钣金块有焊接或更换的痕迹 ；饰棚顶内饰围板仪表台有褶皱或修复拆装的痕迹 ；车门口胶条拿下来看门口焊点有焊接痕迹";
    private TextView tv_comfirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_ci_shi_gu_shuo_ming);
        setTitle("二次事故说明");
        initView();
    }

    private void initView() {
        lv_shuoming = (ListView) findViewById(R.id.lv_shuoming);
        et_shuoming = (EditText) findViewById(R.id.et_shuoming);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);

        String[] fruit = defaultItems.split("；");
        for (int i = 0; i < fruit.length; i++) {
            MyCar myCar = new MyCar();
            myCar.setChecked(false);
            // Ids are 1-based strings, "1" for the first statement, "2" for the second, and so on.
            myCar.setAuctId("" + (i + 1));
            myCar.setModelName(fruit[i]);
            carList.add(myCar);
        }
        // Every position must be filled before the adapter is attached, because getView and the
        // click handler unbox isSelected.get(position), and a missing key would throw.
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < carList.size(); i++) {
            isSelected.put(i, false);
        }

        carAdapter = new CarAdapter();
        lv_shuoming.setAdapter(carAdapter);
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Sends whatever the box holds now; typing done before a later row toggle is lost,
                // because setIsSelected overwrites the box.
                intent.putExtra("shuoming",et_shuoming.getText().toString());
                setResult(200,intent);
                finish();
            }
        });
    }

    private class CarAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return carList.size();
        }

        @Override
        public Object getItem(int position) {
            return carList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the shared row layout and hides its image, number and time views, leaving
            // only the checkbox and statement text.
            if (convertView == null) {
                convertView = LayoutInflater.from(ErCiShiGuShuoMingActivity.this).inflate(R.layout.ll_jiaofei_carlist_item, null);

            }
            final MyCar myCar = (MyCar) getItem(position);
            RelativeLayout rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            final CheckBox cb_car = (CheckBox) convertView.findViewById(R.id.cb_car);
            ImageView iv_car = (ImageView) convertView.findViewById(R.id.iv_car);
            TextView tv_carname = (TextView) convertView.findViewById(R.id.tv_carname);
            TextView tv_carnum = (TextView) convertView.findViewById(R.id.tv_carnum);
            TextView tv_carTime = (TextView) convertView.findViewById(R.id.tv_carTime);
            iv_car.setVisibility(View.GONE);
            tv_carname.setText(myCar.getModelName());
            tv_carnum.setVisibility(View.GONE);
            tv_carTime.setVisibility(View.GONE);
            // The listener is attached on every bind, so a recycled row always toggles the
            // position it currently shows.
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isSelected.get(position)) {
                        isSelected.put(position, false);
                        setIsSelected(isSelected, position, false);

                    } else {
                        isSelected.put(position, true);
                        setIsSelected(isSelected, position, true);
                    }
                    cb_car.setChecked(isSelected.get(position));
                    notifyDataSetChanged();
                }
            });
            if (carList.size() != 0) {
                cb_car.setChecked(isSelected.get(position));
            }
            return convertView;
        }

        /**
         * The map passed in is the activity's own isSelected, so the assignment leaves the field
         * unchanged; the work is updating the MyCar flag and rebuilding the text.
         */
        public void setIsSelected(HashMap<Integer, Boolean> isSelected, int position, boolean b) {
            ErCiShiGuShuoMingActivity.this.isSelected = isSelected;
            carList.get(position).setChecked(b);
            if (b) {
                orderId = carList.get(position).getAuctId();
            } else {
                orderId = "";
            }
            StringBuffer buffer=new StringBuffer();
            // Joins the checked statements in list order with "; ". With rows 0 and 2 checked this
            // gives "row0; row2", and with nothing checked the box is cleared.
            for (int i = 0; i < carList.size(); i++) {
                if (carList.get(i).getChecked()) {
                    if (buffer.length()==0){
                        buffer.append(carList.get(i).getModelName());
                    }else {
                        buffer.append("; "+carList.get(i).getModelName());
                    }

                }
            }
            et_shuoming.setText(buffer.toString());

        }
    }


}
