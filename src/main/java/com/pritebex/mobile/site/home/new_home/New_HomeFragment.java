/*
 * Shows a paged list of auction cars fetched from the server, filtered by bid type, brand, parking
 * area, registration area and vehicle type. Filters live in fields and are sent as request
 * parameters. Responses are parsed in network callbacks and handed by message code to a Handler,
 * which appends rows to the static carList backing HomeAdapter. A second Handler advances the
 * shared server clock time_Current once a second and redraws, so every row's countdown is
 * recomputed on each tick. Collapsing the AppBarLayout fades the full filter rows into a compact
 * summary, and picker results arrive in onActivityResult, update the filters and reload page 0.
 */
package com.pritebex.mobile.site.home.new_home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.DataUtils;
import com.pritebex.mobile.site.buycar.activity.ChoiceCarBrandActivity;
import com.pritebex.mobile.site.buycar.activity.ChoiceProvinceActivity;
import com.pritebex.mobile.site.buycar.bean.BaseItem;
import com.pritebex.mobile.site.buycar.bean.KeyItem;
import com.pritebex.mobile.site.commenpage.CarDetailActivity;
import com.pritebex.mobile.site.extra.CLWAdActivity;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.home.bean.MyCar;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 新版本首页
 */

public class New_HomeFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;

    /**
     * Tab labels in tab order. onTabSelected treats position 0 as the tab that shows the radio
     * group and position 1 as the one that forces bidType to B203.
     */
    private String[] TITLE = {"  期车会场  ", "  现车会场 "};
    private TabLayout mTablayout;
    private TextView tv_brand, tv_place, tv_carType, tv_hujidi;
    private AppBarLayout abl;


    private RecyclerView rv_car;
    private RadioButton rb_allcar, rb_cheap,  rb_sellwell;
    /**
     * Static, so the value outlives this instance. It is sent as the bidType parameter and also
     * read by the adapter to choose labels. The radio group and the tab listener are the only
     * writers.
     */
    public static String bidType = "B201,B202,B299";
    private RadioGroup rb_type;
    private LinearLayoutManager linearLayoutManager;
    private HomeAdapter mAdapter;

    /**
     * Rows parsed from the latest page response only. It is replaced on each successful response,
     * and handler message 3 appends it to carList.
     */
    private ArrayList<MyCar> carAddList = new ArrayList<>();
    /**
     * Static backing list of HomeAdapter; getItemCount returns its size. It is cleared by refresh
     * and onHiddenChanged and replaced when page 0 arrives.
     */
    private static ArrayList<MyCar> carList = new ArrayList<>();

    /**
     * Rows requested per page. pageIndex is zero-based, advanced by the scroll listener and reset
     * to 0 by refresh.
     */
    private int pageSize = 10;
    private int pageIndex = 0;
    /**
     * Requests one page with the current filter fields. For each returned entry it maps basicInfo
     * onto a MyCar, turns the relative countDown seconds into an absolute time on the server
     * clock, and parses startTime into epoch milliseconds. The result reaches the list only
     * through handler message 3; a result other than "true" sends 4.
     */
    private void getData(final int pageIndex) {
        // The loading dialog is dismissed by handler messages 3 and 4, by the catch blocks, or by
        // onError.
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!getBidCarListInfo.do");
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("pageSize", pageSize + "");
        params.addBodyParameter("bidType", bidType);
        // carType, carId, areaType, areaId, accType, areaId1 and areaType1 have no initializer, so
        // they stay null until a picker result or the clear button assigns them.
        params.addBodyParameter("carType", carType);
        params.addBodyParameter("car", carId);
        params.addBodyParameter("areaType", areaType);
        params.addBodyParameter("area", areaId);
        params.addBodyParameter("accType", accType);
        params.addBodyParameter("area1", areaId1);
        params.addBodyParameter("areaType1", areaType1);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success requires the "result" field to be the string "true". A missing field
                    // throws JSONException and goes to the catch below.
                    if (jsonObject.getString("result").equals("true")) {
                        // A fresh list per response makes message 3 append only this page's rows.
                        carAddList = new ArrayList<MyCar>();
                        // This reads the parameter, not the field. For page 0, carList is replaced
                        // so the first page does not append to rows from an earlier query.
                        if (pageIndex == 0) {
                            carList = new ArrayList<>();
                        }
                        JSONObject object = jsonObject.getJSONObject("object");
                        JSONArray alBidCar = object.getJSONArray("alBidCar");

                        // The server time becomes the shared clock that handler_timeCurrent
                        // advances. All countdowns in the adapter are differences against it.
                        time_Current = object.getLong("currTime");
                        for (int i = 0; i < alBidCar.length(); i++) {
                            MyCar myCar = new MyCar();
                            JSONObject basicInfo = alBidCar.getJSONObject(i).getJSONObject("basicInfo");
                            // Gson fills a new MyCar from basicInfo, so the instance created on
                            // the line above is discarded.
                            myCar = new Gson().fromJson(basicInfo.toString(), new TypeToken<MyCar>() {
                            }.getType());
                            // countDown is in seconds relative to currTime. For example, countDown
                            // "90" with currTime 1,000,000 gives 90 * 1000 + 1,000,000 = 1,090,000
                            // ms, stored as a string.
                            long countDownTime = Integer.valueOf(alBidCar.getJSONObject(i).getJSONObject("auctionInfo").getString("countDown")) * 1000 + time_Current;
                            myCar.setCountDown(countDownTime + "");
                            myCar.setOrderState(alBidCar.getJSONObject(i).getJSONObject("auctionInfo").getString("orderState"));
                            String startTime = myCar.getStartTime();
                            // The pattern must match startTime exactly. Parsing uses the device's
                            // default time zone.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            // A startTime that does not match the pattern throws ParseException.
                            // The catch below dismisses the dialog, and the whole page, including
                            // rows already parsed, is dropped.
                            Date date = sdf.parse(startTime);
                            long startTime1 = date.getTime();
                            // myCountdown holds the start time in epoch ms. The adapter counts
                            // down to it for rows whose orderState is "0553".
                            myCar.setMyCountdown(startTime1);
                            carAddList.add(myCar);
                        }

                        // The merge into carList and the adapter notification happen in the
                        // handler, not in this callback.
                        handler.sendEmptyMessage(3);
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                } catch (JSONException e) {
                    // A malformed response leaves carList unchanged and only hides the dialog.
                    e.printStackTrace();
                    MainActivity.loading.dismiss();
                } catch (ParseException e) {
                    e.printStackTrace();
                    MainActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only hides the dialog. No message is sent and the list is not
                // touched.
                MainActivity.loading.dismiss();
            }
        });


    }

    private LinearLayout iv_brand, iv_search_white;
    /**
     * Both lists are filled by getOtherData and passed as extras to the picker activities. They
     * stay empty until that response arrives.
     */
    private ArrayList<KeyItem> listCarClass = new ArrayList<>();
    private ArrayList<BaseItem> listProvince = new ArrayList<>();
    //判断现在是展开还是收起状态
    private boolean isSpread = false;

    private TextView tv_clear;
    /**
     * Filter fields. The fields without "1" belong to the parking-area filter (request code 2),
     * and areaType1 belongs to the registration-area filter (request code 4).
     */
    private String carType, areaType, areaType1;

    /**
     * Converts dp to pixels with the display density and truncates the float result. For example,
     * 65 dp at density 2.0 gives 130 px.
     */
    protected int dp2px(int dp) {

        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                        .getDisplayMetrics());
    }

    private LinearLayout ll_place, ll_type, ll_brand, ll_hidden, ll_hujidi;
    private TextView tv_place_hidden, tv_carType_hidden, tv_hujidi_hidden;
    private ImageView iv_more_up;
    /**
     * areaId and areaId1 hold one id or a comma-joined list of ids, as built in onActivityResult.
     */
    private String areaId, accType, carId, areaId1;
    //滑动imageview的时候渐变的距离
    int eachHeight;

    /**
     * Server clock in epoch milliseconds. It is set from currTime on each list or single-item
     * response and increased by 1000 on each tick.
     */
    private long time_Current;
    private ImageView iv_ad;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, and initView looks up every view under rootView,
        // so rootView must be assigned first.
        rootView = inflater.inflate(R.layout.new_home_fragment_layout, null);

        // initView must run before anything that touches mAdapter. No list request is made here:
        // the first page comes from onHiddenChanged, a tab or radio change, the button, a filter
        // change or scrolling.
        initView();
        getOtherData();
        // Starts the one-second tick that advances time_Current and redraws the countdowns.
        handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);

        // Height of each fade band in the app-bar offset listener. It is set after initView, but
        // that listener only runs once layout starts, which is after this method returns.
        eachHeight = dp2px(65);
        return rootView;
    }

    public static New_HomeFragment new_homeFragment;

    /**
     * Returns new_homeFragment when it is non-null, otherwise a new instance.
     */
    public static New_HomeFragment getInstance() {
        if (new_homeFragment == null) {
            return new New_HomeFragment();
        } else {
            return new_homeFragment;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {

            handler_timeCurrent.removeCallbacksAndMessages(null);

        } else {
            // The adapter is not notified here. The cleared list is drawn when message 3 arrives
            // or on the next tick.
            carList.clear();
            getData(0);
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);

        }
    }

    /**
     * Lint annotation only; it does not change runtime behaviour.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        iv_ad = (ImageView) rootView.findViewById(R.id.iv_ad);
        // The banner is visible only when the stored "adFlag" equals "0101".
        if (CommentMethod.getObjectFromShare(getActivity(), "adFlag").equals("0101")) {
            iv_ad.setVisibility(View.VISIBLE);
        } else {
            iv_ad.setVisibility(View.GONE);

        }
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CLWAdActivity.class);
                startActivity(intent);
            }
        });

        //Tablayout
        mTablayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        // Tabs are added before the selection listener is registered, so the first tab's automatic
        // selection does not trigger a refresh.
        for (int i = 0; i < TITLE.length; i++) {
            mTablayout.addTab(mTablayout.newTab().setText(TITLE[i]));
        }
        tv_brand = (TextView) rootView.findViewById(R.id.tv_brand);
        tv_place = (TextView) rootView.findViewById(R.id.tv_place);

        tv_carType = (TextView) rootView.findViewById(R.id.tv_carType);
        tv_hujidi = (TextView) rootView.findViewById(R.id.tv_hujidi);
        // Single-element arrays let the anonymous scroll listener assign these values.
        final int[] lastVisibleItem = new int[1];
        final int[] visibleItemCount = new int[1];

        //RecyleView
        rv_car = (RecyclerView) rootView.findViewById(R.id.rv_car);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_car.setLayoutManager(linearLayoutManager);
        rv_car.setAdapter(mAdapter = new HomeAdapter());
        rv_car.setHasFixedSize(false);
        rv_car.setNestedScrollingEnabled(true);
        //三种选择：全部  快车  净车
        rb_allcar = (RadioButton) rootView.findViewById(R.id.rb_allcar);

        rb_cheap = (RadioButton) rootView.findViewById(R.id.rb_cheap);

        rb_sellwell = (RadioButton) rootView.findViewById(R.id.rb_sellwell);

        rb_type = (RadioGroup) rootView.findViewById(R.id.rb_type);
        // Checked before the listener is attached, so the initial check does not fire
        // onCheckedChanged and start a request.
        rb_allcar.setChecked(true);
        // Each choice sets bidType and reloads from page 0. Any other id is ignored.
        rb_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_allcar) {
                    bidType = "B201,B202,B299";
                    refresh();
                } else if (checkedId == R.id.rb_cheap) {
                    bidType = "B202";
                    refresh();
                } else if (checkedId == R.id.rb_sellwell) {
                    bidType = "B201";
                    refresh();
                }
            }
        });


        // Loads the next page when the list can still scroll up but not down, which means it sits
        // at the bottom. A list too short to scroll never pages.
        rv_car.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisibleItem[0] = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                    pageIndex++;
                    getData(pageIndex);
                }
            }
        });

        // Opening a car requires login, otherwise LoginActivity is shown. The detail activity is
        // started through the host activity, so its result goes there rather than to this
        // fragment's onActivityResult.
        mAdapter.setOnItemClickListener(new New_HomeFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MyCar car) {
                if (!CommentMethod.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                    intent.putExtra("orderId", car.getOrderId());
                    intent.putExtra("modleName", car.getModelName());
                    intent.putExtra("auctId", car.getAuctId());
                    intent.putExtra("startbid", car.getStartBid());
                    getActivity().startActivityForResult(intent, 1);
                }
            }
        });


        // TABLAYOUT
        mTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Position 1 hides the radio group and switches to B203. Position 0 shows the group
            // again. If "all" is already checked, setChecked would not fire the radio listener, so
            // bidType is reset and refresh is called directly; otherwise checking "all" lets the
            // radio listener do both.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    rb_type.setVisibility(View.GONE);
                    bidType = "B203";
                    refresh();
                } else if (tab.getPosition() == 0) {
                    rb_type.setVisibility(View.VISIBLE);
                    if (rb_type.getCheckedRadioButtonId() == R.id.rb_allcar) {
                        bidType = "B201,B202,B299";
                        refresh();
                    } else {
                        rb_allcar.setChecked(true);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });


        //初始选项框
        ll_brand = (LinearLayout) rootView.findViewById(R.id.ll_brand);
        ll_place = (LinearLayout) rootView.findViewById(R.id.ll_place);
        ll_type = (LinearLayout) rootView.findViewById(R.id.ll_type);
        ll_hujidi = (LinearLayout) rootView.findViewById(R.id.ll_hujidi);
        //隐藏选项框
        ll_hidden = (LinearLayout) rootView.findViewById(R.id.ll_hidden);
        tv_place_hidden = (TextView) rootView.findViewById(R.id.tv_place_hidden);
        tv_carType_hidden = (TextView) rootView.findViewById(R.id.tv_carType_hidden);
        tv_hujidi_hidden = (TextView) rootView.findViewById(R.id.tv_hujidi_hidden);
        // The compact summary starts with the same labels as the full filter rows. The offset
        // listener rewrites it while collapsing.
        tv_place_hidden.setText(tv_place.getText().toString());
        tv_carType_hidden.setText(tv_carType.getText().toString());
        tv_hujidi_hidden.setText(tv_hujidi.getText().toString());

        //更多收起
        iv_more_up = (ImageView) rootView.findViewById(R.id.iv_more_up);
        //点击清除筛选条件
        tv_clear = (TextView) rootView.findViewById(R.id.tv_clear);
        //滑动隐藏搜索按钮：白色搜索框  品牌icon
        iv_search_white = (LinearLayout) rootView.findViewById(R.id.iv_search_white);
        iv_brand = (LinearLayout) rootView.findViewById(R.id.iv_brand);
        ll_brand.setOnClickListener(this);
        ll_place.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        iv_more_up.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        ll_hujidi.setOnClickListener(this);

        abl = (AppBarLayout) rootView.findViewById(R.id.abl);

        //监听toolbar的滑动状态，同时隐藏和显示具体的筛选项
        abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e("当前offset是", verticalOffset + "");
                if (verticalOffset == 0) {
                    //展开
                    ll_place.setAlpha(1.0f);
                    ll_type.setAlpha(1.0f);
                    iv_more_up.setAlpha(1);
                    tv_clear.setAlpha(1.0f);
                    ll_hidden.setAlpha(0.0f);
                    iv_search_white.setAlpha(0.0f);
                    iv_brand.setAlpha(1.0f);
                    ll_hujidi.setAlpha(1.0f);
                    // isSpread is true only at full expansion and false only in the last band.
                    // onClick uses it to decide whether the brand tap opens the picker.
                    isSpread = true;
                } else if (verticalOffset >= -eachHeight) {
                    ll_place.setAlpha(1.0f);
                    ll_type.setAlpha(1.0f);
                    // Alpha falls linearly across the first band. With eachHeight 130, an offset
                    // of -65 gives (130 - 65) / 130 = 0.5.
                    ll_hujidi.setAlpha((eachHeight + verticalOffset * 1f) / eachHeight);
                    iv_more_up.setAlpha((eachHeight + verticalOffset * 1f) / eachHeight);
                    tv_clear.setAlpha((eachHeight + verticalOffset * 1f) / eachHeight);
                    ll_hidden.setAlpha(0.0f);
                    iv_search_white.setAlpha(0.0f);
                    iv_brand.setAlpha(1.0f);
                } else if (verticalOffset >= -2 * eachHeight) {
                    ll_hujidi.setAlpha(0.0f);
                    // Algebraically (2 * eachHeight + offset) / eachHeight. With eachHeight 130,
                    // an offset of -195 gives (260 - 195) / 130 = 0.5.
                    ll_type.setAlpha((eachHeight + verticalOffset * 1f + eachHeight) / eachHeight);
                    ll_place.setAlpha(1.0f);

                    iv_more_up.setAlpha(0);
                    tv_clear.setAlpha(0.0f);
                    ll_hidden.setAlpha(0.0f);
                    iv_search_white.setAlpha(0.0f);
                    iv_brand.setAlpha(1.0f);
                } else if (verticalOffset >= -3 * eachHeight) {
                    ll_hujidi.setAlpha(0.0f);
                    ll_type.setAlpha(0.0f);
                    // (3 * eachHeight + offset) / eachHeight, falling from 1 to 0 across the third
                    // band.
                    ll_place.setAlpha((eachHeight + verticalOffset * 1f + eachHeight + eachHeight) / eachHeight);
                    iv_more_up.setAlpha(0);
                    tv_clear.setAlpha(0.0f);
                    // A comma means several areas were chosen (see onActivityResult), so the
                    // summary shows a fixed label instead of the joined names.
                    if (tv_place.getText().toString().contains(",")) {
                        tv_place_hidden.setText("多个停放地");
                    } else {
                        tv_place_hidden.setText(tv_place.getText().toString());
                    }
                    tv_carType_hidden.setText(tv_carType.getText().toString());
                    if (tv_hujidi.getText().toString().contains(",")) {
                        tv_hujidi_hidden.setText("多个户籍地");
                    } else {
                        tv_hujidi_hidden.setText(tv_hujidi.getText().toString());
                    }
                    // Complement of the place-row alpha, so the summary and white search fade in
                    // as the place row fades out.
                    ll_hidden.setAlpha(1 - (eachHeight + verticalOffset * 1f + eachHeight + eachHeight) / eachHeight);
                    iv_search_white.setAlpha(1 - (eachHeight + verticalOffset * 1f + eachHeight + eachHeight) / eachHeight);
                    iv_brand.setAlpha((eachHeight + verticalOffset * 1f + eachHeight + eachHeight) / eachHeight);
                } else if (verticalOffset >= -4 * eachHeight) {
                    ll_hidden.setAlpha(1.0f);
                    iv_more_up.setAlpha(0);
                    tv_clear.setAlpha(0.0f);
                    iv_search_white.setAlpha(1.0f);
                    iv_brand.setAlpha(0.0f);
                    isSpread = false;
                }

            }
        });


        // The floating button reloads the list from page 0 with the current filters.
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    private FloatingActionButton fab;

    /**
     * Loads the vehicle-type and area lists used by the pickers. Message 1 stores them in shared
     * storage under the "tx_" keys; message 2 only hides the dialog.
     */
    private void getOtherData() {
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!getBasicData.do");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        JSONObject object = jsonObject.getJSONObject("object");

                        listCarClass = new Gson()
                                .fromJson(
                                        object.getJSONArray("alAcType")
                                                .toString(),
                                        new TypeToken<ArrayList<KeyItem>>() {
                                        }.getType());

                        listProvince = new Gson()
                                .fromJson(
                                        object.getJSONArray("alAreaItem")
                                                .toString(),
                                        new TypeToken<ArrayList<BaseItem>>() {
                                        }.getType());

                        // Parsing and assignment finish before message 1 is sent, so the handler
                        // stores the new lists.
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MainActivity.loading.dismiss();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MainActivity.loading.dismiss();
            }
        });
    }

    /**
     * Created without a Looper argument, so it runs on the thread that builds the fragment. Codes
     * 1 and 2 answer getOtherData, 3 and 4 answer getData, 5 answers refreshItem, and 6 only
     * redraws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CommentMethod.setObjectToShare(
                            getActivity(), listCarClass,
                            "tx_listCarClass");
                    CommentMethod.setObjectToShare(
                            getActivity(), listProvince,
                            "tx_listProvince");
                    MainActivity.loading.dismiss();
                    break;
                case 2:
                    MainActivity.loading.dismiss();
                    break;
                case 3:
                    MainActivity.loading.dismiss();
                    // Appends the page. An empty page while rows already exist means the end of
                    // the data, and a toast says so.
                    carList.addAll(carAddList);
                    // For example, page 2 returning no rows while carList has 20 shows the toast.
                    // An empty first page shows nothing.
                    if (carAddList.size() == 0 && carList.size() != 0) {
                        Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    MainActivity.loading.dismiss();
                    break;
                // Updates the first row whose auctId matches. A countDown of "0" removes the row;
                // any other value is converted to an absolute time on the shared clock. The breaks
                // leave only the for loop.
                case 5:
                    Bundle b = msg.getData();
                    String countDown = b.getString("countDown");
                    String forAuctId = b.getString("auctid");
                    for (int i = 0; i < carList.size(); i++) {
                        if (forAuctId.equals(carList.get(i).getAuctId())) {
                            if (countDown.equals("0")) {
                                carList.remove(i);
                                mAdapter.notifyDataSetChanged();
                                break;
                            } else {
                                // For example, countDown "30" with time_Current 2,000,000 stores
                                // 30,000 + 2,000,000 = 2,030,000.
                                long afterMillis = Integer.valueOf(countDown) * 1000;

                                carList.get(i).setCountDown((afterMillis + time_Current) + "");
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case 6:
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Clearing and notifying at once empties the screen before the response arrives. pageIndex
     * must be reset so the scroll listener continues from page 0.
     */
    public void refresh() {
        carList.clear();
        mAdapter.notifyDataSetChanged();
        pageIndex = 0;
        getData(pageIndex);
    }


    /**
     * Fetches one auction by id and sends its countDown seconds as message 5, updating
     * time_Current on the way. Parse errors and network errors are ignored, so the row keeps its
     * old state.
     */
    private void refreshItem(final String auctid) {
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!getBidCarSingleInfo.do");
        params.addBodyParameter("auctId", auctid);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject object1 = jsonObject.getJSONObject("object");
                    // Only the first element of alBidCar is read.
                    JSONObject object2 = object1.getJSONArray("alBidCar").getJSONObject(0);
                    JSONObject object = object2.getJSONObject("auctionInfo");
                    String countDownTime = object.getString("countDown");

                    time_Current = object1.getLong("currTime");
                    Message message = new Message();
                    message.what = 5;
                    Bundle bundle = new Bundle();
                    bundle.putString("countDown", countDownTime);
                    bundle.putString("auctid", auctid);
                    message.setData(bundle);
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_brand:
                // The brand picker opens only when the bar is fully expanded. Otherwise the first
                // tap expands it with animation.
                if (isSpread) {
                    Intent intent = new Intent(getActivity(),
                            ChoiceCarBrandActivity.class);
                    startActivityForResult(intent, 1);
                    break;
                }
                abl.setExpanded(true, true);
                break;

            // The same picker serves both area filters. Request code 2 (parking) or 4
            // (registration) is what onActivityResult uses to tell them apart.
            case R.id.ll_place:
                Intent intent = new Intent(getActivity(), ChoiceProvinceActivity.class);
                intent.putExtra("listProvince", listProvince);
                startActivityForResult(intent, 2);
                break;

            case R.id.ll_type:
                intent = new Intent(getActivity(), CarTypeActivity.class);
                intent.putExtra("listCarClass", listCarClass);
                startActivityForResult(intent, 3);
                break;
            // Resets every filter field to an empty string and every label to its default text,
            // then reloads page 0.
            case R.id.tv_clear:
                tv_place.setText("不限停放地");
                areaType = "";
                tv_carType.setText("不限类型");
                accType = "";
                tv_brand.setText("不限品牌");
                carType = "";
                carId = "";
                tv_hujidi.setText("不限户籍地");
                areaType1="";
                areaId="";
                areaId1="";
                refresh();
                break;
            case R.id.ll_hujidi:
                Intent intent2 = new Intent(getActivity(), ChoiceProvinceActivity.class);
                intent2.putExtra("listProvince", listProvince);
                startActivityForResult(intent2, 4);
                break;
            case R.id.iv_more_up:
                // Collapses the app bar with animation. Falling into default only breaks.
                abl.setExpanded(false, true);

            default:
                break;
        }
    }

    /**
     * Branches on resultCode to decide what the picker returned. requestCode only separates the
     * parking area (2) from the registration area (4) in the 300, 301, 400 and 401 cases. Each
     * branch that changes a filter ends with refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("BuyCarFragment");
        switch (resultCode) {
            // Brand item: getSortLetters goes to carType and getValue to carId.
            case 200:
                BaseItem contactItem = (BaseItem) data
                        .getSerializableExtra("item");
                tv_brand.setText(contactItem.getText());
                carType = contactItem.getSortLetters();
                carId = contactItem.getValue();
                refresh();
                break;
            case 100:
                tv_brand.setText("不限品牌");
                // Only carType comes back here, so carId keeps its previous value.
                carType = data.getStringExtra("carType");
                refresh();
                break;
            case 300:
                // Clears only the area filter belonging to the picker that returned.
                if (requestCode == 2) {
                    tv_place.setText("不限停放地");
                    areaType = "";
                    areaId = "";
                    refresh();
                } else if (requestCode == 4) {
                    tv_hujidi.setText("不限户籍地");
                    areaType1 = "";
                    areaId1 = "";
                    refresh();
                }

                break;
            // 只有省
            case 301:
                // Joins the chosen provinces. For example, items (11, "A") and (12, "B") give
                // areaId "11,12" and the label "A,B". An empty list leaves areaId at its previous
                // value and sets an empty label.
                if (requestCode == 2) {
                    areaType = "prov";
                    String selectTest = "";
                    ArrayList<BaseItem> alitem = (ArrayList<BaseItem>) data
                            .getSerializableExtra("provincelist");
                    for (int i = 0; i < alitem.size(); i++) {
                        if (i == 0) {
                            areaId = alitem.get(i).getValue();
                            selectTest = alitem.get(i).getText();
                        } else {
                            areaId = areaId + "," + alitem.get(i).getValue();
                            selectTest = selectTest + "," + alitem.get(i).getText();
                        }
                    }
                    tv_place.setText(selectTest);
                    refresh();
                } else if (requestCode == 4) {
                    areaType1 = "prov";
                    String selectTest = "";
                    ArrayList<BaseItem> alitem = (ArrayList<BaseItem>) data
                            .getSerializableExtra("provincelist");
                    for (int i = 0; i < alitem.size(); i++) {
                        if (i == 0) {
                            areaId1 = alitem.get(i).getValue();
                            selectTest = alitem.get(i).getText();
                        } else {
                            areaId1 = areaId1 + "," + alitem.get(i).getValue();
                            selectTest = selectTest + "," + alitem.get(i).getText();
                        }
                    }
                    tv_hujidi.setText(selectTest);
                    refresh();
                }
                break;
            // 带省市-有界面区
            case 400:
                // One chosen area: its getSortLetters becomes the area type and getValue the id.
                if (requestCode == 2) {
                    contactItem = (BaseItem) data
                            .getSerializableExtra("areaItem");
                    tv_place.setText(contactItem.getText());
                    areaType = contactItem.getSortLetters();
                    areaId = contactItem.getValue();
                    refresh();
                } else if (requestCode == 4) {
                    contactItem = (BaseItem) data
                            .getSerializableExtra("areaItem");
                    tv_hujidi.setText(contactItem.getText());
                    areaType1 = contactItem.getSortLetters();
                    areaId1 = contactItem.getValue();
                    refresh();
                }
                break;
            // 地区选择市
            case 401:
                // Same joining as the province case, with the city list and area type "city".
                if (requestCode == 2) {
                    areaType = "city";
                    String selectTest = "";
                    ArrayList<BaseItem> alitem = (ArrayList<BaseItem>) data
                            .getSerializableExtra("listCity");
                    for (int i = 0; i < alitem.size(); i++) {
                        if (i == 0) {
                            areaId = alitem.get(i).getValue();
                            selectTest = alitem.get(i).getText();
                        } else {
                            areaId = areaId + "," + alitem.get(i).getValue();
                            selectTest = selectTest + "," + alitem.get(i).getText();
                        }
                    }
                    tv_place.setText(selectTest);
                    refresh();
                } else if (requestCode == 4) {
                    areaType1 = "city";
                    String selectTest = "";
                    ArrayList<BaseItem> alitem = (ArrayList<BaseItem>) data
                            .getSerializableExtra("listCity");
                    for (int i = 0; i < alitem.size(); i++) {
                        if (i == 0) {
                            areaId1 = alitem.get(i).getValue();
                            selectTest = alitem.get(i).getText();
                        } else {
                            areaId1 = areaId1 + "," + alitem.get(i).getValue();
                            selectTest = selectTest + "," + alitem.get(i).getText();
                        }
                    }
                    tv_hujidi.setText(selectTest);
                    refresh();
                }
                break;
            case 900:
                // Vehicle type: the key is shown as the label and the value is sent as accType.
                KeyItem keyItem = (KeyItem) data
                        .getSerializableExtra("keyItem");
                tv_carType.setText(keyItem.getKey());
                accType = keyItem.getValue();
                refresh();
                break;
            default:
                break;
        }

    }


    /**
     * Binds carList rows to item views. An optional header view takes position 0 and shifts row
     * positions by one, via getRealPosition.
     */
    private class HomeAdapter extends
            RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
        public static final int TYPE_HEADER = 0; //头部
        public static final int TYPE_NORMAL = 1; //内容
        private View mHeaderView;
        private New_HomeFragment.OnItemClickListener mListener;

        public void setOnItemClickListener(New_HomeFragment.OnItemClickListener listener) {
            mListener = listener;
        }

        public void setHeaderView(View headerView) {
            mHeaderView = headerView;
        }
        public View getHeaderView() {
            return mHeaderView;
        }
        @Override
        public int getItemViewType(int position) {
            // Without a header, every position is a normal row.
            if(mHeaderView == null) return TYPE_NORMAL;
            if (position == 0) return TYPE_HEADER;
            return TYPE_NORMAL;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (mHeaderView != null && viewType == TYPE_HEADER) {
                return new MyViewHolder(mHeaderView);
            }
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                    getActivity()).inflate(R.layout.item_adapter_listview,
                    parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            if(getItemViewType(position) == TYPE_HEADER){
                return;
            }
            final int pos = getRealPosition(holder);
            final MyCar car = carList.get(pos);

            if (car.getBidType().equals("B299")) {
                holder.tv_carTime_text.setText("结束时间：");
                holder.tv_carTime_text.setTextColor(Color.rgb(0, 0, 0));
                holder.tv_hour.setVisibility(View.VISIBLE);
                holder.tv_hour.setTextColor(Color.rgb(225, 64, 72));
                holder.tv_hour.setText(DataUtils.TodayOrTomorrow(car.getStartTime()));

                holder.tv_minute.setVisibility(View.GONE);
                holder.tv_second.setVisibility(View.GONE);
                holder.tv_fen1.setVisibility(View.GONE);
                holder.tv_fen2.setVisibility(View.GONE);
                holder.tv_pictip.setText("纯暗标（无明标）");
                holder.tv_pictip.setBackgroundColor(Color.rgb(225, 64, 72));
            } else {
                holder.tv_hour.setVisibility(View.VISIBLE);
                holder.tv_minute.setVisibility(View.VISIBLE);
                holder.tv_second.setVisibility(View.VISIBLE);
                holder.tv_fen1.setVisibility(View.VISIBLE);
                holder.tv_fen2.setVisibility(View.VISIBLE);

                if (car.getOrderState().equals("0553")) {
                    if (bidType.equals("B203")) {
                        holder.tv_pictip.setText("纯暗标（无明标）");
                        holder.tv_pictip.setBackgroundColor(Color.rgb(225, 64, 72));
                        holder.tv_carTime_text.setText("距结束");
                    } else {
                        holder.tv_pictip.setText("暗标+明标");
                        holder.tv_pictip.setBackgroundColor(Color.rgb(86, 167, 76));
                        holder.tv_carTime_text.setText("距明标");
                    }

                    holder.tv_carTime_text.setTextColor(Color.rgb(86, 167, 76));
                    holder.tv_hour.setTextColor(Color.rgb(86, 167, 76));
                    holder.tv_minute.setTextColor(Color.rgb(86, 167, 76));
                    holder.tv_second.setTextColor(Color.rgb(86, 167, 76));
                    // For example, myCountdown 1,090,000 with time_Current 1,000,000 leaves 90,000
                    // ms, shown as 00 01 30.
                    updateTextView(car.getMyCountdown() - time_Current, holder, car, position);
                } else {
                    holder.tv_pictip.setText("暗标+明标");
                    holder.tv_pictip.setBackgroundColor(Color.rgb(86, 167, 76));
                    holder.tv_carTime_text.setText("距结束");
                    holder.tv_carTime_text.setTextColor(Color.rgb(225, 64, 72));
                    holder.tv_hour.setTextColor(Color.rgb(225, 64, 72));
                    holder.tv_minute.setTextColor(Color.rgb(225, 64, 72));
                    holder.tv_second.setTextColor(Color.rgb(225, 64, 72));
                    updateTextView(Long.parseLong(car.getCountDown()) - time_Current, holder, car, position);
                }

            }

            holder.tv_place.setText(car.getLocalCity());

            holder.tv_hujidi.setText(car.getCarCity());


            if (car.getMainPic() != null) {
                holder.iv_car.setImageURI(Uri.parse(car.getMainPic()));
            }
            // The label starts with the five characters "[img]", which the span below draws as a
            // 14 dp VIP icon in front of the model name.
            if (car.getVipFlag().equals("0101")) {
                String content = "[img]  " + car.getModelName();
                Drawable drawable = getResources().getDrawable(
                        R.drawable.iv_vip_icon);
                drawable.setBounds(0, 0,
                        CommentMethod.dip2px(getActivity(), 14),
                        CommentMethod.dip2px(getActivity(), 14));
                SpannableString spannableString = new SpannableString(content);
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                // Span range 0 to 5 covers exactly "[img]", so the icon replaces it and the two
                // spaces stay as a gap.
                spannableString.setSpan(imageSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_carName.setText(spannableString);
            } else {
                holder.tv_carName.setText(car.getModelName());
            }



            // The badge is shown only when waitDay is exactly "1".
            if (car.getWaitDay().equals("1")) {
                holder.iv_lijitiche.setVisibility(View.VISIBLE);
            } else {
                holder.iv_lijitiche.setVisibility(View.GONE);
            }

            holder.tv_carPrice.setText("¥" + car.getStartBid());
            holder.tv_ticheTime.setText(car.getInitialReg());

            holder.tv_ticheDay.setText(car.getWaitDay() + "个工作日提车");
            holder.tv_carType.setText(car.getAcType());

            // The listener captures pos and car from this bind. mListener is set in initView
            // before any rows exist.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(pos, car);
                }
            });

        }

        /**
         * Converts an adapter position to a carList index by subtracting 1 when a header is
         * present.
         */
        public int getRealPosition(RecyclerView.ViewHolder holder) {
            int position = holder.getLayoutPosition();
            return mHeaderView == null ? position : position-1;
        }

        @Override
        public int getItemCount() {
            return carList.size();
        }

        /**
         * Formats remaining milliseconds as two-digit hours, minutes and seconds. At zero or below
         * it shows 00 00 00 and handles the row by orderState: "0553" rows outside B203 switch to
         * "0554" with 150,000 ms more on the shared clock, drawn on the next tick; "0554" rows ask
         * refreshItem for a fresh countdown.
         */
        public void updateTextView(long timer_date, MyViewHolder holder, MyCar car, int position) {
            long seconds = 0;
            long hours = 0;
            long minutes = 0;
            if (timer_date <= 0) {
                holder.tv_hour.setText("00");
                holder.tv_minute.setText("00");
                holder.tv_second.setText("00");

                if (car.getOrderState().equals("0553")) {
                    if (bidType.equals("B203")) {
                        return;
                    } else {
                        // 明标阶段持续 2.5 分钟
                        carList.get(position).setCountDown(time_Current + 150000L + "");
                        carList.get(position).setOrderState("0554");
                        return;
                    }
                } else if (car.getOrderState().equals("0554")) {
                    //刷新单条数据
                    refreshItem(car.getAuctId());
                } else {
                    return;
                }
            }
            // For example, 3,725,000 ms is 3725 s, giving seconds 5, minutes 2 and hours 1, shown
            // as "01", "02", "05". Hours are not wrapped, so 100 hours or more shows three digits.
            seconds = timer_date / 1000 % 60;
            minutes = timer_date / 1000 / 60 % 60;
            hours = timer_date / 1000 / 60 / 60;
            String second = "";
            if (seconds < 10) {
                second = "0" + seconds;
            } else {
                second = "" + seconds;
            }
            String minute = "";
            if (minutes < 10) {
                minute = "0" + minutes;
            } else {
                minute = "" + minutes;
            }
            String hour = "";
            if (hours < 10) {
                hour = "0" + hours;
            } else {
                hour = "" + hours;
            }
            holder.tv_hour.setText(hour);
            holder.tv_minute.setText(minute);
            holder.tv_second.setText(second);

        }

        /**
         * Caches the item's child views so each bind only sets their content.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_hour, tv_minute, tv_second, iv_lijitiche, tv_carName, tv_place, tv_carPrice,
                    tv_carType, tv_ticheTime, tv_ticheDay, tv_carTime_text, tv_hujidi,
                    tv_fen1, tv_fen2, tv_pictip;
            private SimpleDraweeView iv_car;

            public MyViewHolder(View view) {
                super(view);
                tv_hour = (TextView) view.findViewById(R.id.tv_hour);
                tv_minute = (TextView) view.findViewById(R.id.tv_minute);
                tv_second = (TextView) view.findViewById(R.id.tv_second);
                iv_car = (SimpleDraweeView) view.findViewById(R.id.iv_car);
                tv_carName = (TextView) view.findViewById(R.id.tv_carName);
                tv_carPrice = (TextView) view.findViewById(R.id.tv_carPrice);
                tv_place = (TextView) view.findViewById(R.id.tv_place);
                tv_ticheTime = (TextView) view.findViewById(R.id.tv_ticheTime);
                tv_ticheDay = (TextView) view.findViewById(R.id.tv_ticheDay);
                tv_carType = (TextView) view.findViewById(R.id.tv_carType);
                iv_lijitiche = (TextView) view.findViewById(R.id.iv_lijitiche);
                tv_carTime_text = (TextView) view.findViewById(R.id.tv_carTime_text);
                tv_hujidi = (TextView) view.findViewById(R.id.tv_hujidi);
                tv_fen1 = (TextView) view.findViewById(R.id.tv_fen1);
                tv_fen2 = (TextView) view.findViewById(R.id.tv_fen2);
                tv_pictip = (TextView) view.findViewById(R.id.tv_pictip);

            }
        }
    }

    /**
     * Callback used by HomeAdapter to report a tapped row and its MyCar.
     */
    interface OnItemClickListener {
        void onItemClick(int position, MyCar car);
    }

    /**
     * Each tick moves the shared clock forward one second, redraws all rows and schedules the next
     * tick. The chain runs until removeCallbacksAndMessages cancels it.
     */
    private Handler handler_timeCurrent = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time_Current += 1000;
            mAdapter.notifyDataSetChanged();
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        }
    };


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Removing pending ticks before posting keeps at most one tick chain running.
            handler_timeCurrent.removeCallbacksAndMessages(null);
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        } else {
            handler_timeCurrent.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the tick so no redraw is scheduled after the view is gone.
        handler_timeCurrent.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

}
