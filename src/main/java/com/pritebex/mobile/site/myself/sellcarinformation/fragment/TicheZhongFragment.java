/*
 * Shows one tab of the user's sold-car list as a pull-to-refresh list, filled page by page from
 * the setCaring endpoint with state CarState.DAIFUKUAN. Becoming visible or pulling down calls
 * refresh(), which empties the rows and requests page 0; pulling up requests the next page.
 * getData sends the request, and on a successful response it parses the cars and posts message 1
 * to the handler, which appends them and updates the adapter. The rows, the adapter and the shared
 * MySellCarActivity.loading indicator are touched by both the request callbacks and the handler,
 * and initView has to run before any refresh because refresh uses the adapter.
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

public class TicheZhongFragment extends BaseFragment implements RefreshListener {
    private PullToRefreshListView lv_car;
    private int pageSize = 10;
    /**
     * Zero-based page last requested: refresh() resets it to 0 and each pull-up adds one, so three
     * pull-ups after a refresh request page 3.
     */
    private int pageIndex = 0;
    private MySellCarAdapter adapter;
    /**
     * Rows shown by the adapter, which holds this same list object, so it is cleared and appended
     * in place rather than reassigned.
     */
    private ArrayList<SellCar> sellCarArrayList = new ArrayList<>();
    /**
     * Latest page parsed in getData's callback; the handler copies it into sellCarArrayList after
     * message 1 is sent.
     */
    private ArrayList<SellCar> addSellCarArryList = new ArrayList<>();

    public static TicheZhongFragment ticheZhongFragment;

    /**
     * Returns the static ticheZhongFragment when it is non-null; otherwise it builds a new
     * fragment on each call.
     */
    public static TicheZhongFragment getInstance() {
        if (ticheZhongFragment == null) {
            return new TicheZhongFragment();
        }
        return ticheZhongFragment;
    }

    /**
     * Created without a Looper argument, so it runs messages on the thread that constructs the
     * fragment; getData posts 1 for a loaded page and 2 for a response whose result is not true.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MySellCarActivity.loading.dismiss();
                    // Appends rather than replaces, so pull-up pages accumulate after the rows
                    // already shown; refresh() has already cleared the list by the time page 0
                    // arrives.
                    sellCarArrayList.addAll(addSellCarArryList);
                    lv_car.onRefreshComplete();
                    lv_car.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    MySellCarActivity.loading.dismiss();
                    lv_car.onRefreshComplete();
                    // Any non-true result is reported as no more data, and the rows stay
                    // unchanged.
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept for the life of the fragment instance, so the layout is inflated and
        // the listeners are wired only on the first call; later calls return the same view.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_daiqueren_layout, null);
            initView();
        }
        return rootView;
    }

    //当Fragment的可见状态发生变化的时候
    @Override
    protected void onFragmentVisibleChange(boolean b) {
        super.onFragmentVisibleChange(b);
        // Only becoming visible reloads, so each time the tab is shown it starts again from page
        // 0.
        if (b) {
            refresh();
            LogUtil.e("提车中setUserVisibleHint");
        }
    }

    private void initView() {
        lv_car = (PullToRefreshListView) rootView.findViewById(R.id.lv_car);
        // This placeholder is added beside the list in the list's parent and registered as the
        // empty view, so it shows while sellCarArrayList has no rows, for example right after
        // refresh() clears it.
        View nothingView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_nothing, null);
        ((ViewGroup) lv_car.getParent()).addView(nothingView);
        lv_car.setEmptyView(nothingView);
        // The adapter receives this fragment as its RefreshListener, which gives it a way to call
        // refresh().
        adapter = new MySellCarAdapter(sellCarArrayList, getContext(), CarState.DAIFUKUAN, this);
        lv_car.setAdapter(adapter);
        lv_car.getRefreshableView().setSelector(android.R.color.transparent);
        // BOTH enables pull-down to reload and pull-up to load the next page.
        lv_car.setMode(PullToRefreshBase.Mode.BOTH);
        lv_car.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Advances the page before requesting it, so after a refresh the first pull-up
                // fetches page 1.
                pageIndex += 1;
                getData(pageIndex);
            }
        });
        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent carDetailIntent = new Intent(getActivity(), CarDetailActivity.class);
                // The click position counts the header row that PullToRefreshListView adds to its
                // ListView, so position 1 maps to index 0.
                carDetailIntent.putExtra("orderId", sellCarArrayList.get(position - 1).getAcOrderId());
                carDetailIntent.putExtra("modleName", sellCarArrayList.get(position - 1).getModelName());
                carDetailIntent.putExtra("auctId", sellCarArrayList.get(position - 1).getAuctId());
                // Started from the activity, so the result for request code 1 is delivered to the
                // activity's onActivityResult.
                getActivity().startActivityForResult(carDetailIntent, 1);
            }
        });

    }

    private void getData(int pageIndex) {
        // Shows the loading indicator owned by MySellCarActivity; both handler messages, the JSON
        // error branch and onError each dismiss it.
        MySellCarActivity.loading.showWithStatus("请稍后");
        String url = Config.LOCATION + "app/mySellCar!setCaring.do";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("pageSize", pageSize + "");
        params.addBodyParameter("state", CarState.DAIFUKUAN);
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the string "true" in the result field counts as success; any other
                    // value posts message 2.
                    if (jsonObject.getString("result").equals("true")) {
                        addSellCarArryList = new ArrayList<>();
                        Gson gson = new Gson();
                        // Gson turns the object array into SellCar items, and they reach the
                        // adapter's list only through message 1, on the handler's thread.
                        addSellCarArryList = gson.fromJson(jsonObject.getJSONArray("object").toString(),
                                new TypeToken<ArrayList<SellCar>>() {
                                }.getType());
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // A malformed body only dismisses the indicator; no message is posted, so the
                    // rows stay as they were.
                    e.printStackTrace();
                    MySellCarActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MySellCarActivity.loading.dismiss();
                // On a network failure the indicator and the pull animation are ended, and the
                // rows are left as they are.
                lv_car.onRefreshComplete();
            }
        });
    }

    @Override
    public void refresh() {
        // Clearing and notifying first blanks the list, so old rows disappear while page 0 loads.
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        getData(pageIndex);
    }
}
