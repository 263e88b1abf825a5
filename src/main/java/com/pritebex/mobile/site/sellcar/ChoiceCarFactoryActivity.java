/*
 * Second step of the selection chain: loads the groups for the brand1Id it receives and lists each
 * group's entries as rows headed by the group name. Each CarBean stores the entry's "id" in its
 * brand1Id slot, its "name" as brandName, and its group's groupName and brand2Id. Tapping a row
 * opens ChoiceCarSeriesActivity with the incoming brand1Id, the row's brand2Id, and the row's id
 * as seriesId. A result code of 200 is forwarded up unchanged before this screen finishes, so
 * ChoiceCarActivity can forward it in turn.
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

public class ChoiceCarFactoryActivity extends BaseActivity {
    private ListView lv_car;
    private ArrayList<CarBean> carlist = new ArrayList<>();
    private String brand1Id;
    private MyPagerAdapter myPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_car_factory);
        setTitle("选择车系");
        brand1Id = getIntent().getStringExtra("brand1Id");
        // getData runs before initView, yet the adapter is touched only through the handler
        // message, which the main looper delivers after onCreate returns and myPagerAdapter is
        // set.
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
                Intent intent = new Intent(ChoiceCarFactoryActivity.this, ChoiceCarSeriesActivity.class);
                intent.putExtra("brand1Id", brand1Id);
                intent.putExtra("brand2Id", carlist.get(position).getBrand2Id());
                // seriesId comes from the row's brand1Id slot, which getData filled with the
                // entry's "id" rather than a brand id.
                intent.putExtra("seriesId", carlist.get(position).getBrand1Id());
                startActivityForResult(intent, 100);
            }
        });
    }

    private class MyPagerAdapter extends BaseAdapter {

        @Override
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
            View view = LayoutInflater.from(ChoiceCarFactoryActivity.this).inflate(R.layout.ll_choice_car, null);
            TextView tv_first = (TextView) view.findViewById(R.id.tv_first);
            TextView tv_carName = (TextView) view.findViewById(R.id.tv_carName);


            // Compares whole groupName strings instead of first letters. Example: rows in groups
            // G1, G1, G2 get first positions 0, 0 and 2, so headers show at rows 0 and 2.
            int section = myPagerAdapter.getPositionForSection(carlist.get(position).getSortLetters());
            if (section == position) {
                tv_first.setVisibility(View.VISIBLE);
                tv_first.setText(carlist.get(position).getSortLetters());
            } else {
                tv_first.setVisibility(View.GONE);
            }
            tv_carName.setText(carlist.get(position).getBrandName());
            return view;
        }

        /**
         * Linear scan for the first row whose sort letters equal section exactly, or -1 when none
         * match.
         */
        public int getPositionForSection(String section) {
            for (int i = 0; i < getCount(); i++) {
                String sortStr = carlist.get(i).getSortLetters();
                if (sortStr.equals(section)) {
                    return i;
                }
            }
            return -1;
        }
    }

    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/sellCar!initCarType2.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(ChoiceCarFactoryActivity.this));
        // Narrows the response to the groups under the brand picked on the previous screen.
        params.addBodyParameter("brand1Id", brand1Id);
        LogUtil.e(CommentMethod.getTicket(ChoiceCarFactoryActivity.this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result.toString());
                    LogUtil.e(object.toString());
                    if (object.getString("result").equals("true")) {
                        loading.dismiss();
                        JSONArray jsonArray = object.getJSONArray("object");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("alDetailForm").length(); j++) {
                                CarBean carBean = new CarBean();
                                // brand2Id is read at group level, so every row of one group
                                // carries the same brand2Id, while the entry's own id lands in
                                // brand1Id.
                                carBean.setBrand1Id(jsonArray.getJSONObject(i).getJSONArray("alDetailForm").getJSONObject(j).getString("id"));
                                carBean.setBrandName(jsonArray.getJSONObject(i).getJSONArray("alDetailForm").getJSONObject(j).getString("name"));
                                carBean.setSortLetters(jsonArray.getJSONObject(i).getString("groupName"));
                                carBean.setBrand2Id(jsonArray.getJSONObject(i).getString("brand2Id"));
                                carlist.add(carBean);
                            }
                        }
                        // The refresh is posted through the handler so the adapter is only changed
                        // on the main thread.
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(ChoiceCarFactoryActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 200 result from ChoiceCarSeriesActivity is passed up with its intent unchanged; other
        // codes keep this list open.
        if (resultCode == 200) {
            setResult(200, data);
            finish();
        }
    }
}
