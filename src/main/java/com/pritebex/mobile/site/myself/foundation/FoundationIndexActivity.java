/*
 * Shows the member's available balance and a fund record list that loads page by page from the
 * server, with pull-to-refresh and load-more. onCreate binds the views, wires the refresh layout
 * and the adapter, then requests page 0. Each successful reply updates the balance text and
 * appends its records to foundationArrayList, which the adapter reads; refresh clears that list
 * and starts again from page 0. A failed or rejected request rolls pageIndex back so the same page
 * is asked for again. The charge button opens the recharge screen.
 */
package com.pritebex.mobile.site.myself.foundation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.foundation.bean.FoundationBean;
import com.pritebex.mobile.site.myself.recharge.RechargeIndexActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class FoundationIndexActivity extends BaseActivity {

    @BindView(R.id.tv_zhanghuyue_text)
    TextView tvZhanghuyueText;
    @BindView(R.id.tv_keyongyue)
    TextView tvKeyongyue;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.rl_yue)
    RelativeLayout rlYue;
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.sl_refresh)
    SmartRefreshLayout slRefresh;
    /**
     * All records loaded since the last refresh; the adapter takes its count and rows straight
     * from this list.
     */
    private ArrayList<FoundationBean> foundationArrayList = new ArrayList<>();
    /**
     * The latest page alone, replaced by each successful reply before it is appended to
     * foundationArrayList.
     */
    private ArrayList<FoundationBean> foundationAddArrayList = new ArrayList<>();
    private FoundationListAdapter foundationAdapter;
    /**
     * Field copy of the page number; inside getData the parameter of the same name shadows it.
     */
    private int pageIndex = 0;
    private String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foundation_index);
        // Binding must happen before initView, which uses the bound slRefresh and rvCar.
        ButterKnife.bind(this);
        setTitle("基金");
        initView();
        getData(pageIndex);
    }

    private void initView() {
        slRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The field moves forward first and getData receives the new value;
                // finishFailedLoad steps it back if that page fails.
                pageIndex = pageIndex + 1;
                getData(pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        foundationAdapter = new FoundationListAdapter(this);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setSmoothScrollbarEnabled(true);
        lm.setAutoMeasureEnabled(true);
        rvCar.setLayoutManager(lm);
        rvCar.setHasFixedSize(true);
        rvCar.setAdapter(foundationAdapter);
    }

    private void refresh() {
        // Clearing and notifying before the request removes the old rows at once, so the new page
        // 0 is not appended after stale records.
        foundationArrayList.clear();
        foundationAdapter.notifyDataSetChanged();
        pageIndex = 0;
        getData(pageIndex);
    }

    /**
     * Here pageIndex is the parameter, captured by the callbacks so a failure knows which page it
     * was for, even if the field changes in the meantime.
     */
    private void getData(final int pageIndex) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/recharge!initFundData.do");
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // Rows come from object.alUnReceivedFund and the balance from
                        // object.memberVo.canBalance; a reply missing either makes the JSON
                        // getters throw and lands in the catch.
                        foundationAddArrayList = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("alUnReceivedFund").toString(), new TypeToken<ArrayList<FoundationBean>>() {
                        }.getType());
                        balance = jsonObject.getJSONObject("object").getJSONObject("memberVo").getString("canBalance");
                        tvKeyongyue.setText("¥" + balance);
                        // Appended, not replaced, so load-more grows the list; only refresh
                        // empties it.
                        foundationArrayList.addAll(foundationAddArrayList);
                        foundationAdapter.notifyDataSetChanged();
                        // Both finish calls are made, whichever gesture started the load.
                        slRefresh.finishLoadMore();
                        slRefresh.finishRefresh();
                    } else {
                        // A reply whose result is not true is handled like a network error for
                        // paging, and the server's message is also shown.
                        finishFailedLoad(pageIndex);
                        Toast.makeText(FoundationIndexActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
                finishFailedLoad(pageIndex);
            }
        });
    }

    /**
     * Rolls the field back to the page before the one that failed. Example: load-more raises
     * pageIndex to 3 and page 3 fails, so pageIndex becomes 2 and the next load-more asks for page
     * 3 again; a failed page 0 leaves it at 0.
     */
    private void finishFailedLoad(int requestedPage) {
        if (requestedPage > 0) {
            pageIndex = requestedPage - 1;
        }
        slRefresh.finishLoadMore();
        slRefresh.finishRefresh();
    }

    @OnClick(R.id.tv_charge)
    public void onClick() {
        startActivity(new Intent(this,RechargeIndexActivity.class));
    }

    /**
     * Adapter over foundationArrayList, giving EmptyViewAdapter the count, the holder creation and
     * the row binding.
     */
    public class FoundationListAdapter extends EmptyViewAdapter{
        public FoundationListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return foundationArrayList.size();
        }

        @Override
        public void onBindViewData(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            FoundationBean bean = foundationArrayList.get(position);
            viewHolder.tvCount.setText("账户余额:" + bean.getBalance());
            viewHolder.tvCountChange.setText(bean.getIncomeOrExpend());
            // A leading double minus is rewritten as a plus sign, so --50 becomes +50.
            if (bean.getIncomeOrExpend().startsWith("--")) {
                viewHolder.tvCountChange.setText(bean.getIncomeOrExpend().replace("--", "+"));
            }
            // The color follows the text as now shown: +50 gets colorPrimary, and anything else,
            // such as -20, gets home_text_color.
            if (viewHolder.tvCountChange.getText().toString().startsWith("+")) {
                viewHolder.tvCountChange.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                viewHolder.tvCountChange.setTextColor(getResources().getColor(R.color.home_text_color));
            }
            viewHolder.tvCreateDate.setText(bean.getSetDate());
            viewHolder.tvContent.setText(bean.getRemark());
        }


        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent and false gives the row the RecyclerView's layout params
            // without attaching it, since the RecyclerView attaches it itself.
            View view = LayoutInflater.from(FoundationIndexActivity.this).inflate(R.layout.ll_foundation_list_item, parent, false);
            return new ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_count)
            TextView tvCount;
            @BindView(R.id.tv_count_change)
            TextView tvCountChange;
            @BindView(R.id.tv_create_date)
            TextView tvCreateDate;
            @BindView(R.id.tv_content)
            TextView tvContent;

            ViewHolder(View itemView) {
                super(itemView);
                // Fills the four fields through the generated ViewHolder binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
