/*
 * Lists the user's collected cars for one auction event and keeps the rows in step with socket
 * pushes. initView connects the adapter, turns off load-more and calls autoRefresh; the refresh
 * listener then runs initData, so the first load and every pull-down go through the same request.
 * A successful response replaces the contents of carInfoForms, and an error only stops the refresh
 * indicator. While the screen is resumed, the socket handlers change, reprice or remove rows in
 * that same list, finding each car's row through findCarPosition.
 */
package com.pritebex.mobile.site.home.auction;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.home.auction.adapter.AuctionCollectionAdapter;
import com.pritebex.mobile.site.http.TXHttp;
import com.pritebex.mobile.site.http.TXHttpResult;
import com.pritebex.mobile.site.widget.socket.TXWebSocketListenner;
import com.pritebex.mobile.site.widget.socket.TXWebSocketUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 收藏页面
 */
public class AuctionCollectionActivity extends BaseActivity implements TXWebSocketListenner {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * This is the list the adapter displays, so it is changed only in place and then followed by a
     * notify call.
     */
    private List<CarInfoForm> carInfoForms = new ArrayList<>();
    private AuctionCollectionAdapter auctionCollectionAdapter;
    /**
     * Used to filter the collection request and to ignore socket pushes that belong to other
     * events.
     */
    private String entiAuctId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_collection);
        // Binding has to happen before initView, which uses recyclerView and refreshLayout.
        ButterKnife.bind(this);
        setTitle("专场拍卖收藏");
        entiAuctId = getIntent().getStringExtra("entiAuctId");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TXWebSocketUtil.getInstance(this).startJWebSClientService();
        TXWebSocketUtil.getInstance(this).doRegisterReceiver(this);
        LogUtil.e("Collection  onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TXWebSocketUtil.getInstance(this).stopJWebSClientService();
        TXWebSocketUtil.getInstance(this).unRegisterReceiver(this);
        LogUtil.e("Collection  onPause");
    }

    private void initView() {
        auctionCollectionAdapter = new AuctionCollectionAdapter(carInfoForms, this);
        recyclerView.setAdapter(auctionCollectionAdapter);

        // 关闭加载更多
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 初始化数据
                initData();
            }
        });
        // autoRefresh shows the indicator and triggers onRefresh, which makes the first initData
        // call; initData is never called directly.
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        RequestParams entity = new RequestParams(Config.LOCATION + "app/specialEvents!getSpecialCollection.do");
        // The login ticket is sent without checking whether the user is logged in.
        entity.addBodyParameter("ticket", CommentMethod.getTicket(this));
        entity.addBodyParameter("entiAuctId", entiAuctId);

        new TXHttp(AuctionCollectionActivity.this, HttpMethod.GET, entity, new TXHttpResult() {
            @Override
            public void getDataSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    carInfoForms.clear();
                    // The response's "object" array is turned into CarInfoForm objects by Gson.
                    // Clearing the list first means each refresh replaces the rows.
                    List<CarInfoForm> formList = new Gson().fromJson(json.getJSONArray("object").toString(), new TypeToken<ArrayList<CarInfoForm>>() {
                    }.getType());
                    carInfoForms.addAll(formList);

                    // finishRefresh is reached here only on a successful parse. getDataError
                    // finishes the refresh too.
                    refreshLayout.finishRefresh();
                    auctionCollectionAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataError(String data) {
                // When the request fails, the indicator still stops and the earlier rows stay in
                // place.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void changeCarState(String carStatus) {
        try {
            JSONObject json = new JSONObject(carStatus);
            int carNo = json.getJSONObject("carStatus").getInt("carNo");
            String state = json.getJSONObject("carStatus").getString("state");
            if (json.getJSONObject("carStatus").getString("entiAuctId").equals(entiAuctId)) {
                // 状态 3603、3604 的车辆从列表移除
                int position = findCarPosition(carNo);
                if (position != -1 && state.equals("3603")) {
                    carInfoForms.remove(position);
                    auctionCollectionAdapter.notifyItemRemoved(position);
                }

                if (position != -1 && state.equals("3604")) {
                    carInfoForms.remove(position);
                    auctionCollectionAdapter.notifyItemRemoved(position);
                }

                // 状态 3602 只更新该项
                if (position != -1 && state.equals("3602")) {
                    carInfoForms.get(position).setState(state);
                    auctionCollectionAdapter.notifyItemChanged(position);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeCarPrice(String maxPrice) {
        try {
            JSONObject json = new JSONObject(maxPrice);
            int carNo = json.getJSONObject("maxPrice").getInt("carNo");
            String price = json.getJSONObject("maxPrice").getString("price");
            // No price pushes are applied when the list is empty or the first row's price begins
            // with "*".
            if (json.getJSONObject("maxPrice").getString("entiAuctId").equals(entiAuctId) && !carInfoForms.isEmpty() && !carInfoForms.get(0).price.startsWith("*")) {
                int position = findCarPosition(carNo);
                if (position != -1) {
                    carInfoForms.get(position).setPrice(price);
                    auctionCollectionAdapter.notifyItemChanged(position);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshCarState(String manualEnd) {
        try {
            JSONObject json = new JSONObject(manualEnd);
            // The string value of "manualEnd" is converted to a car number. The event id is not
            // checked, so any row with that number is removed.
            int position = findCarPosition(Integer.valueOf(json.getString("manualEnd")));
            if (position != -1) {
                carInfoForms.remove(position);
                auctionCollectionAdapter.notifyItemRemoved(position);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the first row with this carNo, or -1 if there is none. If car numbers
     * repeat, only the first such row is ever updated.
     */
    private int findCarPosition(int carNo) {
        for (int i = 0; i < carInfoForms.size(); i++) {
            if (carInfoForms.get(i).carNo == carNo) {
                return i;
            }
        }
        return -1;
    }

}
