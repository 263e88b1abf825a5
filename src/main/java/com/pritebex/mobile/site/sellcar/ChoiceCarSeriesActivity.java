/*
 * Shows the car models of one series, fetched from the server and grouped under section headers,
 * and hands the tapped model back to the caller. onCreate reads the ids, starts the request in
 * getData and then builds the list in initView. The request callback fills carlist and posts
 * message 1. The no-argument Handler is bound to the main thread's looper, so handleMessage runs
 * only after onCreate has returned and myPagerAdapter exists. A tap returns result code 200 with
 * the brand, series and model ids and the model name, then finishes.
 */
package com.pritebex.mobile.site.sellcar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.sellcar.bean.CarBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class ChoiceCarSeriesActivity extends BaseActivity {
	private ArrayList<CarBean> carlist = new ArrayList<CarBean>();
	private MyPagerAdapter myPagerAdapter;
	/**
	 * Received from the caller, sent with the request and passed back unchanged in the result.
	 */
	private String seriesId; // 车系的id
	private String brand1Id;// 品牌id
	private String brand2Id;

	private ListView lv_car;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_car_series);
		seriesId = getIntent().getStringExtra("seriesId");
		brand1Id = getIntent().getStringExtra("brand1Id");
		brand2Id = getIntent().getStringExtra("brand2Id");
		setTitle("选择车型");
		getData();
		initView();
	}

	private void initView() {
		lv_car = (ListView) findViewById(R.id.lv_car);
		myPagerAdapter = new MyPagerAdapter();
		lv_car.setAdapter(myPagerAdapter);
		lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("brand1Id", brand1Id);
				intent.putExtra("brand2Id", brand2Id);
				intent.putExtra("seriesId", seriesId);
				// The bean's brand1Id holds the model's "id" from the response (see getData), so
				// it is returned here as modelId; rows are looked up by position because getItemId
				// always returns 0.
				intent.putExtra("modelId", carlist.get(position).getBrand1Id());// 车型id
				intent.putExtra("carname", carlist.get(position).getBrandName());
				setResult(200, intent);
				finish();
			}
		});
	}

	private class MyPagerAdapter extends BaseAdapter {

		public int getCount() {
			return carlist.size();
		}

		@Override
		public Object getItem(int position) {
			return carlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(ChoiceCarSeriesActivity.this).inflate(R.layout.ll_choice_car, null);
			TextView tv_first = (TextView) view.findViewById(R.id.tv_first);
			TextView tv_carname = (TextView) view.findViewById(R.id.tv_carName);
			// A row shows its group header only when it is the first row with that group name. For
			// groups "A","A","B", rows 0 and 2 show "A" and "B" and row 1 hides its header.
			int section = myPagerAdapter.getPositionForSection(carlist.get(position).getSortLetters());
			if (section == position) {
				tv_first.setVisibility(View.VISIBLE);
				tv_first.setText(carlist.get(position).getSortLetters());
			} else {
				tv_first.setVisibility(View.GONE);
			}
			tv_carname.setText(carlist.get(position).getBrandName());
			return view;
		}

		/**
		 * Linear scan returning the first index whose sort letters equal sortStr, or -1 when none
		 * do; getView passes a value taken from the list itself, so a match is always found.
		 */
		public int getPositionForSection(String sortStr) {
			for (int i = 0; i < getCount(); i++) {
				String sortName = carlist.get(i).getSortLetters();
				if (sortName.equals(sortStr)) {
					return i;
				}
			}
			return -1;
		}
	}

	private void getData() {
		loading.showWithStatus("请稍后");
		RequestParams params = new RequestParams(Config.LOCATION + "app/sellCar!initCarType3.do");
		params.addBodyParameter("ticket", CommentMethod.getTicket(this));
		params.addBodyParameter("seriesId", seriesId);
		new XHttp(HttpMethod.GET, params, new HttpResult() {
			@Override
			public void onSuccess(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					LogUtil.e(jsonObject.toString());
					if (jsonObject.getString("result").equals("true")) {
						loading.dismiss();
						// "object" is an array of groups, each holding an "alDetailForm" array of
						// models; they are flattened into carlist in response order, each model
						// tagged with its group's groupName. Models of one group stay contiguous,
						// which the header check in getView relies on.
						JSONArray jsonArray = jsonObject.getJSONArray("object");
						for (int i = 0; i < jsonArray.length(); i++) {
							for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("alDetailForm")
									.length(); j++) {
								CarBean carBean = new CarBean();
								carBean.setBrand1Id(jsonArray.getJSONObject(i).getJSONArray("alDetailForm")
										.getJSONObject(j).getString("id"));
								carBean.setBrandName(jsonArray.getJSONObject(i).getJSONArray("alDetailForm")
										.getJSONObject(j).getString("name"));
								carBean.setSortLetters(jsonArray.getJSONObject(i).getString("groupName"));
								carlist.add(carBean);
							}
						}

						handler.sendEmptyMessage(1);
					} else {
						// A result other than "true" shows the server's "message" in a toast and
						// adds nothing to the list.
						loading.dismiss();
						Toast.makeText(ChoiceCarSeriesActivity.this,jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed response only hides the loading indicator. Any models added
					// before the failing entry stay in carlist but are not announced to the
					// adapter.
					loading.dismiss();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				loading.dismiss();
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				myPagerAdapter.notifyDataSetChanged();
			}
		}
	};
}
