/*
 * Loads and shows the coupons of one status code in a pull-to-refresh list, with a summary line of
 * the total amount above it. The code arrives in newInstance's argument bundle, is read back in
 * onCreate, and is sent with the user's ticket on every request. A fetch runs on pull-to-refresh,
 * or when the page becomes visible while its list is empty. A successful fetch refills the list
 * the adapter shares, notifies the adapter and updates the summary. Callbacks that arrive after
 * onDestroyView find refreshLayout null and do nothing.
 */
package com.pritebex.mobile.site.myself.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.TXHttp;
import com.pritebex.mobile.site.http.TXHttpResult;
import com.pritebex.mobile.site.myself.coupon.CouponListAdapter;
import com.pritebex.mobile.site.myself.pay.bean.Coupon;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class CouponListFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    @BindView(R.id.tv_coupon_tips)
    TextView tvCouponTips;
    @BindView(R.id.tv_coupon_tips_money)
    TextView tvCouponTipsMoney;

    private CouponListAdapter couponListAdapter;
    private ArrayList<Coupon> couponArrayList = new ArrayList<>();

    private String redStatus;
    private String couponAllMoney;

    /**
     * The code is kept in the arguments bundle rather than a field, so it is restored when the
     * fragment is recreated.
     */
    public static CouponListFragment newInstance(String msg) {

        Bundle args = new Bundle();

        CouponListFragment fragment = new CouponListFragment();
        args.putString("redStatus", msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        redStatus = getArguments().getString("redStatus");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // rootView is assigned here and returned; unbinder is kept so that onDestroyView can
        // release the bound views.
        rootView = inflater.inflate(R.layout.ll_list_coupon, null);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {

        // The adapter gets the same list instance that getData clears and refills, which is why
        // notifyDataSetChanged alone is enough to update the rows.
        couponListAdapter = new CouponListAdapter(getActivity(), couponArrayList, redStatus);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(couponListAdapter);
        // Only pull-down refresh is offered, and each pull reloads the whole list with no paging.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

    }

    private void getData() {
        RequestParams params = new RequestParams(Config.LOCATION+"app/center!getRedEnvelope.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        params.addBodyParameter("redStatus", redStatus);
        new TXHttp(getActivity(), HttpMethod.GET, params, new TXHttpResult() {
            @Override
            public void getDataSuccess(String response) {
                if (refreshLayout == null) {
                    return;
                }
                // The refresh spinner is stopped before parsing, so it ends even when the JSON
                // cannot be read.
                refreshLayout.finishRefresh();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    couponArrayList.clear();
                    // Gson turns the array under object into Coupon items through a TypeToken,
                    // because a plain class literal cannot carry the ArrayList<Coupon> element
                    // type.
                    couponArrayList.addAll((Collection<? extends Coupon>) new Gson().
                            fromJson(jsonObject.getJSONArray("object").toString(), new TypeToken<ArrayList<Coupon>>() {
                            }
                                    .getType()));
                    couponListAdapter.notifyDataSetChanged();

                    //可用总金额 object1
                    couponAllMoney = jsonObject.getString("object1");
                    reView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void getDataError(String response) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();

            }
        });
    }

    private void reView() {
        // A non-empty total is split on ¥. For "total ¥120" the first view shows "total " and the
        // second shows "¥120", with the sign put back. An empty total hides both views.
        if (!couponAllMoney.equals("")){
            tvCouponTips.setVisibility(View.VISIBLE);
            tvCouponTipsMoney.setVisibility(View.VISIBLE);
            tvCouponTips.setText(couponAllMoney.split("¥")[0]);
            tvCouponTipsMoney.setText("¥"+couponAllMoney.split("¥")[1]);
        }else {
            tvCouponTips.setVisibility(View.GONE);
            tvCouponTipsMoney.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // A page that loaded zero coupons stays empty, so it fetches again every time it becomes
        // visible; a page with items is reloaded only by pulling.
        if (isVisible){
            if (couponArrayList.size()==0){
                getData();
            }
        }
    }
}
