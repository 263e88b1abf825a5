/*
 * Shows a server-paged list of cars with a keyword search box and a side drawer, and lets each row
 * toggle a favourite flag. getData builds a request from the page index, filter lists, keyword and
 * login ticket, then appends the parsed cars to searchCarList, the same list the HomeAdapter
 * renders. Pull-to-refresh clears the list and restarts at page 0, load-more advances the page,
 * and both the search key and closing the drawer start a refresh. The adapter calls back
 * Collection, which sends an add or delete request and flips the row's flag on success.
 */
package com.pritebex.mobile.site.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.home.adapter.HomeAdapter;
import com.pritebex.mobile.site.home.bean.MyCar;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.listenner.CollectionListenner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * The activity passes itself to HomeAdapter as the CollectionListenner, so row taps come back
 * through Collection.
 */
public class TBSpecialActivity extends AppCompatActivity implements CollectionListenner {

    //返回
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    //查询条件
    @BindView(R.id.et_search)
    EditText etSearch;
    //提示语
    @BindView(R.id.tv_tips)
    TextView tvTips;
    //筛选
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    //车源
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    //刷新控件
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    //滑动侧拉控件
    @BindView(R.id.dl_layout)
    DrawerLayout dlLayout;


    //停放地
    @BindView(R.id.ll_car_stop_title)
    LinearLayout llCarStopTitle;
    @BindView(R.id.tv_add_car_stop)
    TextView tvAddCarStop;
    //标签
    @BindView(R.id.ll_car_stop)
    LinearLayout llCarStop;

    //车类型
    @BindView(R.id.ll_car_type_title)
    LinearLayout llCarTypeTitle;
    @BindView(R.id.tv_add_car_type)
    TextView tvAddCarType;
    //标签
    @BindView(R.id.ll_car_type)
    LinearLayout llCarType;

    //重置
    @BindView(R.id.tv_reset)
    TextView tvReset;
    //确定
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    //停放地数据
    private ArrayList<BaseItem> condition_stop_place = new ArrayList<>();
    //车类型标签数据
    private ArrayList<BaseItem> condition_car_type = new ArrayList<>();

    private HomeAdapter homeAdapter;
    private String tips;
    /**
     * This exact list instance is shared with HomeAdapter, so it is only ever cleared and appended
     * to in place; reassigning it would leave the adapter showing the old list.
     */
    private ArrayList<MyCar> searchCarList = new ArrayList<>();
    /**
     * Holds only the cars parsed from the latest response and is replaced on each successful
     * reply.
     */
    private ArrayList<MyCar> searchCarAddList = new ArrayList<>();
    /**
     * The pattern must match the server's startTime text; a mismatch raises ParseException, which
     * stops parsing of the rest of that page.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Zero-based page number sent to the server: incremented before a load-more, reset to 0 on
     * refresh, and rolled back when a request fails.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbspecial);
        ButterKnife.bind(this);
        // The HUD has to exist before initView, because initView calls getData, which shows it
        // straight away.
        loading = new SVProgressHUD(this);

        //设置Activity全屏
        CommentMethod.setFullWindowToTop(this);

        initView();
    }

    private void initView() {
        //下拉刷新,上拉加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; if it fails, onError steps it back so
                // the next load-more asks for the same page again.
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and the adapter notified before the request, so old rows are
                // not shown next to the new first page.
                searchCarList.clear();
                homeAdapter.notifyDataSetChanged();
                //重置页码
                pageIndex = 0;

                getData();
            }
        });
        homeAdapter = new HomeAdapter(this, searchCarList, this);
        recyclerView.setAdapter(homeAdapter);
        // The first page is fetched directly here without the refresh animation; pageIndex is
        // still 0 at this point.
        getData();

        //侧拉关闭后刷新列表
        dlLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer triggers onRefresh, which reloads from page 0 with the
                // current filter lists.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed and starts a refresh; other
                // actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        tvFilter.setVisibility(View.GONE);
    }

    private SVProgressHUD loading;

    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/specialEvents!initTaibaoList.do");
        params.addBodyParameter("pageIndex", "" + pageIndex);
        //检测停放地
        if (condition_stop_place.size() != 0) {
            // areaType comes from the first selected place only, while area joins every selected
            // value with commas, e.g. values A, B, C become "A,B,C"; with nothing selected both
            // are sent as empty strings.
            params.addBodyParameter("areaType", condition_stop_place.get(0).getSortLetters());

            String s = "";
            for (int i = 0; i < condition_stop_place.size(); i++) {
                if (i == 0) {
                    s = condition_stop_place.get(i).getValue();
                } else {
                    s += ("," + condition_stop_place.get(i).getValue());
                }
            }
            params.addBodyParameter("area", s);
        } else {
            params.addBodyParameter("areaType", "");
            params.addBodyParameter("area", "");
        }
        //车类型
        if (condition_car_type.size() != 0) {
            // Only the first selected car type is sent.
            params.addBodyParameter("accType", condition_car_type.get(0).getValue());
        } else {
            params.addBodyParameter("accType", "");
        }
        //ticket
        if (CommentMethod.isLogin(this)) {
            // The ticket is sent only when logged in, otherwise an empty string.
            params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        } else {
            params.addBodyParameter("ticket", "");
        }
        //关键字查询
        params.addBodyParameter("modelName", etSearch.getText().toString());

        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                // Both finishRefresh and finishLoadMore are called because this one callback
                // serves both gestures.
                loading.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Cars are added only when result is the string "true"; any other result
                    // leaves the list and tips unchanged without a message.
                    if (jsonObject.getString("result").equals("true")) {
                        searchCarAddList = new ArrayList<>();
                        JSONObject object = jsonObject.getJSONObject("object");
                        JSONArray array = object.getJSONArray("alBidCar");
                        Long currTime = object.getLong("currTime");
                        tips = object.getString("colloquialism");

                        for (int i = 0; i < array.length(); i++) {
                            MyCar myCar = new Gson().fromJson(array.getJSONObject(i).getJSONObject("basicInfo").toString(),
                                    new TypeToken<MyCar>() {
                                    }.getType());

                            // currTime is in milliseconds and countDown in seconds, so the end
                            // time is currTime + countDown·1000; e.g. currTime 1,000,000 and
                            // countDown "30" give "1030000".
                            myCar.setCountDown("" + (currTime + (Integer.valueOf(array.getJSONObject(i).getJSONObject("auctionInfo").getString("countDown")) * 1000)));
                            myCar.setOrderState(array.getJSONObject(i).getJSONObject("auctionInfo").getString("orderState"));
                            //是否收藏
                            myCar.setIfColletion(array.getJSONObject(i).getString("ifShoucang"));

                            // Stores startTime as epoch milliseconds, parsed with dateFormat.
                            myCar.setMyCountdown(dateFormat.parse(myCar.getStartTime()).getTime());
                            searchCarAddList.add(myCar);
                        }

                        // The batch is appended only after the whole page has parsed, so an
                        // exception mid-page discards the entire page rather than adding part of
                        // it.
                        searchCarList.addAll(searchCarAddList);

                        // The adapter receives the server's current time from this response as its
                        // reference point.
                        homeAdapter.setCurrentTime(currTime);
                        homeAdapter.notifyDataSetChanged();
                        tvTips.setText(tips);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                loading.dismiss();
                // The page is rolled back only above 0, so a failed first load stays at page 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Butter Knife sends clicks from all six listed ids to this method; the switch only acts on
     * iv_return, which closes the activity.
     */
    @OnClick({R.id.iv_return, R.id.tv_filter, R.id.tv_add_car_stop, R.id.tv_add_car_type, R.id.tv_reset, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_return:
                finish();
                break;
        }
    }


    private void collectionCar(final MyCar myCar, final int position) {
        String url = "";
        // The endpoint depends on the car's current flag: "0101" selects delFav, and any other
        // value selects addFav1.
        if (myCar.getIfColletion().equals("0101")) {
            url = "appNotIntercept/bidCoreApp!delFav.do";
        } else {
            url = "appNotIntercept/bidCoreApp!addFav1.do";
        }

        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + url);
        // Unlike getData, the ticket is sent here without checking the login state first.
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        requestParams.addBodyParameter("form.auctId", myCar.getAuctId());

        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getString("result").equals("true")) {
                        // On success the stored flag for that row flips between "0101" and "0102",
                        // so the next tap picks the other endpoint.
                        if (searchCarList.get(position).getIfColletion().equals("0101")) {
                            searchCarList.get(position).setIfColletion("0102");
                        } else {
                            searchCarList.get(position).setIfColletion("0101");
                        }

                        // Redraws only the changed row instead of the whole list.
                        homeAdapter.notifyItemChanged(position);
                    } else {
                        // A result other than "true" shows the server's message and leaves the
                        // flag as it was.
                        Toast.makeText(TBSpecialActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network error only hides the HUD; the flag stays as it was.
                loading.dismiss();
            }
        });
    }

    @Override
    public void Collection(MyCar myCar, int position) {
        collectionCar(myCar, position);
    }
}
