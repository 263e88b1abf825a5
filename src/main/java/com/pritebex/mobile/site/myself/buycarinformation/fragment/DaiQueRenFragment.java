/*
 * Lists the user's bought-car orders that are awaiting confirmation, ten per page, with pull-down
 * reload, pull-up paging and keyword search. Becoming visible, a pull-down, or a call through
 * RefreshListener runs refresh(), which empties the list and fetches page 0. A pull-up raises
 * pageIndex and fetches the next page, and a submitted search reloads page 0 with that keyword.
 * getData() parses the reply and messages the handler, which appends the page to sellCarArrayList
 * (the list the adapter shows) and hides MyBuyCarActivity's shared loading indicator.
 */
package com.pritebex.mobile.site.myself.buycarinformation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseApp;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CarState;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.myself.buycarinformation.MyBuyCarActivity;
import com.pritebex.mobile.site.myself.buycarinformation.adapter.SellCarAdapter;
import com.pritebex.mobile.site.myself.sellcarinformation.RefreshListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class DaiQueRenFragment extends BaseFragment implements RefreshListener, SearchView.OnQueryTextListener {

    public static DaiQueRenFragment daiQueRenFragment;

    public static DaiQueRenFragment getInstance() {
        return daiQueRenFragment == null ? new DaiQueRenFragment() : daiQueRenFragment;
    }

    private PullToRefreshListView lv_car;
    private SellCarAdapter adapter;
    private Context context;
    /**
     * pageIndex is the zero-based page last requested; a pull-up increments it, and refresh or a
     * search resets it to 0.
     */
    private int pageSize=10,pageIndex=0;
    /**
     * Backing list shared with the adapter; it is cleared and appended in place, never replaced,
     * so the adapter always sees the same object.
     */
    private ArrayList<SellCar> sellCarArrayList = new ArrayList<>();
    /**
     * Holds only the latest parsed page, passed from the network callback to the handler.
     */
    private ArrayList<SellCar> addSellCarArryList = new ArrayList<>();
    private SearchView sv_top;
    /**
     * Sent as "keyword" with every page request, so pull-up pages stay within the current search.
     */
    private String keyWord;
    private LinearLayout ll_all;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once; later calls return the cached rootView, so
        // listeners and the adapter are not set up twice.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_daiqueren_layout, null);
            initView();
        }
        return rootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible, the list reloads from page 0 with the search
        // cleared.
        if (isVisible){
            refresh();
            LogUtil.e("待确认setUserVisibleHint");
        }
    }

    private void initView() {
        ll_all=rootView.findViewById(R.id.ll_all);
        lv_car = rootView.findViewById(R.id.lv_car);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_nothing, null);
        ((ViewGroup) lv_car.getParent()).addView(emptyView);
        lv_car.setEmptyView(emptyView);
        sv_top = rootView.findViewById(R.id.sv_top);
        sv_top.setOnQueryTextListener(this);
        // Passing this as the RefreshListener lets the adapter call refresh().
        adapter = new SellCarAdapter(sellCarArrayList, getActivity(), CarState.DAIQUEREN, this);
        lv_car.setAdapter(adapter);
        lv_car.getRefreshableView().setSelector(android.R.color.transparent);
        lv_car.setMode(PullToRefreshBase.Mode.BOTH);
        lv_car.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex++;
                getData(pageIndex);
            }
        });
        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                // The position counts the list's header row, so position 1 maps to index 0 of
                // sellCarArrayList.
                intent.putExtra("orderId", sellCarArrayList.get(position - 1).getOrderId());
                intent.putExtra("modleName", sellCarArrayList.get(position - 1).getModelName());
                intent.putExtra("auctId", sellCarArrayList.get(position-1).getAuctId());
                // Started from the host activity, so the result for request code 0 goes to that
                // activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public void refresh() {
        // Clearing before the request removes old rows at once, so the handler's append starts
        // from an empty list.
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        keyWord="";
        // Passing false clears the field without submitting it, so onQueryTextSubmit does not fire
        // a second request.
        sv_top.setQuery("",false);
        getData(pageIndex);
        LogUtil.e("待确认");
    }

    /**
     * 网络获取数据
     *
     * @param pageIndex
     */
    private void getData(int pageIndex) {
        // The parameter shadows the field. Every outcome below dismisses this shared indicator.
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        String path = "app/myBuyCar!getOrdersUnConfirm.do";
        RequestParams params = new RequestParams(Config.LOCATION + path);
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("pageSize", pageSize + "");
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        params.addBodyParameter("keyword", keyWord);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // If the result is "true" but "object" is null, the page stays empty, so the
                    // handler appends nothing but still ends the refresh.
                    if (object.getString("result").equals("true")) {
                        addSellCarArryList = new ArrayList<>();
                        if (!object.isNull("object")) {
                            JSONObject object1 = object.getJSONObject("object");
                            Gson gson = new Gson();
                            addSellCarArryList = gson.fromJson(object1.getJSONArray("list").toString(), new TypeToken<ArrayList<SellCar>>() {
                            }.getType());
                        }
                        handler.sendEmptyMessage(1);
                    } else {
                        // Any other result is treated as the end of the data and shown as a "no
                        // more" toast.
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyBuyCarActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                MyBuyCarActivity.loading.dismiss();
                lv_car.onRefreshComplete();
                // Steps back after a failed page so the next pull-up asks for it again; a failed
                // pull-up from page 2 to 3 leaves pageIndex at 2.
                if (DaiQueRenFragment.this.pageIndex > 0) {
                    DaiQueRenFragment.this.pageIndex--;
                }
            }
        });
    }

    /**
     * A Handler built with no Looper delivers to the thread that constructs the fragment. what 1
     * appends the latest page and redraws; what 2 only ends the refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MyBuyCarActivity.loading.dismiss();
                    // Appending keeps earlier pages: after pages 0 and 1 of ten rows each, the
                    // list holds twenty rows.
                    sellCarArrayList.addAll(addSellCarArryList);
                    lv_car.onRefreshComplete();
                    lv_car.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    MyBuyCarActivity.loading.dismiss();
                    lv_car.onRefreshComplete();
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A new search restarts from page 0; the query stays in keyWord, so later pull-ups page
        // through the same results.
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        this.keyWord=query;
        getData(pageIndex);
        // Returning true marks the submit as handled, so SearchView does not run its default
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false means typing sends no request; only a submit does.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Moving focus to the outer container keeps the search field from holding focus when the
        // screen resumes.
        ll_all.setFocusable(true);
        ll_all.setFocusableInTouchMode(true);
        ll_all.requestFocus();
    }
}
