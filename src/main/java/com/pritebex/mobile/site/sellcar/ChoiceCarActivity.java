/*
 * First step of brand selection: fetches brand groups with the user's ticket and flattens each
 * group's alDetailForm entries into CarBean rows. Each row takes its group's groupName as its sort
 * letters. The list shows a letter header on the first row of each letter, and the side bar jumps
 * to that row. Tapping a row opens ChoiceCarFactoryActivity with the row's brand1Id. A result code
 * of 200 from that screen is passed up unchanged and this screen finishes, so the choice travels
 * back through the chain to the first caller.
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
import com.pritebex.mobile.site.widget.PinyinComparator;
import com.pritebex.mobile.site.widget.SideBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class ChoiceCarActivity extends BaseActivity {
    private ListView lv_car;
    private ArrayList<CarBean> carlist = new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private MyPagerAdapter myPagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_car);
        setTitle("选择车辆品牌");
        initView();
        // initView must run first so that myPagerAdapter exists before the handler message from
        // getData refreshes it.
        getData();
    }

    private void initView() {
        pinyinComparator = new PinyinComparator();
        lv_car = (ListView) findViewById(R.id.lv_car);
        myPagerAdapter = new MyPagerAdapter();
        lv_car.setAdapter(myPagerAdapter);
        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChoiceCarActivity.this, ChoiceCarFactoryActivity.class);
                intent.putExtra("brand1Id", carlist.get(position).getBrand1Id());
                // Only the result code is checked on return; the request code 100 is never
                // compared.
                startActivityForResult(intent, 100);
            }
        });
        SideBar sideBar = (SideBar) findViewById(R.id.id_sidebar);
        TextView mDialogText = (TextView) findViewById(R.id.id_apha_dialog);
        sideBar.setTextView(mDialogText);
        sideBar.setOnTouchingLetterChangedListener
                (new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // Returns -1 when no row's sort letters start with the touched letter, and
                        // the list then stays where it is.
                        int position = myPagerAdapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            lv_car.setSelection(position);
                        }
                    }
                });
    }

    /**
     * Header logic depends on rows with the same letter being contiguous, which holds because
     * getData appends each group's entries together.
     */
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
            // Inflates a fresh row on every call and ignores convertView.
            View view = LayoutInflater.from(ChoiceCarActivity.this).inflate(R.layout.ll_choice_car, null);
            TextView tv_first = (TextView) view.findViewById(R.id.tv_first);
            TextView tv_carName = (TextView) view.findViewById(R.id.tv_carName);


            // Each row's sort letters must be non-empty for charAt(0). Example: rows with letters
            // A, A, B give first positions 0, 0 and 2, so headers show at rows 0 and 2 only.
            int section = myPagerAdapter.getPositionForSection(carlist.get(position).getSortLetters().charAt(0));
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
         * Linear scan returning the first row whose upper-cased first character equals section, or
         * -1; calling it once per bound row makes rendering n rows cost O(n²) comparisons.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                String sortStr = carlist.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }
    }

    private void getData() {
        // The loading dialog from BaseActivity is dismissed on each outcome: success, a
        // server-side failure, a JSON error, or a network error.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/sellCar!initCarType1.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(ChoiceCarActivity.this));
        LogUtil.e(CommentMethod.getTicket(ChoiceCarActivity.this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result.toString());
                    LogUtil.e(object.toString());
                    // The server's flag is compared as the string "true"; any other value shows
                    // the server's "message" as a toast.
                    if (object.getString("result").equals("true")) {
                        loading.dismiss();
                        JSONArray jsonArray = object.getJSONArray("object");
                        // Example: groups {groupName A, [x, y]} and {groupName B, [z]} become rows
                        // x(A), y(A), z(B) in that order.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("alDetailForm").length(); j++) {
                                CarBean carBean = new CarBean();
                                carBean.setBrand1Id(jsonArray.getJSONObject(i).getJSONArray("alDetailForm").getJSONObject(j).getString("brand1Id"));
                                carBean.setBrandName(jsonArray.getJSONObject(i).getJSONArray("alDetailForm").getJSONObject(j).getString("brandName"));
                                carBean.setSortLetters(jsonArray.getJSONObject(i).getString("groupName"));
                                carlist.add(carBean);
                            }
                        }
                        // The refresh goes through the handler so that notifyDataSetChanged runs
                        // on the main thread's looper.
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(ChoiceCarActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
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

    /**
     * Created as a field while the activity is built on the main thread, so it is bound to the
     * main looper; message 1 is its only case.
     */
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
        // Any other code, such as a back press that sets no result, leaves this screen open for
        // another pick.
        if (resultCode == 200) {
            setResult(200, data);
            finish();
        }
    }
}
