/*
 * Shows a paged list of credit level changes from the getCreditLevel endpoint with pull-to-refresh
 * and load-more; each row gives the level before and after and the change time. Paging follows the
 * same scheme as GradeChangeFragment: load-more raises pageIndex and requests that page, refresh
 * clears beanArrayList and starts again at 0, successes append to beanArrayList, and errors step
 * pageIndex back. Rows have no click handling.
 */
package com.pritebex.mobile.site.myself.level.fragment;

import android.content.Context;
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
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.level.CreditLevelActivity;
import com.pritebex.mobile.site.myself.level.bean.CreditLevelChangeBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class RecordOfBreachFragment extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /*
     * 布局
     */
    private View rootView;
    Unbinder unbinder;

    /**
     * Every row loaded since the last refresh, in page order; the adapter reads it by position.
     */
    private ArrayList<CreditLevelChangeBean> beanArrayList = new ArrayList<>();
    /**
     * Holds only the latest page and is replaced on each successful response.
     */
    private ArrayList<CreditLevelChangeBean> addBeanArrayList = new ArrayList<>();
    private CreditLevelChangeListAdapter creditLevelChangeListAdapter;
    /**
     * Last requested page, starting at 0.
     */
    private int pageIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ll_record_of_breach_fragment, null);
        // Must bind before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initData(pageIndex);
        return rootView;
    }

    private void initView(){

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised first, so the new page number is the one sent.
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
    }

    /**
     * 获取信用等级变更记录
     */
    private void initData(int pageIndex){
        // The static dialog is shared with GradeChangeFragment.
        CreditLevelActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/center!getCreditLevel.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        // Sent as text; page numbers count from 0.
        params.addBodyParameter("pageIndex", pageIndex + "");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Closes the dialog before the null check, so it is dismissed even after the view
                // is gone.
                CreditLevelActivity.loading.dismiss();
                // refreshLayout becomes null once onDestroyView unbinds, so a late response is
                // ignored.
                if (refreshLayout == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        addBeanArrayList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(), new TypeToken<ArrayList<CreditLevelChangeBean>>() {}.getType());
                        // An empty page ends paging: both indicators stop in the no-more-data
                        // state, and the list is unchanged. Example: with 20 rows from pages 0 and
                        // 1, an empty page 2 leaves 20 rows.
                        if(addBeanArrayList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            beanArrayList.addAll(addBeanArrayList);
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // Needed after the append, because the adapter reads beanArrayList
                        // directly.
                        creditLevelChangeListAdapter.notifyDataSetChanged();
                    } else {
                        // When result is not true, the server's message is shown and both
                        // indicators stop; pageIndex keeps its raised value.
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Stops both indicators so that a parse failure does not leave the spinner
                    // running.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CreditLevelActivity.loading.dismiss();
                // The qualified name reaches the field, because the parameter shadows it; the
                // guard stops it going below 0. Example: a failed page 2 sets it back to 1.
                if (RecordOfBreachFragment.this.pageIndex > 0) {
                    RecordOfBreachFragment.this.pageIndex--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void refresh(){
        // Clearing first keeps page 0 from being appended after the old rows.
        beanArrayList.clear();
        creditLevelChangeListAdapter.notifyDataSetChanged();
        pageIndex = 0;
        initData(pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerView and refreshLayout, which the callbacks test before use.
        unbinder.unbind();
    }

    /**
     * Reads the fragment's beanArrayList without copying, so getCount follows that list directly.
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
            CreditLevelChangeBean bean = beanArrayList.get(position);
            ViewHolder viewHolder = (ViewHolder)holder;
            viewHolder.tvChangeAfter.setText(bean.getAfterLevel());
            viewHolder.tvChangeBefore.setText(bean.getBeforeLevel());
            // Every T in the time text becomes a space, so a value shaped like YYYY-MM-DDThh:mm:ss
            // shows as YYYY-MM-DD hh:mm:ss.
            viewHolder.tvChangeTime.setText(bean.getSetTime().replace("T", " "));


        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            // Not attached to parent, because RecyclerView adds the row view itself.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.ll_credit_level_change_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        class ViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.tv_change_before)
            TextView tvChangeBefore;
            @BindView(R.id.tv_change_after)
            TextView tvChangeAfter;
            @BindView(R.id.tv_change_time)
            TextView tvChangeTime;

            ViewHolder(View itemView) {
                super(itemView);
                // Fills the three TextViews through the matching ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
