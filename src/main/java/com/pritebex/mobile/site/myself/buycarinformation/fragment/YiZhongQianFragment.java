/*
 * Shows a paged, pull-to-refresh list of SellCar records fetched from the getBallotList endpoint,
 * with a keyword search box above it. A pull-down, the fragment becoming visible, or a search
 * submit clears the list, resets pageIndex to 0 and calls getData, while a pull-up increments
 * pageIndex and fetches the next page. getData runs an XHttp request whose callback stores the
 * parsed page in addSellCarArryList and posts a message to handler, which appends that page to
 * sellCarArrayList and ends the refresh animation. The shared loading dialog of MyBuyCarActivity
 * is shown for each request and dismissed on every outcome the callbacks handle.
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

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class YiZhongQianFragment extends BaseFragment implements RefreshListener, SearchView.OnQueryTextListener {
    /**
     * pageSize is sent with every request; pageIndex is zero-based, so after a refresh the first,
     * second and third pull-ups ask for pages 1, 2 and 3.
     */
    private int pageSize = 10;
    private int pageIndex = 0;
    private PullToRefreshListView lv_car;
    /**
     * sellCarArrayList backs the adapter and only grows through the handler; addSellCarArryList
     * holds the latest page and is replaced on each successful response before the handler copies
     * it in.
     */
    private ArrayList<SellCar> sellCarArrayList = new ArrayList<>();
    private ArrayList<SellCar> addSellCarArryList = new ArrayList<>();
    private SellCarAdapter adapter;
    private String keyWord;
    private SearchView sv_top;
    private Context context;
    private LinearLayout ll_all;

    public static YiZhongQianFragment daiQueRenFragment;

    /**
     * Returns the static field when it is set; otherwise it builds a new fragment without storing
     * it in that field.
     */
    public static YiZhongQianFragment getInstance() {
        if (null == daiQueRenFragment) {
            return new YiZhongQianFragment();
        }
        return daiQueRenFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so initView runs once per instance and the
        // adapter, listeners and empty view are not added twice.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_daiqueren_layout, null);

            initView();
        }
        return rootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible the list reloads from page 0 and any search
        // keyword is dropped.
        if (isVisible) {
            refresh();
            LogUtil.e("待确认setUserVisibleHint");
        }
    }

    private void initView() {
        ll_all = (LinearLayout) rootView.findViewById(R.id.ll_all);
        lv_car = (PullToRefreshListView) rootView.findViewById(R.id.lv_car);
        //空页面
        View nullDataView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_nothing, null);
        ((ViewGroup) lv_car.getParent()).addView(nullDataView);
        lv_car.setEmptyView(nullDataView);

        sv_top = (SearchView) rootView.findViewById(R.id.sv_top);
        sv_top.setOnQueryTextListener(this);

        adapter = new SellCarAdapter(sellCarArrayList, getActivity(), CarState.DAIQUEREN,this);
        lv_car.setAdapter(adapter);

        lv_car.getRefreshableView().setSelector(android.R.color.transparent);

        // BOTH enables pull-down, which reloads, and pull-up, which loads the next page.
        lv_car.setMode(PullToRefreshBase.Mode.BOTH);
        lv_car.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is advanced before the request is sent; onError rolls it back if the
                // request fails.
                pageIndex++;
                getData(pageIndex);
            }
        });
        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CarDetailActivity.class);

                // The refreshable list carries a header row, so a clicked position is one higher
                // than its list index: position 1 maps to sellCarArrayList.get(0). The activity,
                // not the fragment, starts the detail screen, so the activity's onActivityResult
                // receives request code 0.
                intent.putExtra("orderId", sellCarArrayList.get(position - 1).getOrderId());
                intent.putExtra("modleName", sellCarArrayList.get(position - 1).getModelName());
                intent.putExtra("auctId", sellCarArrayList.get(position - 1).getAuctId());
                getActivity().startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public void refresh() {
        // Clearing and notifying before the fetch removes the old rows at once. setQuery with
        // submit false empties the box without firing onQueryTextSubmit, which would start a
        // second fetch.
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        keyWord = "";
        sv_top.setQuery("", false);
        getData(pageIndex);
        LogUtil.e("待确认");

    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the fragment. Message 1 means a page was loaded; message 2 means the server's result was not
     * "true".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MyBuyCarActivity.loading.dismiss();
                    // Appends rather than replaces, so pages accumulate in arrival order; a reload
                    // depends on the earlier clear.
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


    private void getData(int page) {
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!getBallotList.do");
        params.addBodyParameter("pageIndex", "" + page);
        params.addBodyParameter("pageSize", "" + pageSize);
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        params.addBodyParameter("keyword", keyWord);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any "result" other than "true" shows the no-more toast. A "true" with a null
                    // "object" still posts 1 with an empty page, so nothing is appended.
                    if (jsonObject.getString("result").equals("true")) {
                        addSellCarArryList = new ArrayList<>();
                        if (!jsonObject.isNull("object")) {
                            JSONObject object = jsonObject.getJSONObject("object");
                            Type brandFoodLstType = new TypeToken<ArrayList<SellCar>>() {
                            }.getType();
                            addSellCarArryList = new Gson().fromJson(object.getJSONArray("list").toString(), brandFoodLstType);
                        }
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
                // Rollback trace: at pageIndex 2 a pull-up sets 3, the request fails, and
                // pageIndex returns to 2, so the next pull-up asks for page 3 again. At 0 there is
                // nothing to roll back.
                if (pageIndex > 0) {
                    pageIndex--;
                }
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit resets paging and stores the query, so later pull-ups keep filtering by it until
        // refresh clears keyWord.
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        this.keyWord = query;
        getData(0);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the SearchView's default handling; a fetch happens only
        // on submit.
        return false;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Moving focus to the container on resume keeps the SearchView from holding focus.
        ll_all.setFocusable(true);
        ll_all.setFocusableInTouchMode(true);
        ll_all.requestFocus();
    }
}
