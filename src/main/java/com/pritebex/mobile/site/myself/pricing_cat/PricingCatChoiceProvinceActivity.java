/*
 * Area picker: it lists the cities from CommentMethod.getCityList behind a leading "不限区域" entry.
 * On a tap it returns the chosen BaseItem to the caller under "areaItem" with result code 300,
 * then closes. The adapter and the click handler both index the same listCity field, so a row
 * position is also the item's index.
 */
package com.pritebex.mobile.site.myself.pricing_cat;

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
 *选择区域
 */
public class PricingCatChoiceProvinceActivity extends BaseActivity {

	private ArrayList<BaseItem> listCity=new ArrayList<BaseItem>();

	private ListView lv_province;
	private String value;
	private MyPagerAdapter myPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pricing_cat_choice_province);
		setTitle("区域");
		initView();
	}

	private void initView(){
		// The field is replaced by the fetched list, then an entry with an empty value goes in at
		// index 0. Position 0 therefore stands for no area restriction, and every city moves down
		// by one.
		listCity= CommentMethod.getCityList(this);
		BaseItem item=new BaseItem();
		item.setValue("");
		item.setText("不限区域");
		listCity.add(0,item);
		lv_province = (ListView)findViewById(R.id.lv_province);
		myPagerAdapter=new MyPagerAdapter();
		lv_province.setAdapter(myPagerAdapter);
		lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				Intent intent=new Intent();
				// BaseItem must be Serializable or Parcelable for putExtra to accept it.
				intent.putExtra("areaItem",listCity.get(position));
				setResult(300,intent);
				finish();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private class MyPagerAdapter extends BaseAdapter {

		@Override
		public int getCount(){
			return listCity.size();
		}

		@Override
		public Object getItem(int position){
			return listCity.get(position);
		}

		@Override
		public long getItemId(int position){
			// Every row reports id 0; the click handler goes by position, not id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			// A fresh row is inflated on each call and convertView is not reused. The tv_first
			// label of this shared row layout is hidden here.
			convertView=LayoutInflater.from(PricingCatChoiceProvinceActivity.this).inflate(R.layout.ll_choice_car,null);
			TextView tvName=(TextView)convertView.findViewById(R.id.tv_carName);
			TextView tv_first=(TextView)convertView.findViewById(R.id.tv_first);
			tv_first.setVisibility(View.GONE);
			tvName.setText(listCity.get(position).getText());
			return convertView;
		}
	}

}
