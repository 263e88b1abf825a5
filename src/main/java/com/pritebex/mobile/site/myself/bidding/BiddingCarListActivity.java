/*
 * Shows the car offers returned for the current ticket in a paged, pull-to-refresh list and keeps
 * a row up to date after the user comes back from its detail screen. getData requests the page
 * numbered by pageIndex and appends the results to carList. Load-more advances the page before the
 * request, both failure paths roll it back, and refresh clears the list and starts again at page
 * zero. Tapping a card records its position and order id and opens the detail screen with request
 * code 100; onActivityResult then calls refresItem, which fetches that one offer and replaces it
 * in place. The adapter reads carList directly, so every change to the list is followed by a
 * notify call.
 */
package com.pritebex.mobile.site.myself.bidding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.DataUtils;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.home.bean.IndexCarBean;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.GlideUtils;
import com.pritebex.mobile.site.widget.IntentUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 我的报价列表
 */
public class BiddingCarListActivity extends BaseActivity {
    /**
     * Created in initView; refresh and both network callbacks call notify methods on it, so it
     * must exist before any data arrives.
     */
    private BiddingCarListAdapter biddingCarListAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list the adapter reads directly; pages are appended in the order they arrive.
     */
    private ArrayList<IndexCarBean> carList = new ArrayList<>();
    /**
     * Holds only the most recent page parsed from the server before it is appended to carList.
     */
    private ArrayList<IndexCarBean> addCarList = new ArrayList<>();
    /**
     * Zero-based page sent to the server. Load-more increments it before requesting, and the
     * failure paths decrement it again; for example, 2 becomes 3, and a failed request sets it
     * back to 2, so the next load-more asks for page 3 again.
     */
    private int pageIndex = 0;
    /**
     * Row index and order id recorded when a card is tapped, and read by refresItem after the
     * detail screen returns.
     */
    private int intentPosition = 0;
    private String intentOrderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_car_list);
        // Must run before initView, which uses the bound recyclerView and refreshLayout.
        ButterKnife.bind(this);
        setTitle("正在报价");
        initView();
        getData();
    }

    private void initView() {
        biddingCarListAdapter=new BiddingCarListAdapter(this);
        recyclerView.setAdapter(biddingCarListAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented first because getData sends pageIndex as it stands; getData
                // decrements it if the request fails.
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * Clears the list and notifies the adapter before resetting to page zero, so the view never
     * shows stale rows while the first page loads.
     */
    public void refresh() {
        carList.clear();
        biddingCarListAdapter.notifyDataSetChanged();
        pageIndex = 0;
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        loading.showWithStatus("请稍后");
        String url = Config.LOCATION + "app/center!getOfferList.do";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // Sent as a string; on refresh this is 0, and on each load-more it is one higher.
        params.addBodyParameter("pageIndex", pageIndex + "");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Both refresh and load-more indicators are finished on every response, because
                // the same method serves both gestures.
                loading.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The response must carry a result string equal to "true"; any other value is
                    // treated as a server-side failure with its message shown.
                    if (jsonObject.getString("result").equals("true")) {
                        addCarList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(),
                                new TypeToken<ArrayList<IndexCarBean>>() {
                                }.getType());
                        // Appended rather than replaced, so each successful page extends the list.
                        carList.addAll(addCarList);
                        biddingCarListAdapter.notifyDataSetChanged();
                    } else {
                        // Rolls back the increment from load-more, but never below zero, so a
                        // failed first page still leaves pageIndex at 0.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        Toast.makeText(BiddingCarListActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Same rollback as the server-failure branch, so the page that failed is requested
                // again on the next load-more.
                if (pageIndex > 0) {
                    pageIndex--;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when a card opens the detail screen. The row is refreshed
        // whatever resultCode is returned.
        if (requestCode == 100) {
            refresItem();
        }
    }

    /**
     * Fetches the single offer identified by intentOrderId and swaps it into carList at
     * intentPosition, so only that row is redrawn instead of reloading every page.
     */
    private void refresItem() {
        loading.showWithStatus("请稍后");
        String url = Config.LOCATION + "app/center!getOfferCar.do";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("orderId", intentOrderId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        IndexCarBean indexCarBean = new Gson().fromJson(jsonObject.getJSONObject("object").toString(),
                                new TypeToken<IndexCarBean>() {
                                }.getType());
                        // Relies on intentPosition still pointing at the row that was tapped; the
                        // list is replaced in place, not appended to.
                        carList.set(intentPosition, indexCarBean);
                        biddingCarListAdapter.notifyItemChanged(intentPosition);
                    } else {
                        Toast.makeText(BiddingCarListActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    /**
     * 正在报价适配器
     */
    public class BiddingCarListAdapter extends EmptyViewAdapter {

        /**
         * Passes the context to EmptyViewAdapter; row data comes from the enclosing activity's
         * carList.
         */
        public BiddingCarListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            // The count is read directly from carList, so it changes as soon as the list is
            // cleared or appended to.
            return carList.size();
        }

        /**
         * Fills one row from carList at position. Every badge is explicitly shown or hidden,
         * because recycled holders keep the visibility left by a previous row.
         */
        @Override
        public void onBindViewData(RecyclerView.ViewHolder holder, int position) {
            IndexCarBean indexCarBean = carList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            GlideUtils.loadImageView(BiddingCarListActivity.this, indexCarBean.getMainPic(), viewHolder.ivCar);
            viewHolder.tvOrderId.setText("订单号：" + indexCarBean.getAuctId());
            viewHolder.tvEndTime.setText("结束时间：" + DataUtils.TodayOrTomorrow(indexCarBean.getEndTime()));
            viewHolder.tvPictip.setText(indexCarBean.getTitle());
            if (indexCarBean.getBidType().equals("B299") || indexCarBean.getBidType().equals("B298")) {
            } else if (indexCarBean.getBidType().equals("B203")) {
            }
            viewHolder.tvCarName.setText(indexCarBean.getModelName());
            viewHolder.tvCarType.setText(indexCarBean.getAcType());
            // Only "0" hides the activity-car badge; any other value shows it.
            if (indexCarBean.getIfActivity().equals("0")) {//非活动车
                viewHolder.tvActivityCar.setVisibility(View.GONE);
            } else {
                viewHolder.tvActivityCar.setVisibility(View.VISIBLE);
            }
            // Only "0101" shows the plate-limit badge.
            if (indexCarBean.getIfXianpai().equals("0101")){//是否限拍
                viewHolder.tv_car_plate_limit.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_car_plate_limit.setVisibility(View.GONE);
            }
            viewHolder.tv_car_service_limit.setText(indexCarBean.getUsesNature());
            // The usage-nature text is set first and then hidden when it is empty or equals "非营运",
            // so the badge appears only for other non-empty values.
            if (indexCarBean.getUsesNature().isEmpty() || indexCarBean.getUsesNature().equals("非营运")) {//运营性质
                viewHolder.tv_car_service_limit.setVisibility(View.GONE);
            } else {
                viewHolder.tv_car_service_limit.setVisibility(View.VISIBLE);
            }

            // Only "1" shows the immediate-pickup badge.
            if (indexCarBean.getWaitDay().equals("1")) {//是否立即提车
                viewHolder.ivLijitiche.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivLijitiche.setVisibility(View.GONE);
            }
            viewHolder.tvStartPrice.setText("¥" + indexCarBean.getStartBid());
            viewHolder.tvMyPrice.setText("¥" + indexCarBean.getMyPrice());
            // A new listener is set on every bind so it captures this row's position and bean
            // instead of those from the holder's previous row.
            viewHolder.cvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saved for onActivityResult, which refreshes this row once the detail screen
                    // closes.
                    intentPosition = position;
                    intentOrderId = indexCarBean.getAcOrderId();
                    // Opens the detail screen by auction id with request code 100, which
                    // onActivityResult checks for.
                    IntentUtils.showIntentforresult(BiddingCarListActivity.this, CarDetailActivity.class, "auctId", indexCarBean.getAuctId(), 100);
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(BiddingCarListActivity.this).inflate(R.layout.ll_bidding_car_list_item, parent, false);
            return new BiddingCarListAdapter.ViewHolder(itemView);
        }

        /**
         * Row holder whose annotated fields are filled by ButterKnife.bind in its constructor.
         */
        class ViewHolder extends EmptyViewAdapter.ViewHolder {
            @BindView(R.id.tv_order_id)
            TextView tvOrderId;
            @BindView(R.id.tv_end_time)
            TextView tvEndTime;
            @BindView(R.id.iv_car)
            ImageView ivCar;
            @BindView(R.id.tv_pictip)
            TextView tvPictip;
            @BindView(R.id.tv_carName)
            TextView tvCarName;
            @BindView(R.id.tv_carType)
            TextView tvCarType;
            @BindView(R.id.tv_activity_car)
            TextView tvActivityCar;
            @BindView(R.id.tv_car_plate_limit)
            TextView tv_car_plate_limit;
            @BindView(R.id.tv_car_service_limit)
            TextView tv_car_service_limit;
            @BindView(R.id.iv_lijitiche)
            TextView ivLijitiche;
            @BindView(R.id.tv_start_price)
            TextView tvStartPrice;
            @BindView(R.id.tv_my_price)
            TextView tvMyPrice;
            @BindView(R.id.cv_item)
            CardView cvItem;

            ViewHolder(View itemView) {
                super(itemView);
                // Binds the annotated fields against the row view, so each field is set before
                // onBindViewData uses it.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
