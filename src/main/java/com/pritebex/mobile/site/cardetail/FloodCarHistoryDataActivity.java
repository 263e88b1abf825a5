/*
 * Shows the flood-car trading history for one auction and lets the user spend or buy lookup
 * chances. onCreate reads auctId and ifFlooded from the intent, registers on EventBus, attaches
 * the adapter and calls initData. initData fetches the rows, the remaining count, ifLookPrice and
 * the purchase options from the server, then reView refreshes the adapter, the counter text and
 * the confirm button. Tapping the button opens one of two dialog activities with request code 100,
 * and their return, or a CarDetailRefresh event, runs initData again.
 */
package com.pritebex.mobile.site.cardetail;

import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

import com.alibaba.sdk.android.tbrest.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.cardetail.bean.FloodHistoryDataBean;
import com.pritebex.mobile.site.common.bean.BuyHistoryCountBean;
import com.pritebex.mobile.site.common.event.CarDetailRefresh;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.text.ParseException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class FloodCarHistoryDataActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    /**
     * The adapter reads floodHistoryDataBeans through the outer instance on every getCount and
     * bind, so replacing that list in initData is enough before notifyDataSetChanged.
     */
    private HistoryDataAdapter historyDataAdapter;
    private ArrayList<FloodHistoryDataBean> floodHistoryDataBeans = new ArrayList<>();
    private String auctId;
    /**
     * Remaining lookup chances from the last successful response; the field stays null until a
     * response has been parsed.
     */
    private Integer count;
    /**
     * Server flag compared against "0101" both in reView and in row binding; the value that shows
     * prices in the rows also hides the confirm button.
     */
    private String ifLookPrice;
    private ArrayList<BuyHistoryCountBean> historyDataForm=new ArrayList<>();
    private String ifFlooded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flood_car_history_data);
        ButterKnife.bind(this);
        setTitle("交易数据");
        auctId = getIntent().getStringExtra("auctId");
        ifFlooded = getIntent().getStringExtra("ifFlooded");
        // Registered here and unregistered in onDestroy, so CarDetailRefresh events reload data
        // only while this activity exists.
        EventBus.getDefault().register(this);
        initView();
        initData();

    }

    private void initView() {
        historyDataAdapter = new HistoryDataAdapter(this);
        recyclerView.setAdapter(historyDataAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // Each call shows the loading indicator, and both onSuccess and onError dismiss it, so
        // neither outcome leaves the screen blocked.
        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!goFloodedHistoryList.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        requestParams.addBodyParameter("auctId", auctId);
        LogUtil.e(requestParams.getUri());
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {

            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject jb = new JSONObject(result);
                    // Only a "result" of exactly "true" updates the state; any other value shows
                    // the server message and keeps the previous list, count and flag.
                    if (jb.getString("result").equals("true")) {
                        floodHistoryDataBeans = new Gson().fromJson(jb.getJSONObject("object").getJSONArray("acHistoryForms").toString(), new TypeToken<ArrayList<FloodHistoryDataBean>>() {
                        }.getType());
                        count = jb.getJSONObject("object").getInt("count");
                        ifLookPrice = jb.getJSONObject("object").getString("ifLookPrice");
                        historyDataForm = new Gson().fromJson(jb.getJSONObject("object").getJSONArray("historyDataForm").toString(), new TypeToken<ArrayList<BuyHistoryCountBean>>() {
                        }.getType());
                        reView();
                    } else {
                        Toast.makeText(FloodCarHistoryDataActivity.this, jb.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // If a key is missing or malformed, the fields assigned before it keep their
                    // new values, but reView is not called, so the screen is not refreshed.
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
     * Refreshes the list and counter from the fields set by initData; the confirm button is hidden
     * when there are no rows or the flag is "0101". For example, 3 rows with any other flag show
     * it.
     */
    private void reView() {
        historyDataAdapter.notifyDataSetChanged();
        // The count is concatenated as is, so a count of 2 gives "（剩余2次）".
        tvLeftTime.setText("（剩余" + count + "次）");
        if (floodHistoryDataBeans.size()==0){
            llConfirm.setVisibility(View.GONE);
        }else if (ifLookPrice.equals("0101")){
            llConfirm.setVisibility(View.GONE);
        }else {
            llConfirm.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_confirm)
    public void onClick() {
        if (count ==0){ // no chances left: offer to buy more
            Intent intent=new Intent(this,BuyHistoryDataDialog.class);
            intent.putExtra("historyDataForm",historyDataForm) ;
            intent.putExtra("ifFlooded",ifFlooded) ;
            startActivityForResult(intent,100);
        }else {
            // With chances left, the dialog receives the count for its text and auctId for the
            // request it sends on confirm.
            Intent intent=new Intent(this,UseFloodCarHistoryChanceDialog.class);
            intent.putExtra("leftTime",count);
            intent.putExtra("auctId",auctId);
            startActivityForResult(intent,100);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both dialogs start with request code 100 and the result code is not checked, so
        // returning from either one, confirmed or cancelled, reloads the data.
        if (requestCode==100){
            initData();
        }
    }

    /**
     * Delivered on the main thread because initData shows the loading indicator and its callbacks
     * later update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DetailRefresh(CarDetailRefresh event) {
        initData();
    }

    public class HistoryDataAdapter extends EmptyViewAdapter {

        public HistoryDataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return floodHistoryDataBeans.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(FloodCarHistoryDataActivity.this).inflate(R.layout.ll_flood_car_history_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewData(RecyclerView.ViewHolder viewholder, int position) throws ParseException {
            // The position indexes the current floodHistoryDataBeans list, which is read through
            // the outer activity, so it matches the size getCount reported.
            FloodHistoryDataBean floodHistoryDataBean = floodHistoryDataBeans.get(position);
            ViewHolder holder = (ViewHolder) viewholder;
            holder.tvModelName.setText(floodHistoryDataBean.getModelName());
            holder.tvFirstDate.setText("初登日期："+floodHistoryDataBean.getRegTime());
            holder.tvFloodCarDepth.setText(floodHistoryDataBean.getFloodingGrade());
            holder.tvCarPlace.setText("停放地："+floodHistoryDataBean.getLocalProvname());
            holder.tvCarType.setText("车类型："+floodHistoryDataBean.getAcType());
            holder.tvPrice.setText("¥"+floodHistoryDataBean.getPriceRange());
            // Both visibilities are set on every bind because recycled holders keep the state of
            // the row they last showed; the price text and the placeholder image never show
            // together.
            if (ifLookPrice.equals("0101")) {
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.ivPriceInvisible.setVisibility(View.GONE);
            } else {
                holder.tvPrice.setVisibility(View.GONE);
                holder.ivPriceInvisible.setVisibility(View.VISIBLE);

            }
        }

        class ViewHolder extends EmptyViewAdapter.ViewHolder {
            @BindView(R.id.tv_model_name)
            TextView tvModelName;
            @BindView(R.id.tv_first_date)
            TextView tvFirstDate;
            @BindView(R.id.tv_flood_car_depth)
            TextView tvFloodCarDepth;
            @BindView(R.id.tv_car_place)
            TextView tvCarPlace;
            @BindView(R.id.tv_car_type)
            TextView tvCarType;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.iv_price_invisible)
            ImageView ivPriceInvisible;

            ViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills the fields above through the matching
                // ViewHolder_ViewBinding class, which requires these ids in the row layout.
                ButterKnife.bind(this, itemView);
            }
        }

    }

}
