/*
 * Lists the user's cars that are waiting for payment, loaded from the server in pages of 10 and
 * filtered by a set of order states. A reload from page 0 happens in onStart and on pull-down;
 * pull-up requests pageIndex + 1. getMessage stores the page number only after a reply parses
 * successfully, then posts to the handler, which appends the staged page and refreshes the
 * adapter. Tapping a row opens CarDetailActivity with that car's order, model and auction ids.
 * onCreate builds the adapter in initView, and onStart needs it, so that order must hold.
 */
package com.pritebex.mobile.site.myself.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CarState;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.myself.buycarinformation.adapter.SellCarAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class PayBeforeActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView lv_car;
    private int pageSize = 10;
    /**
     * Page last loaded successfully. A failed pull-up leaves it unchanged: if page 0 is loaded and
     * the request for page 1 fails, the next pull-up asks for page 1 again.
     */
    private int pageIndex = 0;
    private SellCarAdapter adapter;
    private ArrayList<SellCar> sellCarArrayList = new ArrayList<SellCar>();
    /**
     * Holds only the most recent page parsed by getMessage; handler code 1 appends it to
     * sellCarArrayList.
     */
    private ArrayList<SellCar> addSellCarArryList = new ArrayList<SellCar>();

    /**
     * Runs on every start, including the return from CarDetailActivity. The list is cleared first
     * so the fetched page does not duplicate the rows already shown, and paging restarts from the
     * first page.
     */
    @Override
    protected void onStart() {
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        getMessage(pageIndex);
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_before);
        setTitle("待缴费车辆");
        initView();
    }

    private void initView() {
        lv_car = (PullToRefreshListView) findViewById(R.id.lv_car);
        View view = LayoutInflater.from(PayBeforeActivity.this).inflate(R.layout.ll_nothing, null);
        lv_car.setEmptyView(view);
        adapter = new SellCarAdapter(sellCarArrayList, PayBeforeActivity.this, CarState.DAIJIAOFEI1);
        lv_car.setAdapter(adapter);
        // The transparent selector hides the highlight when a row is pressed.
        lv_car.getRefreshableView().setSelector(android.R.color.transparent);
        lv_car.setMode(PullToRefreshBase.Mode.BOTH);
        lv_car.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                sellCarArrayList.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 0;
                getMessage(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is not changed here. getMessage stores the new value only once the
                // reply parses.
                getMessage(pageIndex + 1);
            }
        });
        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PayBeforeActivity.this, CarDetailActivity.class);
                // The clicked position is shifted down by one, so position 1 maps to element 0 of
                // sellCarArrayList.
                intent.putExtra("orderId", sellCarArrayList.get(position - 1).getOrderId());
                intent.putExtra("modleName", sellCarArrayList.get(position - 1).getModelName());
                intent.putExtra("auctId", sellCarArrayList.get(position - 1).getAuctId());
                startActivity(intent);
            }
        });
    }

    /**
     * Code 1 appends a parsed page; code 2 dismisses the HUD, ends the refresh and shows a toast.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Appending keeps earlier pages. The reset paths clear the list before
                    // requesting page 0, so rows are not duplicated.
                    sellCarArrayList.addAll(addSellCarArryList);
                    lv_car.onRefreshComplete();
                    // The list is made visible only when there is at least one row. With none, the
                    // empty view set in initView stays visible.
                    if (sellCarArrayList.size() != 0) {
                        lv_car.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    loading.dismiss();
                    lv_car.onRefreshComplete();
                    Toast.makeText(PayBeforeActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        ;
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the cancel view closes this screen.
            case R.id.ll_cancle:
                finish();
                break;
        }
    }

    /**
     * The parameter is final so the callback can copy it into the field after a successful parse.
     */
    private void getMessage(final int pageIndex) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!getOrders.do");
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("pageSize", pageSize + "");
        //待缴费车辆的订单状态
        params.addBodyParameter("state", "\'9002\',\'9009\',\'9010\'");
        params.addBodyParameter("ticket", CommentMethod.getTicket(PayBeforeActivity.this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = new JSONObject(result);
                    LogUtil.e(data.toString());
                    if (data.getString("result").equals("true")) {
                        addSellCarArryList = new ArrayList<SellCar>();
                        // The page of cars is read from object.list, and a missing key falls into
                        // the JSONException branch.
                        JSONObject data1 = data.getJSONObject("object");
                        addSellCarArryList = new Gson().fromJson(data1.getJSONArray("list").toString(), new TypeToken<ArrayList<SellCar>>() {
                        }.getType());
                        // The page is recorded only here, so failed requests never move the paging
                        // forward.
                        PayBeforeActivity.this.pageIndex = pageIndex;
                        handler.sendEmptyMessage(1);
                        // The HUD is dismissed right after posting, and the handler runs the list
                        // update later.
                        loading.dismiss();
                    } else {
                        // On a server-side failure the refresh stops and the server's message is
                        // shown; the list and pageIndex stay as they were.
                        loading.dismiss();
                        lv_car.onRefreshComplete();
                        Toast.makeText(PayBeforeActivity.this, data.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                    lv_car.onRefreshComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error only stops the HUD and the refresh; the rows and pageIndex stay
                // as they were.
                loading.dismiss();
                lv_car.onRefreshComplete();
            }
        });
    }


}
