/*
 * Runs the home screen's car list. Category radio buttons and a filter drawer set the request
 * fields, getData fetches pages into carList, and HomeAdapter draws them. onCreateView binds the
 * views, builds the list and the categories, then starts the first list load, the banner and
 * notice load, and the filter option load without waiting on each other. Category clicks and
 * closing the drawer both lead to refresh, which empties carList and reloads page 0; pulling up
 * appends later pages. Some categories need a login or a server permission check first, and a
 * one-second Handler advances the shared server time so countdown rows redraw.
 */
package com.pritebex.mobile.site.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.CarTypeActivity;
import com.pritebex.mobile.site.common.ChoiceCarBrandActivity;
import com.pritebex.mobile.site.common.ChoiceProvinceActivity;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.common.bean.CarMatchBean;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.home.adapter.HomeAdapter;
import com.pritebex.mobile.site.home.auction.AuctionListActivity;
import com.pritebex.mobile.site.home.bean.AdvertisementBean;
import com.pritebex.mobile.site.home.bean.MyCar;
import com.pritebex.mobile.site.home.goodnews.GoodNewsListActivity;
import com.pritebex.mobile.site.home.new_home.HomeActivityPopwindowActivity;
import com.pritebex.mobile.site.home.new_home.HomeSearchActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.collection.CollectionActivity;
import com.pritebex.mobile.site.widget.MyRadioGroupContainer;
import com.pritebex.mobile.site.widget.NoticeView;
import com.pritebex.mobile.site.widget.SlideShowView;
import com.pritebex.mobile.site.widget.TXScrollView;
import com.pritebex.mobile.site.widget.listenner.CollectionListenner;
import com.pritebex.mobile.site.widget.listenner.RefreshListenner;
import com.pritebex.mobile.site.widget.socket.TXWebSocketUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

//首页页面
public class New_HomeFragment extends BaseFragment implements RefreshListenner, CollectionListenner {

    /**
     * Holds one RadioButton per CarMatchBean, added at runtime by initCarMatch; each child's id is
     * its index, and its tags carry the bidType and pcType it selects.
     */
    @BindView(R.id.rg_car_etc)
    RadioGroup rgCarEtc;
    @BindView(R.id.sl_car_match)
    HorizontalScrollView slCarMatch;
    /**
     * Shows carList through HomeAdapter; nested scrolling is turned off in initView so the
     * surrounding scroll layout moves it.
     */
    @BindView(R.id.rv_car)
    RecyclerView rv_car;
    /**
     * Pull-down calls refresh and pull-up loads the next page; every outcome of getData calls
     * finishRefresh and finishLoadMore so neither spinner is left running.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sl_top)
    TXScrollView slTop;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.shv_ad)
    SlideShowView shvAd;
    @BindView(R.id.iv_main_ad)
    NoticeView noticeView;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.collasping_layout)
    CollapsingToolbarLayout collaspingLayout;


    RadioButton rbNowCar;
    RadioButton rbHotCar;
    RadioButton rbScrappedPersonalCar;


    @BindView(R.id.iv_home_collection)
    ImageView ivHomeCollection;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    Unbinder unbinder;
    private HomeAdapter mAdapter;
    /**
     * Server time in milliseconds taken from the last successful getData response, then advanced
     * by 1000 on each Handler tick; the adapter compares countdown targets against it.
     */
    private long time_Current = 0;
    //汽车集合
    private ArrayList<MyCar> carList = new ArrayList<>();
    /**
     * Holds only the rows parsed from the latest response; it is cleared at the start of each
     * response so that addAll appends just that page to carList.
     */
    private ArrayList<MyCar> carAddList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    //每页数量
    private int pageSize = 10;
    //页面索引
    private int pageIndex = 0;
    /**
     * The category codes sent with every list request; initCarMatch replaces these starting values
     * with the first button's tags, and each category click replaces them again.
     */
    public String bidType = "B299";
    private String pcType = "BJ02";
    //车辆使用年限
    private String age = "";
    @BindView(R.id.dl_layout)
    DrawerLayout dlLayout;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.rb_car_years_all)
    RadioButton rbCarYearsAll;
    @BindView(R.id.rb_car_years_1)
    RadioButton rbCarYears1;
    @BindView(R.id.rb_car_years_3)
    RadioButton rbCarYears3;
    @BindView(R.id.rb_car_years_5)
    RadioButton rbCarYears5;
    @BindView(R.id.rb_car_years_8)
    RadioButton rbCarYears8;
    @BindView(R.id.rb_car_years_9)
    RadioButton rbCarYears9;
    /**
     * Its change listener maps the checked button to the age request field: "" for all years,
     * otherwise the digits "1", "3", "5", "8" or "9".
     */
    @BindView(R.id.rb_car_years)
    MyRadioGroupContainer rbCarYears;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.tv_add_brand)
    TextView tvAddBrand;
    @BindView(R.id.ll_car_stop)
    LinearLayout llCarStop;
    @BindView(R.id.tv_add_car_stop)
    TextView tvAddCarStop;
    @BindView(R.id.ll_car_type)
    LinearLayout llCarType;
    @BindView(R.id.tv_add_car_type)
    TextView tvAddCarType;
    @BindView(R.id.ll_car_attribute)
    LinearLayout llCarAttribute;
    @BindView(R.id.tv_add_car_attribute)
    TextView tvAddCarAttribute;
    @BindView(R.id.ll_car_attribute_title)
    LinearLayout llCarAttributeTitle;
    @BindView(R.id.ll_car_born_place)
    LinearLayout llCarBornPlace;
    @BindView(R.id.tv_add_car_born_place)
    TextView tvAddCarBornPlace;

    /**
     * Option lists shown by the car type and attribute pickers, filled by getOtherData; while they
     * are still empty the picker buttons only show an error toast.
     */
    private ArrayList<BaseItem> listCarClass = new ArrayList<>();
    private ArrayList<BaseItem> listCarAttribute = new ArrayList<>();
    private ArrayList<BaseItem> listProvince = new ArrayList<>();
    private ArrayList<BaseItem> listBrand = new ArrayList<>();

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    //轮播广告
    private ArrayList<AdvertisementBean> advertisementBeans = new ArrayList<>();
    /**
     * Picture and target for the promo image; when it is null the image stays hidden, so its click
     * listener cannot fire.
     */
    private AdvertisementBean mainPicBean;
    /**
     * Parses each car's startTime, such as "2000-01-02 03:04:05", into epoch milliseconds in the
     * device time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    //展示标签
    private ArrayList<BaseItem> condition_brand = new ArrayList<>();
    /**
     * Filter selections shown as removable tags in the drawer. Brand, car type and attribute send
     * only their first item, while both place lists send every value joined by commas. initAutoLL
     * edits these same list objects when a tag is tapped.
     */
    private ArrayList<BaseItem> condition_stop_place = new ArrayList<>();
    private ArrayList<BaseItem> condition_born_place = new ArrayList<>();
    private ArrayList<BaseItem> condition_car_type = new ArrayList<>();
    private ArrayList<BaseItem> condition_car_attribute = new ArrayList<>();
    @BindView(R.id.ll_car_years_title)
    LinearLayout llCarYearsTitle;
    @BindView(R.id.ll_car_born_place_title)
    LinearLayout llCarBornPlaceTitle;
    @BindView(R.id.ll_car_stop_title)
    LinearLayout llCarStopTitle;
    @BindView(R.id.ll_car_type_title)
    LinearLayout llCarTypeTitle;
    @BindView(R.id.ll_brand_title)
    LinearLayout llBrandTitle;

    //广告上面的消息
    private List<String> noticeList = new ArrayList<>();


    /**
     * The order matters: views must be bound before initView uses them, and initView must create
     * mAdapter before refresh calls notifyDataSetChanged on it.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The view is inflated with a null parent, so the layout params of the root element are
        // not resolved against the container.
        rootView = inflater.inflate(R.layout.new_home_fragment_layout, null);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        refresh();
        getAdvertisement();
        getOtherData();
        return rootView;
    }

    //获取广告
    private void getAdvertisement() {
        // Fetches the carousel pictures, the optional promo image and the notice texts in one
        // response, then draws them through initAdvertisement only when result is "true".
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/advertisementManage!getAdvertisement.do");
        requestParams.addBodyParameter("platform", Config.platform);
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                MainActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any field missing from a "true" response throws a JSONException, which is
                    // only printed, so the ads keep their previous content.
                    if (jsonObject.getString("result").equals("true")) {
                        advertisementBeans = (ArrayList<AdvertisementBean>) new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("carouselPics").toString(), new TypeToken<ArrayList<AdvertisementBean>>() {
                        }.getType());
                        // mainPicBean is replaced only when mainPic is present and non-null;
                        // otherwise it keeps whatever an earlier load set.
                        if (!jsonObject.getJSONObject("object").isNull("mainPic")) {
                            mainPicBean = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONObject("mainPic").toString(), new TypeToken<AdvertisementBean>() {
                            }.getType());
                        }
                        // noticeList is replaced only when object1 is present, so a response
                        // without it leaves the earlier notices in place.
                        if (!jsonObject.isNull("object1")) {
                            JSONArray objjectArray = jsonObject.getJSONArray("object1");
                            noticeList = new Gson().fromJson(objjectArray.toString(), new TypeToken<ArrayList<String>>() {
                            }.getType());
                        }
                        initAdvertisement();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * Pushes the parsed ad data into the carousel and the notice view and wires their clicks; it
     * runs again on every successful ad load and re-sets the listeners each time.
     */
    private void initAdvertisement() {
        shvAd.setData(advertisementBeans);
        noticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GoodNewsListActivity.class);
                startActivity(intent);
            }
        });
        noticeView.setNoticeList(noticeList);
        // Showing or hiding the promo image here is what keeps the click handler below from
        // reading a null mainPicBean.
        if (mainPicBean != null) {
            ivActivity.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(mainPicBean.getMainPicture()).into(ivActivity);
        } else {
            ivActivity.setVisibility(View.GONE);
        }
        ivActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentMethod.isLogin(getActivity())) {
                    // A webUrl starting with "com" goes through the special auction status check
                    // instead of a web page; any other value is treated as a path under
                    // Config.LOCATION and opened in the in-app web view.
                    if (mainPicBean.getWebUrl().startsWith("com")) {
                        checkFloodedCarPermission();
                    } else {
                        Intent intent = new Intent(getActivity(), CommenWebViewActivity.class);
                        intent.putExtra("title", mainPicBean.getTitle());
                        intent.putExtra("url", Config.LOCATION + mainPicBean.getWebUrl());
                        getActivity().startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    // 查询专场状态，进入专场拍卖
    private void checkFloodedCarPermission() {
        // Asks the server for the special auction state. The answer "end" opens the result page in
        // a web view with an empty biddingSn; any other answer starts the web socket service and
        // opens the live auction list.
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION
                + "app/specialEvents!initData.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String response) {
                MainActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("result").equals("true")) {
                        if (jsonObject.getString("object").equals("end")) {
                            //专场已结束
                            Intent intent = new Intent(getActivity(), CommenWebViewActivity.class);
                            intent.putExtra("title", "专场拍卖");
                            intent.putExtra("url", Config.LOCATION
                                    + "app/specialEvents!getDetailInfo.do?ticket=" + CommentMethod.getTicket(getActivity()) + "&biddingSn=");
                            startActivity(intent);
                        } else {
                            // The socket service is started before the auction list opens and is
                            // stopped in onActivityResult when that screen returns result code
                            // 1001.
                            TXWebSocketUtil.getInstance(getActivity()).startJWebSClientService();
                            Intent intent = new Intent(getActivity(), AuctionListActivity.class);
                            startActivityForResult(intent, 1001);
                        }
                    } else {
                        // A result other than "true" shows the server's message and leaves the
                        // screen unchanged.
                        Toast.makeText(getActivity(), jsonObject.getString("message"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MainActivity.loading.dismiss();
            }
        });
    }

    /**
     * Builds the category buttons first so that bidType and pcType hold the first category before
     * any list request, then sets up the list, the refresh callbacks, the collection icon, the age
     * filter and the drawer close reload.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        //车辆匹配
        initCarMatch();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_car.setLayoutManager(linearLayoutManager);
        rv_car.setHasFixedSize(true);
        ((SimpleItemAnimator) rv_car.getItemAnimator()).setSupportsChangeAnimations(false);
        // Passing this as the collection listener routes the adapter's favourite taps back to
        // Collection, and from there to collectionCar.
        mAdapter = new HomeAdapter(getActivity(), carList, this);
        rv_car.setAdapter(mAdapter);
        rv_car.setNestedScrollingEnabled(false);
        // Load-more raises pageIndex before getData reads it, so with pageSize 10 the second pull
        // asks for pageIndex 1; refresh resets it to 0.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // Logged-out users go to login with MainActivity.LOGIN as the request code; logged-in
        // users open their collection list.
        ivHomeCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentMethod.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), CollectionActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, MainActivity.LOGIN);
                }
            }
        });

        // Only stores the age value; the list is not reloaded until the drawer closes and
        // onDrawerClosed calls refresh.
        rbCarYears.setCheckChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_car_years_all) {
                    age = "";
                } else if (checkedId == R.id.rb_car_years_1) {
                    age = "1";
                } else if (checkedId == R.id.rb_car_years_3) {
                    age = "3";
                } else if (checkedId == R.id.rb_car_years_5) {
                    age = "5";
                } else if (checkedId == R.id.rb_car_years_8) {
                    age = "8";
                } else if (checkedId == R.id.rb_car_years_9) {
                    age = "9";
                }

            }
        });
        dlLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            // Closing the drawer, whether by Confirm or by a swipe, is the single point where
            // filter edits are applied to the list.
            @Override
            public void onDrawerClosed(View drawerView) {
                refresh();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Checking the all-years button fires the listener above and sets age to "", the value
        // that also follows Reset.
        rbCarYearsAll.setChecked(true);
        final int[] imageHeight = new int[1];
        collaspingLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                collaspingLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight[0] = -collaspingLayout.getMeasuredHeight();
            }
        });
    }


    /**
     * Adds one button per CarMatchBean returned by CommentMethod.getCarMatch, in list order. The
     * first button is checked and its tags seed bidType and pcType, so the first getData call asks
     * for that category.
     */
    private void initCarMatch() {
        ArrayList<CarMatchBean> carMatches = CommentMethod.getCarMatch();
        for (int i = 0; i < carMatches.size(); i++) {
            RadioButton raidBtn = new RadioButton(getActivity());
            raidBtn.setButtonDrawable(null);
            setRaidBtnAttribute(raidBtn, carMatches.get(i), i);
            if (i == 0) {
                raidBtn.setChecked(true);
                bidType = (String) raidBtn.getTag(R.id.tag_first);
                pcType = (String) raidBtn.getTag(R.id.tag_second);
            }
            rgCarEtc.addView(raidBtn);
            // This cast works because setRaidBtnAttribute has already given the button
            // LinearLayout.LayoutParams, which addView keeps; the 5dp side margins are then
            // applied to those params.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) raidBtn.getLayoutParams();
            layoutParams.setMargins(CommentMethod.dip2px(getActivity(), 5), 0, CommentMethod.dip2px(getActivity(), 5), 0);
            raidBtn.setLayoutParams(layoutParams);
        }
    }

    /**
     * Styles one category button and stores the category codes in its tags, which the click
     * handler, selectFirstAndLogin, refreshData and the search button all read back.
     */
    @SuppressLint("ResourceType")
    private void setRaidBtnAttribute(final RadioButton codeBtn, CarMatchBean carMatchBean, int i) {
        if (codeBtn == null) {
            return;
        }
        codeBtn.setBackgroundResource(R.drawable.rb_home_index_car_match);
        codeBtn.setTextColor(getResources().getColorStateList(R.drawable.rb_home_car_match_text_color));
        // Using the list index as the view id gives buttons the ids 0, 1, 2 and so on, matching
        // their positions in rgCarEtc.
        codeBtn.setId(i);
        codeBtn.setTextSize(14f);
        codeBtn.setTag(R.id.tag_first, carMatchBean.getBidType());
        codeBtn.setTag(R.id.tag_second, carMatchBean.getPcType());
        codeBtn.setText(carMatchBean.getTitle());
        codeBtn.setGravity(Gravity.CENTER);
        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bidType = (String) codeBtn.getTag(R.id.tag_first);
                pcType = (String) codeBtn.getTag(R.id.tag_second);
                // The "B201,B202" category starts the one-second countdown ticks. Removing any
                // queued tick first keeps repeated clicks from running two tick chains at once,
                // which would advance the time twice per second.
                if (bidType.equals("B201,B202")) {
                    handler_timeCurrent.removeMessages(0);
                    handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
                } else if (bidType.equals("B206")) {
                    if (!CommentMethod.isLogin(getActivity())) {
                        selectFirstAndLogin();
                        return;
                    }
                    // checkPermission refreshes the list itself once the check answers.
                    checkPermission();
                    return;
                } else if (bidType.equals("B298") && pcType.equals("BJ01")) {
                    if (!CommentMethod.isLogin(getActivity())) {
                        selectFirstAndLogin();
                        return;
                    }
                } else if (bidType.equals("B298") && pcType.equals("BJ02")) {
                    if (!CommentMethod.isLogin(getActivity())) {
                        selectFirstAndLogin();
                        return;
                    }
                }
                // Reached by all other categories and by the logged-in B298 cases: clears the list
                // and loads page 0 with the new codes.
                refresh();
            }
        });
        codeBtn.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Used when a gated category is tapped while logged out: it reselects and reloads the first
     * category, so the list never shows the gated one, then opens the login screen.
     */
    private void selectFirstAndLogin() {
        ((RadioButton) rgCarEtc.getChildAt(0)).setChecked(true);
        bidType = (String) rgCarEtc.getChildAt(0).getTag(R.id.tag_first);
        pcType = (String) rgCarEtc.getChildAt(0).getTag(R.id.tag_second);
        refresh();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Toggles a car's favourite state on the server, then mirrors the change locally. The current
     * ifColletion value picks the endpoint: "0101" sends the remove call and any other value sends
     * the add call.
     */
    private void collectionCar(MyCar car, final int position) {
        String url = "";
        if (car.getIfColletion().equals("0101")) {
            url = "appNotIntercept/bidCoreApp!delFav.do";
        } else {
            url = "appNotIntercept/bidCoreApp!addFav1.do";
        }
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + url);
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        requestParams.addBodyParameter("form.auctId", car.getAuctId());
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String response) {
                MainActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On success the stored flag flips between "0101" and "0102" at the given
                    // position, and only that row is redrawn.
                    if (jsonObject.getString("result").equals("true")) {
                        if (carList.get(position).getIfColletion().equals("0101")) {
                            carList.get(position).setIfColletion("0102");
                        } else {
                            carList.get(position).setIfColletion("0101");
                        }
                        mAdapter.notifyItemChanged(position);
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MainActivity.loading.dismiss();
            }
        });
    }

    //校验商用车权限
    private void checkPermission() {
        // Checks whether the user may see the B206 category. A "true" result may also carry a
        // promo page URL in object1, which opens in a popup activity before the list reloads.
        MainActivity.loading.showWithStatus("请稍后");
        //获取商用车活动页面以及校验权限
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/list!getShangYongCarListInfo.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String response) {
                MainActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A failed check passes the server's message and its integer status in object
                    // to BusinessCarRequest, which decides the dialog buttons.
                    if (jsonObject.getString("result").equals("true")) {
                        if (!jsonObject.isNull("object1")) {
                            Intent intent1 = new Intent(getActivity(), HomeActivityPopwindowActivity.class);
                            intent1.putExtra("activityUrl", jsonObject.getString("object1"));
                            startActivity(intent1);
                        }
                        // The reload happens only after a passing check, so the B206 list is never
                        // requested before the permission answer.
                        refresh();
                    } else {
                        //弹窗处理
                        BusinessCarRequest(jsonObject.getString("message"), jsonObject.getInt("object"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MainActivity.loading.dismiss();
            }
        });
    }

    /**
     * Builds the list request from the paging fields, the category codes and every filter, and
     * appends the parsed page to carList. Empty filters are sent as empty strings rather than left
     * out.
     */
    private void getData() {
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/list!getBidCarListInfo.do");
        requestParams.addBodyParameter("pageIndex", pageIndex + "");
        requestParams.addBodyParameter("pageSize", pageSize + "");
        requestParams.addBodyParameter("bidType", bidType);
        requestParams.addBodyParameter("pcType", pcType);
        // Brand sends only the first selection's sortLetters as carType and its value as car; the
        // brand pickers always leave exactly one item in this list.
        if (condition_brand.size() != 0) {
            requestParams.addBodyParameter("carType", condition_brand.get(0).getSortLetters());
            requestParams.addBodyParameter("car", condition_brand.get(0).getValue());
        } else {
            requestParams.addBodyParameter("carType", "");
            requestParams.addBodyParameter("car", "");
        }

        // The place type comes from the first item's sortLetters, and all values are joined by
        // commas, so values "X" and "Y" give area "X,Y".
        if (condition_stop_place.size() != 0) {
            requestParams.addBodyParameter("areaType", condition_stop_place.get(0).getSortLetters());
            String area = "";
            for (int i = 0; i < condition_stop_place.size(); i++) {
                if (i == 0) {
                    area = condition_stop_place.get(i).getValue();
                } else {
                    area = area + "," + condition_stop_place.get(i).getValue();
                }
            }
            requestParams.addBodyParameter("area", area);
        } else {
            requestParams.addBodyParameter("areaType", "");
            requestParams.addBodyParameter("area", "");
        }

        // Car type and attribute each send only their first selection's value.
        if (condition_car_type.size() != 0) {
            requestParams.addBodyParameter("accType", condition_car_type.get(0).getValue());
        } else {
            requestParams.addBodyParameter("accType", "");
        }
        if (condition_car_attribute.size() != 0) {
            requestParams.addBodyParameter("carTag", condition_car_attribute.get(0).getValue());
        } else {
            requestParams.addBodyParameter("carTag", "");
        }
        if (condition_born_place.size() != 0) {
            requestParams.addBodyParameter("areaType1", condition_born_place.get(0).getSortLetters());
            String area1 = "";
            for (int i = 0; i < condition_born_place.size(); i++) {
                if (i == 0) {
                    area1 = condition_born_place.get(i).getValue();
                } else {
                    area1 = area1 + "," + condition_born_place.get(i).getValue();
                }
            }
            requestParams.addBodyParameter("area1", area1);

        } else {
            requestParams.addBodyParameter("areaType1", "");
            requestParams.addBodyParameter("area1", "");
        }
        // Logged-out requests still send ticket, as an empty string.
        if (CommentMethod.isLogin(getActivity())) {
            requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        } else {
            requestParams.addBodyParameter("ticket", "");
        }
        requestParams.addBodyParameter("age", age);
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Cleared before the result check, so a "false" response adds no rows, while
                    // the list shown on screen is kept.
                    carAddList.clear();
                    if (jsonObject.getString("result").equals("true")) {
                        JSONObject objectObject = jsonObject.getJSONObject("object");
                        JSONArray jsonArray = objectObject.getJSONArray("alBidCar");
                        // The server's current time becomes the base for all countdowns and is
                        // handed to the adapter below.
                        time_Current = objectObject.getLong("currTime");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MyCar myCar = new Gson().fromJson(jsonArray.getJSONObject(i).getJSONObject("basicInfo").toString(), new TypeToken<MyCar>() {
                            }.getType());
                            // Turns the relative countdown in seconds into an absolute server
                            // time: countDown 90 with currTime 1000000 gives "1090000".
                            myCar.setCountDown((jsonArray.getJSONObject(i).getJSONObject("auctionInfo").getInt("countDown") * 1000 + time_Current) + "");
                            myCar.setOrderState(jsonArray.getJSONObject(i).getJSONObject("auctionInfo").getString("orderState"));
                            myCar.setIfColletion(jsonArray.getJSONObject(i).getString("ifShoucang"));
                            // A startTime that does not match "yyyy-MM-dd HH:mm:ss" throws
                            // ParseException and ends the loop, so none of this page's rows reach
                            // carList.
                            myCar.setMyCountdown(dateFormat.parse(myCar.getStartTime()).getTime());
                            carAddList.add(myCar);
                        }
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    // Appends rather than replaces; only refresh clears carList, which keeps
                    // load-more pages stacking under earlier ones.
                    carList.addAll(carAddList);
                    mAdapter.setCurrentTime(time_Current);
                    mAdapter.notifyDataSetChanged();
                    MainActivity.loading.dismiss();
                    // Both finishers run on every path, because the same callback serves
                    // pull-to-refresh and load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } catch (JSONException e) {
                    e.printStackTrace();
                    MainActivity.loading.dismiss();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } catch (ParseException e) {
                    e.printStackTrace();
                    MainActivity.loading.dismiss();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MainActivity.loading.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Loads the option lists for the car type and attribute pickers and saves the car type list
     * under the key "tx_listCarClass"; failures leave both lists empty.
     */
    private void getOtherData() {
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/list!getBasicData.do");
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                MainActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        JSONObject onjbect = jsonObject.getJSONObject("object");
                        // Each list is replaced with a new object, so pickers opened later receive
                        // the loaded options.
                        listCarClass = new Gson().fromJson(onjbect.getJSONArray("alAcType").toString(), new TypeToken<ArrayList<BaseItem>>() {
                        }.getType());
                        listCarAttribute = new Gson().fromJson(onjbect.getJSONArray("carTag").toString(), new TypeToken<ArrayList<BaseItem>>() {
                        }.getType());
                        CommentMethod.setObjectToShare(getActivity(), listCarClass, "tx_listCarClass");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MainActivity.loading.dismiss();
            }
        });
    }

    /**
     * Shows the server's refusal message for the B206 category. Status 3 and status 1 each offer a
     * button that sends an application through rePermission; any other status offers only Close.
     */
    private void BusinessCarRequest(String message, int status) {
        // Switches back to the first category and reloads before the dialog shows, so the list
        // behind it is not the refused category.
        refreshData();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage(message);
        if (status == 3) {
            builder.setPositiveButton("重新申请", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    rePermission();
                }
            });
        } else if (status == 1) {
            builder.setPositiveButton("提交申请", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    rePermission();
                }
            });
        } else {
            builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

    /**
     * Sends the application for B206 access; only a "true" result gives feedback, a success toast,
     * and other results pass silently.
     */
    private void rePermission() {
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/list!applyShangBid.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                MainActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        Toast.makeText(getActivity(), "申请成功", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MainActivity.loading.dismiss();
            }
        });
    }

    /**
     * The single way to restart the list: it empties carList and redraws at once, so stale rows
     * vanish before the response, then loads page 0 with the current category and filters.
     */
    public void refresh() {
        carList.clear();
        mAdapter.notifyDataSetChanged();
        pageIndex = 0;
        getData();
    }

    //每秒更新当前时间，并刷新需要倒计时的条目
    private Handler handler_timeCurrent = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick adds one second to the shared server time. Rows whose bidType is not B203,
            // B299 or B298 are redrawn so their countdowns move, then the next tick is queued, so
            // the chain runs until its messages are removed.
            time_Current = time_Current + 1000;
            for (int i = 0; i < carList.size(); i++) {
                String mShowBidType = carList.get(i).getBidType();
                if (!mShowBidType.equals("B203") && !mShowBidType.equals("B299")) {
                    if (!mShowBidType.equals("B298")) {
                        mAdapter.setCurrentTime(time_Current);
                        mAdapter.notifyItemChanged(i);
                    }
                }
            }
            // The chain reschedules itself without limit; the removeMessages calls in the category
            // click handler and in onDestroyView are the only things that stop or restart it.
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Removing all Handler messages stops the ticks before the views are unbound, so no tick
     * touches the adapter after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler_timeCurrent.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * Handles the search box, the drawer's open, reset and confirm buttons, and the tag pickers.
     * Pickers report back through onActivityResult, and the results are matched by their result
     * code.
     */
    @OnClick({R.id.tv_reset, R.id.tv_confirm, R.id.tv_add_brand, R.id.tv_add_car_stop, R.id.tv_add_car_type, R.id.tv_add_car_attribute, R.id.tv_add_car_born_place, R.id.tv_search, R.id.tv_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search: {
                // Passes the index of the checked category button, or 0 when none is checked, so
                // the search screen can start on the same category.
                int checkedId = 0;
                for (int i = 0; i < rgCarEtc.getChildCount(); i++) {
                    if (((RadioButton) rgCarEtc.getChildAt(i)).isChecked()) {
                        checkedId = i;
                        break;
                    }
                }
                Intent intent = new Intent(getActivity(), HomeSearchActivity.class);
                intent.putExtra("selectedPosition", checkedId);
                startActivity(intent);
                break;
            }
            case R.id.tv_filter:
                dlLayout.openDrawer(Gravity.END);
                break;
            // Reset clears both the tag views and the filter lists and sets age back to all years;
            // the list reloads only when the drawer later closes.
            case R.id.tv_reset:
                llBrand.removeAllViews();
                condition_brand.clear();
                llCarStop.removeAllViews();
                condition_stop_place.clear();
                llCarType.removeAllViews();
                condition_car_type.clear();
                llCarAttribute.removeAllViews();
                condition_car_attribute.clear();
                llCarBornPlace.removeAllViews();
                condition_born_place.clear();
                rbCarYearsAll.setChecked(true);
                break;
            case R.id.tv_confirm:
                // Confirm only closes the drawer; the reload comes from onDrawerClosed.
                dlLayout.closeDrawers();
                break;
            case R.id.tv_add_brand:
                Intent intent_car_brand = new Intent(getActivity(), ChoiceCarBrandActivity.class);
                startActivityForResult(intent_car_brand, 1);
                break;
            case R.id.tv_add_car_stop:
                Intent intent_car_stop = new Intent(getActivity(), ChoiceProvinceActivity.class);
                startActivityForResult(intent_car_stop, 2);
                break;
            case R.id.tv_add_car_type:
                // The car type and attribute pickers both open CarTypeActivity with request codes
                // 3 and 4; the returned BaseItem is routed in onActivityResult by that request
                // code.
                if (listCarClass.size() != 0) {
                    Intent intent = new Intent(getActivity(), CarTypeActivity.class);
                    intent.putExtra("listCarClass", listCarClass);
                    intent.putExtra("title", "车辆类型");
                    startActivityForResult(intent, 3);
                } else {
                    Toast.makeText(getActivity(), "系统有误，请联系客服", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_add_car_attribute:
                if (listCarAttribute.size() != 0) {
                    Intent intent = new Intent(getActivity(), CarTypeActivity.class);
                    intent.putExtra("listCarClass", listCarAttribute);
                    intent.putExtra("title", "车辆类别");
                    startActivityForResult(intent, 4);
                } else {
                    Toast.makeText(getActivity(), "系统有误，请联系客服", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_add_car_born_place:
                Intent intent_car_born_place = new Intent(getActivity(), ChoiceProvinceActivity.class);
                // Birth place reuses the province picker with request code 4, and the place
                // branches in onActivityResult use that code to fill the birth place list rather
                // than the parking place one.
                startActivityForResult(intent_car_born_place, 4);
                break;
        }
    }

    /**
     * 服务刷新回调
     */
    @Override
    public void refreshData() {
        ((RadioButton) rgCarEtc.getChildAt(0)).setChecked(true);
        // Called back by the refresh service: it reselects the first category, copies its codes
        // from the button tags, and reloads page 0.
        bidType = (String) rgCarEtc.getChildAt(0).getTag(R.id.tag_first);
        pcType = (String) rgCarEtc.getChildAt(0).getTag(R.id.tag_second);
        refresh();
    }

    /**
     * Switches on the result code the child screen returns. For the place results the request code
     * then chooses parking place (2) or birth place (4), and for CHOICECARTYPE it chooses car type
     * (3) or attribute (4). Each branch replaces the matching filter list and redraws its tags.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 100: //不限品牌
                condition_brand = new ArrayList<>();
                BaseItem brandItem = new BaseItem();
                brandItem.setText("不限品牌");
                brandItem.setValue("");
                brandItem.setSortLetters("");
                condition_brand.add(brandItem);
                initAutoLL(true, llBrand, condition_brand);
                break;
            case 200://品牌
                condition_brand = new ArrayList<>();
                BaseItem brandItem200 = (BaseItem) data.getSerializableExtra("item");
                condition_brand.add(brandItem200);
                initAutoLL(true, llBrand, condition_brand);
                break;
            case 300://不限停放地
                // A "no limit" place becomes a single item with empty value and sortLetters, so
                // getData sends empty place fields for it.
                if (requestCode == 2) {
                    condition_stop_place.clear();
                    BaseItem stopItem = new BaseItem();
                    stopItem.setText("不限停放地");
                    stopItem.setSortLetters("");
                    stopItem.setValue("");
                    condition_stop_place.add(stopItem);
                    initAutoLL(true, llCarStop, condition_stop_place);
                } else if (requestCode == 4) {
                    condition_born_place.clear();
                    BaseItem stopItem = new BaseItem();
                    stopItem.setSortLetters("");
                    stopItem.setValue("");
                    stopItem.setText("不限停放地");
                    condition_born_place.add(stopItem);
                    initAutoLL(true, llCarBornPlace, condition_born_place);
                }
                break;
            case 400://单个城市
                if (requestCode == 2) {
                    condition_stop_place.clear();
                    BaseItem stopItem = (BaseItem) data.getSerializableExtra("areaItem");
                    condition_stop_place.add(stopItem);
                    initAutoLL(true, llCarStop, condition_stop_place);
                } else if (requestCode == 4) {
                    condition_born_place.clear();
                    BaseItem stopItem = (BaseItem) data.getSerializableExtra("areaItem");
                    condition_born_place.add(stopItem);
                    initAutoLL(true, llCarBornPlace, condition_born_place);
                }
                break;
            case 401://城市列表
                if (requestCode == 2) {
                    condition_stop_place.clear();
                    ArrayList<BaseItem> list = (ArrayList<BaseItem>) data.getSerializableExtra("listCity");
                    condition_stop_place.addAll(list);
                    initAutoLL(true, llCarStop, condition_stop_place);
                } else if (requestCode == 4) {
                    condition_born_place.clear();
                    ArrayList<BaseItem> list = (ArrayList<BaseItem>) data.getSerializableExtra("listCity");
                    condition_born_place.addAll(list);
                    initAutoLL(true, llCarBornPlace, condition_born_place);
                }
                break;
            // Returned by the auction list opened from the special auction check; stopping the
            // socket service here pairs with the start call made before that screen opened.
            case 1001:
                TXWebSocketUtil.getInstance(getActivity()).stopJWebSClientService();
                break;
            case MainActivity.CHOICECARTYPE://类别
                if (requestCode == 3) {
                    BaseItem accType = (BaseItem) data.getSerializableExtra("keyItem");
                    condition_car_type.clear();
                    condition_car_type.add(accType);
                    initAutoLL(true, llCarType, condition_car_type);
                } else if (requestCode == 4) {
                    BaseItem accType = (BaseItem) data.getSerializableExtra("keyItem");
                    condition_car_attribute.clear();
                    condition_car_attribute.add(accType);
                    initAutoLL(true, llCarAttribute, condition_car_attribute);
                }
                break;
            case 301://省份列表
                if (requestCode == 2) {
                    condition_stop_place.clear();
                    ArrayList<BaseItem> list = (ArrayList<BaseItem>) data.getSerializableExtra("provincelist");
                    condition_stop_place.addAll(list);
                    initAutoLL(true, llCarStop, condition_stop_place);
                } else if (requestCode == 4) {
                    condition_born_place.clear();
                    ArrayList<BaseItem> list = (ArrayList<BaseItem>) data.getSerializableExtra("provincelist");
                    condition_born_place.addAll(list);
                    initAutoLL(true, llCarBornPlace, condition_born_place);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Lays out one removable tag per item as a wrapping flow of horizontal rows, using the
     * parent's current width. Tapping a tag removes that item from datas, which is the same list
     * object as the matching condition field, and redraws, so the next getData no longer sends it.
     */
    private void initAutoLL(Boolean refresh, final LinearLayout parentlayout, final ArrayList<BaseItem> datas) {
        if (refresh) {
            parentlayout.removeAllViews();
        }
        LinearLayout linearLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, CommentMethod.dip2px(getActivity(), 10), 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        // getWidth reads the last laid-out width, which is 0 if the parent has not been measured
        // yet.
        float parentWidth = parentlayout.getWidth();
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(CommentMethod.dip2px(getActivity(), 8), 0, 0, 0);
        float havaTempWidth = parentWidth;
        boolean isNewLineAddView = false;
        // Trace with parent width 300, tags 120 wide and an 8px gap: the first leaves 172, the
        // second leaves 44, and the third does not fit, so i-- retries it on a new row, which then
        // has 172 left.
        for (int i = 0; i < datas.size(); i++) {
            if (isNewLineAddView) {//换行 清空基础属性
                parentlayout.addView(linearLayout);
                linearLayout = new LinearLayout(getActivity());
                linearLayout.setLayoutParams(layoutParams);
                isNewLineAddView = false;
            }
            final int finalI = i;
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.ll_condition_tag_text, null);
            textView.setText(datas.get(i).getText() + "×");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datas.remove(finalI);
                    initAutoLL(true, parentlayout, datas);
                }
            });
            // measure(0, 0) asks for the unspecified size, giving the tag's natural width, which
            // the fit checks below need.
            textView.measure(0, 0);
            // A tag wider than the whole parent closes the current row, takes a row of its own,
            // and forces the next tag onto a fresh row.
            if (parentWidth < textView.getMeasuredWidth()) {//一整行放不下，直接换行
                parentlayout.addView(linearLayout);
                linearLayout = new LinearLayout(getActivity());
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.addView(textView);
                isNewLineAddView = true;
            } else {
                if (havaTempWidth < textView.getMeasuredWidth()) {//剩余的地方放不下，换行，并从该位置从头开始
                    // Stepping back one index makes the loop handle the same tag again after the
                    // new row is started at the top of the next pass.
                    i--;
                    isNewLineAddView = true;
                    havaTempWidth = parentWidth;
                } else {//放的下均在一行
                    // Every placed tag uses its width plus the 8dp gap, although the first tag in
                    // a row is added without the left margin.
                    havaTempWidth = havaTempWidth - (textView.getMeasuredWidth() + CommentMethod.dip2px(getActivity(), 8));
                    if (linearLayout.getChildCount() == 0) {
                        linearLayout.addView(textView);
                    } else {
                        textView.setLayoutParams(layoutParams1);
                        linearLayout.addView(textView);
                    }
                }
            }
        }
        // The last row is never attached inside the loop, so it is attached here; removeView first
        // does nothing when the row is not yet a child.
        parentlayout.removeView(linearLayout);
        parentlayout.addView(linearLayout);
    }

    /**
     * Runs when the fragment is shown or hidden inside its activity, pausing the scrolling notices
     * while the home tab is not visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            noticeView.start();
        } else {
            noticeView.pause();
        }
    }

    /**
     * The adapter's favourite callback: it forwards the car and its adapter position, and
     * collectionCar uses that position to update the row after the server answers.
     */
    @Override
    public void Collection(MyCar car, int position) {
        collectionCar(car, position);
    }

}
