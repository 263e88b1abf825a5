/*
 * Shows the cars of one auction session in a pull-to-refresh list and keeps their state and price
 * current from socket pushes. onCreate reads the session id from the Intent and loads the list
 * with initData, whose success handler replaces carInfoForms and calls initView to redraw and
 * scroll. The socket service runs and delivers pushes to the three change callbacks only between
 * onResume and onPause; each callback edits one CarInfoForm by its 1-based car number and redraws
 * that row. Opening a car's detail page records the tapped car, and returning reloads the list and
 * scrolls back to that car.
 */
package com.pritebex.mobile.site.home.auction;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.http.TXHttp;
import com.pritebex.mobile.site.http.TXHttpResult;
import com.pritebex.mobile.site.widget.CustomDialog;
import com.pritebex.mobile.site.widget.socket.TXWebSocketListenner;
import com.pritebex.mobile.site.widget.socket.TXWebSocketUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 竞拍列表页面
 */

public class AuctionListActivity extends BaseActivity implements TXWebSocketListenner {
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    private AuctionListAdapter auctionListAdapter;
    /**
     * Session id from the launching Intent; pushes for any other session are ignored, and it is
     * passed on to every screen opened from here.
     */
    private String entiAuctId;
    /**
     * Rows shown by the adapter, which reads this field on every call, so initData can swap in a
     * new list and only has to notify.
     */
    private List<CarInfoForm> carInfoForms = new ArrayList<>();
    private Integer listNum;
    /**
     * 1-based car number the server returns as biddingSn; the first load scrolls to row biddingSn
     * - 1, and it is passed to the detail page.
     */
    private Integer biddingSn;
    private String matchName;
    /**
     * Rule image name appended to the rules page URL; stays null when the Intent has no rolePic
     * extra.
     */
    private String rolePic;
    /**
     * End time from the list response, forwarded to the detail page as endTime.
     */
    private String entiTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_list);
        ButterKnife.bind(this);
        matchName = getIntent().getStringExtra("matchName");
        if (getIntent().getStringExtra("rolePic") != null) {
            rolePic = getIntent().getStringExtra("rolePic");
        }
        setTitle(matchName);
        // Starts the socket service already at creation; onResume starts it again and registers
        // this activity as the listener.
        TXWebSocketUtil.getInstance(this).startJWebSClientService();
        entiAuctId = getIntent().getStringExtra("entiAuctId");
        showRightText("规则");
        // Tapping the rules text opens a web view on the rule page for rolePic.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuctionListActivity.this, CommenWebViewActivity.class);
                intent.putExtra("title", "规则");
                intent.putExtra("url", Config.LOCATION + "appNotIntercept/list!getRolePic.do?rolePic=" + rolePic);
                startActivity(intent);
            }
        });
        auctionListAdapter = new AuctionListAdapter(this);
        recyclerView.setAdapter(auctionListAdapter);
        // Load-more is off; every refresh calls initData, which replaces the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means pushes reach the change callbacks
        // only while this screen is in the foreground.
        TXWebSocketUtil.getInstance(this).startJWebSClientService();
        TXWebSocketUtil.getInstance(this).doRegisterReceiver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TXWebSocketUtil.getInstance(this).stopJWebSClientService();
        TXWebSocketUtil.getInstance(this).unRegisterReceiver(this);
    }

    @Override
    public void changeCarState(String message) {//修改车辆竞拍状态
        try {
            // Expects {carStatus:{carNo, state, entiAuctId}}. carNo is 1-based, so carNo 5 updates
            // index 4 and redraws only that row; pushes for another session, or ones that arrive
            // before the list has loaded, are dropped.
            JSONObject jsonObject = new JSONObject(message);
            int carNo = jsonObject.getJSONObject("carStatus").getInt("carNo");
            String state = jsonObject.getJSONObject("carStatus").getString("state");
            String entiAuctId = jsonObject.getJSONObject("carStatus").getString("entiAuctId");
            if (entiAuctId.equals(this.entiAuctId) && !carInfoForms.isEmpty()) {
                carInfoForms.get(carNo - 1).setState(state);
                auctionListAdapter.notifyItemChanged(carNo - 1);
            }

        } catch (JSONException e) {
            // A malformed message is logged and ignored, leaving the list unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void changeCarPrice(String message) {//修改车辆竞拍价格
        try {
            JSONObject jsonObject = new JSONObject(message);
            int carNo = jsonObject.getJSONObject("maxPrice").getInt("carNo");
            String price = jsonObject.getJSONObject("maxPrice").getString("price");
            String entiAuctId = jsonObject.getJSONObject("maxPrice").getString("entiAuctId");
            if (entiAuctId.equals(this.entiAuctId)) {
                // Same 1-based mapping as changeCarState, read from the maxPrice object. If the
                // first car's price starts with '*', no pushed price is written to any row; only
                // that first entry is checked.
                if (!carInfoForms.isEmpty() && !carInfoForms.get(0).price.startsWith("*")) {
                    carInfoForms.get(carNo - 1).setPrice(price);
                    auctionListAdapter.notifyItemChanged(carNo - 1);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshCarState(String message) {
        //处理车辆手动结束竞拍，只刷新状态
        try {
            JSONObject jsonObject = new JSONObject(message);
            String manualEnd = jsonObject.getString("manualEnd");
            // manualEnd holds the 1-based car number as a string. "3" marks index 2 and refreshes
            // only that row. The push names no session, so a number past this list (another
            // session's car) is not applied.
            if (Integer.valueOf(manualEnd) <= carInfoForms.size()) {
                // 3603 is the state the adapter shows as ended, so the row switches to the ended
                // label and its colours.
                carInfoForms.get(Integer.valueOf(manualEnd) - 1).setState("3603");
                auctionListAdapter.notifyItemChanged(Integer.valueOf(manualEnd) - 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initData() {
        // Asks for the session's car list with the user's ticket and the session id; both success
        // and error stop the pull-to-refresh animation first.
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/specialEvents!getSpecialEventsList.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        requestParams.addBodyParameter("entiAuctId", entiAuctId);
        new TXHttp(this, HttpMethod.GET, requestParams, new TXHttpResult() {
            @Override
            public void getDataSuccess(String str) {
                refreshLayout.finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // All fields sit under the response's object; a missing key throws
                    // JSONException before carInfoForms is assigned, so the old list stays shown
                    // and initView is skipped.
                    entiTime = jsonObject.getJSONObject("object").getString("entiTime");
                    listNum = jsonObject.getJSONObject("object").getInt("listNum");
                    biddingSn = jsonObject.getJSONObject("object").getInt("biddingSn");
                    // Gson builds a new ArrayList that replaces carInfoForms outright, so rows
                    // from the previous load are not merged.
                    carInfoForms = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("carInfoForms").toString(), new TypeToken<ArrayList<CarInfoForm>>() {
                    }.getType());
                    initView();
                } catch (JSONException e) {
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            public void getDataError(String result) {
                refreshLayout.finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The error body is read as JSON for its message, which is shown in a dialog
                    // that back and outside taps cannot cancel; its only button opens
                    // MainActivity.
                    CustomDialog customDialog = new CustomDialog.Builder(AuctionListActivity.this).setTitle("提示").setTopColor(getResources().getColor(R.color.colorPrimary))
                            .setMessage(jsonObject.getString("message")).setPositiveButton("我已知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(AuctionListActivity.this, MainActivity.class);
                                    startActivity(intent);
                                }
                            }).create();
                    customDialog.setCancelable(false);
                    customDialog.setCanceledOnTouchOutside(false);
                    customDialog.show();
                } catch (JSONException e) {
                    // If the error body is not JSON, no dialog appears and the user only sees the
                    // refresh stop.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * -1 until a row is tapped; a tap stores that car's 1-based carNo, and initView then scrolls
     * to it instead of to biddingSn.
     */
    private int mToPosition = -1;

    private void initView() {
        tvCarNum.setText(listNum + "");

        // A full notify is needed because carInfoForms was replaced, not edited.
        auctionListAdapter.notifyDataSetChanged();
        // Both sources are 1-based, hence the - 1: biddingSn 3 scrolls to position 2.
        if (mToPosition == -1) {
            smoothMoveToPosition(recyclerView, biddingSn - 1);
        } else {
            smoothMoveToPosition(recyclerView, mToPosition - 1);
        }

    }


    /**
     * Adapter over the activity's carInfoForms; as an inner class it reads the current list on
     * every call, and each row tap launches the car detail page.
     */
    public class AuctionListAdapter extends EmptyViewAdapter {

        public AuctionListAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getCount() {
            return carInfoForms.size();
        }

        /**
         * Drawable.setTint below needs API 21, which this annotation records.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewData(RecyclerView.ViewHolder holder, int position) {
            ViewHolder vh = (ViewHolder) holder;
            final CarInfoForm carInfoForm = carInfoForms.get(position);
            Glide.with(AuctionListActivity.this).load(carInfoForm.mainPic).into(vh.ivCar);
            vh.tvCarName.setText(carInfoForm.modelName);
            vh.tvPlace.setText("停放地：" + carInfoForm.parkingArea);
            vh.tvPrice.setText("当前价：￥" + carInfoForm.price);
            // State codes map to labels: 3601 not started, 3602 bidding, 3603 ended, 3604 revoked.
            // Any other code sets no label or colour, so a recycled row keeps what its previous
            // car set.
            if (carInfoForm.state.equals("3603")) {
                vh.tvState.setText("已结束");
            } else if (carInfoForm.state.equals("3602")) {
                vh.tvState.setText("竞价中");
            } else if (carInfoForm.state.equals("3601")) {
                vh.tvState.setText("未开始");
            } else if (carInfoForm.state.equals("3604")) {
                vh.tvState.setText("已撤销");
            }
            vh.tvNum.setText(carInfoForm.carNo + "");
            // Ended and revoked rows use a primaryGreen stripe and a state_yellow badge; bidding
            // rows differ only by a colorPrimary badge; not-started rows use the hui colours.
            if (carInfoForm.state.equals("3603") || carInfoForm.state.equals("3604")) {
                vh.vTips.setBackgroundColor(getResources().getColor(R.color.primaryGreen));
                vh.tvNum.getBackground().setTint(getResources().getColor(R.color.state_yellow));
                vh.tvState.setTextColor(getResources().getColor(R.color.primaryGreen));
            } else if (carInfoForm.state.equals("3602")) {
                vh.vTips.setBackgroundColor(getResources().getColor(R.color.primaryGreen));
                vh.tvNum.getBackground().setTint(getResources().getColor(R.color.colorPrimary));
                vh.tvState.setTextColor(getResources().getColor(R.color.primaryGreen));
            } else if (carInfoForm.state.equals("3601")) {
                vh.vTips.setBackgroundColor(getResources().getColor(R.color.hui));
                vh.tvNum.getBackground().setTint(getResources().getColor(R.color.text_hui));
                vh.tvState.setTextColor(getResources().getColor(R.color.home_text_color));
            }

            // ivZan shows when price equals myPrice as text and is not zero: price "1200" with
            // myPrice "1200" shows it, while "0" with "0" hides it.
            if (carInfoForm.price.equals(carInfoForm.myPrice) && Double.valueOf(carInfoForm.price) != 0) {
                vh.ivZan.setVisibility(View.VISIBLE);
            } else {
                vh.ivZan.setVisibility(View.GONE);
            }


            // The listener captures this row's CarInfoForm, so each tap sends that car's own carNo
            // and auctId.
            vh.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembered so the reload after the detail page returns scrolls back to this
                    // car.
                    mToPosition = carInfoForm.carNo;
                    Intent intent = new Intent(AuctionListActivity.this, AuctionCarDetailActivity.class);
                    intent.putExtra("carNo", carInfoForm.carNo);
                    intent.putExtra("biddingSn", biddingSn);
                    intent.putExtra("totalNumber", carInfoForms.size());
                    intent.putExtra("auctId", carInfoForm.auctId);
                    intent.putExtra("entiAuctId", entiAuctId);
                    intent.putExtra("endTime", entiTime);
                    // Request code 100 is what onActivityResult checks to reload the list.
                    startActivityForResult(intent, 100);
                }
            });


        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AuctionListActivity.this).inflate(R.layout.ll_auction_list_item, parent, false);
            return new ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.v_tips)
            View vTips;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.iv_car)
            ImageView ivCar;
            @BindView(R.id.tv_carName)
            TextView tvCarName;
            @BindView(R.id.tv_place)
            TextView tvPlace;
            @BindView(R.id.tv_state)
            TextView tvState;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.ll_item)
            LinearLayout llItem;
            @BindView(R.id.iv_zan)
            ImageView ivZan;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    private boolean mShouldScroll;

    /**
     * Scrolls so the row at the 0-based position comes into view, choosing by where it sits
     * relative to the visible children: above them it smooth-scrolls, among them it scrolls by the
     * row's top offset, below them it jumps.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // movePosition is the child index: with first visible item 4 and target 6 it is 2, and
            // scrolling by that child's top brings row 6 to the top edge.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.scrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail page with code 100 reloads, whatever the result code, so
        // state and prices changed there are picked up.
        if (requestCode == 100) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the service a last time; onPause has already unregistered this listener.
        TXWebSocketUtil.getInstance(this).stopJWebSClientService();
        super.onDestroy();
    }

    @OnClick({R.id.et_search, R.id.iv_collection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search://搜索
                // Search and the followed-cars list are both scoped to this session by entiAuctId.
                Intent intent = new Intent(this, AuctionCarSearchActivity.class);
                intent.putExtra("entiAuctId", entiAuctId);
                startActivity(intent);
                break;
            case R.id.iv_collection://查看关注
                Intent intent1 = new Intent(this, AuctionCollectionActivity.class);
                intent1.putExtra("entiAuctId", entiAuctId);
                startActivity(intent1);
                break;
        }
    }
}
