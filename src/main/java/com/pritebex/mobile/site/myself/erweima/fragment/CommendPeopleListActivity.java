/*
 * Shows a paged list of recommended members from the server in a RecyclerView with pull-to-refresh
 * and load-more. initData requests the page given by pageIndex and appends the parsed items to
 * commendPeopleBeanList. The inner adapter reads that same list directly for its count and rows.
 * Refresh clears the list and resets pageIndex to 0 before requesting, and load-more increments
 * pageIndex first, so each request asks for the next page. Both kinds of request end by stopping
 * both indicators.
 */
package com.pritebex.mobile.site.myself.erweima.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.http.TXHttp;
import com.pritebex.mobile.site.http.TXHttpResult;
import com.pritebex.mobile.site.myself.erweima.bean.CommendPeopleBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 推荐人列表
 *
 */
public class CommendPeopleListActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private InComeListAdapter adapter;

    /**
     * Backing list for the adapter. It grows only through addAll in initData and is emptied on
     * refresh.
     */
    private ArrayList<CommendPeopleBean> commendPeopleBeanList = new ArrayList<>();
    /**
     * Holds just the most recently parsed page, and each response replaces it.
     */
    private ArrayList<CommendPeopleBean> addCommendPeopleBeanList = new ArrayList<>();
    /**
     * Zero-based page sent to the server. The first load asks for 0, and after two load-mores the
     * request carries 2.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commend_people_list);
        ButterKnife.bind(this);
        setTitle("查看推荐人");
        initView();
        initData();
    }

    private void initView() {
        adapter = new InComeListAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying before the request removes old rows at once, so a new
                // first page is not appended after stale data.
                commendPeopleBeanList.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 0;
                initData();
            }
        });
    }

    private void initData() {
        RequestParams params = new RequestParams(Config.LOCATION + "app/myInvite!getRecommendMemberDetail.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("pageIndex", "" + pageIndex);
        new TXHttp(this, HttpMethod.GET, params, new TXHttpResult() {
            @Override
            public void getDataSuccess(String result) {
                // The callback does not know which gesture started the request, so it stops both
                // the refresh and load-more indicators.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the "object" array is parsed. The TypeToken keeps the generic element
                    // type so Gson builds CommendPeopleBean objects rather than maps.
                    addCommendPeopleBeanList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(), new TypeToken<ArrayList<CommendPeopleBean>>() {
                    }.getType());
                    commendPeopleBeanList.addAll(addCommendPeopleBeanList);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // On a parse error the indicators are already stopped and the list stays as it
                    // was.
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataError(String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    public class InComeListAdapter extends EmptyViewAdapter {

        public InComeListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return commendPeopleBeanList.size();
        }

        @Override
        public void onBindViewData(RecyclerView.ViewHolder holder, int position) {
            final CommendPeopleBean commendPeopleBean = commendPeopleBeanList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.tvName.setText(commendPeopleBean.getMemberName());
            // Keeps only the text before the first "T". For a value of the form
            // "yyyy-MM-ddTHH:mm:ss", that leaves the date part.
            viewHolder.tvDate.setText(commendPeopleBean.getRegisterDate().split("T")[0]);
            viewHolder.tvGetCarSum.setText(commendPeopleBean.getGetcarNum());
            // Maps level codes 01 to 04 to labels. Any other code sets no text, so the view keeps
            // whatever it showed before.
            if (commendPeopleBean.getMemberLevel().equals("01")) {
                viewHolder.tvState.setText("普通会员");
            } else if (commendPeopleBean.getMemberLevel().equals("02")) {
                viewHolder.tvState.setText("黄金会员");
            } else if (commendPeopleBean.getMemberLevel().equals("03")) {
                viewHolder.tvState.setText("白金会员");
            } else if (commendPeopleBean.getMemberLevel().equals("04")) {
                viewHolder.tvState.setText("白银会员");
            }
            // setFlags replaces all paint flags, which also drops anti-aliasing, so the next line
            // turns it back on.
            viewHolder.tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            viewHolder.tvName.getPaint().setAntiAlias(true);

            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + commendPeopleBean.getPhone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent for layout params but attachToRoot false, since
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(CommendPeopleListActivity.this).inflate(R.layout.ll_commend_people_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_state)
            TextView tvState;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_get_car_sum)
            TextView tvGetCarSum;

            ViewHolder(View item) {
                super(item);
                // Fills the four annotated fields through the generated ViewHolder_ViewBinding.
                ButterKnife.bind(this, item);
            }
        }
    }
}
