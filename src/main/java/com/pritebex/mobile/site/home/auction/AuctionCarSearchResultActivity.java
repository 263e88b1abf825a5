/*
 * Shows the search results for one keyword inside one auction event and keeps them live. onCreate
 * reads the keyword and event id from the intent, binds the views and calls initData once;
 * initData fetches the list and replaces the contents of carInfoForms. Between onResume and
 * onPause the activity is registered as the socket listener, so changeCarState, changeCarPrice and
 * refreshCarState edit that same list in place. Those three handlers use findCarPosition to turn a
 * car number into a row index and then notify the adapter for that single row. Tapping the return
 * icon, the search box or the filter text closes the screen.
 */
package com.pritebex.mobile.site.home.auction;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.home.auction.adapter.AuctionCollectionAdapter;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.socket.TXWebSocketListenner;
import com.pritebex.mobile.site.widget.socket.TXWebSocketUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 搜索结果页面
 */
public class AuctionCarSearchResultActivity extends AppCompatActivity implements TXWebSocketListenner {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds this exact list instance, so it must only be changed in place (clear,
     * addAll, remove) and then followed by a notify call; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<CarInfoForm> carInfoForms = new ArrayList<>();
    private SVProgressHUD loading;
    private AuctionCollectionAdapter collectionAdapter;
    private String keyWord;
    /**
     * Sent as a request parameter and also compared with the event id in every socket message, so
     * that pushes for other events are ignored.
     */
    private String entiAuctId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_car_search_result);
        CommentMethod.setFullWindowToTop(this);
        ButterKnife.bind(this);

        keyWord = getIntent().getStringExtra("keyWord");
        entiAuctId = getIntent().getStringExtra("entiAuctId");
        loading = new SVProgressHUD(this);
        // The adapter is given the list itself rather than a copy, which is why the later clear,
        // addAll and remove calls show up after a notify.
        collectionAdapter = new AuctionCollectionAdapter(carInfoForms, this);
        recyclerView.setAdapter(collectionAdapter);
        etSearch.setText(keyWord);
        // Runs after ButterKnife.bind and setAdapter because the success callback uses
        // refreshLayout and collectionAdapter.
        initData();
    }

    private void initData() {
        // Both onSuccess and onError dismiss this, so the spinner closes whatever the outcome.
        loading.showWithStatus("请稍后");
        RequestParams entity = new RequestParams(Config.LOCATION + "app/specialEvents!getSearchList.do");
        // A logged-out user still sends the ticket parameter, with an empty value.
        if (CommentMethod.isLogin(this)) {
            entity.addBodyParameter("ticket", CommentMethod.getTicket(this));
        } else {
            entity.addBodyParameter("ticket", "");
        }

        entity.addBodyParameter("modelName", keyWord);
        entity.addBodyParameter("entiAuctId", entiAuctId);
        new XHttp(HttpMethod.GET, entity, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    // The list is only replaced when "result" reads "true"; any other value leaves
                    // the current rows as they are.
                    if (json.getString("result").equals("true")) {
                        JSONObject jsonObject = new JSONObject(result);

                        // Clearing before addAll makes a new response replace the rows instead of
                        // adding to them.
                        carInfoForms.clear();
                        List<CarInfoForm> formList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(), new TypeToken<ArrayList<CarInfoForm>>() {
                        }.getType());
                        carInfoForms.addAll(formList);

                        // Stops any refresh indicator before the adapter redraws the whole list.
                        refreshLayout.finishRefresh();
                        collectionAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting the socket service and registering here, and undoing both in onPause, means
        // pushes reach this list only while the screen is in the foreground.
        TXWebSocketUtil.getInstance(this).startJWebSClientService();
        TXWebSocketUtil.getInstance(this).doRegisterReceiver(this);
        LogUtil.e("Collection  onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TXWebSocketUtil.getInstance(this).stopJWebSClientService();
        TXWebSocketUtil.getInstance(this).unRegisterReceiver(this);
        LogUtil.e("Collection  onPause");
    }

    @Override
    public void changeCarState(String carStatus) {
        try {
            JSONObject json = new JSONObject(carStatus);
            // Expects a message shaped like
            // {"carStatus":{"carNo":int,"state":string,"entiAuctId":string}}; if any key is
            // missing, a JSONException is thrown and only logged.
            int carNo = json.getJSONObject("carStatus").getInt("carNo");
            String state = json.getJSONObject("carStatus").getString("state");
            if (json.getJSONObject("carStatus").getString("entiAuctId").equals(entiAuctId)) {
                // 状态 3603、3604 的车辆从列表移除
                int position = findCarPosition(carNo);
                // The position is looked up once. The three state strings are different, so at
                // most one branch runs and a removal cannot shift the index used by another
                // branch. Example: carNo values [5, 8, 9] and a push for car 8 with state "3603"
                // give position 1; after the removal the list is [5, 9] and notifyItemRemoved(1)
                // animates just that row.
                if (position != -1 && state.equals("3603")) {
                    carInfoForms.remove(position);
                    collectionAdapter.notifyItemRemoved(position);
                }

                if (position != -1 && state.equals("3604")) {
                    carInfoForms.remove(position);
                    collectionAdapter.notifyItemRemoved(position);
                }

                // 状态 3602 只更新该项
                if (position != -1 && state.equals("3602")) {
                    // Changes the state on the existing object, and notifyItemChanged rebinds only
                    // that row.
                    carInfoForms.get(position).setState(state);
                    collectionAdapter.notifyItemChanged(position);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeCarPrice(String maxPrice) {
        try {
            JSONObject json = new JSONObject(maxPrice);
            int carNo = json.getJSONObject("maxPrice").getInt("carNo");
            String price = json.getJSONObject("maxPrice").getString("price");
            // The first row's price controls the whole list: if it starts with "*", no price
            // pushes are applied to any row. An empty list skips the check, so get(0) is never
            // called on it.
            if (json.getJSONObject("maxPrice").getString("entiAuctId").equals(entiAuctId) && !carInfoForms.isEmpty() && !carInfoForms.get(0).price.startsWith("*")) {
                int position = findCarPosition(carNo);
                if (position != -1) {
                    // The price string from the message is stored exactly as received.
                    carInfoForms.get(position).setPrice(price);
                    collectionAdapter.notifyItemChanged(position);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshCarState(String manualEnd) {
        try {
            JSONObject json = new JSONObject(manualEnd);
            // The car number arrives as a string and is converted with Integer.valueOf. No event
            // id is compared here, so a matching car number is removed whatever its event.
            int position = findCarPosition(Integer.valueOf(json.getString("manualEnd")));
            if (position != -1) {
                carInfoForms.remove(position);
                collectionAdapter.notifyItemRemoved(position);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan that returns the first index whose carNo matches. It returns -1 for an empty
     * list or when nothing matches, and every caller checks for -1 before using the index.
     */
    private int findCarPosition(int carNo) {
        for (int i = 0; i < carInfoForms.size(); i++) {
            if (carInfoForms.get(i).carNo == carNo) {
                return i;
            }
        }
        return -1;
    }

    @OnClick({R.id.iv_return, R.id.et_search, R.id.tv_filter})
    public void onClick(View view) {
        // All three bound views lead to finish(), which returns to the previous screen.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.et_search:
                finish();
                break;
            case R.id.tv_filter:
                finish();
                break;
        }
    }

}
