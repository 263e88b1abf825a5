/*
 * Shows a paged, pull-to-refresh list of invitation income records for one page type, and sends
 * the running totals up to InComeActivity. The type comes in through newInstance's arguments and
 * is sent with each request, along with the ticket and pageIndex. initData fetches one page; a
 * successful reply is parsed into InviteBeanAdd and handed to the handler. The handler appends
 * that page's records to inviteBean, which is the list the adapter reads, and refreshes the view.
 * Pull-down swaps in an empty inviteBean and restarts at page 0, while pull-up asks for the next
 * page.
 */
package com.pritebex.mobile.site.myself.erweima.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.erweima.InComeActivity;
import com.pritebex.mobile.site.myself.erweima.InComeDetailActivity;
import com.pritebex.mobile.site.myself.erweima.bean.InviteBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class InComeFragment extends BaseFragment {
    private PullToRefreshListView lv_income;
    private View rootView;
    /**
     * Accumulates every page loaded since the last pull-down; the adapter reads its records list
     * straight from this field, so replacing the object changes what the list shows.
     */
    private InviteBean inviteBean=new InviteBean();
    /**
     * Holds only the most recently fetched page; the handler copies its records into inviteBean
     * and takes the income totals from it.
     */
    private InviteBean InviteBeanAdd=new InviteBean();
    /**
     * Zero-based page number sent to the server; pull-up increments it before requesting and
     * onError steps it back.
     */
    private int pageIndex=0;
    private String commendPeople;
    private InComeListAdapter inComeListAdapter;
    private String type;
    /**
     * Stores type under the pageType argument key so onCreate can read it back, also when the
     * system recreates the fragment.
     */
    public static InComeFragment newInstance(String type) {
        InComeFragment fragment = new InComeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pageType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("pageType");
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ll_income_list, null);
        // initView must run before initData, since the request callbacks use lv_income and the
        // handler uses the adapter.
        initView();
        initData();
        return rootView;
    }

    private void initView() {
        inviteBean=new InviteBean();
        lv_income = rootView.findViewById(R.id.lv_income);
        View emptyView= LayoutInflater.from(getActivity()).inflate(R.layout.ll_empty,null);
        // The list shows this view whenever the adapter reports zero rows.
        lv_income.setEmptyView(emptyView);
        inComeListAdapter = new InComeListAdapter();
        lv_income.setAdapter(inComeListAdapter);
        // BOTH enables pull-down to refresh and pull-up to load the next page.
        lv_income.setMode(PullToRefreshBase.Mode.BOTH);
        lv_income.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A fresh bean drops the records loaded so far; the adapter sees it at once
                // because it reads the field on every call.
                inviteBean=new InviteBean();
                pageIndex=0;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request and undone by onError if the request fails.
                // Example: after two pull-ups pageIndex is 2; if that request fails it returns to
                // 1, and the next pull-up asks for page 2 again.
                pageIndex++;
                initData();
            }
        });
    }
    /**
     * Built on the thread that creates the fragment, so handleMessage runs there; message 1 is the
     * only one sent, from a successful initData reply.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                lv_income.onRefreshComplete();
                // A reply without records leaves the accumulated list unchanged, but the totals
                // below are still set from InviteBeanAdd.
                if(InviteBeanAdd.getInviteRecordsList()!=null){
                    inviteBean.getInviteRecordsList().addAll(InviteBeanAdd.getInviteRecordsList());
                }
                // The totals come from the latest page alone, not from the accumulated bean; when
                // the reply had no object they come from an empty InviteBean.
                InComeActivity.instance.setMoney(InviteBeanAdd.getIncomeOk(),InviteBeanAdd.getIncomeAll(),InviteBeanAdd.getCommendPeople());
                inComeListAdapter.notifyDataSetChanged();
            }
        }
    };
    private void initData() {
        // The activity's shared loading indicator is shown here and dismissed on every outcome of
        // the request.
        InComeActivity.loading.showWithStatus("请稍后");
        RequestParams params=new RequestParams(Config.LOCATION + "app/myInvite!getInviteDetail.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        params.addBodyParameter("type",type);
        params.addBodyParameter("pageIndex",pageIndex+"");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // Only the literal string true counts as success; any other value shows the
                    // server's message and ends the refresh without touching the list.
                    if(jsonObject.getString("result").equals("true")){
                        InComeActivity.loading.dismiss();
                        // Reset first so that a reply whose object is JSON null still gives a
                        // bean, just an empty one.
                        InviteBeanAdd=new InviteBean();
                        if (!jsonObject.isNull("object"))
                        {
                            InviteBeanAdd=new Gson().fromJson(jsonObject.getJSONObject("object").toString(),new TypeToken<InviteBean>(){}.getType());
                        }
                        // List and activity updates are left to the handler instead of being done
                        // in this callback.
                        handler.sendEmptyMessage(1);
                    }else{
                        InComeActivity.loading.dismiss();
                        lv_income.onRefreshComplete();
                        Toast.makeText(getActivity(), jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    InComeActivity.loading.dismiss();
                    lv_income.onRefreshComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                InComeActivity.loading.dismiss();
                lv_income.onRefreshComplete();
                // Never goes below 0, so a failed first-page load still asks for page 0 next time.
                if (pageIndex > 0) {
                    pageIndex--;
                }
            }
        });
    }
    /**
     * Adapter over inviteBean's records; the row count and each item are looked up on whatever
     * inviteBean the field holds at that moment.
     */
    private class InComeListAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return inviteBean.getInviteRecordsList().size();
        }

        @Override
        public Object getItem(int position) {
            return inviteBean.getInviteRecordsList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing convertView, so a click
            // listener set for type 5 never carries over to another row.
            convertView=LayoutInflater.from(getActivity()).inflate(R.layout.ll_income_list_item,null);
            TextView tvPhone=convertView.findViewById(R.id.tv_phone);
            final TextView tvDate=convertView.findViewById(R.id.tv_date);
            TextView tvState=convertView.findViewById(R.id.tv_state);
            TextView tvContent=convertView.findViewById(R.id.tv_content);
            TextView tvMoney=convertView.findViewById(R.id.tv_money);
            LinearLayout rl_item=convertView.findViewById(R.id.rl_item);
            final InviteBean.InviteRecordsBean bean= (InviteBean.InviteRecordsBean) getItem(position);
            // Type 5 rows get red status text and an arrow on the date, and open
            // InComeDetailActivity with the record's id; other types get grey status text, no
            // drawable and no click handling.
            if(type.equals("5")){
                tvState.setTextColor(getResources().getColor(R.color.red_tv));
                Drawable drawable = getResources().getDrawable(R.mipmap.iv_more);
                // setCompoundDrawables needs explicit bounds, taken here from the drawable's
                // minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDate.setCompoundDrawables(null, null, drawable, null);
                rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(),InComeDetailActivity.class);
                        intent.putExtra("recordId",bean.getRecordsId());
                        startActivity(intent);
                    }
                });
            }else{
                tvState.setTextColor(getResources().getColor(R.color.text_hui));
                tvState.setCompoundDrawables(null,null,null,null);
            }
            tvPhone.setText(bean.getFromId());
            tvDate.setText(bean.getCreateAt());
            tvState.setText(bean.getStatus());
            tvContent.setText(bean.getType());
            // The amount gets the yuan suffix, so a money value of 12.5 shows as 12.5元.
            tvMoney.setText(bean.getMoney()+"元");
            return convertView;
        }
    }
}
