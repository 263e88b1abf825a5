/*
 * Lists the user's completed buy-car orders page by page, with keyword search and a tap that opens
 * the order's detail screen. A page request from getData completes in an HTTP callback that posts
 * to handler. handler copies the parsed page onto the end of sellCarArrayList and refreshes the
 * adapter that shares that list. Becoming visible, pulling down and submitting a search all clear
 * the rows and start again at page 0, while pulling up asks for the following page. Progress is
 * shown through MyBuyCarActivity's static loading indicator, which therefore has to be set up
 * before the first request.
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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 已完成的购车订单
 */

public class YiWanChengFragment extends BaseFragment implements SearchView.OnQueryTextListener {
    public static YiWanChengFragment yiWanChengFragment = null;
    /**
     * Gives back the static field's instance if it is set; otherwise it returns a fresh fragment
     * that is not stored.
     */
    public static YiWanChengFragment getInstance()
    {
        if (yiWanChengFragment == null) {
            return new YiWanChengFragment();
        }
        return yiWanChengFragment;
    }
    private LinearLayout ll_all;
    private PullToRefreshListView lv_car;
    private SearchView sv_top;
    private int pageSize = 10;//请求数据的每页大小
    private int pageIndex = 0;
    /**
     * Shared by reference with the adapter, so it is cleared and filled in place rather than
     * replaced.
     */
    private ArrayList<SellCar> sellCarArrayList = new ArrayList<>();
    /**
     * Holds only the latest page from getData; handler copies it into sellCarArrayList.
     */
    private ArrayList<SellCar> addSellCarArryList = new ArrayList<>();
    private SellCarAdapter adapter;
    private String keyWord;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same rootView is returned after view recreation, so listeners are wired once per
        // instance.
        if (rootView == null){
            rootView = View.inflate(getContext(), R.layout.fragment_daiqueren_layout, null);
            initView();
        }
        return rootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Showing the page reloads it from scratch through refresh.
        if (isVisible) {
            refresh();
            LogUtil.e("已完成setUserVisibleHint");
        }
    }
    private void initView() {
        ll_all = (LinearLayout) rootView.findViewById(R.id.ll_all);
        lv_car = (PullToRefreshListView) rootView.findViewById(R.id.lv_car);
        // Attached next to the list so it appears in the list's place when the adapter is empty.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ll_nothing, null);
        ((ViewGroup) lv_car.getParent()).addView(view);
        lv_car.setEmptyView(view);
        sv_top = (SearchView) rootView.findViewById(R.id.sv_top);
        sv_top.setOnQueryTextListener(this);
        adapter = new SellCarAdapter(sellCarArrayList,getActivity(), CarState.YIWANCHENG);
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
                // Raised before asking for the page; onError lowers it again if the request fails.
                pageIndex += 1;
                getData(pageIndex);
            }
        });
        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),CarDetailActivity.class);
                // Click position minus one gives the row index, so position 3 reads
                // sellCarArrayList index 2.
                intent.putExtra("orderId", sellCarArrayList.get(position -1).getOrderId());
                intent.putExtra("modleName",sellCarArrayList.get(position -1).getModelName());
                intent.putExtra("auctId",sellCarArrayList.get(position -1).getAuctId());
                // The activity launches it, so the activity's onActivityResult gets request code
                // 4.
                getActivity().startActivityForResult(intent,4);
            }
        });
    }
    //处理数据加载结果
    private Handler handler = new Handler() {
        // Built without a Looper, the Handler runs on the thread that constructed the fragment,
        // which keeps list and adapter updates off the network callback. Message 1 is a loaded
        // page, and 2 is a non-"true" result.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MyBuyCarActivity.loading.dismiss();
                    sellCarArrayList.addAll(addSellCarArryList);
                    lv_car.onRefreshComplete();
                    lv_car.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    MyBuyCarActivity.loading.dismiss();
                    lv_car.onRefreshComplete();
                    // A non-"true" result ends the pull animation and is reported as no more data.
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * The field of the same name is shadowed here, hence YiWanChengFragment.this.pageIndex in
     * onError.
     */
    private void getData(int pageIndex) {
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!finishedOrder.do");
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        params.addBodyParameter("keyword", keyWord);
        new XHttp(HttpMethod.GET,params, new HttpResult() {
                @Override
                public void onSuccess(String string) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        String result = jsonObject.getString("result");
                        // Success is the exact string "true"; any other value takes the
                        // no-more-data path.
                        if (result.equals("true")) {
                            addSellCarArryList = new ArrayList<>();
                            JSONObject jsonObject1 = jsonObject.getJSONObject("object");
                            Gson gson = new Gson();
                            // Gson turns object.list into SellCar beans; a missing object or list
                            // key throws JSONException.
                            addSellCarArryList = gson.fromJson(jsonObject1.getJSONArray("list").toString(), new TypeToken<ArrayList<SellCar>>() {}.getType());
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
                    // Rolls back the failed page so it is requested again: after 2 → 3 fails,
                    // pageIndex returns to 2 and the next pull-up requests 3. At 0 it stays 0.
                    if (YiWanChengFragment.this.pageIndex > 0) {
                        YiWanChengFragment.this.pageIndex -= 1;
                    }
                    lv_car.onRefreshComplete();
                }
            });
    }

    public void refresh() {
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        keyWord = "";
        // Passing false clears the box without submitting, so no second request starts.
        sv_top.setQuery("",false);
        getData(pageIndex);
    }


    @Override
    public boolean onQueryTextSubmit(String keyword) {
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        // The submitted text stays in keyWord, so pull-ups after a search keep filtering by it.
        keyWord = keyword;
        getData(pageIndex);
        // true marks the submit as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Text changes alone do not fetch; only submission does.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on each resume so focus lands on the outer layout instead of the SearchView.
        ll_all.setFocusable(true);//让外层布局获取焦点
        ll_all.setFocusableInTouchMode(true);
        ll_all.requestFocus();
    }
}
