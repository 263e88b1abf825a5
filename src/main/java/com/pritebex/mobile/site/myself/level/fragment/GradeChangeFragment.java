/*
 * Shows a paged list of records from the getBreachContract endpoint in a RecyclerView with
 * pull-to-refresh and load-more. pageIndex tracks the last requested page: load-more raises it and
 * requests that page, refresh clears beanArrayList and starts again at page 0, and each successful
 * response appends its rows to beanArrayList, which the inner adapter reads directly. Tapping a
 * row whose state equals a fixed text opens PayActivity with that row's auctId. Any activity
 * result that reaches the fragment triggers a full refresh.
 */
package com.pritebex.mobile.site.myself.level.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.base.OnRecycleItemListener;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.level.CreditLevelActivity;
import com.pritebex.mobile.site.myself.level.bean.GradeChangeBean;
import com.pritebex.mobile.site.myself.pay.PayActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class GradeChangeFragment extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * 布局
     */
    private View rootView;
    Unbinder unbinder;

    private CreditLevelChangeListAdapter creditLevelChangeListAdapter;
    /**
     * Last requested page, starting at 0; onError lowers it again, so a failed load-more is
     * retried with the same number.
     */
    private int pageIndex = 0;
    /**
     * All rows loaded since the last refresh, in page order; the adapter and the click handler
     * index it by position.
     */
    private ArrayList<GradeChangeBean> beanArrayList = new ArrayList<>();
    /**
     * Holds only the most recent page and is replaced on each successful response.
     */
    private ArrayList<GradeChangeBean> addBeanArrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ll_grade_change_fragment, null);
        // Binding must come before initView, which uses refreshLayout and recyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        // Loads page 0 each time the view is created.
        initData(pageIndex);
        return rootView;
    }

    private void initView(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request, so the new number is the one sent. Example: after
                // pages 0 and 1 have loaded, the field becomes 2 and page 2 is requested.
                pageIndex ++;
                initData(pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });

        creditLevelChangeListAdapter = new CreditLevelChangeListAdapter(getActivity());
        recyclerView.setAdapter(creditLevelChangeListAdapter);



        creditLevelChangeListAdapter.setOnRecycleItemListener(new OnRecycleItemListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // position is used directly as an index into beanArrayList, the same list that
                // getCount reports.
                if (beanArrayList.get(position).getIfHandle().equals("未处理")) {
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    intent.putExtra("orderId", beanArrayList.get(position).getAuctId());
                    // Sends request code 1; onActivityResult below reloads without checking that
                    // code.
                    getActivity().startActivityForResult(intent, 1);
                }
            }
        });
    }

    /**
     * 获取违约记录
     */
    private void initData(int pageIndex){
        // loading is a static dialog on CreditLevelActivity, shared with RecordOfBreachFragment.
        CreditLevelActivity.loading.showWithStatus("请稍后");
        RequestParams params=new RequestParams(Config.LOCATION + "app/center!getBreachContract.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        // The parameter is sent here, not the field; every call in this class passes the field, so
        // both hold the same value.
        params.addBodyParameter("pageIndex", pageIndex + "");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Dismissed before the null check, so the dialog closes even when the view is
                    // already gone.
                    CreditLevelActivity.loading.dismiss();
                    // refreshLayout is null after onDestroyView unbinds the views, so a response
                    // that arrives later is dropped.
                    if (refreshLayout == null) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    // Android's org.json getString turns a JSON boolean true into the text true,
                    // so either form passes.
                    if (jsonObject.getString("result").equals("true")) {
                        addBeanArrayList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(), new TypeToken<ArrayList<GradeChangeBean>>() {}.getType());
                        // An empty page marks the end: both indicators stop in the no-more-data
                        // state, and the list keeps its rows.
                        if(addBeanArrayList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            // Example: with 10 rows shown and a page of 10 arriving, the list
                            // grows to 20.
                            beanArrayList.addAll(addBeanArrayList);
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        creditLevelChangeListAdapter.notifyDataSetChanged();
                    } else {
                        // When result is not true, the server's message text is shown, both
                        // indicators stop, and the list is unchanged.
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        creditLevelChangeListAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CreditLevelActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CreditLevelActivity.loading.dismiss();
                // Qualified with GradeChangeFragment.this because the parameter pageIndex shadows
                // the field; the guard keeps the field at 0 or above. Example: a failed request
                // for page 3 sets the field back to 2, so the next load-more asks for page 3
                // again.
                if (GradeChangeFragment.this.pageIndex > 0) {
                    GradeChangeFragment.this.pageIndex--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void refresh(){
        // Clearing and notifying first keeps page 0 from being appended after the old rows and
        // removes the stale rows while the reload runs.
        beanArrayList.clear();
        creditLevelChangeListAdapter.notifyDataSetChanged();
        pageIndex = 0;
        initData(pageIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that reaches here reloads from page 0, whatever its request or result code.
        refresh();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerView and refreshLayout; the null checks in the HTTP callbacks depend on
        // this.
        unbinder.unbind();
    }

    /**
     * Reads the enclosing fragment's beanArrayList without copying it, so the adapter must be
     * notified after every change to that list.
     */
    public class CreditLevelChangeListAdapter extends EmptyViewAdapter{

        public CreditLevelChangeListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return beanArrayList.size();
        }

        @Override
        public void onBindViewData(RecyclerView.ViewHolder holder, int position) {
            GradeChangeBean bean = beanArrayList.get(position);
            ViewHolder viewHolder = (ViewHolder)holder;
            // The order id, type and amount get fixed prefixes; state and time are shown as
            // received.
            viewHolder.tvOrderId.setText("单号：" + bean.getAuctId());
            viewHolder.tvState.setText(bean.getIfHandle());
            viewHolder.tvClass.setText("类型: " + bean.getType());
            viewHolder.tvMoney.setText("¥" + bean.getDebit());
            viewHolder.tvTime.setText(bean.getTime());
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against parent for layout params but not attached, because RecyclerView
            // adds the row view itself.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.ll_grade_change_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_order_id)
            TextView tvOrderId;
            @BindView(R.id.tv_state)
            TextView tvState;
            @BindView(R.id.tv_class)
            TextView tvClass;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_time)
            TextView tvTime;

            ViewHolder(View itemView) {
                super(itemView);
                // Fills the five TextViews through the matching ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
