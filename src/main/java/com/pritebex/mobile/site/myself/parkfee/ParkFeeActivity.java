/*
 * Lists overdue parked cars and reloads after a payment attempt. onCreate sets up the list and
 * calls getData, which fetches rows with the ticket and replaces parkCarList on success. A row tap
 * opens CarDetailActivity by auctId. The pay button starts PayActivity for a result with request
 * code 1, and onActivityResult reloads on that code. The adapter reads parkCarList directly, so
 * each replacement is followed by notifyDataSetChanged.
 */
package com.pritebex.mobile.site.myself.parkfee;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.base.OnRecycleItemListener;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.parkfee.bean.ParkCarBean;
import com.pritebex.mobile.site.myself.pay.PayActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 仓租订单：超期停放产生仓租费的车辆（app/myBuyCar!getParkingFeeList.do，一行一个 ParkCarBean）。
 * 点一行看车辆详情，"去缴费" 和其他待缴费用一样在 PayActivity 用余额支付（orderId 传 auctId），
 * 回来后重新加载。
 */
public class ParkFeeActivity extends BaseActivity {

    private RecyclerView rvParkFee;
    private ParkFeeAdapter adapter;
    /**
     * Empty until the first successful response; getData assigns a new list instead of filling
     * this one, which is why the adapter reads the field on every call.
     */
    private ArrayList<ParkCarBean> parkCarList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_fee);
        setTitle("仓租订单");
        rvParkFee = (RecyclerView) findViewById(R.id.rv_park_fee);
        rvParkFee.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ParkFeeAdapter();
        adapter.setOnRecycleItemListener(new OnRecycleItemListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(ParkFeeActivity.this, CarDetailActivity.class);
                // The position indexes parkCarList directly, since getCount returns its size.
                intent.putExtra("auctId", parkCarList.get(position).getAuctId());
                startActivity(intent);
            }
        });
        rvParkFee.setAdapter(adapter);
        getData();
    }

    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!getParkingFeeList.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing, so a malformed body cannot leave the dialog up.
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any value other than the exact string "true" shows the server's message and
                    // leaves the old rows on screen.
                    if (jsonObject.getString("result").equals("true")) {
                        parkCarList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(),
                                new TypeToken<ArrayList<ParkCarBean>>() {
                                }.getType());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(ParkFeeActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error only closes the dialog; no message is shown and the rows stay.
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1 comes from the pay button. The result code is not checked, so leaving
        // PayActivity with back also reloads the list.
        if (requestCode == 1) {
            getData();
        }
    }

    private class ParkFeeAdapter extends EmptyViewAdapter {

        ParkFeeAdapter() {
            super(ParkFeeActivity.this);
        }

        @Override
        public int getCount() {
            return parkCarList.size();
        }

        @Override
        public void onBindViewData(RecyclerView.ViewHolder holder, int position) {
            // Declared final so the pay listener can capture this row's bean. A new listener is
            // set on every bind, so a recycled view always pays for the car it now shows.
            final ParkCarBean bean = parkCarList.get(position);
            View itemView = holder.itemView;
            // Glide replaces any earlier request on this recycled ImageView, so an old row's
            // picture does not land here.
            Glide.with(ParkFeeActivity.this).load(bean.getPic()).into((ImageView) itemView.findViewById(R.id.iv_car_pic));
            ((TextView) itemView.findViewById(R.id.tv_model_name)).setText(bean.getModelName());
            ((TextView) itemView.findViewById(R.id.tv_parking_rate)).setText("仓租费：" + bean.getParkingRate() + "元");
            ((TextView) itemView.findViewById(R.id.tv_add_time)).setText(bean.getAddTime());
            itemView.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ParkFeeActivity.this, PayActivity.class);
                    // PayActivity receives the car's auctId under the "orderId" key.
                    intent.putExtra("orderId", bean.getAuctId());
                    startActivityForResult(intent, 1);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView adds the item view itself.
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ll_park_fee_item, parent, false));
        }
    }
}
