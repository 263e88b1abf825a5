/*
 * Shows a paged, pull-to-refresh list of sell-car records fetched from the transfering endpoint
 * with state DAITICHE, and opens the car detail screen for a tapped row. refresh, called on
 * becoming visible and on pull-down, empties sellCarArrayList, sets pageIndex to 0 and fetches;
 * pull-up fetches pageIndex plus one. getData shows the activity's shared loading dialog; its
 * callback parses the reply into addSellCarArryList and posts to handler, which appends that page
 * to the adapter's list and redraws. MySellCarActivity.loading has to exist before any request is
 * made.
 */
package com.pritebex.mobile.site.myself.sellcarinformation.fragment;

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
 * 过户中
 */
public class GuohuZhongFragment extends BaseFragment {
    private MySellCarAdapter adapter;
    private PullToRefreshListView lv_car;
    public static GuohuZhongFragment guohuZhongFragment;

    public static GuohuZhongFragment getInstance() {
        // Hands back the static field if it is set, else a new fragment that is not stored, so
        // repeated calls create separate instances.
        return guohuZhongFragment == null ? new GuohuZhongFragment() : guohuZhongFragment;
    }

    /**
     * Fixed page size, sent with every request.
     */
    private int pageSize = 10;
    /**
     * Zero-based page index: pull-up takes it from 0 to 1 and asks for rows 11 to 20 of the
     * server's list; refresh resets it to 0.
     */
    private int pageIndex = 0;
    /**
     * Shared with the adapter, so it is cleared and appended to in place and must not be replaced
     * by another list.
     */
    private ArrayList<SellCar> sellCarArrayList = new ArrayList<>();
    /**
     * Staging list for the page just parsed, overwritten by each successful reply and appended to
     * sellCarArrayList by handler.
     */
    private ArrayList<SellCar> addSellCarArryList = new ArrayList<>();
    private Context context;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and initView happen only on the first call; the cached rootView is returned
        // afterwards so listeners and adapter are not rebuilt.
        if (rootView == null){
            rootView = View.inflate(getContext(), R.layout.fragment_daiqueren_layout, null);
        initView();
        }
        return rootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloads from the first page whenever the tab becomes visible, discarding rows from
        // earlier pull-ups.
        if (isVisible) {
            refresh();
            LogUtil.e("过户中setUserVisibleHint");
        }
    }

    private void initView() {
        lv_car = (PullToRefreshListView) rootView.findViewById(R.id.lv_car);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_nothing, null);
        ((ViewGroup) lv_car.getParent()).addView(emptyView);
        lv_car.setEmptyView(emptyView);
        adapter = new MySellCarAdapter(sellCarArrayList, getContext(), CarState.DAITICHE);
        lv_car.setAdapter(adapter);
        lv_car.getRefreshableView().setSelector(android.R.color.transparent);
        // BOTH turns on pull-down for a fresh page 0 and pull-up for the next page.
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
                // The tapped position is one past the data index, so position 3 reads
                // sellCarArrayList index 2.
                intent.putExtra("orderId", sellCarArrayList.get(position -1).getAcOrderId());
                intent.putExtra("modleName",sellCarArrayList.get(position -1).getModelName());
                intent.putExtra("auctId",sellCarArrayList.get(position -1).getAuctId());
                // Launched through the host activity with request code 2, so the activity's
                // onActivityResult receives the result.
                getActivity().startActivityForResult(intent,2);
            }
        });
    }

    /**
     * Handled on the looper of the thread that created the fragment; message 1 means a page was
     * parsed, message 2 means the reply's result was not "true".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MySellCarActivity.loading.dismiss();
                    // New rows go after those already shown, so two loaded pages of 10 show 20
                    // rows.
                    sellCarArrayList.addAll(addSellCarArryList);
                    lv_car.onRefreshComplete();
                    lv_car.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    MySellCarActivity.loading.dismiss();
                    lv_car.onRefreshComplete();
                    // Shown for any non-"true" reply, including one for page 0; pageIndex is not
                    // stepped back.
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    private void getData(int pageIndex) {
        // The dialog is the activity's static one, so every callback path below dismisses it.
        MySellCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/mySellCar!transfering.do");
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("pageSize", pageSize + "");
        // Matches the CarState value given to the adapter in initView.
        params.addBodyParameter("state", CarState.DAITICHE);
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    // Success requires the result field to be exactly the string "true"; a missing
                    // field throws JSONException.
                    if (object.getString("result").equals("true")) {
                        addSellCarArryList = new ArrayList<>();
                        Gson gson = new Gson();
                        // The parsed SellCar list replaces addSellCarArryList and is shown only
                        // once handler processes message 1.
                        addSellCarArryList = gson.fromJson(object.getJSONArray("object").toString(), new TypeToken<ArrayList<SellCar>>() {
                        }.getType());
                        handler.sendEmptyMessage(1);

                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // On a JSON parse failure only the dialog is dismissed; handler gets no
                    // message and the list is untouched.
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

    public void refresh() {
            sellCarArrayList.clear();
            // refresh may run on a visibility change before onCreateView has created the adapter,
            // hence the null check.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Resets paging so the next request, and every later pull-up, counts from page 0.
            pageIndex = 0;
            getData(pageIndex);

    }
}
