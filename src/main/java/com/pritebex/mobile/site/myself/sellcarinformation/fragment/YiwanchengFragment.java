/*
 * Shows the finished-car tab of the user's sold-car list, loading pages from the finishCar
 * endpoint with state CarState.DAIGUOHU into a pull-to-refresh list. Becoming visible, pulling
 * down or calling refresh() empties the rows and asks for page 0, and pulling up asks for the next
 * page. getData's callback parses each successful page and posts message 1; the handler then
 * appends that page to sellCarArrayList and notifies the adapter, while message 2 reports that no
 * more data came. These paths share the rows, the adapter and the MySellCarActivity.loading
 * indicator, and initView has to run before any load because each load uses the adapter and the
 * list view.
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

public class YiwanchengFragment extends BaseFragment {
    private PullToRefreshListView lv_car;
    private int pageSize = 10;
    /**
     * Zero-based page last requested; it returns to 0 on every reload and grows by one on each
     * pull-up.
     */
    private int pageIndex = 0;
    private MySellCarAdapter adapter;
    /**
     * The adapter is built on this exact list, so it is only cleared and appended in place.
     */
    private ArrayList<SellCar> sellCarArrayList = new ArrayList<>();
    /**
     * Holds the page parsed in the request callback until message 1 copies it into the shown rows.
     */
    private ArrayList<SellCar> addSellCarArryList = new ArrayList<>();



    public static YiwanchengFragment yiwanchengFragment;
    /**
     * Returns the static yiwanchengFragment when it is non-null; otherwise it creates a new
     * fragment on each call.
     */
    public static YiwanchengFragment getInstance() {
        if (yiwanchengFragment == null) {
            return new YiwanchengFragment();
        }
        return yiwanchengFragment;
    }


    //当Fragment的可见状态发生变化的时候
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each switch to this tab reloads from page 0, and hiding it does nothing.
        if (isVisible){
            refresh();
            LogUtil.e("已完成setUserVisibleHint");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its listeners are built once per fragment instance and reused on later
        // calls.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_daiqueren_layout, null);
            initView();
        }

        return rootView;
    }

    /**
     * Bound to the thread that constructs the fragment, so rows and views change there; 1 means a
     * page was parsed and 2 means the result was not true.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MySellCarActivity.loading.dismiss();
                    // New rows go after the existing ones, so with pageSize 10 the second page
                    // shows as rows 11 to 20 if the server returns full pages.
                    sellCarArrayList.addAll(addSellCarArryList);
                    lv_car.onRefreshComplete();
                    lv_car.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    MySellCarActivity.loading.dismiss();
                    lv_car.onRefreshComplete();
                    // Reports that nothing more came back and leaves the rows as they are.
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private void initView() {
        lv_car = (PullToRefreshListView) rootView.findViewById(R.id.lv_car);
        // The placeholder is added to the list's parent and set as the empty view, so it appears
        // whenever the adapter has no rows.
        View nothingView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_nothing, null);
        ((ViewGroup) lv_car.getParent()).addView(nothingView);
        lv_car.setEmptyView(nothingView);
        // This adapter gets no RefreshListener argument; refresh() is called from
        // onFragmentVisibleChange, and pull-down repeats its four steps inline.
        adapter = new MySellCarAdapter(sellCarArrayList, getContext(), CarState.DAIGUOHU);
        lv_car.setAdapter(adapter);
        lv_car.getRefreshableView().setSelector(android.R.color.transparent);
        lv_car.setMode(PullToRefreshBase.Mode.BOTH);
        lv_car.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Clears and notifies before fetching, so the list blanks immediately and page 0
                // starts from an empty list.
                sellCarArrayList.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 0;
                getData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Moves to the next page first; two pull-ups after a reload request page 2.
                pageIndex += 1;
                getData(pageIndex);
            }
        });
        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent carDetailIntent = new Intent(getActivity(), CarDetailActivity.class);
                // The pull-to-refresh header takes position 0, so subtracting one gives the row's
                // index in sellCarArrayList.
                carDetailIntent.putExtra("orderId", sellCarArrayList.get(position - 1).getAcOrderId());
                carDetailIntent.putExtra("modleName", sellCarArrayList.get(position - 1).getModelName());
                carDetailIntent.putExtra("auctId", sellCarArrayList.get(position - 1).getAuctId());
                // Launched through the activity with request code 3, so the result arrives in the
                // activity's onActivityResult.
                getActivity().startActivityForResult(carDetailIntent, 3);
            }
        });

    }

    private void getData(int pageIndex) {
        // Opens the indicator shared with MySellCarActivity; the handler, the JSON error branch
        // and onError each close it.
        MySellCarActivity.loading.showWithStatus("请稍后");
        String url = Config.LOCATION + "app/mySellCar!finishCar.do";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("pageSize", pageSize + "");
        // Filters the server list by CarState.DAIGUOHU, and the ticket from CommentMethod
        // identifies the user.
        params.addBodyParameter("state", CarState.DAIGUOHU);
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success requires the result field to read "true"; any other value goes to
                    // message 2.
                    if (jsonObject.getString("result").equals("true")) {
                        addSellCarArryList = new ArrayList<>();
                        Gson gson = new Gson();
                        // Gson builds the SellCar list from the object array, and it is handed to
                        // the UI only through message 1.
                        addSellCarArryList = gson.fromJson(jsonObject.getJSONArray("object").toString(),
                                new TypeToken<ArrayList<SellCar>>() {
                                }.getType());
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // A body that fails to parse only closes the indicator, and no message is
                    // sent.
                    e.printStackTrace();
                    MySellCarActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MySellCarActivity.loading.dismiss();
                // A failed request ends both the indicator and the pull animation without changing
                // the rows.
                lv_car.onRefreshComplete();
            }
        });
    }

    public void refresh() {
        // Clearing the rows and notifying the adapter before the request makes the placeholder
        // show while page 0 loads.
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        getData(pageIndex);
    }
}
