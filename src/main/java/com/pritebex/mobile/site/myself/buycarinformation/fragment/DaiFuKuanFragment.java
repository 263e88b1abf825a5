/*
 * Lists orders fetched from the getOrdersUnPay endpoint in a pull-to-refresh list with a search
 * box, ten per page. Becoming visible, pulling down or submitting a search resets the list and
 * page index and requests page 0, while pulling up requests the next page. Each response is parsed
 * into addSellCarArryList, then a handler message appends it to sellCarArrayList, the same list
 * the adapter reads. The shared loading dialog on MyBuyCarActivity is shown before every request
 * and dismissed on each outcome.
 */
package com.pritebex.mobile.site.myself.buycarinformation.fragment;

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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class DaiFuKuanFragment extends BaseFragment implements SearchView.OnQueryTextListener {

    private int pageSize = 10;
    /**
     * Zero-based page number. Pull-up raises it before fetching and a failed request lowers it
     * again, so if page 2 fails the next pull-up asks for page 2 again; page 0 is never lowered.
     */
    private int pageIndex = 0;
    /**
     * Handed to the adapter as its data, so it is cleared and appended in place and never
     * reassigned. notifyDataSetChanged must follow each change.
     */
    private ArrayList<SellCar> sellCarArrayList = new ArrayList<>();
    private ArrayList<SellCar> addSellCarArryList = new ArrayList<>();
    private PullToRefreshListView lv_car;
    private LinearLayout ll_all;
    private SellCarAdapter adapter;
    private SearchView sv_top;
    private String keyWord;

    // 该页面的实例
    public static DaiFuKuanFragment daiFuKuanFragment;

    public static DaiFuKuanFragment getInstance() {
        if (daiFuKuanFragment == null) {
            return new DaiFuKuanFragment();
        }
        return daiFuKuanFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView comes from BaseFragment and is kept when the view is recreated, so initView,
        // with its listeners and adapter, runs once per fragment instance.
        if (rootView==null){
            rootView = View.inflate(getContext(), R.layout.fragment_daiqueren_layout, null);
            initView();
        }


        return rootView;
    }

    //fragment可见性变化时调用，可见时刷新数据
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            refresh();
            LogUtil.e("待付款setUserVisibleHint");
        }
    }

    // 初始化控件
    private void initView() {
        lv_car = (PullToRefreshListView) rootView.findViewById(R.id.lv_car);
        ll_all = (LinearLayout) rootView.findViewById(R.id.ll_all);
        adapter = new SellCarAdapter(sellCarArrayList, getActivity(), CarState.DAIFUKUAN);

        lv_car.setAdapter(adapter);

        sv_top = (SearchView) rootView.findViewById(R.id.sv_top);
        sv_top.setOnQueryTextListener(this);

        lv_car.getRefreshableView().setSelector(android.R.color.transparent);
        // 将PullToRefreshListView的mode设置为BOTH，表示同时支持上拉与下拉
        lv_car.setMode(PullToRefreshBase.Mode.BOTH);

        // 当PullToRefreshListView的数据为空的时候,在PullToRefreshListView后方显示缺省图
        View nothingView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_nothing, null);
        ((ViewGroup) lv_car.getParent()).addView(nothingView);
        lv_car.setEmptyView(nothingView);

        // 实现上拉、下拉监听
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

        // 设置车辆Item的点击事件
        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                // Click positions are one ahead of sellCarArrayList indexes, so position 1 reads
                // element 0.
                intent.putExtra("orderId", sellCarArrayList.get(position - 1).getOrderId());
                intent.putExtra("modleName", sellCarArrayList.get(position - 1).getModelName());
                intent.putExtra("auctId",sellCarArrayList.get(position-1).getAuctId());

                // Started from the activity with request code 1, so the result goes to the host
                // activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent,1);
            }
        });
    }

    //页面刷新
    public void refresh() {
        sellCarArrayList.clear();
        // Notifying right after clearing empties the visible list, so the empty view shows while
        // the new page loads.
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        keyWord = "";
        // Passing false clears the search box without submitting it, so onQueryTextSubmit does not
        // send a second request.
        sv_top.setQuery("", false);
        getData(pageIndex);
    }

    /**
     * 从网络中获取数据
     *
     * @param pageIndex
     */
    private void getData(int pageIndex) {
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!getOrdersUnPay.do");
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("pageSize", pageSize + "");
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        // Empty after a refresh, or the submitted text after a search. Pull-up pages reuse
        // whichever value is current.
        params.addBodyParameter("keyword", keyWord);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any value other than the text true, false included, leads to the no-more
                    // toast. A missing key throws JSONException, which is caught below.
                    String test = jsonObject.getString("result");

                    if (test.equals("true")) {
                        addSellCarArryList = new ArrayList<>();
                        JSONObject dataObj = jsonObject.getJSONObject("object");

                        JSONArray dataArray = dataObj.getJSONArray("list");
                        // The TypeToken keeps the element type SellCar, which the raw ArrayList
                        // class would lose to erasure.
                        addSellCarArryList = new Gson().fromJson(dataArray.toString(), new TypeToken<ArrayList<SellCar>>() {
                        }.getType());
                        // The list and adapter are changed only in the handler, which runs on the
                        // looper of the thread that built this fragment.
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyBuyCarActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyBuyCarActivity.loading.dismiss();
                lv_car.onRefreshComplete();
                if (DaiFuKuanFragment.this.pageIndex > 0) {
                    // The parameter shadows the field, so the rollback reaches the field through
                    // DaiFuKuanFragment.this.
                    DaiFuKuanFragment.this.pageIndex--;
                }
            }
        });
    }

    // 处理消息
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MyBuyCarActivity.loading.dismiss();
                    // Appends rather than replaces. A refresh or search has already emptied the
                    // list, so after one of them page 0 is the only page in it.
                    sellCarArrayList.addAll(addSellCarArryList);
                    lv_car.onRefreshComplete();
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
        // Same reset as refresh, but keyWord takes the query, so later pages are filtered by it.
        // Returning true marks the submit as handled.
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        keyWord = query;
        getData(pageIndex);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the SearchView's default handling, and nothing is
        // fetched until submit.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Moving focus to the outer layout on every resume keeps the SearchView from holding
        // focus.
        ll_all.setFocusable(true);
        ll_all.setFocusableInTouchMode(true);
        ll_all.requestFocus();
    }

}
