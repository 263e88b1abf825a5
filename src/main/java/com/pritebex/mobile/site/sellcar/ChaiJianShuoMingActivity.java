/*
 * Lets the user tick entries from a fixed three-item list, and each tick rebuilds an editable
 * description from the ticked entries' names. The confirm button returns whatever text the field
 * then holds. Selection is tracked twice: isSelected maps a row position to its state, and each
 * MyCar carries a checked flag. A row click flips the map entry, then setIsSelected copies it into
 * the flag and rebuilds the text from the flags.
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

public class ChaiJianShuoMingActivity extends BaseActivity {
    private ListView lv_shuoming;
    private EditText et_shuoming;
    private TextView tv_comfirm;
    /**
     * MyCar is reused as a plain row holder here, with auctId as the entry id and modelName as the
     * label shown.
     */
    private ArrayList<MyCar> carList=new ArrayList<>();
    /**
     * Must hold an entry for every position before any row is bound, since get(position) is
     * unboxed both when binding and on click.
     */
    private HashMap<Integer, Boolean> isSelected;
    private String orderId;
    private CarAdapter carAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chai_jian_shuo_ming);
        setTitle("车辆拆检说明");
        initView();
    }

    private void initView() {
        lv_shuoming =(ListView) findViewById(R.id.lv_shuoming);
        et_shuoming=(EditText)findViewById(R.id.et_shuoming);
        tv_comfirm=(TextView)findViewById(R.id.tv_comfirm);
        // The insertion order below fixes the positions 0, 1 and 2 used as isSelected keys; all
        // entries start unchecked.
        MyCar item1 = new MyCar();
        item1.setAuctId("1");
        item1.setModelName("发动机解体");
        item1.setChecked(false);
        MyCar item2 = new MyCar();
        item2.setAuctId("2");
        item2.setModelName("变速箱解体");
        item2.setChecked(false);
        MyCar item3 = new MyCar();
        item3.setModelName("仪表台解体");
        item3.setChecked(false);
        item3.setAuctId("3");
        carList.add(item1);
        carList.add(item2);
        carList.add(item3);

        // Filled only after carList is complete, so each index from 0 to size-1 starts as false.
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < carList.size(); i++) {
            isSelected.put(i, false);
        }
        carAdapter = new CarAdapter();
        lv_shuoming.setAdapter(carAdapter);
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the field's current text, including manual edits, under the extra
                // "shuoming" with result code 200 rather than RESULT_OK, so a caller must test for
                // 200.
                Intent intent=new Intent();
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
            // Rows are recycled, so every view property and the click listener are set again on
            // each call to match the current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChaiJianShuoMingActivity.this)
                        .inflate(R.layout.ll_jiaofei_carlist_item, null);
            }
            final MyCar item=(MyCar)getItem(position);
            RelativeLayout rl_item=(RelativeLayout)convertView.findViewById(R.id.rl_item);
            final CheckBox cb_car=(CheckBox)convertView.findViewById(R.id.cb_car);
            ImageView iv_car=(ImageView)convertView.findViewById(R.id.iv_car);
            TextView tv_carname=(TextView)convertView.findViewById(R.id.tv_carname);
            TextView tv_carnum=(TextView)convertView.findViewById(R.id.tv_carnum);
            TextView tv_carTime=(TextView)convertView.findViewById(R.id.tv_carTime);
            iv_car.setVisibility(View.GONE);
            tv_carname.setText(item.getModelName());
            tv_carnum.setVisibility(View.GONE);
            tv_carTime.setVisibility(View.GONE);
            rl_item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Flips the map entry, then setIsSelected mirrors the new state into the MyCar
                    // flag and rebuilds the description.
                    if (isSelected.get(position)) {
                        isSelected.put(position, false);
                        setIsSelected(isSelected,position,false);
                    } else {
                        isSelected.put(position, true);
                        setIsSelected(isSelected,position,true);
                    }
                    cb_car.setChecked(isSelected.get(position));
                    // Rebinds all visible rows so every checkbox again matches the map.
                    notifyDataSetChanged();
                }
            });
            if (carList.size() != 0) {
                // Sets the box from the map on every bind, so a recycled row does not keep the
                // tick of the row it last showed.
                cb_car.setChecked(isSelected.get(position));
            }
            return convertView;
        }

        /**
         * Receives the activity's own map from both click paths and stores it back. orderId
         * becomes the clicked entry's auctId on a tick and "" on any untick, even when other
         * entries stay ticked.
         */
        public void setIsSelected(HashMap<Integer, Boolean> isSelected,int position,boolean state) {
            ChaiJianShuoMingActivity.this.isSelected = isSelected;
            carList.get(position).setChecked(state);
            if(state){
                orderId=carList.get(position).getAuctId();
            }else{
                orderId="";
            }
            // Join the names of all checked items into the description field
            StringBuffer buffer = new StringBuffer();
            // Example: with positions 0 and 2 ticked, the first name is appended bare and the
            // second with a "; " prefix, giving "name0; name2"; with none ticked the buffer stays
            // empty.
            for(int i = 0 ; i <carList.size(); i++){
                if(carList.get(i).getChecked()){
                    if(buffer.length()==0){
                        buffer.append(carList.get(i).getModelName());
                    }else{
                        buffer.append("; "+carList.get(i).getModelName());
                    }
                }
            }
            // Overwrites anything the user typed, so manual edits are lost on the next tick or
            // untick.
            et_shuoming.setText(buffer.toString());
        }
    }
}
