/*
 * Shows the fee breakdown of one auction, identified by the "auctId" extra. initData shows the
 * loading indicator and sends a GET request through XHttp. On success the JSON reply is parsed,
 * and when its result field is "true" the "object" array becomes the FeeBean list. The handler
 * then tells the adapter to redraw. The adapter reads feeBeanList on every call, so replacing the
 * field is enough to show the new rows, each with a fee name and its amount.
 */
package com.pritebex.mobile.site.extra;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.extra.bean.FeeBean;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 拍卖缴费明细
 */

public class IndexPayDetailActivity extends BaseActivity {
    private ListView lv_bidrecorder;
    private HighEndRecoderListAdapter highEndRecoderListAdapter;
    private String auctId;
    private ArrayList<FeeBean> feeBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_pay_detail);
        setTitle("缴费明细");
        //拿到传递的数据
        auctId = getIntent().getStringExtra("auctId");
        lv_bidrecorder = (ListView) findViewById(R.id.lv_bidrecorder);
        highEndRecoderListAdapter = new HighEndRecoderListAdapter();
        lv_bidrecorder.setAdapter(highEndRecoderListAdapter);
        initData();
    }

    private void initData() {
        loading.showWithStatus("请稍后");
        // The endpoint path is appended to Config.LOCATION, so the request goes to whichever base
        // address ConfigActivity last set.
        RequestParams params = new RequestParams(Config.LOCATION + "app/center!getFeeDetail.do");
        params.addBodyParameter("auctId", auctId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    loading.dismiss();
                    // result is compared as the string "true"; any other value keeps the previous
                    // list, which starts empty.
                    if (jsonObject.getString("result").equals("true")) {
                        // TypeToken keeps the generic element type, so Gson builds FeeBean objects
                        // rather than maps.
                        feeBeanList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(), new TypeToken<ArrayList<FeeBean>>() {
                        }.getType());
                    }
                    // The message is sent after both branches, so a reply that is not "true" still
                    // refreshes the list, showing it empty.
                    handler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse error the loading indicator is hidden, but no refresh message is
                    // sent.
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });

    }

    private class HighEndRecoderListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return feeBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return feeBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Reuses the row view when the list passes one back; otherwise a new row is inflated.
            if (view == null) {
                view = LayoutInflater.from(IndexPayDetailActivity.this).inflate(R.layout.ll_bid_recorder_item, null);
            }
            TextView tv_bid = (TextView) view.findViewById(R.id.tv_bid);
            TextView tv_bid_date = (TextView) view.findViewById(R.id.tv_bid_date);
            FeeBean feeBean = feeBeanList.get(position);
            // Concatenating with "" turns a null fee name into the text "null" instead of passing
            // null to setText.
            tv_bid.setText("" + feeBean.getFeeName());
            tv_bid_date.setText(feeBean.getFee());
            return view;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The handler was created with the activity, so this runs on the main thread,
                // where adapter changes are made.
                highEndRecoderListAdapter.notifyDataSetChanged();
            }
        }
    };
}
