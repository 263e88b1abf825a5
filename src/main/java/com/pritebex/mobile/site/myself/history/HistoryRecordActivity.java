/*
 * Shows a paged list of entries the user has viewed, fetched from a server endpoint by page number
 * and login ticket. Each entry can be marked or unmarked as a favourite, and tapping an entry
 * opens a detail screen. onCreate binds the views, wires pull-to-refresh and load-more, and loads
 * page 0. Each successful load appends to carList, which the adapter reads directly, so every
 * change must be followed by a notify call. refresh clears the list and resets the page to 0, and
 * load-more advances it by one.
 */
package com.pritebex.mobile.site.myself.history;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class HistoryRecordActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private HistoryRecordListAdapter historyRecordListAdapter;
    /**
     * The whole list on screen; every page is appended here, and the adapter's count and rows read
     * it by position.
     */
    private ArrayList<IndexCarBean> carList = new ArrayList<>();
    /**
     * Only the last page parsed; replaced on each successful load, then copied into carList.
     */
    private ArrayList<IndexCarBean> addCarList = new ArrayList<>();
    /**
     * Zero-based page sent to the server; load-more raises it before the request, refresh resets
     * it, and onError lowers it again.
     */
    private int pageIndex = 0;
    /**
     * Formats today as yyyy-MM-dd for comparison with each entry's lookTime, so lookTime only
     * matches when it uses the same form.
     */
    private SimpleDateFormat simpleDateForma=new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.tv_list_end)
    TextView tvListEnd;

    /**
     * The views must be bound before initView, which uses recyclerView and refreshLayout; getData
     * then loads page 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record);
        ButterKnife.bind(this);
        setTitle("历史足迹");
        initView();
        getData();
    }

    private void initView() {
        historyRecordListAdapter = new HistoryRecordListAdapter(this);
        recyclerView.setAdapter(historyRecordListAdapter);
        // Pull-to-refresh restarts from page 0; load-more asks for the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before getData because getData reads pageIndex; e.g. from 2 it requests
                // page 3, and a failure sets it back to 2.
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
     * Clearing and notifying first empties the screen while the request runs. Load-more is enabled
     * again because reaching the last page turns it off. pageIndex must be 0 before getData reads
     * it.
     */
    public void refresh() {
        carList.clear();
        historyRecordListAdapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(true);
        pageIndex = 0;
        getData();
    }

    /**
     * Sends ticket and pageIndex as body parameters on a GET. The loading dialog shown here is
     * dismissed in both callbacks.
     */
    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/center!historicalFootprints.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("pageIndex", pageIndex + "");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                // Both indicators are stopped whichever gesture started the load, so the active
                // one always stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The result field is compared as the string "true". A missing key or bad JSON
                    // throws JSONException, which is caught below and leaves the list unchanged.
                    if (jsonObject.getString("result").equals("true")) {
                        addCarList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(), new TypeToken<ArrayList<IndexCarBean>>() {
                        }.getType());
                        // a page with fewer than 10 entries is the last one
                        if (addCarList.size()<10){
                            // For example, 7 entries show the end text and turn load-more off.
                            // Exactly 10 leave it on, and the next page, even an empty one, then
                            // ends the list.
                            tvListEnd.setVisibility(View.VISIBLE);
                            refreshLayout.setEnableLoadMore(false);
                        }else {
                            tvListEnd.setVisibility(View.GONE);
                        }
                        // Pages are appended, not replaced, so earlier pages stay visible; only
                        // refresh clears the list.
                        carList.addAll(addCarList);
                        historyRecordListAdapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(HistoryRecordActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request stops the indicators and steps a load-more page number back, so
                // the same page is requested again. The list stays as it was.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                loading.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The endpoint depends on the current flag: "0101" calls delFav, and any other value calls
     * addFav1. The row hides this control when the flag is empty.
     */
    private void collectionCar(final IndexCarBean item, final int position) {
        String url;
        if (item.getIfCollection().equals("0101")) {
            url = "appNotIntercept/bidCoreApp!delFav.do";
        } else {
            url = "appNotIntercept/bidCoreApp!addFav1.do";
        }
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + url);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // auctId identifies the entry to the server; the same id is passed to the detail screen.
        params.addBodyParameter("form.auctId", item.getAuctId());
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // The local flag flips between "0101" and "0102" only after the server
                        // confirms. Then only that row is redrawn, if it is still at that position.
                        if (item.getIfCollection().equals("0101")) {
                            item.setIfCollection("0102");
                        } else {
                            item.setIfCollection("0101");
                        }
                        if (position >= 0 && position < carList.size() && carList.get(position) == item) {
                            historyRecordListAdapter.notifyItemChanged(position);
                        }
                    } else {
                        Toast.makeText(HistoryRecordActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the dialog is dismissed; the flag is untouched, so the row keeps its
                // previous state.
                loading.dismiss();
            }
        });

    }

    /**
     * Implements the getCount, onCreateHolder and onBindViewData hooks of EmptyViewAdapter over
     * the activity's carList. It holds no copy of the data, so it always shows the list's current
     * contents.
     */
    public class HistoryRecordListAdapter extends EmptyViewAdapter {

        public HistoryRecordListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return carList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated against parent without attaching, so it gets the parent's layout
            // params while RecyclerView adds it itself.
            View rootView = LayoutInflater.from(HistoryRecordActivity.this).inflate(R.layout.ll_history_record_list_item, parent, false);
            HistoryRecordListAdapter.ViewHolder viewHolder = new ViewHolder(rootView);
            return viewHolder;
        }

        /**
         * Every view gets its text or visibility set on both branches because holders are reused.
         * A view hidden for one entry must be shown again when the holder binds another.
         */
        @Override
        public void onBindViewData(RecyclerView.ViewHolder holder, final int position) {
            HistoryRecordListAdapter.ViewHolder viewHolder = (HistoryRecordListAdapter.ViewHolder) holder;
            final IndexCarBean item = carList.get(position);
            LogUtil.e(simpleDateForma.format(new Date(System.currentTimeMillis())));
            // When lookTime equals today's formatted date, the header shows a fixed label instead
            // of the date; otherwise it shows lookTime.
            if (item.getLookTime().equals(simpleDateForma.format(new Date(System.currentTimeMillis())))){
                viewHolder.tvHistoryTime.setText("今天");
            }else {
                viewHolder.tvHistoryTime.setText(item.getLookTime());
            }
            // The date header appears only on the first row of each run of equal lookTime values;
            // e.g. A, A, B shows it on rows 0 and 2 and hides it on row 1. This works only if
            // entries with the same date are adjacent.
            if (position!=0&&item.getLookTime().equals(carList.get(position-1).getLookTime())) {
                viewHolder.tvHistoryTime.setVisibility(View.GONE);
            }else {
                viewHolder.tvHistoryTime.setVisibility(View.VISIBLE);
            }
            viewHolder.tvCarName.setText(item.getModelName());
            viewHolder.tvCarTimeText.setTextColor(Color.rgb(0, 0, 0));
            // Of the time fields, only tvHour is used, showing DataUtils.TodayOrTomorrow(endTime)
            // in red; the minute, second and separator views are hidden.
            viewHolder.tvHour.setVisibility(View.VISIBLE);
            viewHolder.tvHour.setTextColor(Color.rgb(225, 64, 72));
            viewHolder.tvHour.setText(DataUtils.TodayOrTomorrow(item.getEndTime()));
            viewHolder.tvMinute.setVisibility(View.GONE);
            viewHolder.tvSecond.setVisibility(View.GONE);
            viewHolder.tvFen1.setVisibility(View.GONE);
            viewHolder.tvFen2.setVisibility(View.GONE);
            viewHolder.tvPictip.setText(item.getTitle());
            // Entries whose bidType is one of these three codes get one time label, and every
            // other bidType gets the other.
            if (item.getBidType().equals("B299") || item.getBidType().equals("B298") || item.getBidType().equals("B203"))
                viewHolder.tvCarTimeText.setText("结束时间:");
            else
                viewHolder.tvCarTimeText.setText("明标开始时间:");
            viewHolder.tvPlace.setText(item.getLocalCity());
            viewHolder.tvHujidi.setText(item.getCarCity());
            viewHolder.tvCarPrice.setText("¥" + item.getStartBid());
            viewHolder.tvTicheTime.setText(item.getInitialRegistration());
            viewHolder.tvCarType.setText(item.getAcType());
            GlideUtils.loadImageView(HistoryRecordActivity.this, item.getMainPic(), viewHolder.ivCar);
            if (item.getIfActivity().equals("0"))
                viewHolder.tvActivityCar.setVisibility(View.GONE);
            else
                viewHolder.tvActivityCar.setVisibility(View.VISIBLE);
            if (item.getIfXianpai().equals("0101")) {
                viewHolder.tv_car_plate_limit.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_car_plate_limit.setVisibility(View.GONE);
            }
            viewHolder.tv_car_service_limit.setText(item.getUsesNature());
            // The service tag shows usesNature, but it is hidden when that value is empty or
            // equals the fixed text compared here.
            if (item.getUsesNature().isEmpty() || item.getUsesNature().equals("非营运")) {
                viewHolder.tv_car_service_limit.setVisibility(View.GONE);
            } else {
                viewHolder.tv_car_service_limit.setVisibility(View.VISIBLE);
            }
            if (item.getWaitDay().equals("1"))
                viewHolder.ivLijitiche.setVisibility(View.VISIBLE);
            else
                viewHolder.ivLijitiche.setVisibility(View.GONE);
            // For pcType "BJ02" this field shows the owner name; otherwise it shows waitDay
            // followed by the working-day text.
            if(item.getPcType().equals("BJ02"))
                viewHolder.tvTicheDay.setText("归属:"+item.getCvOwnerName());
            else
                viewHolder.tvTicheDay.setText(item.getWaitDay()+"个工作日提车");

            // An empty flag hides the favourite control entirely. "0101" shows the checked icon
            // and text, and any other non-empty value shows the unchecked ones.
            if (item.getIfCollection().equals(""))
                viewHolder.llCollection.setVisibility(View.GONE);
            else {
                viewHolder.llCollection.setVisibility(View.VISIBLE);
                if (item.getIfCollection().equals("0101")) {
                    viewHolder.tvCollection.setText("已收藏");
                    viewHolder.ivCollection.setImageResource(R.mipmap.iv_new_collection_checked);
                } else {
                    viewHolder.tvCollection.setText("未收藏");
                    viewHolder.ivCollection.setImageResource(R.mipmap.iv_new_collection_un_checked);
                }
            }
            // New listeners are set on every bind, capturing this bind's item and position;
            // collectionCar checks that the position still holds the item before redrawing.
            viewHolder.llCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectionCar(item, position);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with the entry's auctId, using request code 1.
                    IntentUtils.showIntentforresult(HistoryRecordActivity.this, CarDetailActivity.class, "auctId", item.getAuctId(), 1);
                }
            });
            // An orderState of "0555" or "0570" shows the finished state and image and hides the
            // bidding state; any other value shows the reverse.
            if (item.getOrderState().equals("0555") || item.getOrderState().equals("0570")) {
                viewHolder.llBiddingState.setVisibility(View.GONE);
                viewHolder.tvFinishState.setVisibility(View.VISIBLE);
                viewHolder.ivCarImgFinish.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llBiddingState.setVisibility(View.VISIBLE);
                viewHolder.tvFinishState.setVisibility(View.GONE);
                viewHolder.ivCarImgFinish.setVisibility(View.GONE);
            }
        }

        class ViewHolder extends EmptyViewAdapter.ViewHolder {
            @BindView(R.id.tv_history_time)
            TextView tvHistoryTime;
            @BindView(R.id.iv_car)
            ImageView ivCar;
            @BindView(R.id.iv_car_img_finish)
            ImageView ivCarImgFinish;
            @BindView(R.id.tv_pictip)
            TextView tvPictip;
            @BindView(R.id.tv_carName)
            TextView tvCarName;
            @BindView(R.id.tv_carType)
            TextView tvCarType;
            @BindView(R.id.tv_car_plate_limit)
            TextView tv_car_plate_limit;
            @BindView(R.id.tv_car_service_limit)
            TextView tv_car_service_limit;
            @BindView(R.id.iv_lijitiche)
            TextView ivLijitiche;
            @BindView(R.id.tv_activity_car)
            TextView tvActivityCar;
            @BindView(R.id.tv_place)
            TextView tvPlace;
            @BindView(R.id.tv_ticheTime)
            TextView tvTicheTime;
            @BindView(R.id.tv_hujidi)
            TextView tvHujidi;
            @BindView(R.id.tv_ticheDay)
            TextView tvTicheDay;
            @BindView(R.id.tv_carPrice)
            TextView tvCarPrice;
            @BindView(R.id.tv_carTime_text)
            TextView tvCarTimeText;
            @BindView(R.id.tv_hour)
            TextView tvHour;
            @BindView(R.id.tv_fen1)
            TextView tvFen1;
            @BindView(R.id.tv_minute)
            TextView tvMinute;
            @BindView(R.id.tv_fen2)
            TextView tvFen2;
            @BindView(R.id.tv_second)
            TextView tvSecond;
            @BindView(R.id.iv_collection)
            ImageView ivCollection;
            @BindView(R.id.tv_collection)
            TextView tvCollection;
            @BindView(R.id.ll_collection)
            LinearLayout llCollection;
            @BindView(R.id.ll_bidding_state)
            LinearLayout llBiddingState;
            @BindView(R.id.tv_finish_state)
            TextView tvFinishState;
            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


    }


}
