/*
 * Shows a paged, filterable list of auction cars for one special session, loaded from the
 * auction-hall endpoint into an OpenBiddingListAdapter. onCreate reads optional intent extras that
 * override the default request values, builds the adapter in initView, then fires the first
 * getData call. Each filter tab opens a chooser with startActivityForResult, and onActivityResult
 * stores the returned selection in fields that getData sends as request parameters before
 * reloading from page 0 through refresh. The adapter reports favorite taps back through
 * Collection, which toggles the car's favorite state on the server and in carList, and onDestroy
 * cancels the adapter's timers.
 */
package com.pritebex.mobile.site.home.floodcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.BaseApp;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.biddinghall.activity.ChoiceAccicdentTypeActivity;
import com.pritebex.mobile.site.biddinghall.activity.ChoiceBrandActivity;
import com.pritebex.mobile.site.biddinghall.activity.ChoiceCityMultipleActivity;
import com.pritebex.mobile.site.biddinghall.activity.ChoiceMoreConditionActivity;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.home.bean.IndexCarBean;
import com.pritebex.mobile.site.home.openbidding.OpenBiddingListAdapter;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.collection.CollectionActivity;
import com.pritebex.mobile.site.widget.listenner.NewCollectionListenner;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * Implements NewCollectionListenner because initView hands this activity to the adapter as its
 * listener, so favorite taps in a row end up in Collection below.
 */
public class FloodCarBiddingActivity extends BaseActivity implements NewCollectionListenner {

    @BindView(R.id.fl_bidding_hall_car_brand)
    FrameLayout flBiddingHallCarBrand;

    @BindView(R.id.fl_bidding_hall_car_location)
    FrameLayout flBiddingHallCarLocation;

    @BindView(R.id.fl_bidding_hall_car_class)
    FrameLayout flBiddingHallCarClass;

    @BindView(R.id.fl_bidding_hall_car_more_selected)
    FrameLayout flBiddingHallCarMoreSelected;

    @BindView(R.id.ll_all_condition)
    LinearLayout llAllCondition;
    @BindView(R.id.rb_bidding_hall_car_brand)
    RadioButton rbBiddingHallCarBrand;
    @BindView(R.id.tv_bidding_hall_car_brand)
    TextView tvBiddingHallCarBrand;

    @BindView(R.id.rb_bidding_hall_car_location)
    RadioButton rbBiddingHallCarLocation;
    @BindView(R.id.tv_bidding_hall_car_location)
    TextView tvBiddingHallCarLocation;

    @BindView(R.id.tv_bidding_hall_car_class)
    TextView tvBiddingHallCarClass;
    @BindView(R.id.rb_bidding_hall_car_class)
    RadioButton rbBiddingHallCarClass;

    @BindView(R.id.rb_bidding_hall_car_more_selected)
    RadioButton rbBiddingHallCarMoreSelected;
    @BindView(R.id.tv_bidding_hall_car_more_selected)
    TextView tvBiddingHallCarMoreSelected;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    //品牌页面
    private BaseItem brandParent;
    /**
     * seriesName and seriesId come back from the brand chooser together with brandParent; seriesId
     * is sent as the seriesIds parameter once it is not null.
     */
    private String seriesName;
    private String seriesId;

    /**
     * Holds the province and city list returned by the location chooser; it is passed back on the
     * next open so the chooser can show the previous choice.
     */
    private ArrayList<BaseItem> brandAndCityList = new ArrayList<>();
    //城市选择页面
    private String provId;
    private String cityId;
    private String cityName;

    //事故类型
    private ArrayList<BaseItem> accidentTypeList = new ArrayList<>();
    /**
     * Derived from whichever accidentTypeList item is checked; after the chooser returns they are
     * empty strings rather than null when nothing is checked, so getData still sends accType, just
     * empty.
     */
    private String acTypeId;
    private String acTypeName;

    //更多选择页
    private ArrayList<BaseItem> carTagList = new ArrayList<>();
    private ArrayList<BaseItem> carYearsList = new ArrayList<>();
    //车辆归属地
    private ArrayList<BaseItem> carHostCityList = new ArrayList<>();
    /**
     * All start null, so getData omits them until the more-conditions chooser first returns; after
     * that they hold strings that may be empty.
     */
    private String carTagId;
    private String carYearsId;
    private String carHostProvId;
    private String carHostCityId;
    private String carHostCityName;
    private String carHostProvName;
    private String carHostCitySelectedProvId;


    /**
     * carAddList holds only the most recently parsed page, while carList is the same instance the
     * adapter displays and grows by one page per successful load.
     */
    private ArrayList<IndexCarBean> carAddList = new ArrayList<>();
    private ArrayList<IndexCarBean> carList = new ArrayList<>();

    /**
     * Zero-based page counter: onLoadMore adds one before fetching and refresh resets it, so after
     * two load-more gestures the request sends pageIndex 2.
     */
    private int pageIndex = 0;
    private OpenBiddingListAdapter openBiddingListAdapter;
    /**
     * Defaults used when the launching intent lacks the matching extra; currentTime and
     * isOpenBidding are later overwritten from each successful response.
     */
    private String bidType = "B244";
    private String pcType = "";
    private String matchId = "";
    private String matchName = "";
    private String rolePic = "";
    private long currentTime = 0;
    private boolean isOpenBidding = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flood_car_bidding);
        ButterKnife.bind(this);
        setTitle("水淹车专场");
        // Each extra overrides its default only when present, so a missing extra keeps the initial
        // value instead of becoming null; matchName also replaces the fixed title set just above.
        if (getIntent().getStringExtra("bidType") != null) {
            bidType = getIntent().getStringExtra("bidType");
        }
        if (getIntent().getStringExtra("pcType") != null) {
            pcType = getIntent().getStringExtra("pcType");
        }
        if (getIntent().getStringExtra("matchId") != null) {
            matchId = getIntent().getStringExtra("matchId");
        }
        if (getIntent().getStringExtra("matchName") != null) {
            matchName = getIntent().getStringExtra("matchName");
            setTitle(matchName);
        }
        if (getIntent().getStringExtra("rolePic") != null) {
            rolePic = getIntent().getStringExtra("rolePic");
        }
        // initView must run before getData, because the response callback writes into carList and
        // calls the adapter and refresh layout that initView sets up.
        initView();
        getData();

        // The first right icon opens the favorites list for a logged-in user and the login screen
        // otherwise; the second opens the rule page.
        showRightImage(R.mipmap.iv_bidding_hall_collection);
        showRightImageOther(R.mipmap.iv_bidding_hall_flood_car_rule);
        ImageView ivRight = (ImageView) findViewById(R.id.iv_right);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentMethod.isLogin(FloodCarBiddingActivity.this)) {
                    Intent intent = new Intent(FloodCarBiddingActivity.this, CollectionActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FloodCarBiddingActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        ImageView ivRight1 = (ImageView) findViewById(R.id.iv_right1);
        ivRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FloodCarBiddingActivity.this, CommenWebViewActivity.class);
                intent.putExtra("title","活动规则");
                // rolePic is appended as a query parameter and is an empty string when the extra
                // was absent.
                intent.putExtra("url", Config.LOCATION + "appNotIntercept/list!getRolePic.do?rolePic="+rolePic);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // The adapter receives the same carList instance, so anything added to carList is what the
        // list shows.
        openBiddingListAdapter = new OpenBiddingListAdapter(this, carList, this,isOpenBidding);
        recyclerView.setAdapter(openBiddingListAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex += 1;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

    }

    /**
     * Clears the shown rows and notifies the adapter so old results vanish at once, then restarts
     * from page 0; used by pull-to-refresh and by every filter result in onActivityResult.
     */
    public void refresh() {
        carList.clear();
        openBiddingListAdapter.notifyDataSetChanged();
        pageIndex = 0;
        getData();

    }


    /**
     * Builds one request from the current page and every filter field; a filter parameter is added
     * only when its field is non-null, so filters never touched are left out of the request
     * entirely.
     */
    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/list!getAuctionHall.do");
        requestParams.addBodyParameter("pageIndex", pageIndex + "");
        requestParams.addBodyParameter("bidType", bidType);
        requestParams.addBodyParameter("pcType", pcType);
        if (matchId != null) {
            requestParams.addBodyParameter("matchId", matchId);
        }
        if (brandParent != null) {
            requestParams.addBodyParameter("brandId", brandParent.getValue());
        }
        if (seriesId != null) {
            requestParams.addBodyParameter("seriesIds", seriesId);
        }
        if (provId != null) {
            requestParams.addBodyParameter("localProv", provId);
        }
        if (cityId != null) {
            requestParams.addBodyParameter("localCity", cityId);
        }
        if (acTypeId != null) {
            requestParams.addBodyParameter("accType", acTypeId);
        }
        if (carTagId != null) {
            requestParams.addBodyParameter("carTag", carTagId);
        }
        if (carHostProvId != null) {
            requestParams.addBodyParameter("carProv", carHostProvId);
        }
        if (carHostCityId != null) {
            requestParams.addBodyParameter("carCity", carHostCityId);
        }

        if (carYearsId != null) {
            requestParams.addBodyParameter("age", carYearsId);
        }
        // The ticket parameter is always present: the login ticket when logged in, otherwise an
        // empty string.
        if (CommentMethod.isLogin(BaseApp.getContextObject())) {
            requestParams.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        } else {
            requestParams.addBodyParameter("ticket", "");
        }


        // XHttp sends the request and delivers the body or the failure to the callbacks below,
        // where the loading indicator is closed in both paths.
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                // Both finish calls run whichever gesture started the load, so neither the refresh
                // nor the load-more animation stays open.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                final JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);

                    // Clearing before parsing means a response whose result is not "true" appends
                    // nothing to carList at the addAll below.
                    carAddList.clear();
                    if (jsonObject.getString("result").equals("true")) {
                        // Server time from this response; it is passed to the adapter through
                        // setCurrentTime after each page.
                        currentTime = jsonObject.getJSONObject("object").getLong("currTime");
                        // isOpenBidding is overwritten only when the key exists and is not JSON
                        // null; otherwise the previous value stays.
                        if (!jsonObject.getJSONObject("object").isNull("isOpenBidding")){
                            isOpenBidding = jsonObject.getJSONObject("object").getBoolean("isOpenBidding");
                        }
                        Gson gson = new Gson();
                        // Gson parses the carList array into a new list that replaces the
                        // carAddList reference for this page.
                        carAddList = gson.fromJson(jsonObject.getJSONObject("object").getJSONArray("carList").toString(), new TypeToken<ArrayList<IndexCarBean>>() {
                        }.getType());
                    } else {
                        // For a non-"true" result the server's message is shown and the list is
                        // left as it was.
                        Toast.makeText(FloodCarBiddingActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    carList.addAll(carAddList);
                    openBiddingListAdapter.setCurrentTime(currentTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();

                // Unlike onSuccess, this path checks refreshLayout for null before finishing the
                // animations.
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * Each tab starts a chooser with the current selection so it can show it again; request codes
     * 201 to 204 are matched against the results in onActivityResult.
     */
    @OnClick({
            R.id.tv_bidding_hall_car_brand,
            R.id.tv_bidding_hall_car_class,
            R.id.tv_bidding_hall_car_location,
            R.id.tv_bidding_hall_car_more_selected})
    public void onClick(View view) {
        switch (view.getId()) {
            //车辆品牌选择
            case R.id.tv_bidding_hall_car_brand:
                Intent intent = new Intent(this, ChoiceBrandActivity.class);
                intent.putExtra("brandParent", brandParent);
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the chooser in this
                // task instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, 201);
                break;

            //车辆所在地
            case R.id.tv_bidding_hall_car_location:
                Intent intentCarLocation = new Intent(this, ChoiceCityMultipleActivity.class);
                intentCarLocation.putExtra("brandAndCityList", brandAndCityList);
                intentCarLocation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intentCarLocation, 202);
                break;
            //车辆事故类型
            case R.id.tv_bidding_hall_car_class:
                // The accident-type chooser is started without the reuse flags the other choosers
                // get.
                Intent intentClass = new Intent(this, ChoiceAccicdentTypeActivity.class);
                intentClass.putExtra("accidentTypeList", accidentTypeList);
                startActivityForResult(intentClass, 203);
                break;

            //更多筛选
            case R.id.tv_bidding_hall_car_more_selected:
                // Passes the tag, year and host-city lists plus the host-city names and selected
                // province, so the chooser can restore every part of the earlier choice.
                Intent intentSelected = new Intent(this, ChoiceMoreConditionActivity.class);
                intentSelected.putExtra("carTagList", carTagList);
                intentSelected.putExtra("carYearsList", carYearsList);
                intentSelected.putExtra("carHostCitySelectedProvId", carHostCitySelectedProvId);
                intentSelected.putExtra("carHostCityList", carHostCityList);
                intentSelected.putExtra("carHostCityName", carHostCityName);
                intentSelected.putExtra("carHostProvName", carHostProvName);
                intentSelected.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intentSelected, 204);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each block below requires both its request code and the chooser's result code (2001 for
        // the brand chooser, 200 for the others); any other pair, such as a chooser closed without
        // a result, changes nothing and triggers no reload.
        super.onActivityResult(requestCode, resultCode, data);

        //处理车型
        if (requestCode == 201 && resultCode == 2001) {
            brandParent = (BaseItem) data.getSerializableExtra("brandParent");
            seriesId = data.getStringExtra("seriesId");
            seriesName = data.getStringExtra("seriesName");

            // Tab label: no brand shows the placeholder unchecked, a brand with an empty series
            // name shows the brand text, otherwise the series name; for example a brand with
            // series "" shows the brand's text.
            if (brandParent == null) {
                rbBiddingHallCarBrand.setChecked(false);
                rbBiddingHallCarBrand.setText("品牌");
            } else if (brandParent != null && seriesName.isEmpty()) {
                rbBiddingHallCarBrand.setText(brandParent.getText());
                rbBiddingHallCarBrand.setChecked(true);
            } else {
                rbBiddingHallCarBrand.setText(seriesName);
                rbBiddingHallCarBrand.setChecked(true);
            }
            refresh();
        }


        //处理城市
        if (requestCode == 202 && resultCode == 200) {
            String provName = data.getStringExtra("provName");

            // The whole selection list is kept so the next chooser launch can restore it.
            brandAndCityList = (ArrayList<BaseItem>) data.getSerializableExtra("listProvAndCity");
            provId = data.getStringExtra("provId");
            cityId = data.getStringExtra("cityId");
            cityName = data.getStringExtra("cityName");

            //点击数据未选中数据回显
            if (cityName.isEmpty() && provName.isEmpty()) {
                rbBiddingHallCarLocation.setText("停放地");
                rbBiddingHallCarLocation.setChecked(false);
            } else {
                if (cityName.isEmpty()) {
                    rbBiddingHallCarLocation.setText(provName);
                    rbBiddingHallCarLocation.setChecked(true);
                } else if (provName.isEmpty()) {
                    rbBiddingHallCarLocation.setText(cityName);
                    rbBiddingHallCarLocation.setChecked(true);
                } else {
                    rbBiddingHallCarLocation.setText(provName + "," + cityName);
                    rbBiddingHallCarLocation.setChecked(true);
                }
            }
            refresh();
        }

        //处理事故类型
        if (requestCode == 203 && resultCode == 200) {
            accidentTypeList = (ArrayList<BaseItem>) data.getSerializableExtra("accidentTypeList");

            // Reset first, then scan: if several items come back checked, the last one wins, so
            // checks at indexes 1 and 3 give index 3's text and value.
            acTypeName = "";
            acTypeId = "";
            for (int i = 0; i < accidentTypeList.size(); i++) {
                if (accidentTypeList.get(i).getChecked()) {
                    acTypeName = accidentTypeList.get(i).getText();
                    acTypeId = accidentTypeList.get(i).getValue();
                }
            }

            if (acTypeName.isEmpty()) {
                rbBiddingHallCarClass.setText("事故类型");
                rbBiddingHallCarClass.setChecked(false);

            } else {
                rbBiddingHallCarClass.setText(acTypeName);
                rbBiddingHallCarClass.setChecked(true);
            }
            refresh();
        }

        //处理更多筛选
        if (requestCode == 204 && resultCode == 200) {
            carTagList = (ArrayList<BaseItem>) data.getSerializableExtra("carTagList");
            carYearsList = (ArrayList<BaseItem>) data.getSerializableExtra("carYearsList");
            carHostCityList = (ArrayList<BaseItem>) data.getSerializableExtra("carHostCityList");
            carHostProvId = data.getStringExtra("carHostProvId");
            carHostCityId = data.getStringExtra("carHostCityId");
            carHostCityName = data.getStringExtra("carHostCityName");
            carHostProvName = data.getStringExtra("carHostProvName");
            carHostCitySelectedProvId = data.getStringExtra("carHostCitySelectedProvId");
            // Tag and years use the same last-checked-wins scan, starting from an empty string
            // when nothing is checked.
            carTagId = "";
            for (int i = 0; i < carTagList.size(); i++) {
                if (carTagList.get(i).getChecked()) {
                    carTagId = carTagList.get(i).getValue();
                }
            }
            carYearsId = "";
            for (int i = 0; i < carYearsList.size(); i++) {
                if (carYearsList.get(i).getChecked()) {
                    carYearsId = carYearsList.get(i).getValue();
                }
            }

            // The more-filters tab is checked when any of the four values is non-empty; its label
            // text is never changed.
            if (carTagId.isEmpty() && carYearsId.isEmpty() && carHostCityName.isEmpty() && carHostProvName.isEmpty()) {
                rbBiddingHallCarMoreSelected.setChecked(false);
            } else {
                rbBiddingHallCarMoreSelected.setChecked(true);
            }
            refresh();
        }

    }

    @Override
    public void Collection(IndexCarBean bidCar, int position) {
        collectionCar(bidCar, position);
    }

    /**
     * The endpoint is picked from the car's current flag: "0101" calls delFav, any other value
     * calls addFav1.
     */
    private void collectionCar(final IndexCarBean bidCar, final int position) {
        String url = "";
        if (bidCar.getIfCollection().equals("0101")) {
            url = "appNotIntercept/bidCoreApp!delFav.do";
        } else {
            url = "appNotIntercept/bidCoreApp!addFav1.do";
        }
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + url);
        // The ticket is read without the login check that getData does.
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("form.auctId", bidCar.getAuctId());
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // On success the flag of the carList entry at position flips between
                        // "0101" and "0102", and only that row is redrawn.
                        if (carList.get(position).getIfCollection().equals("0101")) {
                            carList.get(position).setIfCollection("0102");
                        } else {
                            carList.get(position).setIfCollection("0101");
                        }
                        openBiddingListAdapter.notifyItemChanged(position);
                    } else {
                        // When the server refuses, its message is shown and the flag is left
                        // unchanged.
                        Toast.makeText(FloodCarBiddingActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the adapter's timers so they stop once the screen is destroyed.
        openBiddingListAdapter.cancelAllTimers();
    }


}
