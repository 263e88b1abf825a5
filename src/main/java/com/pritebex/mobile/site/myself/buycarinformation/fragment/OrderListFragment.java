/*
 * Shows one list of orders whose endpoint path and state value arrive as fragment arguments,
 * loaded page by page into a RecyclerView inside a SmartRefreshLayout. newInstance stores both
 * values, onCreate reads them back, and onCreateView binds the views through ButterKnife before
 * initView attaches the adapter and listener. Becoming visible or a refresh resets to page 0 and
 * clears the list, and load-more raises pageIndex. getData appends each parsed page to
 * sellCarArrayList, which the adapter shares; onDestroyView releases the bindings.
 */
package com.pritebex.mobile.site.myself.buycarinformation.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.TXHttp;
import com.pritebex.mobile.site.http.TXHttpResult;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.myself.buycarinformation.adapter.OrderListAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class OrderListFragment extends BaseFragment {


    private String url;
    private String state;
    private int pageIndex = 0;
    private ArrayList<SellCar> sellCarArrayList = new ArrayList<>();
    private ArrayList<SellCar> addSellCarArryList = new ArrayList<>();
    private OrderListAdapter adapter;

    /**
     * The values go into the arguments Bundle, which the fragment keeps when it is re-created, so
     * url and state survive where constructor fields would not.
     */
    public static OrderListFragment newInstance(String url, String state) {
        Bundle bundle = new Bundle();
        OrderListFragment fragment = new OrderListFragment();
        bundle.putString("url", url);
        bundle.putString("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Requires a fragment made by newInstance; with no arguments, getArguments() is null
            // here.
            url = getArguments().getString("url");
            state = getArguments().getString("state");
    }

    /**
     * Set by ButterKnife.bind in onCreateView and set back to null when onDestroyView unbinds.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated anew on each call, so binding and initView run for every new view.
        rootView = inflater.inflate(R.layout.ll_fragment_order_list, null);
        unbinder= ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The adapter reads the same list getData appends to, so notifyDataSetChanged is enough to
        // redraw.
        adapter = new OrderListAdapter(getActivity(), sellCarArrayList, state);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    private void refresh(){
        pageIndex=0;
        // Clearing before the request keeps appended pages from repeating earlier rows.
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    private void getData() {
        // url is a path under Config.LOCATION; only pageIndex and the ticket are sent, with no
        // page size or keyword.
        RequestParams params = new RequestParams(Config.LOCATION + url);
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new TXHttp(getActivity(), HttpMethod.GET, params, new TXHttpResult() {
            @Override
            public void getDataSuccess(String message) {
                // Both indicators are finished whichever one started the request. The null check
                // covers a reply that arrives after unbinding has cleared the view fields.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                try {
                    JSONObject object = new JSONObject(message);
                    // Only object.list is read; a JSONException, such as from a missing "object",
                    // leaves the list as it was.
                    JSONObject object1 = object.getJSONObject("object");
                    Gson gson = new Gson();
                    addSellCarArryList = gson.fromJson(object1.getJSONArray("list").toString(), new TypeToken<ArrayList<SellCar>>() {
                    }.getType());
                    // Appends, so after pages 0 and 1 the list holds both in order.
                    sellCarArrayList.addAll(addSellCarArryList);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataError(String message) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible, the list reloads from page 0.
        if (isVisible){
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, recyclerView and refreshLayout are null until the next onCreateView.
        unbinder.unbind();
    }
}
