/*
 * Shows a paged list of auction cars for one hall tab and lets the user narrow it by brand or
 * series, parking location, accident type and further conditions, and toggle a favourite on any
 * car. The factory methods store bidType, pcType and an optional brand or model name in the
 * arguments, and onCreate copies them into fields. Picker results in onActivityResult and sticky
 * EventBus events update the filter fields and a radio-button label, then call refresh, which
 * clears the list and reloads page 0. getData sends every non-null filter field and appends the
 * returned cars to carList, the list the adapter renders. The scroll listener advances pageIndex
 * and asks for the next page when the end of the list comes near.
 */
package com.pritebex.mobile.site.biddinghall.passenger_car;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseApp;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.biddinghall.activity.ChoiceAccicdentTypeActivity;
import com.pritebex.mobile.site.biddinghall.activity.ChoiceBrandActivity;
import com.pritebex.mobile.site.biddinghall.activity.ChoiceCityMultipleActivity;
import com.pritebex.mobile.site.biddinghall.activity.ChoiceMoreConditionActivity;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.common.bean.HotBrandMoreEvent;
import com.pritebex.mobile.site.home.adapter.NewIndexCarAdapter;
import com.pritebex.mobile.site.home.bean.IndexCarBean;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.listenner.NewCollectionListenner;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * Implements NewCollectionListenner, so the adapter built in initView can report favourite taps
 * back through Collection.
 */
public class BiddingHallChildFragment extends BaseFragment implements NewCollectionListenner{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_bidding_hall_car_brand)
    TextView tvBiddingHallCarBrand;
    @BindView(R.id.tv_bidding_hall_car_location)
    TextView tvBiddingHallCarLocation;
    @BindView(R.id.tv_bidding_hall_car_class)
    TextView tvBiddingHallCarClass;
    @BindView(R.id.tv_bidding_hall_car_more_selected)
    TextView tvBiddingHallCarMoreSelected;
    /**
     * Set in onCreateView and released in onDestroyView, which nulls the ButterKnife-bound views;
     * the null check on refreshLayout in the request callbacks relies on this.
     */
    Unbinder unbinder;

    @BindView(R.id.rb_bidding_hall_car_brand)
    RadioButton rbBiddingHallCarBrand;
    @BindView(R.id.rb_bidding_hall_car_location)
    RadioButton rbBiddingHallCarLocation;
    @BindView(R.id.rb_bidding_hall_car_class)
    RadioButton rbBiddingHallCarClass;
    @BindView(R.id.rb_bidding_hall_car_more_selected)
    RadioButton rbBiddingHallCarMoreSelected;

    /**
     * Both are sent with every request. bidType also decides whether the hot-brand events are
     * handled, since only "B299" reacts.
     */
    private String bidType;
    private String pcType;

    private NewIndexCarAdapter newIndexCarAdapter;

    /**
     * Holds the chosen brand, whose getValue is sent as brandId. It is null when no brand filter
     * is active.
     */
    private BaseItem brandParent;
    private String seriesName;
    private String seriesId;
    private String provId;
    private String cityId;
    private String cityName;
    private String acTypeName;
    /**
     * Handed to the city picker and replaced by the list the picker returns, so each reopening
     * receives the state from the last confirmed choice.
     */
    private ArrayList<BaseItem> brandAndCityList=new ArrayList<>();
    private ArrayList<BaseItem> accidentTypeList=new ArrayList<>();

    /**
     * The three lists go to the more-conditions picker and come back from it. getData reads only
     * the ids taken from them, not the lists themselves.
     */
    private ArrayList<BaseItem> carTagList=new ArrayList<>();
    private ArrayList<BaseItem> carYearsList=new ArrayList<>();
    private ArrayList<BaseItem> carHostCityList=new ArrayList<>();
    private String carHostProvId;
    private String carHostCityId;
    private String carHostCityName;
    private String carHostProvName;
    private String carHostCitySelectedProvId;//车辆停放地所选省份id
    private String acTypeId;
    private String carTagId;
    private String carYearsId;
    /**
     * carAddList holds only the page just fetched. carList is the list given to the adapter and
     * grows page by page until refresh clears it.
     */
    private ArrayList<IndexCarBean> carAddList=new ArrayList<>();
    private ArrayList<IndexCarBean> carList=new ArrayList<>();
    /**
     * Zero-based page number. Page 0 also decides whether the skeleton placeholder is shown and
     * hidden.
     */
    private int pageIndex=0;
    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Bookkeeping for the scroll listener: previousTotal is the item count when a page last
     * arrived, loading stays true while a page is awaited, and visibleThreshold is how many rows
     * before the end the next load starts.
     */
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    public int previousTotal = 0;
    private boolean loading = true;
    public int visibleThreshold = 3;
    private String modelName;

    /**
     * Plain entry point with no preset brand or model filter.
     */
    public static BiddingHallChildFragment newInstance(String bidType, String pcType){
        Bundle bundle=new Bundle();
        BiddingHallChildFragment fragment=new BiddingHallChildFragment();
        bundle.putString("bidType",bidType);
        bundle.putString("pcType",pcType);
        fragment.setArguments(bundle);
        return fragment;
    }
    //热点品牌分类选择来源，要携带品牌信息
    public static BiddingHallChildFragment newInstance(String bidType, String pcType,BaseItem hotBrand){
        Bundle bundle=new Bundle();
        BiddingHallChildFragment fragment=new BiddingHallChildFragment();
        bundle.putString("bidType",bidType);
        bundle.putString("pcType",pcType);
        bundle.putSerializable("brandParent",hotBrand);
        fragment.setArguments(bundle);
        return fragment;
    }
    //按车型名称筛选，携带车型名称
    public static BiddingHallChildFragment newInstance(String bidType, String pcType,String modelName){
        Bundle bundle=new Bundle();
        BiddingHallChildFragment fragment=new BiddingHallChildFragment();
        bundle.putString("bidType",bidType);
        bundle.putString("pcType",pcType);
        // A non-null modelName hides the whole filter bar in initView and is added as the
        // modelName parameter on every request.
        bundle.putString("modelName",modelName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carList.clear();
        bidType=getArguments().getString("bidType");
        pcType=getArguments().getString("pcType");
        modelName=getArguments().getString("modelName");
        pageIndex=0;
        // Only the hot-brand factory stores a brand. The series is set to empty strings rather
        // than left null, so initView labels the button with the brand text and getData still
        // sends seriesIds with an empty value.
        if (getArguments().getSerializable("brandParent")!=null){
            brandParent = (BaseItem) getArguments().getSerializable("brandParent");
            seriesName="";
            seriesId="";
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载布局
        rootView = inflater.inflate(R.layout.fragment_bidding_hall_passenger_future_car, null);
        // Views must be bound before initView uses them. Registration comes after initView because
        // sticky events are delivered at once on register, and their handlers touch the radio
        // button and call refresh, which needs the adapter created in initView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVissible) {
        if (isVissible){
            if (carList.size()==0)getData();
        }
    }

    @BindView(R.id.ll_all_condition)
    LinearLayout llAllCondition;
    @BindView(R.id.fl_bidding_hall_car_brand)
    FrameLayout flBiddingHallCarBrand;
    @BindView(R.id.fl_bidding_hall_car_location)
    FrameLayout flBiddingHallCarLocation;
    @BindView(R.id.fl_bidding_hall_car_class)
    FrameLayout flBiddingHallCarClass;
    @BindView(R.id.fl_bidding_hall_car_more_selected)
    FrameLayout flBiddingHallCarMoreSelected;

    private void initView() {

        // In model-name mode the brand, location, accident and condition filters are hidden, so
        // only bidType, pcType and modelName narrow the list.
        if (modelName!=null){
            llAllCondition.setVisibility(View.GONE);
        }else {
            llAllCondition.setVisibility(View.VISIBLE);
        }

        // There is no setAdapter call here. The adapter reaches the RecyclerView through the
        // skeleton builder in getData, whose hide puts it in place of the placeholder rows.
        newIndexCarAdapter=new NewIndexCarAdapter(getActivity(),carList,this);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // Labels follow the current fields rather than defaults, so a view recreated on the same
        // instance shows the filters still in force. For example, after the hot-brand factory
        // seriesName is "", so the button shows the brand's text and is checked.
        if (brandParent == null) {
            rbBiddingHallCarBrand.setChecked(false);
            rbBiddingHallCarBrand.setText("品牌");
        } else if (brandParent != null){
            if (seriesName!=null && !seriesName.isEmpty()){
                rbBiddingHallCarBrand.setText(seriesName);
                rbBiddingHallCarBrand.setChecked(true);
            }else {
                rbBiddingHallCarBrand.setText(brandParent.getText());
                rbBiddingHallCarBrand.setChecked(true);
            }
        }else{
            rbBiddingHallCarBrand.setText(seriesName);
            rbBiddingHallCarBrand.setChecked(true);
        }

        // On first creation all filter fields are null, so each button falls back to its default
        // label and stays unchecked.
        if (cityName!=null && !cityName.isEmpty()){
            rbBiddingHallCarLocation.setText(cityName);
            rbBiddingHallCarLocation.setChecked(true);
        }else{
            rbBiddingHallCarLocation.setText("停放地");
            rbBiddingHallCarLocation.setChecked(false);
        }

        if (acTypeId!=null && !acTypeId.isEmpty()){
            rbBiddingHallCarClass.setText(acTypeName);
            rbBiddingHallCarClass.setChecked(true);
        }else{
            rbBiddingHallCarClass.setText("事故类型");
            rbBiddingHallCarClass.setChecked(false);
        }

        // The more-conditions button counts as active if any of tag, vehicle age or host city is
        // set.
        if ((carTagId!=null && !carTagId.isEmpty()) || (carYearsId!=null && !carYearsId.isEmpty()) || (carHostCityName!=null && !carHostCityName.isEmpty())){
            rbBiddingHallCarMoreSelected.setChecked(true);
        }else{
            rbBiddingHallCarMoreSelected.setChecked(false);
        }


        // Worked example: previousTotal is 0 and loading is true. Page 0 brings 20 items, so 20 >
        // 0 clears loading and stores 20. With 6 rows visible and the first at position 11, 20 - 6
        // = 14 <= 11 + 3 = 14, so page 1 is requested and loading is set again. If that page is
        // empty, the total stays 20, loading never clears, and no further page is asked for until
        // refresh resets it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // The cast needs the RecyclerView's layout manager to be a LinearLayoutManager or
                // a subclass. Any other type throws ClassCastException here.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                if (!loading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {
                    pageIndex++;
                    getData();
                    // Setting loading after the call is enough, because getData only starts an
                    // asynchronous request and returns before any result arrives.
                    loading = true;
                }
            }
        });
    }

    /**
     * Resetting previousTotal and loading makes the first page's arrival re-arm load-more. The
     * list is cleared and the adapter notified before the request, so old cars vanish at once, and
     * pageIndex 0 brings the skeleton back.
     */
    public void refresh(){
        loading = true;
        previousTotal = 0;
        carList.clear();
        newIndexCarAdapter.notifyDataSetChanged();
        pageIndex=0;
        getData();
    }

    private void getData() {

        // The skeleton is shown only for the first page. The callbacks check pageIndex again when
        // they run to decide whether to hide it.
        if (pageIndex==0) skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(newIndexCarAdapter)
                .color(R.color.white)
                .angle(10)
                .load(R.layout.item_adapter_listview_skeleton)
                .show();

        RequestParams params= new RequestParams(Config.LOCATION+"appNotIntercept/list!getAuctionHall.do");
        params.addBodyParameter("pageIndex",pageIndex+"");
        params.addBodyParameter("bidType",bidType);
        params.addBodyParameter("pcType",pcType);
        // Each filter is sent only when non-null. Pickers that are cleared set their fields to "",
        // so after a cleared choice the parameter is still sent, with an empty value.
        if (brandParent!=null) params.addBodyParameter("brandId",brandParent.getValue());
        if (seriesId!=null) params.addBodyParameter("seriesIds",seriesId);

        if (provId!=null) params.addBodyParameter("localProv",provId);
        if (cityId!=null) params.addBodyParameter("localCity",cityId);
        if (acTypeId!=null) params.addBodyParameter("accType",acTypeId);

        if (carTagId!=null) params.addBodyParameter("carTag",carTagId);
        if (carHostProvId!=null) params.addBodyParameter("carProv",carHostProvId);
        if (carHostCityId!=null) params.addBodyParameter("carCity",carHostCityId);
        if (carYearsId!=null) params.addBodyParameter("age",carYearsId);
        //判断是否登录
        if (CommentMethod.isLogin(BaseApp.getContextObject())){
            //已登录
            params.addBodyParameter("ticket",CommentMethod.getTicket(BaseApp.getContextObject()));
        }else {
            //未登录
            params.addBodyParameter("ticket","");
        }

        if (modelName!=null)params.addBodyParameter("modelName",modelName);

        // Both callbacks end the refresh and load-more animations, because the request does not
        // record which gesture started it.
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                if (pageIndex==0)skeletonScreen.hide();
                // refreshLayout is null once ButterKnife has unbound the view, so a reply that
                // arrives after onDestroyView skips the UI calls.
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // If result is not "true", carAddList stays empty. The server message is
                    // shown, then the "no more data" toast, and nothing is appended.
                    carAddList.clear();
                    if (jsonObject.getString("result").equals("true")) {
                        carAddList = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("carList").toString(), new TypeToken<ArrayList<IndexCarBean>>() {}.getType());
                    }else{
                        Toast.makeText(getActivity(),jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                    }
                    if (carAddList.size()==0){
                        Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
                    }
                    // Appending, not replacing, is what lets pages pile up. Only refresh empties
                    // carList.
                    carList.addAll(carAddList);
                    newIndexCarAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (pageIndex==0)skeletonScreen.hide();
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Each button opens its picker with the current selection and a request code from 201 to 204.
     * onActivityResult matches on that code to read back the choice.
     */
    @OnClick({R.id.tv_bidding_hall_car_brand, R.id.tv_bidding_hall_car_class, R.id.tv_bidding_hall_car_location, R.id.tv_bidding_hall_car_more_selected})
    public void onClick(View view) {
        switch (view.getId()) {
            //品牌筛选
            case R.id.tv_bidding_hall_car_brand:
                Intent bandIntent = new Intent(getActivity(), ChoiceBrandActivity.class);
                bandIntent.putExtra("brandParent",brandParent);
                bandIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The brand picker answers with result code 2001 rather than the 200 used by the
                // other pickers.
                startActivityForResult(bandIntent,201);
                break;
            case R.id.tv_bidding_hall_car_location:
                Intent cityIntent=new Intent(getActivity(),ChoiceCityMultipleActivity.class);
                cityIntent.putExtra("brandAndCityList",brandAndCityList);
                cityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(cityIntent,202);
                break;
            case R.id.tv_bidding_hall_car_class:
                Intent accidentTypeIntent = new Intent(getActivity(), ChoiceAccicdentTypeActivity.class);
                accidentTypeIntent.putExtra("accidentTypeList",accidentTypeList);
                // This picker is started without the clear-top and single-top flags the other
                // three use.
                startActivityForResult(accidentTypeIntent,203);
                break;
            case R.id.tv_bidding_hall_car_more_selected:
                Intent moreConditonIntent = new Intent(getActivity(), ChoiceMoreConditionActivity.class);
                moreConditonIntent.putExtra("carTagList",carTagList);
                moreConditonIntent.putExtra("carYearsList",carYearsList);
                moreConditonIntent.putExtra("carHostCitySelectedProvId",carHostCitySelectedProvId);
                moreConditonIntent.putExtra("carHostCityList",carHostCityList);
                moreConditonIntent.putExtra("carHostCityName",carHostCityName);
                moreConditonIntent.putExtra("carHostProvName",carHostProvName);
                moreConditonIntent.putExtra("carHostProvId",carHostProvId);
                moreConditonIntent.putExtra("carHostCityId",carHostCityId);
                moreConditonIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(moreConditonIntent,204);
                break;
            default:
                break;
        }
    }
    //监听热门品牌获得数据
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode= ThreadMode.MAIN)
    public void HotBrandSelected(BaseItem hotBrand){
        if (bidType.equals("B299")) {
            brandParent = hotBrand;
            seriesId="";
            seriesName="";
            rbBiddingHallCarBrand.setText(brandParent.getText());
            rbBiddingHallCarBrand.setChecked(true);
            refresh();
        }
    }
    //监听热门品牌更多跳转过来获得数据
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode= ThreadMode.MAIN)
    public void HotBrandMoreSelected(HotBrandMoreEvent hotBrandMoreEvent){
        if (bidType.equals("B299")) {
            brandParent = hotBrandMoreEvent.getBrandParent();
            seriesId = hotBrandMoreEvent.getSeriesId();
            seriesName = hotBrandMoreEvent.getSeriesName();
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
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed choice counts (2001 from the brand picker, 200 from the others). Anything
        // else, such as backing out, leaves the filters unchanged.
        if(requestCode==201&&resultCode==2001){
            // A null brand means the brand filter was cleared. An empty series name with a brand
            // means a whole brand was picked, and otherwise the series name is shown.
            brandParent = (BaseItem) data.getSerializableExtra("brandParent");
            seriesId=data.getStringExtra("seriesId");
            seriesName=data.getStringExtra("seriesName");

            if (brandParent == null) {
                rbBiddingHallCarBrand.setChecked(false);
                rbBiddingHallCarBrand.setText("品牌");
            } else if (brandParent != null && seriesName.isEmpty()) {
                rbBiddingHallCarBrand.setText(brandParent.getText());
                rbBiddingHallCarBrand.setChecked(true);
            } else{
                rbBiddingHallCarBrand.setText(seriesName);
                rbBiddingHallCarBrand.setChecked(true);
            }

            refresh();
        }

        if(requestCode==202&&resultCode==200) {

            // Label cases: both names empty gives the default, only a province gives the province
            // name, only a city gives the city name, and both give "province,city".
            String provName = data.getStringExtra("provName");
            brandAndCityList = (ArrayList<BaseItem>) data.getSerializableExtra("listProvAndCity");
            provId = data.getStringExtra("provId");
            cityId = data.getStringExtra("cityId");
            cityName = data.getStringExtra("cityName");


            if (cityName.isEmpty() && provName.isEmpty()){
                rbBiddingHallCarLocation.setText("停放地");
                rbBiddingHallCarLocation.setChecked(false);
            }else if (cityName.isEmpty()){//未选城市，选了省份
                rbBiddingHallCarLocation.setText(provName);
                rbBiddingHallCarLocation.setChecked(true);
            }else if (provName.isEmpty()){//未选省份，选了城市
                rbBiddingHallCarLocation.setText(cityName);
                rbBiddingHallCarLocation.setChecked(true);
            }else {
                rbBiddingHallCarLocation.setText(provName+","+cityName);
                rbBiddingHallCarLocation.setChecked(true);
            }

            refresh();
        }

        if(requestCode==203&&resultCode==200){
            // Both fields start as "" so that no checked item means no filter. If several items
            // are checked, the last one in the list wins, because the loop keeps overwriting.
            accidentTypeList = (ArrayList<BaseItem>) data.getSerializableExtra("accidentTypeList");
            acTypeName="";
            acTypeId="";
            for (int i = 0; i < accidentTypeList.size(); i++) {
                if (accidentTypeList.get(i).getChecked()){
                    acTypeName = accidentTypeList.get(i).getText();
                    acTypeId = accidentTypeList.get(i).getValue();
                }
            }
            if (acTypeName.isEmpty()){
                rbBiddingHallCarClass.setText("事故类型");
                rbBiddingHallCarClass.setChecked(false);
            }else{
                rbBiddingHallCarClass.setText(acTypeName);
                rbBiddingHallCarClass.setChecked(true);
            }

            refresh();
        }

        // The host province and city ids are taken as returned. Tag and vehicle-age ids come from
        // the last checked item in each list, or "" if none is checked.
        if(requestCode==204&&resultCode==200){
            carTagList=(ArrayList<BaseItem>) data.getSerializableExtra("carTagList");
            carYearsList=(ArrayList<BaseItem>) data.getSerializableExtra("carYearsList");
            carHostCityList=(ArrayList<BaseItem>) data.getSerializableExtra("carHostCityList");
            carHostProvId=data.getStringExtra("carHostProvId");
            carHostCityId=data.getStringExtra("carHostCityId");
            carHostCityName=data.getStringExtra("carHostCityName");
            carHostProvName=data.getStringExtra("carHostProvName");
            carHostCitySelectedProvId=data.getStringExtra("carHostCitySelectedProvId");
            carTagId="";
            for (int i = 0; i < carTagList.size(); i++) {
                if (carTagList.get(i).getChecked()){
                    carTagId = carTagList.get(i).getValue();
                }
            }
            carYearsId="";
            for (int i = 0; i < carYearsList.size(); i++) {
                if (carYearsList.get(i).getChecked()){
                    carYearsId = carYearsList.get(i).getValue();
                }
            }

            // Any non-empty tag, age, host city or host province marks the button as active.
            if ((!carTagId.isEmpty()) || (!carYearsId.isEmpty()) || (!carHostCityName.isEmpty()) || (!carHostProvName.isEmpty())){
                rbBiddingHallCarMoreSelected.setChecked(true);
            }else{
                rbBiddingHallCarMoreSelected.setChecked(false);
            }


            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void Collection(IndexCarBean indexCarBean, int position) {
        collectionCar(indexCarBean,position);
    }
    private void collectionCar(IndexCarBean indexCarBean, int position) {
        String url;
        // When the flag is "0101" the delete endpoint is called, otherwise the add endpoint.
        if (indexCarBean.getIfCollection().equals("0101")) {
            url = "appNotIntercept/bidCoreApp!delFav.do";
        } else {
            url = "appNotIntercept/bidCoreApp!addFav1.do";
        }
        // The shared loading dialog on MainActivity is dismissed in both callbacks, so it cannot
        // stay on screen after a reply or an error.
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams params=new RequestParams(Config.LOCATION+url);
        params.addBodyParameter("ticket",CommentMethod.getTicket(getActivity()));
        params.addBodyParameter("form.auctId",indexCarBean.getAuctId());
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                MainActivity.loading.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // On success the flag on the car at position is flipped between "0101" and
                        // "0102", and only that row is redrawn. A failure shows the server message
                        // and leaves the flag unchanged.
                        if (carList.get(position).getIfCollection().equals("0101")) {
                            carList.get(position).setIfCollection("0102");
                        } else {
                            carList.get(position).setIfCollection("0101");
                        }
                        newIndexCarAdapter.notifyItemChanged(position);
                    }else{
                        Toast.makeText(getActivity(),jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                MainActivity.loading.dismiss();
            }
        });
    }
}
