/*
 * Shows a paged list of cars in a RecyclerView with pull-to-refresh and load-more, and lets each
 * row switch its collection state. onCreate binds the views, builds the adapter around carList and
 * requests page 0. getData sends the ticket and pageIndex to the list endpoint and appends the
 * parsed page to carList, which the adapter reads directly. The row callback Collection goes to
 * collectionCar, which calls a delete or add endpoint depending on the bean's current code and
 * flips that code only after the server answers true. pageIndex is the single cursor shared by
 * refresh, load-more and the error handler.
 */
package com.pritebex.mobile.site.myself.collection;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.home.adapter.NewIndexCarAdapter;
import com.pritebex.mobile.site.home.bean.IndexCarBean;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.listenner.NewCollectionListenner;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * The activity passes itself to the adapter as its NewCollectionListenner, so row actions arrive
 * through the Collection override below.
 */
public class CollectionActivity extends BaseActivity implements NewCollectionListenner {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * This is the list the adapter was built with; it is only cleared and appended to, never
     * reassigned, so the adapter keeps reading the same object.
     */
    private ArrayList<IndexCarBean> carList = new ArrayList<>();
    /**
     * Holds only the most recently parsed page; each successful response replaces it before its
     * items are copied into carList.
     */
    private ArrayList<IndexCarBean> addCarList = new ArrayList<>();
    private NewIndexCarAdapter newIndexCarAdapter;
    /**
     * Zero-based page cursor: refresh sets it to 0, load-more raises it by one, and onError lowers
     * it.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Must run after setContentView and before initView, because it is what fills recyclerView
        // and refreshLayout; initView would otherwise dereference null fields.
        ButterKnife.bind(this);
        setTitle("我的收藏");
        initView();
        // The first request goes out with pageIndex 0.
        getData();
    }

    private void initView() {
        // The adapter has to exist before getData runs, because the success callback calls
        // notifyDataSetChanged on it.
        newIndexCarAdapter = new NewIndexCarAdapter(this,carList,this);
        recyclerView.setAdapter(newIndexCarAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the request and is undone on error, so the
                // next load-more asks for the same page again.
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * Clearing and notifying before the request removes the old rows at once, and with pageIndex
     * back at 0 the reply rebuilds the list from the first page. If the request fails, the list
     * stays empty.
     */
    public void refresh(){
        carList.clear();
        newIndexCarAdapter.notifyDataSetChanged();
        pageIndex = 0;
        getData();
    }

    private void getData(){
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!getCollectionList.do");
        params.addBodyParameter("ticket",CommentMethod.getTicket(this));
        params.addBodyParameter("pageIndex",pageIndex + "");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // The indicators are stopped before any parsing, so a JSONException further down
                // cannot leave a spinner running; both finish calls run whichever gesture started
                // the request.
                loading.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if(jsonObject.getString("result").equals("true")){
                        // The "object" array is converted with Gson into IndexCarBean items and
                        // appended, so pages accumulate: after page 0 with 10 rows and page 1 with
                        // 10 rows, carList holds 20. An empty array adds nothing and pageIndex
                        // keeps its raised value.
                        addCarList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(),
                                new TypeToken<ArrayList<IndexCarBean>>(){}.getType());
                        carList.addAll(addCarList);
                        newIndexCarAdapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(CollectionActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing key ends up here, and carList keeps the rows
                    // it already had.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                loading.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The guard keeps the cursor at zero or above: a failed first load or refresh at 0
                // stays 0, while a failed load-more that moved it to 2 drops back to 1.
                if (pageIndex > 0) {
                    pageIndex--;
                }
            }
        });
    }

    @Override
    public void Collection(IndexCarBean carBean, int position) {
        collectionCar(carBean,position);
    }

    private void collectionCar(IndexCarBean carBean,int position){
        String url;
        // "0101" selects the delete endpoint and every other value selects the add endpoint;
        // getIfCollection must not return null here, since equals is called on its result.
        if(carBean.getIfCollection().equals("0101")){
             url = "appNotIntercept/bidCoreApp!delFav.do";
        }else {
             url = "appNotIntercept/bidCoreApp!addFav1.do";
        }
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + url);
        params.addBodyParameter("ticket",CommentMethod.getTicket(this));
        // The server identifies the car only by its auctId, which is sent along with the login
        // ticket.
        params.addBodyParameter("form.auctId",carBean.getAuctId());
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a "true" result changes local state; any other result shows the message
                    // and the row keeps its old code.
                    if(jsonObject.getString("result").equals("true")){
                        // Local state flips only after the server confirms: "0101" becomes "0102",
                        // and anything else becomes "0101". The position was taken at click time,
                        // so the clicked bean itself is changed.
                        if(carBean.getIfCollection().equals("0101")){
                            carBean.setIfCollection("0102");
                        }else {
                            carBean.setIfCollection("0101");
                        }
                        // Only the changed row is redrawn, and only if it is still at that position.
                        if(position >= 0 && position < carList.size() && carList.get(position) == carBean){
                            newIndexCarAdapter.notifyItemChanged(position);
                        }
                    }else {
                        Toast.makeText(CollectionActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On a network error only the loading indicator is closed, so the bean and its row
                // keep the state they had before the tap.
                loading.dismiss();
            }
        });
    }

}
