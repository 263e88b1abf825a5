/*
 * Shows a refreshable list of silver VIP bid records fetched from the server. onCreate inflates
 * the layout, binds the views, sets up the adapter and pull-to-refresh, then starts the first
 * fetch, and each pull repeats that same fetch. A successful reply replaces the record list, which
 * the inner adapter reads directly for its count and rows, and the adapter is then told to redraw.
 * Failures stop the refresh animation and the loading indicator and leave the current list in
 * place.
 */
package com.pritebex.mobile.site.vip;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.common.bean.AcBasicInfo;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class SilverVipDetailListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private SilverVipDetailListAdapter silverVipDetailListAdapter;
    /**
     * Starts empty so the adapter reports zero rows before the first reply; the fetch replaces
     * this reference rather than filling it.
     */
    private ArrayList<AcBasicInfo> silverVIPRecords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silver_vip_detail_list);
        // Must follow setContentView, since binding looks up recycler_view and refresh_layout in
        // the inflated layout.
        ButterKnife.bind(this);
        setTitle("白银VIP竞价明细");
        // initView runs first because the fetch's callbacks use both the adapter and the refresh
        // layout.
        initView();
        initData();
    }

    private void initView() {
        silverVipDetailListAdapter = new SilverVipDetailListAdapter(this);
        recyclerView.setAdapter(silverVipDetailListAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    /**
     * Each call shows the loading indicator, sends a GET to the bid record endpoint with the
     * stored ticket and handles the reply in the callbacks below; it serves both the first load
     * and every pull-to-refresh.
     */
    private void initData() {
        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/mbVipMessage!getVIPBidRecord.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Called first so the refresh spinner stops on every success reply, including one
                // that fails to parse.
                refreshLayout.finishRefresh();
                JSONObject object;
                try {
                    loading.dismiss();
                    object = new JSONObject(result);
                    // A missing result or object key throws JSONException, which is only printed,
                    // so the old list stays on screen with no message.
                    if (object.getString("result").equals("true")) {
                        // Reassigning the field is enough because the adapter reads
                        // silverVIPRecords on each getCount and bind call instead of holding its
                        // own copy.
                        silverVIPRecords = new Gson().fromJson(object.getJSONArray("object").toString(), new TypeToken<ArrayList<AcBasicInfo>>() {
                        }.getType());
                        silverVipDetailListAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(SilverVipDetailListActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors show no message; the list keeps whatever it already held.
                refreshLayout.finishRefresh();
                loading.dismiss();
            }
        });

    }

    public class SilverVipDetailListAdapter extends EmptyViewAdapter {
        public SilverVipDetailListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return silverVIPRecords.size();
        }

        @Override
        public void onBindViewData(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateHolder only ever creates this ViewHolder type.
            ViewHolder holder = (ViewHolder) viewHolder;
            AcBasicInfo silverVIPRecord = silverVIPRecords.get(position);
            holder.tvCarName.setText(silverVIPRecord.getModelName());
            holder.tvOrderId.setText("订单号：" + silverVIPRecord.getAuctId());
            holder.tvStatus.setText(silverVIPRecord.getStatus());
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup viewGroup, int position) {
            // attachToRoot is false so the parent only supplies layout params; the RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(SilverVipDetailListActivity.this).inflate(R.layout.ll_item_silver_vip_record, viewGroup, false);
            return new ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_orderId)
            TextView tvOrderId;
            @BindView(R.id.tv_status)
            TextView tvStatus;
            @BindView(R.id.tv_car_name)
            TextView tvCarName;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
