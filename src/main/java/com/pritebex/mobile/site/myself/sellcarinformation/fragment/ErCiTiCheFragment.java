/*
 * Shows a paged, pull-to-refresh list of sell-car records fetched from the secondCar endpoint with
 * state YIWANCHENG, and opens the car detail screen when a row is tapped. Becoming visible or
 * pulling down calls refresh, which empties the list, resets pageIndex to 0 and calls getData;
 * pulling up raises pageIndex and calls getData for the next page. The network callback parses a
 * page into addSellCarArryList and posts to handler, which appends that page to sellCarArrayList,
 * the list the adapter reads, and redraws. MySellCarActivity.loading must already exist before any
 * fetch, since getData and every callback use it.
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
import com.pritebex.mobile.site.myself.sellcarinformation.activity.MySellCarActivity;
import com.pritebex.mobile.site.myself.sellcarinformation.adapter.MySellCarAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 二次提车
 */
public class ErCiTiCheFragment extends BaseFragment {
    private MySellCarAdapter adapter;
    private PullToRefreshListView lv_car;
    public static ErCiTiCheFragment erCiTiCheFragment;

    /**
     * Returns the static field when it is set, otherwise a new fragment; this method does not
     * store the new instance, so each such call yields a different object.
     */
    public static ErCiTiCheFragment getInstance() {
        return erCiTiCheFragment == null ? new ErCiTiCheFragment() : erCiTiCheFragment;
    }

    /**
     * Sent unchanged with every request, so each page asks the server for 10 records.
     */
    private int pageSize = 10;
    /**
     * Zero-based page last requested: pull-up adds one and refresh sets it back to 0, so after two
     * pull-ups it is 2 and the next pull-down asks for page 0 again.
     */
    private int pageIndex = 0;
    /**
     * The same list object is handed to the adapter in initView, so it is only cleared and
     * appended to, never reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<SellCar> sellCarArrayList = new ArrayList<>();
    /**
     * Holds just the most recent page; the network callback replaces it and handler message 1
     * copies it onto the end of sellCarArrayList.
     */
    private ArrayList<SellCar> addSellCarArryList = new ArrayList<>();

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Every time the tab becomes visible the list reloads from page 0, so pages loaded earlier
        // are dropped.
        if (isVisible) {
            refresh();
            LogUtil.e("二次提车setUserVisibleHint");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and initView run only once; later calls return the cached
        // view, keeping the same list view, adapter and listeners.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_daiqueren_layout, null);
            initView();
        }
        return rootView;
    }

    private void initView() {
        lv_car = (PullToRefreshListView) rootView.findViewById(R.id.lv_car);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_nothing, null);
        ((ViewGroup) lv_car.getParent()).addView(emptyView);
        lv_car.setEmptyView(emptyView);
        adapter = new MySellCarAdapter(sellCarArrayList, getContext(), CarState.YIWANCHENG);
        lv_car.setAdapter(adapter);
        lv_car.getRefreshableView().setSelector(android.R.color.transparent);
        // BOTH enables pull-down, which reloads from page 0, and pull-up, which fetches the next
        // page.
        lv_car.setMode(PullToRefreshBase.Mode.BOTH);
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
                // Positions from this list view count one row ahead of the data, so position 1
                // maps to index 0 of sellCarArrayList.
                intent.putExtra("orderId", sellCarArrayList.get(position - 1).getAcOrderId());
                intent.putExtra("modleName", sellCarArrayList.get(position - 1).getModelName());
                intent.putExtra("auctId", sellCarArrayList.get(position - 1).getAuctId());
                // Started through the host activity with request code 4, so the result is
                // delivered to the activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent,4);
            }
        });
    }

    /**
     * Bound to the looper of the thread that creates the fragment; the network callback posts here
     * rather than touching the list itself, with 1 meaning a page arrived and 2 meaning the server
     * answered with a result other than "true".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MySellCarActivity.loading.dismiss();
                    // Appends rather than replaces, so page 1 follows the 10 rows of page 0; an
                    // empty page leaves the list unchanged.
                    sellCarArrayList.addAll(addSellCarArryList);
                    lv_car.onRefreshComplete();
                    lv_car.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    MySellCarActivity.loading.dismiss();
                    lv_car.onRefreshComplete();
                    // Any non-"true" result, on any page, ends the refresh indicator and shows the
                    // no-more-data toast; pageIndex is left as it was.
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    private void getData(int pageIndex) {
        // Shows the activity's shared static loading dialog, which each handler case and each
        // callback path below dismisses again.
        MySellCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/mySellCar!secondCar.do");
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("pageSize", pageSize + "");
        // Uses the same CarState value that initView passes to the adapter.
        params.addBodyParameter("state", CarState.YIWANCHENG);
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    // Only the literal string "true" counts as success; a missing result or object
                    // field throws JSONException and ends in the catch below.
                    if (object.getString("result").equals("true")) {
                        addSellCarArryList = new ArrayList<>();
                        Gson gson = new Gson();
                        // Gson turns the object array into SellCar beans; they reach
                        // sellCarArrayList only when handler processes message 1, not here.
                        addSellCarArryList = gson.fromJson(object.getJSONArray("object").toString(), new TypeToken<ArrayList<SellCar>>() {
                        }.getType());
                        handler.sendEmptyMessage(1);

                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // On malformed JSON only the dialog is dismissed; no message reaches handler
                    // and the list keeps its rows.
                    e.printStackTrace();
                    MySellCarActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog is dismissed and the refresh indicator stopped; the list and pageIndex
                // stay as they were.
                MySellCarActivity.loading.dismiss();
                lv_car.onRefreshComplete();
            }
        });


    }

    public void refresh() {
            sellCarArrayList.clear();
            // The adapter is null until onCreateView has run, and a visibility change can call
            // refresh before that, so the redraw is guarded.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Page 0 is requested next, so the emptied list is refilled from the first page.
            pageIndex = 0;
            getData(pageIndex);

    }
}
