/*
 * Shows a paged, pull-to-refresh list of sell-car records fetched from the bidResult endpoint with
 * state DAIQUEREN, opens the car detail screen for a tapped row, and passes itself to the adapter
 * as a RefreshListener so the adapter can call refresh. refresh, also run when the tab becomes
 * visible and on pull-down, clears the list, sets pageIndex to 0 and fetches page 0; pull-up
 * fetches the next page. Each reply is parsed on the callback into addSellCarArryList and handed
 * to handler, which appends it to the adapter's list and redraws. MySellCarActivity.loading must
 * exist before any fetch.
 */
package com.pritebex.mobile.site.myself.sellcarinformation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.pritebex.mobile.site.myself.sellcarinformation.RefreshListener;
import com.pritebex.mobile.site.myself.sellcarinformation.activity.MySellCarActivity;
import com.pritebex.mobile.site.myself.sellcarinformation.adapter.MySellCarAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 设置提车（待确认）
 */
public class SheZhiTicheFragment extends BaseFragment implements RefreshListener {
    private MySellCarAdapter adapter;
    private PullToRefreshListView lv_car;
    public static SheZhiTicheFragment sheZhiTicheFragment;

    public static SheZhiTicheFragment getInstance() {
        // Returns the static field when set, otherwise a fresh fragment that this method does not
        // store, so each such call gives a new object.
        return sheZhiTicheFragment == null ? new SheZhiTicheFragment() : sheZhiTicheFragment;
    }

    /**
     * Every request asks for this many records per page.
     */
    private int pageSize = 10;
    /**
     * Zero-based page last requested; after one pull-up it is 1, and refresh, including one the
     * adapter triggers, puts it back to 0.
     */
    private int pageIndex = 0;
    /**
     * The list object the adapter displays; it is only cleared and appended to, since a new list
     * would not be seen by the adapter.
     */
    private ArrayList<SellCar> sellCarArrayList = new ArrayList<>();
    /**
     * Holds only the page parsed last; handler copies it onto the end of sellCarArrayList.
     */
    private ArrayList<SellCar> addSellCarArryList = new ArrayList<>();

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the tab is shown the list is rebuilt from page 0, dropping earlier pages.
        if (isVisible) {
            refresh();
            LogUtil.e("待付款setUserVisibleHint");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs only when the root view is first inflated; later calls reuse the view with
        // its adapter and listeners.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_daiqueren_layout, null);
            initView();
        }
        return rootView;
    }

    private void initView() {
        lv_car = (PullToRefreshListView) rootView.findViewById(R.id.lv_car);
        // Passing this as the RefreshListener lets the adapter call refresh, which reloads the
        // list from page 0.
        adapter = new MySellCarAdapter(sellCarArrayList, getContext(), CarState.DAIQUEREN, this);
        lv_car.setAdapter(adapter);
        lv_car.getRefreshableView().setSelector(android.R.color.transparent);
        lv_car.setMode(PullToRefreshBase.Mode.BOTH);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_nothing, null);
        ((ViewGroup) lv_car.getParent()).addView(emptyView);
        lv_car.setEmptyView(emptyView);
        lv_car.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = pageIndex + 1;
                getData(pageIndex);
            }
        });
        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                // Positions are one past the data index, so the first record, at position 1, is
                // read from index 0.
                intent.putExtra("orderId", sellCarArrayList.get(position - 1).getAcOrderId());
                intent.putExtra("modleName", sellCarArrayList.get(position - 1).getModelName());
                intent.putExtra("auctId", sellCarArrayList.get(position - 1).getAuctId());
                // Started through the host activity with request code 0, so the activity's
                // onActivityResult receives the result.
                getActivity().startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Runs on the looper of the thread that created the fragment; message 1 appends a parsed page
     * and redraws, message 2 reports a reply whose result was not "true".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MySellCarActivity.loading.dismiss();
                    // Appends, so the 10 rows of page 1 follow the 10 of page 0; an empty page
                    // adds nothing.
                    sellCarArrayList.addAll(addSellCarArryList);
                    lv_car.onRefreshComplete();
                    lv_car.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    MySellCarActivity.loading.dismiss();
                    lv_car.onRefreshComplete();
                    // Any non-"true" result ends the refresh with this toast, on page 0 as on
                    // later pages; pageIndex keeps its value.
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    private void getData(int pageIndex) {
        // The shared static loading dialog shown here is dismissed again on every reply path.
        MySellCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/mySellCar!bidResult.do");
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("pageSize", pageSize + "");
        // The same CarState value initView passes to the adapter.
        params.addBodyParameter("state", CarState.DAIQUEREN);
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    // Only an exact "true" in the result field counts as success; a missing field
                    // throws JSONException.
                    if (object.getString("result").equals("true")) {
                        addSellCarArryList = new ArrayList<>();
                        Gson gson = new Gson();
                        // Gson fills a new SellCar list from the object array, which handler then
                        // appends to the displayed list.
                        addSellCarArryList = gson.fromJson(object.getJSONArray("object").toString(), new TypeToken<ArrayList<SellCar>>() {
                        }.getType());
                        handler.sendEmptyMessage(1);

                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // On unparsable JSON the dialog is dismissed and nothing is posted, so the
                    // list keeps its current rows.
                    e.printStackTrace();
                    MySellCarActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MySellCarActivity.loading.dismiss();
                lv_car.onRefreshComplete();
            }
        });


    }

    @Override
    public void refresh() {
        sellCarArrayList.clear();
        // The adapter does not exist before onCreateView, and refresh can be reached from a
        // visibility change earlier, so the redraw is guarded.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Paging restarts so the fetch below, and the next pull-up's page 1, count from the start.
        pageIndex = 0;
        getData(pageIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This override only delegates to super; detail screens are started through the activity,
        // whose onActivityResult receives their results.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
