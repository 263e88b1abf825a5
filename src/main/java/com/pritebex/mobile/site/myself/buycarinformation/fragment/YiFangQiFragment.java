/*
 * Lists the user's given-up buy-car orders in a searchable list that loads one page at a time, and
 * opens the detail screen for a tapped row. getData requests a page, and its network callback
 * posts a message to handler. handler appends that page to sellCarArrayList, the list the adapter
 * was built on, and redraws. refresh and a submitted search clear the list and restart at page 0,
 * while a pull-up loads the next page. The loading indicator is MyBuyCarActivity's static one, so
 * it must exist before any request starts.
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
 * 已放弃的购车订单
 */

public class YiFangQiFragment extends BaseFragment implements SearchView.OnQueryTextListener {
    public static YiFangQiFragment yiWanChengFragment = null;
    /**
     * Returns the instance in the static field when one is set; otherwise it builds a new fragment
     * without storing it.
     */
    public static YiFangQiFragment getInstance()
    {
        if (yiWanChengFragment == null) {
            return new YiFangQiFragment();
        }
        return yiWanChengFragment;
    }
    private LinearLayout ll_all;
    private PullToRefreshListView lv_car;
    private SearchView sv_top;
    private int pageSize = 10;//请求数据的每页大小
    private int pageIndex = 0;
    /**
     * Handed to the adapter in initView, so it is only cleared and appended to, never reassigned.
     */
    private ArrayList<SellCar> sellCarArrayList = new ArrayList<>();
    private ArrayList<SellCar> addSellCarArryList = new ArrayList<>();
    private SellCarAdapter adapter;
    private String keyWord;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives view destruction, so inflation and initView happen once per fragment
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
        // Each time the page becomes visible, the rows, search text and page position are reset
        // and page 0 is reloaded.
        if (isVisible) {
            refresh();
            LogUtil.e("已完成setUserVisibleHint");
        }
    }

    private void initView() {
        ll_all = (LinearLayout) rootView.findViewById(R.id.ll_all);
        lv_car = (PullToRefreshListView) rootView.findViewById(R.id.lv_car);
        // Added to the list's parent so setEmptyView can show it while the adapter has no rows.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ll_nothing, null);
        ((ViewGroup) lv_car.getParent()).addView(view);
        lv_car.setEmptyView(view);
        sv_top = (SearchView) rootView.findViewById(R.id.sv_top);
        sv_top.setOnQueryTextListener(this);
        adapter = new SellCarAdapter(sellCarArrayList,getActivity(), CarState.YIFANGQI);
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
                pageIndex += 1;
                getData(pageIndex);
            }
        });
        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),CarDetailActivity.class);
                // The code treats click positions as one ahead of list indices, so position 1
                // reads index 0 of sellCarArrayList.
                intent.putExtra("orderId", sellCarArrayList.get(position -1).getOrderId());
                intent.putExtra("modleName",sellCarArrayList.get(position -1).getModelName());
                intent.putExtra("auctId",sellCarArrayList.get(position -1).getAuctId());
                // Started from the activity, so request code 4 comes back to the activity's
                // onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent,4);
            }
        });
    }
    //处理数据加载结果
    private Handler handler = new Handler() {
        // The Handler binds to the thread that built the fragment, so list and adapter changes run
        // there and not in the HTTP callback. Message 1 means a page arrived, and 2 means the
        // result was not "true".
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MyBuyCarActivity.loading.dismiss();
                    // Appending lets pull-up pages accumulate; refresh and search clear the list
                    // beforehand.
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
    /**
     * The parameter shadows the field, so onError reaches the field through YiFangQiFragment.this.
     */
    private void getData(int pageIndex) {
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!getOrdersGiveUp.do");
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("pageSize", pageSize + "");
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        params.addBodyParameter("keyword", keyWord);
        new XHttp(HttpMethod.GET,params, new HttpResult() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String result = jsonObject.getString("result");
                    if (result.equals("true")) {
                        addSellCarArryList = new ArrayList<>();
                        JSONObject jsonObject1 = jsonObject.getJSONObject("object");
                        Gson gson = new Gson();
                        // Parses object.list into SellCar beans; a missing key throws
                        // JSONException, which is caught below.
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
                lv_car.onRefreshComplete();
                // Undoes a failed pull-up's increment so the next pull-up retries that page: 0 → 1
                // fails → back to 0, and the next pull-up asks for 1 again. The guard keeps a
                // failed page-0 load at 0.
                if (YiFangQiFragment.this.pageIndex > 0) {
                    YiFangQiFragment.this.pageIndex -= 1;
                }
            }
        });
    }

    public void refresh() {
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        keyWord = "";
        // Submit is false here, so onQueryTextSubmit is not triggered and only one request goes
        // out.
        sv_top.setQuery("",false);
        getData(pageIndex);
    }


    @Override
    public boolean onQueryTextSubmit(String keyword) {
        // A search restarts at page 0 and keeps keyWord, so later pull-ups page through the same
        // results.
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        keyWord = keyword;
        getData(pageIndex);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the SearchView; nothing is fetched until submit.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on every resume so the SearchView does not keep focus.
        ll_all.setFocusable(true);//让外层布局获取焦点
        ll_all.setFocusableInTouchMode(true);
        ll_all.requestFocus();
    }
}
