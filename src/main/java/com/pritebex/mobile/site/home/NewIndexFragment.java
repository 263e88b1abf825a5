/*
 * Builds a home screen that fills itself from two GET requests fired when the view is created.
 * getData loads the recommended car list and the two vehicle counts, and pull-to-refresh runs it
 * again. getAdvertisement loads the carousel, the promo images, the good-news ticker, the
 * special-list label and the floating activity image into fields. initAdvertisement reads those
 * fields to show or hide views, and the click handlers later read the same fields to choose a
 * destination. Bidding-hall shortcuts call the host activity through the interface cast in
 * onAttach, then post a sticky EventBus event naming the vehicle category and tab index.
 */
package com.pritebex.mobile.site.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.biddinghall.BiddingHallFragment;
import com.pritebex.mobile.site.biddinghall.activity.ChoiceBrandActivity;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.home.adapter.NewIndexCarAdapter;
import com.pritebex.mobile.site.home.adapter.NewIndexFragmentChoiceHotBrandAdapter;
import com.pritebex.mobile.site.home.auction.AuctionListActivity;
import com.pritebex.mobile.site.home.bean.AdvertisementBean;
import com.pritebex.mobile.site.home.bean.CarMatchForm;
import com.pritebex.mobile.site.home.bean.EventBusCarMatchBean;
import com.pritebex.mobile.site.home.bean.IndexCarBean;
import com.pritebex.mobile.site.home.goodnews.GoodNewsListActivity;
import com.pritebex.mobile.site.home.new_home.HomeActivityPopwindowActivity;
import com.pritebex.mobile.site.home.openbidding.OpenBiddingActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.contact.ContactActivity;
import com.pritebex.mobile.site.myself.message.MessageListActivity;
import com.pritebex.mobile.site.widget.IntentUtils;
import com.pritebex.mobile.site.widget.NoticeView;
import com.pritebex.mobile.site.widget.SlideShowView;
import com.pritebex.mobile.site.widget.TXScrollView;
import com.pritebex.mobile.site.widget.listenner.NewCollectionListenner;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * Also acts as the hot-brand grid's item listener and as the car adapter's favourite callback;
 * both adapters receive this instance in initView.
 */
public class NewIndexFragment extends BaseFragment implements NewIndexFragmentChoiceHotBrandAdapter.HotBrandOnItemClickListener, NewCollectionListenner {



    /**
     * Five-column grid of hot brands; its adapter shares the hotBrand list by reference.
     */
    @BindView(R.id.rv_hot_brand)
    RecyclerView rvHotBrand;
    @BindView(R.id.tv_new_index_fragment_more_car)
    TextView tvNewIndexFragmentMoreCar;
    @BindView(R.id.ll_new_index_fragment_passenger_vehicle_scrap_car_list)
    LinearLayout llNewIndexFragmentPassengerVehicleScrapCarList;
    @BindView(R.id.tv_new_index_fragment_passenger_vehicle_num)
    TextView tvNewIndexFragmentPassengerVehicleNum;
    @BindView(R.id.shv_ad)
    SlideShowView shvAd;
    @BindView(R.id.ll_new_index_fragment_passenger_vehicle_now_car_list)
    LinearLayout llNewIndexFragmentPassengerVehicleNowCarList;
    @BindView(R.id.ll_new_index_fragment_passenger_vehicle_future_car_list)
    LinearLayout llNewIndexFragmentPassengerVehicleFutureCarList;
    @BindView(R.id.tv_new_index_fragment_commercial_vehicle_num)
    TextView tvNewIndexFragmentCommercialVehicleNum;
    @BindView(R.id.ll_new_index_fragment_commercial_vehicle_scrap_car_list)
    LinearLayout llNewIndexFragmentCommercialVehicleScrapCarList;
    @BindView(R.id.ll_new_index_fragment_commercial_vehicle_future_car_list)
    LinearLayout llNewIndexFragmentCommercialVehicleFutureCarList;
    @BindView(R.id.ll_new_index_fragment_good_news)
    LinearLayout llNewIndexFragmentGoodNews;
    @BindView(R.id.nv_new_index_fragment_good_news)
    NoticeView nvNewIndexFragmentGoodNews;
    @BindView(R.id.iv_new_index_fragment_ad_1)
    ImageView ivNewIndexFragmentAd1;
    @BindView(R.id.iv_new_index_fragment_ad_2)
    ImageView ivNewIndexFragmentAd2;
    @BindView(R.id.iv_new_index_logo)
    ImageView ivNewIndexLogo;
    /**
     * Its scroll offset drives the header fade set up in initListeners.
     */
    @BindView(R.id.scv_scroll_view)
    TXScrollView scvScrollView;
    @BindView(R.id.fl_new_index_fragment_ad_top)
    FrameLayout flNewIndexFragmentAdTop;
    @BindView(R.id.tv_new_index_fragment_title_hidden)
    TextView tvNewIndexFragmentTitleHidden;
    @BindView(R.id.tv_new_index_fragment_customer_hidden)
    TextView tvNewIndexFragmentCustomerHidden;
    @BindView(R.id.tv_new_index_fragment_message_hidden)
    TextView tvNewIndexFragmentMessageHidden;
    @BindView(R.id.iv_active_suspension)
    ImageView ivActiveSuspension;
    /**
     * Header bar over the top image; it starts transparent and turns opaque as the page scrolls.
     */
    @BindView(R.id.rl_new_index_fragment_hidden)
    RelativeLayout rlNewIndexFragmentHidden;
    /**
     * Lists carList through newIndexCarAdapter; nested scrolling is turned off in initView.
     */
    @BindView(R.id.rv_index_car)
    RecyclerView rvIndexCar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_new_index_fragment_special_list)
    RelativeLayout rlNewIndexFragmentSpecialList;
    @BindView(R.id.tv_new_index_fragment_special_list_name)
    TextView tvNewIndexFragmentSpecialListName;
    private View rootView;
    Unbinder unbinder;
    /**
     * Replaced in initView by the shared hot-brand list; its last position opens the full brand
     * chooser instead of filtering.
     */
    private ArrayList<BaseItem> hotBrand = new ArrayList<>();
    /**
     * Boxed counts taken from the recommend response; they are only written into the two count
     * labels.
     */
    private Integer passengerCarNum, commercialVehicleNum;
    /**
     * Carousel items; replaced wholesale on each successful ad response and handed to shvAd.
     */
    private ArrayList<AdvertisementBean> advertisementBeans = new ArrayList<>();
    /**
     * Image address for the floating activity badge; null keeps the badge hidden.
     */
    private String activeSuspension;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Ticker lines for the good-news strip; it stays empty unless the response carries
     * carGoodNews.
     */
    private List<String> noticeList = new ArrayList<>();
    /**
     * Null until the ad response supplies them; floodCarMatch backs ad image 1 and
     * clearlyMarkedCarMatch backs the special-list row.
     */
    private CarMatchForm floodCarMatch, clearlyMarkedCarMatch;
    /**
     * Backs ad image 2 and its click target; null hides that image.
     */
    private AdvertisementBean mainPicBean;
    /**
     * The host activity, cast in onAttach; every bidding-hall shortcut calls it before posting its
     * event.
     */
    private setBiddingHallSelectedListener setBiddingHallSelectedListener;
    /**
     * Owned here and shared by reference with newIndexCarAdapter, so it is changed in place and
     * followed by a notify call rather than reassigned.
     */
    private ArrayList<IndexCarBean> carList = new ArrayList<>();
    private NewIndexCarAdapter newIndexCarAdapter;
    /**
     * Implemented by the host activity so this fragment can ask it to switch to the bidding hall.
     */
    public interface setBiddingHallSelectedListener
    {
        void setbiddinghallCarMatchSelected();
    }
    /**
     * Scroll distance in pixels over which the header fades; it is set in the first global-layout
     * pass.
     */
    private int imageHeight;

    /**
     * Binding has to run first because every later step touches bound views. initView must also
     * run before getData, since getData's callback uses newIndexCarAdapter.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.fragment_new_index,
                null);
        unbinder = ButterKnife.bind(this, rootView);
        initListeners();
        initView();
        getData();
        getAdvertisement();

        return rootView;
    }

    /**
     * The carousel and promo request is made once per view creation; pull-to-refresh does not
     * repeat it.
     */
    private void getAdvertisement() {

        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!homePageInfo.do");
        params.addBodyParameter("platform", Config.platform);
        XHttp xHttp = new XHttp(HttpMethod.GET,params,new HttpResult(){
            @Override
            public void onSuccess(String result) {
                // Dismisses the shared loading overlay even when the response flag is not "true".
                MainActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")){
                        // carouselPics is read without a null check, so if it is absent the
                        // JSONException skips every later field and initAdvertisement.
                        advertisementBeans = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("carouselPics").toString(),new TypeToken<ArrayList<AdvertisementBean>>(){}.getType());

                        // The remaining keys are optional: isNull is true for both a missing key
                        // and a JSON null, and in either case the field keeps its previous value.
                        if (!jsonObject.getJSONObject("object").isNull("mainPic")){
                            mainPicBean = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONObject("mainPic").toString(),new TypeToken<AdvertisementBean>(){}.getType());
                        }
                        if (!jsonObject.getJSONObject("object").isNull("carGoodNews")){
                            noticeList = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("carGoodNews").toString(),new TypeToken<ArrayList<String>>(){}.getType());
                        }
                        if (!jsonObject.getJSONObject("object").isNull("floodCarMatch")){
                            floodCarMatch = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONObject("floodCarMatch").toString(),new TypeToken<CarMatchForm>(){}.getType());
                        }
                        if (!jsonObject.getJSONObject("object").isNull("clearlyMarkedCarMatch"))
                        {
                            clearlyMarkedCarMatch = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONObject("clearlyMarkedCarMatch").toString(),new TypeToken<CarMatchForm>(){}.getType());
                        }
                        if (!jsonObject.getJSONObject("object").isNull("activeSuspension")){
                            activeSuspension = jsonObject.getJSONObject("object").getString("activeSuspension");
                        }
                        // Views are updated only after a "true" response; on failure they keep
                        // their layout defaults.
                        initAdvertisement();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so the promo views stay as inflated.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) { }
        });
    }

    /**
     * Applies the fields filled by getAdvertisement. Each optional element is either loaded and
     * shown, or set to GONE when its field is null.
     */
    private void initAdvertisement() {
        shvAd.setData(advertisementBeans);
        nvNewIndexFragmentGoodNews.setNoticeList(noticeList);
        if (mainPicBean != null)
        {
            ivNewIndexFragmentAd2.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(mainPicBean.getMainPicture()).into(ivNewIndexFragmentAd2);
        }
        else
        {
            ivNewIndexFragmentAd2.setVisibility(View.GONE);
        }
        if (floodCarMatch != null)
        {
            ivNewIndexFragmentAd1.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(floodCarMatch.getPropagandaPic()).into(ivNewIndexFragmentAd1);
        }
        else
        {
            ivNewIndexFragmentAd1.setVisibility(View.GONE);
        }

        //重点关注标签
        if (clearlyMarkedCarMatch != null)
        {
            rlNewIndexFragmentSpecialList.setVisibility(View.VISIBLE);
            tvNewIndexFragmentSpecialListName.setText(clearlyMarkedCarMatch.getName());
        }
        else
        {
            rlNewIndexFragmentSpecialList.setVisibility(View.GONE);

        }

        //活动标签
        if (activeSuspension != null)
        {
            ivActiveSuspension.setVisibility(View.VISIBLE);

            // Both disk and memory caching are turned off, so the badge image is downloaded again
            // on every load.
            RequestOptions options = new RequestOptions();
            //指定图片在硬盘中的缓存机制
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
            //禁用内存缓存功能（true：禁用；false：启用）
            options.skipMemoryCache(true);
            Glide.with(getActivity()).load(activeSuspension).apply(options).into(ivActiveSuspension);
        }
        else
        {
            ivActiveSuspension.setVisibility(View.GONE);
        }
        // The listener is attached even while the badge is hidden, because the login check happens
        // at click time.
        ivActiveSuspension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommentMethod.isLogin(getActivity()))
                {
                    getActiveSuspensionState();
                }
                else
                {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

            }
        });

    }


    /**
     * Asks the server where the badge should lead. If "object" is "popup", the popup activity
     * receives object1 as it is. Any other "true" result opens the web view with Config.LOCATION
     * prefixed to object1.
     */
    private void getActiveSuspensionState()
    {
        RequestParams params = new RequestParams(Config.LOCATION+"app/center!suspensionJump.do");
        params.addBodyParameter("ticket",CommentMethod.getTicket(getActivity()));
        XHttp xHttp = new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        if (jsonObject.getString("object").equals("popup")) {
                            Intent intent2 = new Intent(getActivity(), HomeActivityPopwindowActivity.class);
                            intent2.putExtra("activityUrl", jsonObject.getString("object1"));
                            startActivity(intent2);
                        } else {
                            Intent intent = new Intent(getActivity(),CommenWebViewActivity.class);
                            intent.putExtra("url",Config.LOCATION+jsonObject.getString("object1"));
                            intent.putExtra("title","活动详情");
                            startActivity(intent);
                        }
                    } else {
                        // Shows the server's message when the result flag is not "true".
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Every hot brand gets its first child marked checked, which requires each brand to have at
     * least one child.
     */
    private void initView() {

        hotBrand = CommentMethod.getHotBrandList();
        for (int i = 0; i < hotBrand.size(); i++) {
            hotBrand.get(i).getChildren().get(0).setChecked(true);

        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rvHotBrand.setLayoutManager(gridLayoutManager);
        // Fixed size is set on both lists because their own bounds do not change with their
        // contents.
        rvHotBrand.setHasFixedSize(true);
        rvHotBrand.setAdapter(new NewIndexFragmentChoiceHotBrandAdapter(getActivity(), this, hotBrand));


        newIndexCarAdapter = new NewIndexCarAdapter(getActivity(),carList,this);

        rvIndexCar.setHasFixedSize(true);
        // Nested scrolling is off so the car list scrolls with the enclosing scroll view instead
        // of on its own.
        rvIndexCar.setNestedScrollingEnabled(false);
        rvIndexCar.setAdapter(newIndexCarAdapter);

        // Only pull-down refresh is used; it reloads the car list and counts but not the promos.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

    }
    /**
     * Checks the special match with the server. The result "end" opens a detail web page whose
     * query carries the ticket, an empty biddingSn and the match id. Any other "true" result opens
     * the auction list with request code 100.
     */
    private void checkFloodedCarPermission(String matchId, final String name, final String rolePic) {
        RequestParams params = new RequestParams(Config.LOCATION+"app/specialEvents!initData.do");
        params.addBodyParameter("ticket",CommentMethod.getTicket(getActivity()));
        params.addBodyParameter("entiAuctId",matchId);
        XHttp xHttp = new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        if (jsonObject.getString("object").equals("end")){
                            //已结束
                            Intent intent = new Intent(getActivity(), CommenWebViewActivity.class);
                            intent.putExtra("title", name);
                            intent.putExtra("url",Config.LOCATION+"app/specialEvents!getDetailInfo.do?ticket="+CommentMethod.getTicket(getActivity())+"&biddingSn=&entiAuctId="+matchId);
                            startActivity(intent);
                        }

                        else {
                            Intent intent = new Intent(getActivity(), AuctionListActivity.class);
                            intent.putExtra("entiAuctId", matchId);
                            intent.putExtra("matchName", name);
                            intent.putExtra("rolePic", rolePic);
                            // onActivityResult only calls super, so code 100 has no handling in
                            // this fragment.
                            startActivityForResult(intent, 100);
                        }
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; views must not be used after this.
        unbinder.unbind();
    }
    /**
     * Logged-out users send an empty ticket instead of leaving it out.
     */
    private void getData() {
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!getRecommend.do");
        if (CommentMethod.isLogin(getActivity())) {
            params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        }
        else {
            params.addBodyParameter("ticket", "");
        }
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // The first load runs outside a refresh, so the spinner is only finished when a
                // pull-to-refresh is active.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {

                        // The list is cleared and notified before the new items are added, then
                        // notified again once the counts have been read.
                        carList.clear();
                        newIndexCarAdapter.notifyDataSetChanged();
                        // The cast is needed because Gson's fromJson with a Type returns an
                        // untyped result.
                        carList.addAll((Collection<? extends IndexCarBean>) new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("carList").toString(), new TypeToken<ArrayList<IndexCarBean>>() {
                        }.getType()));
                        passengerCarNum = jsonObject.getJSONObject("object").getInt("passengerCarNum");
                        commercialVehicleNum = jsonObject.getJSONObject("object").getInt("commercialVehicleNum");
                        newIndexCarAdapter.notifyDataSetChanged();

                        // Each count is shown followed by a fixed unit suffix.
                        tvNewIndexFragmentPassengerVehicleNum.setText(String.valueOf(passengerCarNum) + "台");
                        tvNewIndexFragmentCommercialVehicleNum.setText(String.valueOf(commercialVehicleNum) + "台");

                    } else {
                        // A "false" result leaves the previous list as it was and shows the server
                        // message.
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Only stops the refresh spinner; the list is not changed.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Dispatches every bound click. The bidding-hall cases send sticky events, so a subscriber
     * that registers after the host switches pages still receives the last event.
     */
    @OnClick({R.id.tv_new_index_fragment_customer_hidden, R.id.ll_new_index_fragment_passenger_vehicle_future_car_list, R.id.ll_new_index_fragment_passenger_vehicle_now_car_list, R.id.ll_new_index_fragment_passenger_vehicle_scrap_car_list, R.id.ll_new_index_fragment_commercial_vehicle_future_car_list, R.id.ll_new_index_fragment_commercial_vehicle_scrap_car_list,R.id.ll_new_index_fragment_good_news, R.id.tv_new_index_fragment_more_car, R.id.iv_new_index_fragment_ad_1, R.id.tv_new_index_fragment_message_hidden, R.id.iv_new_index_fragment_ad_2,R.id.rl_new_index_fragment_special_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_index_fragment_customer_hidden:
                if (CommentMethod.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), ContactActivity.class);
                    intent.putExtra("type", ContactActivity.linkMan);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            // Passenger shortcuts map to tabs 0, 1 and 2 (future, now, scrap). Commercial has only
            // future = 0 and scrap = 1, so the two categories do not share the same numbers.
            case R.id.ll_new_index_fragment_passenger_vehicle_future_car_list:
                MobclickAgent.onEvent(getActivity(),"IndexView_passenger_vehicle_future_car_Click");
                setBiddingHallSelectedListener.setbiddinghallCarMatchSelected();
                EventBusCarMatchBean future = new EventBusCarMatchBean(BiddingHallFragment.Passenger,0);
                EventBus.getDefault().postSticky(future);
                break;
            case R.id.ll_new_index_fragment_passenger_vehicle_now_car_list:
                MobclickAgent.onEvent(getActivity(),"IndexView_passenger_vehicle_now_car_Click");
                setBiddingHallSelectedListener.setbiddinghallCarMatchSelected();
                EventBusCarMatchBean now = new EventBusCarMatchBean(BiddingHallFragment.Passenger,1);
                EventBus.getDefault().postSticky(now);
                break;
            case R.id.ll_new_index_fragment_passenger_vehicle_scrap_car_list:
                MobclickAgent.onEvent(getActivity(),"IndexView_passenger_vehicle_scrap_car_Click");
                setBiddingHallSelectedListener.setbiddinghallCarMatchSelected();
                EventBusCarMatchBean scrap = new EventBusCarMatchBean(BiddingHallFragment.Passenger,2);
                EventBus.getDefault().postSticky(scrap);
                break;
            case R.id.ll_new_index_fragment_commercial_vehicle_future_car_list:
                MobclickAgent.onEvent(getActivity(),"IndexView_commercial_vehicle_future_car_Click");
                setBiddingHallSelectedListener.setbiddinghallCarMatchSelected();
                EventBusCarMatchBean commercialFuture = new EventBusCarMatchBean(BiddingHallFragment.Commercial,0);
                EventBus.getDefault().postSticky(commercialFuture);
                break;
            case R.id.ll_new_index_fragment_commercial_vehicle_scrap_car_list:
                MobclickAgent.onEvent(getActivity(),"IndexView_commercial_vehicle_scrap_car_Click");
                setBiddingHallSelectedListener.setbiddinghallCarMatchSelected();
                EventBusCarMatchBean commercialScrap = new EventBusCarMatchBean(BiddingHallFragment.Commercial,1);
                EventBus.getDefault().postSticky(commercialScrap);
                break;
            case R.id.ll_new_index_fragment_good_news:
                MobclickAgent.onEvent(getActivity(),"IndexView_goodNews_Click");
                startActivity(new Intent(getActivity(),GoodNewsListActivity.class));
                break;
            // Only switches to the bidding hall; no event is posted, so that screen keeps its
            // current filter.
            case R.id.tv_new_index_fragment_more_car:
                setBiddingHallSelectedListener.setbiddinghallCarMatchSelected();
                break;

            case R.id.tv_new_index_fragment_message_hidden:
                //消息模块
                if (CommentMethod.isLogin(getActivity())) {
                    IntentUtils.showIntent(getActivity(), MessageListActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            // A match whose isLogin equals "0101" needs a signed-in user. Otherwise a non-empty
            // webUrl opens as given, without the Config.LOCATION prefix.
            case R.id.iv_new_index_fragment_ad_1:
                if (floodCarMatch.getIsLogin().equals("0101") && !CommentMethod.isLogin(getActivity())) {
                    //需要登录，并且未登录
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (floodCarMatch.getWebUrl() != null && !floodCarMatch.getWebUrl().isEmpty()) {
                        Intent intent2 = new Intent(getActivity(), CommenWebViewActivity.class);
                        intent2.putExtra("title",floodCarMatch.getName());
                        intent2.putExtra("url",floodCarMatch.getWebUrl());
                        startActivity(intent2);

                    } else {
                        //跳原生
                        if (floodCarMatch.getAndroidUrl().startsWith("com")) {
                            Intent intent2 = new Intent();
                            intent2.setClassName(getActivity(), floodCarMatch.getAndroidUrl());
                            if (floodCarMatch.getAndroidUrl().contains("FloodCarBiddingActivity")) {
                                intent2.putExtra("matchName", floodCarMatch.getName());
                                intent2.putExtra("matchId", floodCarMatch.getMatchId());
                                intent2.putExtra("rolePic", floodCarMatch.getRolePic());
                            }
                            startActivity(intent2);
                        } else if (floodCarMatch.getAndroidUrl().equals("checkFloodedCarPermission()")) {
                            checkFloodedCarPermission(floodCarMatch.getMatchId(), floodCarMatch.getName(), floodCarMatch.getRolePic());
                        }
                    }
                }
                break;
            case R.id.iv_new_index_fragment_ad_2:

                if (CommentMethod.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), CommenWebViewActivity.class);
                    intent.putExtra("title", mainPicBean.getTitle());
                    // Unlike ad image 1, this webUrl is relative and gets Config.LOCATION
                    // prefixed.
                    intent.putExtra("url", Config.LOCATION + mainPicBean.getWebUrl());
                    getActivity().startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rl_new_index_fragment_special_list:
                IntentUtils.showIntent(getActivity(), OpenBiddingActivity.class, "matchName",clearlyMarkedCarMatch.getName());
                break;
        }
    }

    /**
     * The listener removes itself on its first call, so the scroll listener is installed once,
     * after layout.
     */
    private void initListeners() {
        //获取布局
        ViewTreeObserver vto2 = flNewIndexFragmentAdTop.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                flNewIndexFragmentAdTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // The fade distance is 190 dp converted to pixels; at a density of 3 that is 570
                // px.
                imageHeight = CommentMethod.dip2px(getActivity(),190);
                scvScrollView.setScrollViewListener(new TXScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(TXScrollView view, int x, int y, int oldx, int oldy) {
                        // Alpha grows in step with the scroll: scale = y / imageHeight. With
                        // imageHeight 570 and y 285, scale is 0.5, so the bar and title alpha are
                        // (int)(127.5) = 127 and the logo alpha is also 127.
                        if (y <= 0) {
                            // 完全透明
                            rlNewIndexFragmentHidden.setBackgroundColor(Color.argb(0, 0, 0, 0));
                            tvNewIndexFragmentTitleHidden.setTextColor(Color.argb(0, 0, 0, 0));
                            ivNewIndexLogo.setImageAlpha(255);
                        } else if (y > 0 && y <= imageHeight) {
                            // 滑动中
                            float scale = (float) y / imageHeight;
                            // 滑动中需要边动边编的字体背景
                            ivNewIndexLogo.setImageAlpha((int) (255 * (1 - scale)));
                            // The bar fades toward a fixed red-toned color while the title fades
                            // toward white.
                            rlNewIndexFragmentHidden.setBackgroundColor(Color.argb((int) (255 * scale), 225, 64, 72));
                            tvNewIndexFragmentTitleHidden.setTextColor(Color.argb((int) (255 * scale), 255, 255, 255));
                        } else {
                            // 完全不透明
                            ivNewIndexLogo.setImageAlpha(0);
                            rlNewIndexFragmentHidden.setBackgroundColor(Color.argb(255, 225, 64, 72));
                            tvNewIndexFragmentTitleHidden.setTextColor(Color.argb(255, 255, 255, 255));
                        }
                    }
                });

            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement setBiddingHallSelectedListener; if it does not, this
        // cast throws ClassCastException during attach.
        setBiddingHallSelectedListener = (NewIndexFragment.setBiddingHallSelectedListener)context;
    }

    @Override
    public void onHotBrandItemClick(int position) {
        // The last position is the "more" entry, which opens the brand chooser with request code
        // 1001. The flags reuse an existing chooser instead of stacking a new one.
        if (position == hotBrand.size() - 1) {
            Intent intent = new Intent(getActivity(), ChoiceBrandActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, 1001);

        } else {
            setBiddingHallSelectedListener.setbiddinghallCarMatchSelected();
            // The selected brand goes to passenger tab 0 as its brand parent.
            EventBusCarMatchBean busBean = new EventBusCarMatchBean(BiddingHallFragment.Passenger,0);
            busBean.setBrandParent(hotBrand.get(position));
            EventBus.getDefault().postSticky(busBean);
        }
    }
    /**
     * Called by NewIndexCarAdapter when a favourite icon is tapped.
     */
    @Override
    public void Collection(IndexCarBean car, int position) {
        collectionCar(car,position);
    }
    /**
     * The current flag picks the endpoint: "0101" calls delFav and any other value calls addFav1.
     * On success the flag on carList.get(position) flips between "0101" and "0102", so position
     * must still index the same car when the reply arrives.
     */
    private void collectionCar(final IndexCarBean car, final int position) {
        //            请求时候加载动画
        String url = car.getIfCollection().equals("0101") ? "appNotIntercept/bidCoreApp!delFav.do" : "appNotIntercept/bidCoreApp!addFav1.do";

        // The overlay is dismissed on both success and error, so every request that shows it also
        // closes it.
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + url);
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        params.addBodyParameter("form.auctId", car.getAuctId());
        XHttp xHttp = new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                MainActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        //                            收藏
                        if (carList.get(position).getIfCollection().equals("0101")) {
                            carList.get(position).setIfCollection("0102");
                        } else {
                            carList.get(position).setIfCollection("0101");
                        }
                        // Only the changed row is rebound, which keeps the scroll position.
                        newIndexCarAdapter.notifyItemChanged(position);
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
    /**
     * Only calls super; results for request codes 100 and 1001 are not handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
