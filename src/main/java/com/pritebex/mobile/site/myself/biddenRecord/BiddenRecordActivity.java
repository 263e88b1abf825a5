/*
 * Shows past bids as a paged, searchable list for the ticket from CommentMethod.getTicket, and
 * lets the user open the detailed bid record of one car. getData fetches one page for the current
 * pageIndex and modelName, appends it to carList and notifies the inner adapter, which binds each
 * row straight from carList. Pull-to-refresh and a search submission both go through refresh,
 * which clears the list and restarts at page 0, while load-more advances pageIndex first. A row's
 * price-detail button calls getDetail, which either shows a toast with a time string or starts
 * BidRecorderListActivity with the parsed bid list.
 */
package com.pritebex.mobile.site.myself.biddenRecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.home.bean.IndexCarBean;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.HighEndRecorder.BidRecorderListActivity;
import com.pritebex.mobile.site.myself.HighEndRecorder.bean.BidBean;
import com.pritebex.mobile.site.myself.biddenRecord.analysis.AnalysisActivity;
import com.pritebex.mobile.site.widget.GlideUtils;
import com.pritebex.mobile.site.widget.IntentUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class BiddenRecordActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.v_top)
    LinearLayout vTop;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_top)
    LinearLayout rlTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Shared by getData and getDetail; each shows it before sending and dismisses it in both
     * callbacks.
     */
    private SVProgressHUD loading;

    /**
     * Every row the adapter shows comes from this list. It grows only by appending pages and is
     * emptied only by refresh.
     */
    private ArrayList<IndexCarBean> carList = new ArrayList<>();
    /**
     * Holds the most recent page as parsed from the response; it is replaced on each successful
     * fetch and its items are then copied into carList.
     */
    private ArrayList<IndexCarBean> addCarList = new ArrayList<>();
    private BiddenRecordListAdapter biddenRecordListAdapter;
    /**
     * Zero-based page number sent to the server. Load-more raises it before fetching and onError
     * lowers it back, so after a failed load-more the next attempt asks for the same page again.
     */
    private int pageIndex = 0;
    /**
     * Search filter sent with every page request; it stays null until the user submits a search.
     */
    private String modelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidden_record);
        // Binding must come before initView, which uses refreshLayout, recyclerView and etSearch.
        // The loading overlay must also exist before getData shows it.
        ButterKnife.bind(this);
        loading = new SVProgressHUD(this);
        initView();
        getData();
    }

    private void initView() {
        biddenRecordListAdapter = new BiddenRecordListAdapter(BiddenRecordActivity.this);
        recyclerView.setAdapter(biddenRecordListAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advances the page before fetching, and onError undoes it. For example, pageIndex
                // 2 becomes 3 for the request and returns to 2 if the request fails, so the next
                // load-more retries page 3.
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it. Other
                // actions return false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text goes into modelName before refresh, so the restarted page-0 request
                    // carries the new filter.
                    modelName = v.getText().toString();
                    refresh();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Clears the rows and notifies the adapter before the new request, so the list is empty while
     * page 0 loads instead of showing stale items. It then resets pageIndex so the fetch starts
     * over.
     */
    public void refresh() {
        carList.clear();
        biddenRecordListAdapter.notifyDataSetChanged();
        pageIndex = 0;
        getData();
    }

    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/center!historicalOffer.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("modelName", modelName);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                // Both finish calls run on every response because the same callback serves refresh
                // and load-more, and whichever indicator started the request has to stop.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The result flag is compared as the string true. Any other value shows the
                    // server's message and leaves carList and pageIndex as they are, so a rejected
                    // load-more keeps the advanced page number.
                    if (jsonObject.getString("result").equals("true")) {
                        addCarList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(), new TypeToken<ArrayList<IndexCarBean>>() {
                        }.getType());
                        // New rows are appended after the existing ones; an empty page adds
                        // nothing and the list stays as it was.
                        carList.addAll(addCarList);
                        biddenRecordListAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(BiddenRecordActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
                // Undoes the increment from onLoadMore. At page 0 there is nothing to undo, so a
                // failed refresh or first load stays at 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
            }
        });
    }

    @OnClick({R.id.iv_return, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_right:
                IntentUtils.showIntent(BiddenRecordActivity.this, AnalysisActivity.class);
                break;
        }
    }

    /**
     * An inner, non-static class, so it reads the activity's carList directly; changes to that
     * list reach the screen after notifyDataSetChanged.
     */
    public class BiddenRecordListAdapter extends EmptyViewAdapter {

        public BiddenRecordListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return carList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(BiddenRecordActivity.this).inflate(R.layout.ll_bidden_record_list_item, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Each visibility check below sets both VISIBLE and GONE because holders are reused for
         * other positions. Setting only one state would let a recycled row keep the previous car's
         * badge.
         */
        @Override
        public void onBindViewData(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            final IndexCarBean bean = carList.get(position);
            ViewHolder holder = (ViewHolder) viewHolder;

            GlideUtils.loadImageView(BiddenRecordActivity.this, bean.getMainPic(), holder.ivCar);
            holder.tvOrderId.setText("订单号：" + bean.getAuctId());
            holder.tvOrderState.setText(bean.getCurrState());
            holder.tvPictip.setText(bean.getTitle());
            if (bean.getBidType().equals("B299") || bean.getBidType().equals("B298")) {
            } else if (bean.getBidType().equals("B203")) {
            }
            holder.tvCarName.setText(bean.getModelName());
            holder.tvCarType.setText(bean.getAcType());

            // The activity tag is hidden only when ifActivity is 0; any other value shows it.
            if (bean.getIfActivity().equals("0")) {
                holder.tvActivityCar.setVisibility(View.GONE);
            } else {
                holder.tvActivityCar.setVisibility(View.VISIBLE);
            }

            if (bean.getIfXianpai().equals("0101")) {
                holder.tvCarPlateLimit.setVisibility(View.VISIBLE);
            } else {
                holder.tvCarPlateLimit.setVisibility(View.GONE);
            }

            holder.tvCarServiceLimit.setText(bean.getUsesNature());
            // Hidden when usesNature is empty or equals the literal 非营运, shown for any other
            // value. The text is set first, so it is ready whenever the view becomes visible.
            if (bean.getUsesNature().isEmpty() || bean.getUsesNature().equals("非营运")) {
                holder.tvCarServiceLimit.setVisibility(View.GONE);
            } else {
                holder.tvCarServiceLimit.setVisibility(View.VISIBLE);
            }
            // ivLijitiche shows only when waitDay is 1.
            if (bean.getWaitDay().equals("1")) {
                holder.ivLijitiche.setVisibility(View.VISIBLE);
            } else {
                holder.ivLijitiche.setVisibility(View.GONE);
            }
            // The price-detail button appears only when showBidBtn is 0101.
            if (bean.getShowBidBtn().equals("0101")){
                holder.tvPriceDetail.setVisibility(View.VISIBLE);
            }else{
                holder.tvPriceDetail.setVisibility(View.GONE);
            }
            // A new listener is set on every bind and captures this position's final bean. A
            // reused holder therefore opens the detail of the car it now shows, not the one it
            // showed before.
            holder.tvPriceDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDetail(bean.getAuctId());
                }
            });
            holder.tvMyPrice.setText("我的报价：¥" + bean.getMyPrice());
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor, through the matching
         * ViewBinding class.
         */
        class ViewHolder extends EmptyViewAdapter.ViewHolder {
            @BindView(R.id.tv_order_id)
            TextView tvOrderId;
            @BindView(R.id.tv_order_state)
            TextView tvOrderState;
            @BindView(R.id.iv_car)
            ImageView ivCar;
            @BindView(R.id.tv_pictip)
            TextView tvPictip;
            @BindView(R.id.tv_carName)
            TextView tvCarName;
            @BindView(R.id.tv_carType)
            TextView tvCarType;
            @BindView(R.id.tv_car_plate_limit)
            TextView tvCarPlateLimit;
            @BindView(R.id.tv_car_service_limit)
            TextView tvCarServiceLimit;
            @BindView(R.id.iv_lijitiche)
            TextView ivLijitiche;
            @BindView(R.id.tv_activity_car)
            TextView tvActivityCar;
            @BindView(R.id.tv_my_price)
            TextView tvMyPrice;
            @BindView(R.id.cv_item)
            CardView cvItem;
            @BindView(R.id.tv_price_detail)
            TextView tvPriceDetail;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Asks the lookGaoDuanRecord endpoint for the bid record of the auction given by auctId, then
     * acts on the object code in the reply.
     */
    private void getDetail(String auctId) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/center!lookGaoDuanRecord.do");
        params.addBodyParameter("auctId", auctId);
        params.addBodyParameter("ticket", CommentMethod.getTicket(BiddenRecordActivity.this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a true result is acted on. Otherwise, and for object codes other than 1
                    // and 2, the overlay is dismissed and nothing else happens.
                    if (jsonObject.getString("result").equals("true")) {
                        // For code 2, object1 is read as a string and every T in it is replaced by
                        // a space before it goes into the toast, so a value of the form dateTtime
                        // reads as date time.
                        if (jsonObject.getString("object").equals("2")) {
                            Toast.makeText(BiddenRecordActivity.this, "在" + jsonObject.getString("object1").replace("T", " ") + "后可查看", Toast.LENGTH_SHORT).show();
                        } else if (jsonObject.getString("object").equals("1")) {
                            ArrayList<BidBean> bidList = new Gson().fromJson(jsonObject.getJSONObject("object1").getJSONArray("list").toString(), new TypeToken<ArrayList<BidBean>>() {
                            }.getType());
                            String memberId = jsonObject.getJSONObject("object1").getString("memberId");
                            String isWin = jsonObject.getJSONObject("object1").getString("isWin");
                            String tips = jsonObject.getJSONObject("object1").getString("tips");
                            Intent intent = new Intent(BiddenRecordActivity.this, BidRecorderListActivity.class);
                            // The ArrayList goes through the Serializable overload of putExtra, so
                            // the receiving activity has to read it back as a Serializable under
                            // the bidrecorder key.
                            intent.putExtra("bidrecorder", bidList);
                            intent.putExtra("memberId", memberId);
                            intent.putExtra("isWin", isWin);
                            intent.putExtra("tips", tips);
                            startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only dismisses the overlay; the user gets no message.
                loading.dismiss();

            }
        });
    }
}
