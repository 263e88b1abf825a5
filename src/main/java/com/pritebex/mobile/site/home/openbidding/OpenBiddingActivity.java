/*
 * Shows a paged list of auction cars loaded from the server and narrowed by four filter choosers.
 * onCreate binds the views, builds the adapter over carList and loads page 0; pull-to-refresh goes
 * back to page 0 through refresh, while load-more moves to the next page and appends its rows.
 * Each chooser is started for a result in onClick, and onActivityResult copies the choice into the
 * filter fields, updates the matching radio button and reloads. getData sends those fields as
 * request parameters. The adapter reports favourite taps through Collection, which toggles the car
 * on the server and then redraws its row.
 */
package com.pritebex.mobile.site.home.openbidding;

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
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.home.bean.IndexCarBean;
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
 * 公开竞价
 */
public class OpenBiddingActivity extends BaseActivity implements NewCollectionListenner {


    //省份 城市
    private ArrayList<BaseItem> brandAndCityList = new ArrayList<>();

    //事故类型
    private ArrayList<BaseItem> accidentTypeList = new ArrayList<>();

    //车辆标签
    private ArrayList<BaseItem> carTagList = new ArrayList<>();

    //车龄
    private ArrayList<BaseItem> carYearsList = new ArrayList<>();

    //车源所在城市
    private ArrayList<BaseItem> carHostCityList = new ArrayList<>();


    //车源
    private ArrayList<IndexCarBean> carAddList = new ArrayList<>();
    /**
     * Rows shown by the adapter. The same list instance is handed to the adapter in initView, so
     * it is cleared and appended in place and never replaced; carAddList only holds the latest
     * page before it is appended here.
     */
    private ArrayList<IndexCarBean> carList = new ArrayList<>();
    /**
     * Zero-based page number sent with every list request. refresh sets it back to 0 and each
     * load-more adds 1 before fetching.
     */
    private int pageIndex = 0 ;
    private String matchName;

    private String seriesName;
    private String seriesId;
    /**
     * Brand picked in the brand chooser. When it is non-null, its value is sent as brandId, and it
     * is passed back to the chooser so the earlier choice can be shown.
     */
    private BaseItem brandParent;

    /**
     * Location and accident filters are sent only when non-null. Once a chooser has returned they
     * can be empty strings, and those are still sent; for example, clearing the accident type sets
     * acTypeId to "", and accType goes out empty.
     */
    private String provId;
    private String cityId;
    private String cityName;
    private String acTypeName;
    private String acTypeId;
    private String carTagId;
    private String carYearsId;

    /**
     * Filled from the more-conditions result (request 204) and handed back to that chooser the
     * next time it opens, so it can restore its selection.
     */
    private String carHostProvId;
    private String carHostCityId;
    private String carHostCityName;
    private String carHostProvName;
    private String carHostCitySelectedProvId;

    /**
     * Always sent as pcType, as an empty string unless something changes it.
     */
    private String pcType = "" ;

    /**
     * Sent unchanged with every list request as a comma-separated pair of codes.
     */
    private String bidType = "B201" + ","
            + "B202";

    @BindView(R.id.ll_all_condition)
    LinearLayout llAllCondition;

    @BindView(R.id.fl_bidding_hall_car_brand)
    FrameLayout flBiddingHallCarBrand;
    @BindView(R.id.rb_bidding_hall_car_brand)
    RadioButton rbBiddingHallCarBrand;
    @BindView(R.id.tv_bidding_hall_car_brand)
    TextView tvBiddingHallCarBrand;

    @BindView(R.id.fl_bidding_hall_car_class)
    FrameLayout flBiddingHallCarClass;
    @BindView(R.id.rb_bidding_hall_car_class)
    RadioButton rbBiddingHallCarClass;
    @BindView(R.id.tv_bidding_hall_car_class)
    TextView tvBiddingHallCarClass;

    @BindView(R.id.fl_bidding_hall_car_location)
    FrameLayout flBiddingHallCarLocation;
    @BindView(R.id.rb_bidding_hall_car_location)
    RadioButton rbBiddingHallCarLocation;
    @BindView(R.id.tv_bidding_hall_car_location)
    TextView tvBiddingHallCarLocation;

    @BindView(R.id.fl_bidding_hall_car_more_selected)
    FrameLayout flBiddingHallCarMoreSelected;
    @BindView(R.id.rb_bidding_hall_car_more_selected)
    RadioButton rbBiddingHallCarMoreSelected;
    @BindView(R.id.tv_bidding_hall_car_more_selected)
    TextView tvBiddingHallCarMoreSelected;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private OpenBiddingListAdapter openBiddingListAdapter;
    /**
     * Server time taken from the currTime field of the latest successful list reply.
     */
    private long currentTime = 0;
    /**
     * Passed to the adapter when it is created in initView. Being a primitive, later updates from
     * server replies change only this field.
     */
    private boolean isOpenBidding = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_bidding);
        ButterKnife.bind(this);
        // The matchName extra from the starting intent becomes the screen title.
        matchName = getIntent().getStringExtra("matchName");
        setTitle(matchName);
        // initView must run before getData, because the request callback notifies
        // openBiddingListAdapter, which initView creates.
        initView();
        getData();
    }

    private void initView() {
        //收藏
        showRightImage(R.mipmap.iv_bidding_hall_collection);
        // The icon shown by showRightImage is looked up by id so that a click handler can be
        // attached to it.
        ImageView right_icon = (ImageView) findViewById(R.id.iv_right);
        right_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at tap time, so a user who signs in later goes straight to the
                // collection screen.
                if (CommentMethod.isLogin(OpenBiddingActivity.this)) {
                    Intent intent = new Intent(OpenBiddingActivity.this, CollectionActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(OpenBiddingActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The activity itself is passed as the NewCollectionListenner, so favourite taps in a row
        // come back to Collection below.
        openBiddingListAdapter = new OpenBiddingListAdapter(this, carList, this, isOpenBidding);
        recyclerView.setAdapter(openBiddingListAdapter);
        recyclerView.setNestedScrollingEnabled(false);


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, so getData asks for the following
                // page and its rows are appended to carList.
                pageIndex++;
                OpenBiddingActivity.this.getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }


    /**
     * 刷新
     */
    public void refresh() {
        // The old rows are cleared and the adapter is notified first, so stale cars disappear at
        // once. pageIndex is reset before getData because getData reads it.
        carList.clear();
        openBiddingListAdapter.notifyDataSetChanged();
        pageIndex = 0;
        getData();
    }


    private void getData() {
        // The spinner is dismissed in both onSuccess and onError.
        loading.showWithStatus("" + "请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!getAuctionHall.do");
        params.addBodyParameter("pageIndex", "" + pageIndex);
        params.addBodyParameter("bidType", bidType);
        params.addBodyParameter("pcType", pcType);
        // Only filters that have been set are added, so the first load sends just pageIndex,
        // bidType, pcType and ticket.
        if (brandParent != null) {
            params.addBodyParameter("brandId", brandParent.getValue());
        }
        if (seriesId != null) {
            params.addBodyParameter("seriesIds", seriesId);
        }
        if (provId != null) {
            params.addBodyParameter("localProv", provId);
        }
        if (cityId != null) {
            params.addBodyParameter("localCity", cityId);
        }
        if (acTypeId != null) {
            params.addBodyParameter("accType", acTypeId);
        }

        if (carTagId != null) {
            params.addBodyParameter("carTag", carTagId);
        }

        if (carHostProvId != null) {
            params.addBodyParameter("carProv", carHostProvId);
        }

        if (carHostCityId != null) {
            params.addBodyParameter("carCity", carHostCityId);
        }

        if (carYearsId != null) {
            params.addBodyParameter("age", carYearsId);
        }
        // ticket is always present: the stored ticket when logged in, otherwise an empty string.
        if (CommentMethod.isLogin(BaseApp.getContextObject())) {
            params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        } else {
            params.addBodyParameter("ticket", "");
        }

        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                // Both finish calls are made, because the same method serves the first load,
                // pull-to-refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                try {

                    JSONObject jsonObject = new JSONObject(result);

                    // Clearing first means that when result is not "true", nothing new is appended
                    // by the addAll further down.
                    carAddList.clear();
                    if (jsonObject.getString("result").equals("true")) {
                        currentTime = jsonObject.getJSONObject("object").getLong("currTime");
                        // The flag is only overwritten when the reply contains a non-null
                        // isOpenBidding; otherwise the previous value stays.
                        if (!jsonObject.getJSONObject("object").isNull("isOpenBidding")){
                            isOpenBidding = jsonObject.getJSONObject("object").getBoolean("isOpenBidding");
                        }

                        // Gson turns the carList JSON array into a new list of IndexCarBean, which
                        // replaces carAddList.
                        carAddList = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("carList").toString(), new TypeToken<ArrayList<IndexCarBean>>() {
                        }.getType());

                    } else {
                        Toast.makeText(OpenBiddingActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    // Rows are appended rather than replacing the list; a refresh has already
                    // cleared carList, so page 0 starts out empty.
                    carList.addAll(carAddList);
                    openBiddingListAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
                // refreshLayout is null-checked here before use.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    //处理点击事件
    @OnClick({R.id.tv_bidding_hall_car_brand,
            R.id.tv_bidding_hall_car_class,
            R.id.tv_bidding_hall_car_location,
            R.id.tv_bidding_hall_car_more_selected})
    public void onClick(View view) {
        // Each chooser is started with its own request code (201 brand, 203 accident type, 202
        // location, 204 more conditions), which onActivityResult uses to tell the results apart.
        switch (view.getId()) {
            case R.id.tv_bidding_hall_car_brand://品牌
                //点击查询跳转到品牌列表
                Intent intent = new Intent(OpenBiddingActivity.this, ChoiceBrandActivity.class);
                // brandParent is null until a brand has been chosen, and the chooser receives that
                // null as is.
                intent.putExtra("brandParent", brandParent);
                // CLEAR_TOP with SINGLE_TOP reuses an existing chooser instance already on the
                // back stack instead of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, 201);
                break;
            case R.id.tv_bidding_hall_car_class:    //事故类型


                Intent intent_accidentType = new Intent(this, ChoiceAccicdentTypeActivity.class);
                // The current list, including its checked flags, is handed over; the chooser
                // returns it under the same key.
                intent_accidentType.putExtra("accidentTypeList", accidentTypeList);
                startActivityForResult(intent_accidentType, 203);
                break;
            case R.id.tv_bidding_hall_car_location://停放地
                Intent intent_1 = new Intent(OpenBiddingActivity.this, ChoiceCityMultipleActivity.class);
                // The province and city list is sent in and comes back under the key
                // listProvAndCity.
                intent_1.putExtra("brandAndCityList", brandAndCityList);
                intent_1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent_1, 202);
                break;
            case R.id.tv_bidding_hall_car_more_selected:    //更多筛选
                // All current more-condition lists and names go to the chooser so it can reopen
                // with the last selection.
                Intent intent_3 = new Intent(OpenBiddingActivity.this, ChoiceMoreConditionActivity.class);
                intent_3.putExtra("carTagList", carTagList);
                intent_3.putExtra("carYearsList", carYearsList);
                intent_3.putExtra("carHostCitySelectedProvId", carHostCitySelectedProvId);
                intent_3.putExtra("carHostCityList", carHostCityList);
                intent_3.putExtra("carHostCityName", carHostCityName);
                intent_3.putExtra("carHostProvName", carHostProvName);
                intent_3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent_3, 204);


                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 201 to 204 match the four choosers started in onClick. Only result code
        // 2001 (brand chooser) or 200 (the others) is taken as a confirmed choice, and every
        // accepted result reloads from page 0.
        if (requestCode == 201 && resultCode == 2001) {
            // A null brandParent means the brand was cleared, and the button goes back to the
            // label 品牌. Otherwise the series name is shown unless it is empty, in which case the
            // brand text is shown instead; for example, a brand with seriesName "" shows the
            // brand's text.
            brandParent = (BaseItem) data.getSerializableExtra("brandParent");
            seriesId = data.getStringExtra("seriesId");
            seriesName = data.getStringExtra("seriesName");
            if (brandParent == null) {
                rbBiddingHallCarBrand.setChecked(false);
                rbBiddingHallCarBrand.setText("品牌");
            } else {
                if (brandParent != null && seriesName.isEmpty()) {
                    rbBiddingHallCarBrand.setText(brandParent.getText());
                    rbBiddingHallCarBrand.setChecked(true);
                } else {
                    rbBiddingHallCarBrand.setText(seriesName);
                    rbBiddingHallCarBrand.setChecked(true);
                }
            }
            refresh();

        }

        if (requestCode == 202 && resultCode == 200) {
            String provName = data.getStringExtra("provName");
            brandAndCityList = (ArrayList<BaseItem>) data.getSerializableExtra("listProvAndCity");
            provId = data.getStringExtra("provId");
            cityId = data.getStringExtra("cityId");
            cityName = data.getStringExtra("cityName");

            // The button is checked if either name is non-empty. The label is then chosen case by
            // case: provName "P" and cityName "" shows "P", while both filled shows "P,C".
            if (!cityName.isEmpty() || !provName.isEmpty()) {
                rbBiddingHallCarLocation.setChecked(true);
            } else {
                rbBiddingHallCarLocation.setChecked(false);
            }

            if (cityName.isEmpty() && provName.isEmpty()) {
                rbBiddingHallCarLocation.setText("停放地");
            } else if (cityName.isEmpty()) {
                rbBiddingHallCarLocation.setText(provName);
            } else if (provName.isEmpty()) {
                rbBiddingHallCarLocation.setText(cityName);
            } else {
                rbBiddingHallCarLocation.setText(provName + "," + cityName);
            }
            refresh();
        }

        if (requestCode == 203 && resultCode == 200) {
            // The returned list replaces the local one, so the chooser's checked flags are kept
            // for the next time it opens.
            accidentTypeList = (ArrayList<BaseItem>) data.getSerializableExtra("accidentTypeList");
            acTypeName = "";
            acTypeId = "";
            // If several items are checked, the last checked item wins. For example, with A
            // unchecked and B checked, acTypeName and acTypeId come from B. If none is checked,
            // both stay "" and the label resets to 事故类型.
            for (int i = 0; i < accidentTypeList.size(); i++) {
                if (accidentTypeList.get(i).getChecked()) {
                    acTypeName = (accidentTypeList.get(i).getText());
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

        if (requestCode == 204 && resultCode == 200) {
            carTagList = (ArrayList<BaseItem>) data.getSerializableExtra("carTagList");
            carYearsList = (ArrayList<BaseItem>) data.getSerializableExtra("carYearsList");
            carHostCityList = (ArrayList<BaseItem>) data.getSerializableExtra("carHostCityList");
            carHostProvId = data.getStringExtra("carHostProvId");
            carHostCityId = data.getStringExtra("carHostCityId");
            carHostCityName = data.getStringExtra("carHostCityName");
            carHostProvName = data.getStringExtra("carHostProvName");
            carHostCitySelectedProvId = data.getStringExtra("carHostCitySelectedProvId");
            // As with accident types, the last checked tag and the last checked car age win. Each
            // stays "" when nothing is checked, and getData still sends that "" because it is
            // non-null.
            carTagId = "";
            for (int i = 0; i < carTagList.size(); i++) {
                if (carTagList.get(i).getChecked()) {
                    carTagId = (carTagList.get(i).getValue());
                }
            }

            carYearsId = "";
            for (int i = 0; i < carYearsList.size(); i++) {
                if (carYearsList.get(i).getChecked()) {
                    carYearsId = (carYearsList.get(i).getValue());
                }
            }

            // The more-conditions button is checked if any of the four values is non-empty. For
            // example, choosing only a car age is enough to check it.
            if (!carTagId.isEmpty() || !carYearsId.isEmpty() || !carHostCityName.isEmpty() || !carHostProvName.isEmpty()) {
                rbBiddingHallCarMoreSelected.setChecked(true);
            } else {
                rbBiddingHallCarMoreSelected.setChecked(false);
            }

            refresh();
        }


    }

    @Override
    public void Collection(IndexCarBean carBean, int position) {
        // Called by the adapter when a row's favourite control is tapped, with that row's bean and
        // adapter position.
        collectionCar(carBean, position);
    }


    private void collectionCar(final IndexCarBean carBean, final int position) {
        String url;
        // The value "0101" selects the delete-favourite endpoint. Any other value, "0102"
        // included, selects the add-favourite endpoint.
        if (carBean.getIfCollection().equals("0101")) {
            url = "appNotIntercept/bidCoreApp!delFav.do";
        } else {
            url = "appNotIntercept/bidCoreApp!addFav1.do";
        }
        loading.showWithStatus("" + "请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + url);
        // The ticket is read without a login check here, unlike getData, which sends an empty
        // ticket when logged out.
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // The server identifies the car by its auction id, sent as form.auctId.
        params.addBodyParameter("form.auctId", carBean.getAuctId());

        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // The flag is flipped locally only after the server confirms. The row is
                        // looked up again, since the list may have changed before the reply arrives.
                        if (carBean.getIfCollection().equals("0101")) {
                            carBean.setIfCollection("0102");
                        } else {
                            carBean.setIfCollection("0101");
                        }
                        int index = carList.indexOf(carBean);
                        if (index >= 0) {
                            openBiddingListAdapter.notifyItemChanged(index);
                        }
                    } else {
                        Toast.makeText(OpenBiddingActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the local favourite flag is left unchanged, so the row keeps
                // showing its previous state.
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's timers are cancelled when the activity is destroyed, so they do not keep
        // running after the screen closes.
        openBiddingListAdapter.cancelAllTimers();
    }
}
