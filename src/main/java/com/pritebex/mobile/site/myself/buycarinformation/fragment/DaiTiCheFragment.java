/*
 * Lists the user's bought-car orders that are awaiting pick-up, ten per page, from its own
 * endpoint, with pull-down reload, pull-up paging and keyword search. Becoming visible or a
 * pull-down runs refresh(), which empties the shared list and fetches page 0. A pull-up raises
 * pageIndex and fetches the next page. getData() parses the reply's object.list into
 * addSellCarArryList and messages the handler, which appends that page to sellCarArrayList and
 * redraws the adapter. MyBuyCarActivity's static loading indicator is shown for each request and
 * dismissed on every outcome.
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

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class DaiTiCheFragment extends BaseFragment implements  SearchView.OnQueryTextListener {

    private Context context;
    public static DaiTiCheFragment daiTiCheFragment;

    public static DaiTiCheFragment getInstance() {
        return daiTiCheFragment == null ? new DaiTiCheFragment() : daiTiCheFragment;
    }

    private PullToRefreshListView lv_car;
    private SellCarAdapter adapter;
    /**
     * pageSize goes out with every request; pageIndex is the zero-based page last requested.
     */
    private int pageSize=10,pageIndex=0;
    /**
     * Backing list the adapter reads; it is only cleared or appended in place.
     */
    private ArrayList<SellCar> sellCarArrayList = new ArrayList<>();
    /**
     * Latest parsed page, handed from the network callback to the handler.
     */
    private ArrayList<SellCar> addSellCarArryList = new ArrayList<>();
    private SearchView sv_top;
    /**
     * Sent as "keyword" on every page, so paging keeps the current search; refresh() empties it.
     */
    private String keyWord;
    private LinearLayout ll_all;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated and wired once; later calls reuse rootView, so listeners are not added again.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_daiqueren_layout, null);
            initView();
        }
        return rootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Every time the fragment becomes visible, it reloads from page 0 with the search cleared.
        if (isVisible){
            refresh();
            LogUtil.e("待提车setUserVisibleHint");
        }
    }

    private void initView() {
        lv_car = rootView.findViewById(R.id.lv_car);
        ll_all=rootView.findViewById(R.id.ll_all);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_nothing, null);
        ((ViewGroup) lv_car.getParent()).addView(emptyView);
        lv_car.setEmptyView(emptyView);
        sv_top = rootView.findViewById(R.id.sv_top);
        sv_top.setOnQueryTextListener(this);
        // Built without a RefreshListener, so the adapter cannot call back into refresh() here.
        adapter = new SellCarAdapter(sellCarArrayList, getActivity(),CarState.DAITICHE);
        lv_car.setAdapter(adapter);
        lv_car.getRefreshableView().setSelector(android.R.color.transparent);
        // BOTH allows pull-down (reload from page 0) and pull-up (next page).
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
                // position includes the list's header row, so position 1 reads index 0.
                intent.putExtra("orderId", sellCarArrayList.get(position - 1).getOrderId());
                intent.putExtra("modleName", sellCarArrayList.get(position - 1).getModelName());
                intent.putExtra("auctId", sellCarArrayList.get(position-1).getAuctId());
                // Launched from the host activity with request code 2, so the result arrives in
                // that activity's onActivityResult.
                getActivity().startActivityForResult(intent, 2);
            }
        });
    }

    public void refresh() {
        // Clearing first means the handler's append starts from an empty list.
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        keyWord = "";
        // false clears the text without submitting, so no second request starts.
        sv_top.setQuery("", false);
        getData(pageIndex);
    }

    /**
     * 网络获取数据
     *
     * @param pageIndex
     */
    private void getData(int pageIndex) {
        // The parameter shadows the field and holds the page this request asks for.
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!getOrdersUnGetCar.do");
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("pageSize", pageSize + "");
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        params.addBodyParameter("keyword", keyWord);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // Only a "true" result is parsed; the list is read from object.list.
                    if (object.getString("result").equals("true")) {
                        addSellCarArryList=new ArrayList<>();
                        JSONObject object1 = object.getJSONObject("object");
                        Gson gson = new Gson();
                        addSellCarArryList = gson.fromJson(object1.getJSONArray("list").toString(), new TypeToken<ArrayList<SellCar>>() {
                        }.getType());
                        handler.sendEmptyMessage(1);
                    }else {
                        // Any other result is shown as a "no more" toast and leaves the list
                        // unchanged.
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
                // Steps back only while the field still equals the failed page. A failed request
                // for page 3 resets pageIndex to 2, but if a refresh has set the field to 0
                // meanwhile, it is left alone.
                if (pageIndex > 0 && DaiTiCheFragment.this.pageIndex == pageIndex) {
                    DaiTiCheFragment.this.pageIndex = pageIndex - 1;
                }
                lv_car.onRefreshComplete();
            }
        });
    }

    /**
     * Runs on the looper of the thread that constructed the fragment, so list and adapter changes
     * happen there and not in the network callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MyBuyCarActivity.loading.dismiss();
                    // Pages are appended, so after pages 0 and 1 of ten rows each, the list holds
                    // twenty.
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
        // A submitted search restarts from page 0; the query stays in keyWord for later pull-ups.
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        keyWord=query;
        getData(pageIndex);
        // true tells SearchView the submit was handled, so it skips its default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone sends no request.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focusing the outer container keeps the search field unfocused when the screen resumes.
        ll_all.setFocusable(true);
        ll_all.setFocusableInTouchMode(true);
        ll_all.requestFocus();
    }
}
