/*
 * Shows a paged, filterable list of cars up for bidding, each row with a live countdown. getData
 * posts the filter fields and a page index to a list endpoint. It parses each entry into a MyCar
 * whose deadlines are absolute times built from the server's current time, then signals the
 * handler, which appends the page to the shared static carList that HomeAdapter renders. A
 * one-second Handler loop advances time_Current and rebinds the rows, so countdowns shrink without
 * new requests; an expired row may call refreshItem, whose reply comes back through the same
 * handler. Tabs, a dialog and chooser activities change filter fields and then call refresh, which
 * empties the list and restarts from page 0.
 */
package com.pritebex.mobile.site.second_hand_car;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.common.ChoiceCarBrandActivity;
import com.pritebex.mobile.site.common.ChoiceProvinceActivity;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.common.bean.KeyItem;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.home.bean.MyCar;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class SecondHandCarFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private TabLayout mTablayout;
    private TextView tv_brand;
    private TextView tv_place;
    private TextView tv_car_time;
    private TextView tv_hujidi;
    /**
     * Tab labels in tab-position order; onTabSelected maps positions 0 to 3 onto bidType values,
     * so reordering this array changes which filter each tab sends.
     */
    private String[] TITLE = {"  全部  ", "  精品二手 ", "  修复事故  ", "  出租下线  "};
    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them. The
     * adapter reads it for both item count and binding. refresh clears it, and a page-0 response
     * replaces it with a new list.
     */
    private static ArrayList<MyCar> carList = new ArrayList<>();
    /**
     * Holds only the page parsed by the latest list response; handler case 3 appends it to
     * carList.
     */
    private ArrayList<MyCar> carAddList = new ArrayList<>();
    private RecyclerView rv_car;
    private HomeAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Fixed page size, sent with every list request.
     */
    private int pageSize=10;
    /**
     * Zero-based page number. The scroll listener increments it at the bottom of the list, and
     * refresh resets it to 0.
     */
    private int pageIndex=0;
    /**
     * Filter values sent as request body parameters. carYears starts empty, the same value the "no
     * year" dialog choice stores. The others stay null until a chooser result or the clear button
     * sets them. areaType/areaId belong to the picker opened with request code 2, and
     * areaType1/areaId1 to the one opened with request code 4.
     */
    private String carType,carId,areaType,areaId,carYears = "",areaId1,areaType1;
    private String accType;
    private AppBarLayout abl;
    public static SecondHandCarFragment new_homeFragment;
    private LinearLayout ll_brand,ll_place,ll_type,iv_search_white;
    private LinearLayout ll_hidden,ll_hujidi;
    private TextView tv_place_hidden,tv_carType_hidden,tv_hujidi_hidden;
    private ImageView iv_more_up;//点击往上按钮展开筛选列表
    private TextView tv_clear;//取消按钮
    private LinearLayout iv_brand;
    /**
     * True only while the app bar is fully expanded (offset 0), and set false once it has
     * collapsed into the fourth band. The ll_brand click uses it to decide between opening the
     * brand chooser and expanding the bar.
     */
    private boolean isSpread=false;
    private FloatingActionButton fab;

    /**
     * Returns the static instance when one is set; otherwise it builds a new fragment.
     */
    public static SecondHandCarFragment getInstance() {
        if (new_homeFragment == null) {
            return new SecondHandCarFragment();
        }
        return new_homeFragment;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            if (pageIndex==0){

            }else {

            }
        }
    }
    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ll_second_hand_car_fragment, null);
        // initView must run before getData and before the first tick, because both the response
        // handler and the timer call mAdapter, which initView creates.
        initView();
        // Drops any pending tick so that recreating the view does not leave two one-second loops
        // running together.
        handler_timeCurrent.removeMessages(0);
        // Band height in pixels for the app bar offset listener, which divides by it. It is set
        // here, before the bar can scroll.
        eachHeight = dp2px(65);
        getData(pageIndex);
        handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        return rootView;
    }
    /**
     * Current time in milliseconds as this screen sees it. Each list or single-item response
     * resets it from the server's currTime, and each tick adds 1000. Every row shows its absolute
     * deadline minus this value.
     */
    private long time_Current;
    @SuppressLint("HandlerLeak")
    private Handler handler_timeCurrent = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            time_Current = time_Current + 1000;
            mAdapter.notifyDataSetChanged();
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        }
    };
    /**
     * Row-click callback that receives the bound position and the car shown in that row.
     */
    interface OnItemClickListener{
        void onItemClick(int position, MyCar myCar);
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        int[] lastVisibleItem = {0};
        int[] visibleItemCount = {0};
        mTablayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        // Tabs are added in TITLE order, so tab position i matches TITLE[i].
        for (int i = 0; i < TITLE.length; i++) {
            mTablayout.addTab(mTablayout.newTab().setText(TITLE[i]));
        }
        tv_brand = (TextView) rootView.findViewById(R.id.tv_brand);
        tv_place = (TextView) rootView.findViewById(R.id.tv_place);
        tv_car_time = (TextView) rootView.findViewById(R.id.tv_car_time);
        tv_hujidi = (TextView) rootView.findViewById(R.id.tv_hujidi);

        rv_car = (RecyclerView) rootView.findViewById(R.id.rv_car);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);

        rv_car.setLayoutManager(linearLayoutManager);
        mAdapter = new HomeAdapter();
        rv_car.setAdapter(mAdapter);
        rv_car.setHasFixedSize(false);
        rv_car.setNestedScrollingEnabled(true);
        // Pagination trigger. When the list can still scroll up but no longer down, the bottom has
        // been reached and the next page is requested. For example, at the end of page 0,
        // pageIndex becomes 1 and getData(1) runs.
        rv_car.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisibleItem[0] = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // The canScrollVertically(-1) check stops a list too short to scroll from loading
                // more when onScrolled fires after layout.
                if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)){
                    pageIndex+=1;
                    getData(pageIndex);
                }
            }
        });

        // Logged-in users open the detail screen with the order id, model name, auction id and
        // starting bid. It is started from the host activity with request code 1, so the result
        // reaches the activity's onActivityResult. Users who are not logged in are sent to the
        // login screen instead.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, MyCar myCar) {
                if (CommentMethod.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                    intent.putExtra("orderId", myCar.getOrderId());
                    intent.putExtra("modleName", myCar.getModelName());
                    intent.putExtra("auctId", myCar.getAuctId());
                    intent.putExtra("startbid", myCar.getStartBid());
                    getActivity().startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }


            }
        });
        // Each tab stores its bidType code list in the static field and reloads from page 0. Tab 0
        // sends all three codes comma-separated.
        mTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    bidType ="B221,B222,B223";
                    refresh();
                } else if (tab.getPosition() == 1) {
                    bidType ="B221";
                    refresh();
                } else if (tab.getPosition() == 2) {
                    bidType ="B222";
                    refresh();
                } else if (tab.getPosition() == 3) {
                    bidType ="B223";
                    refresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ll_brand = (LinearLayout) rootView.findViewById(R.id.ll_brand);
        ll_place = (LinearLayout) rootView.findViewById(R.id.ll_place);
        ll_type = (LinearLayout) rootView.findViewById(R.id.ll_type);
        ll_hujidi = (LinearLayout) rootView.findViewById(R.id.ll_hujidi);

        ll_hidden = (LinearLayout) rootView.findViewById(R.id.ll_hidden);
        tv_place_hidden = (TextView) rootView.findViewById(R.id.tv_place_hidden);
        tv_carType_hidden = (TextView) rootView.findViewById(R.id.tv_carType_hidden);
        tv_hujidi_hidden = (TextView) rootView.findViewById(R.id.tv_hujidi_hidden);
        // The collapsed summary row starts as a copy of the current filter labels; the offset
        // listener refreshes it later.
        tv_place_hidden.setText(tv_place.getText().toString());
        tv_carType_hidden.setText(tv_car_time.getText().toString());
        tv_hujidi_hidden.setText(tv_hujidi.getText().toString());

        iv_more_up = (ImageView) rootView.findViewById(R.id.iv_more_up);

        tv_clear = (TextView) rootView.findViewById(R.id.tv_clear);
        iv_search_white = (LinearLayout) rootView.findViewById(R.id.iv_search_white);

        iv_brand = (LinearLayout) rootView.findViewById(R.id.iv_brand);

        ll_brand.setOnClickListener(this);
        ll_place.setOnClickListener(this);
        ll_type.setOnClickListener(this);

        iv_more_up.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        ll_hujidi.setOnClickListener(this);

        abl = (AppBarLayout) rootView.findViewById(R.id.abl);
        // Fades the filter rows in bands of eachHeight as the bar collapses; i is 0 when fully
        // expanded and grows more negative as it collapses. With eachHeight 130 px: at i=-65,
        // ll_hujidi, iv_more_up and tv_clear get alpha (130-65)/130=0.5. At i=-195, ll_type gets
        // (260-195)/130=0.5. At i=-325, ll_place is at 0.5 while the summary row and the white
        // search icon are at 1-0.5=0.5. Below -520, no branch matches and the last alphas stay.
        abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Fully expanded: every filter row is visible, the summary row is hidden, and taps
                // on ll_brand open the chooser.
                if (i==0){
                    ll_place.setAlpha(1);
                    ll_type.setAlpha(1);

                    iv_more_up.setAlpha(1);
                    tv_clear.setAlpha(1);
                    ll_hidden.setAlpha(0);
                    iv_search_white.setAlpha(0);
                    iv_brand.setAlpha(1);
                    ll_hujidi.setAlpha(1);
                    isSpread=true;
                }else if (i>=-eachHeight){
                    ll_place.setAlpha(1);
                    ll_type.setAlpha(1);

                    ll_hujidi.setAlpha((eachHeight+i*1.f)/eachHeight );
                    iv_more_up.setAlpha((eachHeight+i*1.f)/eachHeight );
                    tv_clear.setAlpha((eachHeight+i*1.f)/eachHeight );
                    ll_hidden.setAlpha(0);
                    iv_search_white.setAlpha(0);
                    iv_brand.setAlpha(1);

                } else if (i>=-eachHeight*2){
                    ll_hujidi.setAlpha(0);
                    ll_type.setAlpha((eachHeight+i*1.f+eachHeight)/eachHeight);
                    ll_place.setAlpha(1);
                    iv_more_up.setAlpha(0);
                    tv_clear.setAlpha(0);
                    ll_hidden.setAlpha(0);
                    iv_search_white.setAlpha(0);
                    iv_brand.setAlpha(1);
                } else if (i>=-eachHeight*3){
                    ll_hujidi.setAlpha(0);
                    ll_type.setAlpha(0);
                    ll_place.setAlpha((eachHeight+i*1.f+eachHeight+eachHeight)/eachHeight);

                    iv_more_up.setAlpha(0);
                    tv_clear.setAlpha(0);
                    // The multi-select results in onActivityResult join names with commas, so a
                    // comma means several places were picked, and the summary shows a fixed label
                    // in place of the long list.
                    if (tv_place.getText().toString().contains(",")){
                        tv_place_hidden.setText("多个停放地");
                    }else {
                        tv_place_hidden.setText(tv_place.getText().toString());
                    }
                    tv_carType_hidden.setText(tv_car_time.getText().toString());
                    if (tv_hujidi.getText().toString().contains(",")){
                        tv_hujidi_hidden.setText("多个户籍地");
                    }else {
                        tv_hujidi_hidden.setText(tv_hujidi.getText().toString());
                    }
                    ll_hidden.setAlpha(1-(eachHeight+i*1.f+eachHeight+eachHeight)/eachHeight);
                    iv_search_white.setAlpha(1-(eachHeight+i*1.f+eachHeight+eachHeight)/eachHeight);
                    iv_brand.setAlpha((eachHeight+i*1.f+eachHeight+eachHeight)/eachHeight);

                } else if (i>=-eachHeight*4){
                    // Fourth band: the summary row and search icon are fully shown, and isSpread
                    // turns false, so the next ll_brand tap expands the bar instead of opening the
                    // chooser.
                    ll_hidden.setAlpha(1);
                    iv_more_up.setAlpha(0);
                    tv_clear.setAlpha(0);
                    iv_search_white.setAlpha(1);
                    iv_brand.setAlpha(0);
                    isSpread=false;

                }
            }
        });

        fab= (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button reloads the current filter from the first page.
                refresh();
            }
        });
    }
    /*刷新列表方法*/
    public void refresh() {
        // The list is cleared and the adapter notified before the request goes out, so no rows for
        // the old filter are shown while it is in flight. Resetting pageIndex makes the next
        // scroll-triggered load request page 1.
        carList.clear();
        mAdapter.notifyDataSetChanged();
        pageIndex = 0;
        getData(pageIndex);
    }
    /**
     * Static and shared with every instance. The tabs set it, getData sends it, and updateTextView
     * compares it with "B203".
     */
    public static String bidType="B221,B222,B223";
    private void getData(final int pageIndex) {
        // The loading overlay stays up until the handler or an error path dismisses it.
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/list!getBidCarListInfo.do");
        requestParams.addBodyParameter("pageIndex", pageIndex + "");
        requestParams.addBodyParameter("pageSize", pageSize + "");
        requestParams.addBodyParameter("bidType",bidType);
        requestParams.addBodyParameter("carType", carType);
        requestParams.addBodyParameter("car", carId);
        requestParams.addBodyParameter("areaType", areaType);
        requestParams.addBodyParameter("area", areaId);
        requestParams.addBodyParameter("ifDate", carYears);
        requestParams.addBodyParameter("area1", areaId1);
        requestParams.addBodyParameter("areaType1", areaType1);

        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The page is used only when the result field is the string "true"; otherwise
                    // message 4 just dismisses the overlay and leaves the list unchanged.
                    if (jsonObject.getString("result").equals("true")) {
                        carAddList = new ArrayList<>();
                        // This checks the parameter, not the field. A page-0 response starts a new
                        // carList, so its rows are not appended to rows from an earlier filter.
                        if (pageIndex == 0) {
                            carList = new ArrayList<>();
                        }
                        JSONObject jsonObject1 = jsonObject.getJSONObject("object");
                        JSONArray jsonArray = jsonObject1.getJSONArray("alBidCar");
                        // currTime is read before the loop because every row's deadline is built
                        // from it.
                        time_Current =jsonObject1.getLong("currTime");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MyCar myCar = new MyCar();
                            Gson gson = new Gson();
                            myCar = gson.fromJson(jsonArray.getJSONObject(i).getJSONObject("basicInfo").toString(),
                                    new TypeToken<MyCar>() {
                                    }.getType());
                            // Turns the relative countDown in seconds into an absolute deadline in
                            // milliseconds, stored as a string. For example, countDown "90" with
                            // currTime 1,000,000 gives 1,090,000; the adapter then shows 1,090,000
                            // minus time_Current.
                            myCar.setCountDown((Integer.valueOf(jsonArray.getJSONObject(i).getJSONObject("auctionInfo").getString("countDown"))*1000+time_Current)+"");
                            myCar.setOrderState(jsonArray.getJSONObject(i).getJSONObject("auctionInfo").getString("orderState"));
                            String startTime = myCar.getStartTime();
                            // startTime is parsed with the device's default time zone into epoch
                            // milliseconds. That value is the deadline shown for "0553" rows. A
                            // parse or JSON error abandons the whole page: the catch only
                            // dismisses the overlay and sends no message.
                            myCar.setMyCountdown(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime).getTime());
                            carAddList.add(myCar);
                        }
                        // The parsed page is merged into carList by handler case 3, not here.
                        handler.sendEmptyMessage(3);
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MainActivity.loading.dismiss();
                } catch (ParseException e) {
                    e.printStackTrace();
                    MainActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error only the overlay is dismissed; carList and the adapter are
                // left untouched.
                MainActivity.loading.dismiss();
            }
        });
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    MainActivity.loading.dismiss();
                    break;
                case 3:  //有数据
                    MainActivity.loading.dismiss();
                    carList.addAll(carAddList);
                    // The toast appears only when a later page comes back empty while rows are
                    // already shown. For example, an empty page 3 under 25 shown rows gives the
                    // toast; an empty first page gives none.
                    if (carAddList.size()==0&&carList.size()!=0){
                        Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    MainActivity.loading.dismiss();
                    break;

                case 5:
                    String countDown = msg.getData().getString("countDown");
                    String auctid = msg.getData().getString("auctid");
                    // Finds the row by auction id and returns after the first match, so only one
                    // row is changed. A countDown of "0" removes that row. Any other value becomes
                    // a new absolute deadline: for example, "150" gives time_Current+150,000.
                    for (int i=0;i<carList.size();i++){
                        if (auctid.equals(carList.get(i).getAuctId())){
                            if (countDown.equals("0")){
                                carList.remove(i);
                                mAdapter.notifyDataSetChanged();
                                return;
                            }
                            long endCountdown= (Integer.valueOf(countDown)*1000);
                            carList.get(i).setCountDown((endCountdown+time_Current)+"");
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    break;
                case 6:
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Pixel height of one 65dp collapse band, set in onCreateView.
     */
    int eachHeight;
    @Override
    public void onClick(View view) {
        // The request codes passed here let onActivityResult tell results apart. Both place rows
        // open the same province chooser, and only code 2 or code 4 shows which filter pair the
        // result fills.
        switch (view.getId()){
            case R.id.iv_more_up:
                abl.setExpanded(false,true);
                break;
            case R.id.ll_brand:
                // When the bar is collapsed, the first tap expands it; the brand chooser opens
                // only from the fully expanded state.
                if (isSpread){
                    startActivityForResult(new Intent(getActivity(), ChoiceCarBrandActivity.class), 1);
                }else {
                    abl.setExpanded(true,true);
                }

                break;
            case R.id.ll_hujidi:
                startActivityForResult(new Intent(getActivity(), ChoiceProvinceActivity.class), 4);
                break;
            case R.id.ll_place:
                startActivityForResult(new Intent(getActivity(), ChoiceProvinceActivity.class), 2);
                break;
            case R.id.ll_type:
                choiceCarYears();
                break;
            case R.id.tv_clear:
                // Resets every label and filter value it touches to its "unlimited" state, then
                // reloads from page 0.
                tv_place.setText("不限停放地");
                areaType="";
                tv_car_time.setText("不限年款");
                carYears = "";
                tv_brand.setText("不限品牌");
                carType = "";
                carId = "";
                tv_hujidi.setText("不限户籍地");
                areaType1 = "";
                areaId = "";
                areaId1 = "";
                refresh();
                break;
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the tick loop when the page becomes visible and removes every pending tick when
        // it is hidden, so countdowns advance only while shown.
        if (isVisibleToUser) {
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        }else {
            handler_timeCurrent.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Binds carList rows and can place an optional header view at position 0. When a header is
     * set, getRealPosition subtracts one to reach the list index.
     */
    private class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
        private OnItemClickListener mListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mListener = listener;
        }
        public static final int TYPE_HEADER = 0;  //说明是带有Header的
        public static final int TYPE_NORMAL = 1;
        private View mHeaderView;

        public void setHeaderView(View headerView) {
            mHeaderView = headerView;
        }
        public View getHeaderView() {
            return mHeaderView;
        }
        @Override
        public int getItemViewType(int position) {
            // With no header, every position is a normal row.
            if (mHeaderView == null) {
                return TYPE_NORMAL;
            }
            if (position == 0) {
                //第一个item应该加载Header
                return TYPE_HEADER;
            }
            return TYPE_NORMAL;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The header view is used as-is for the header type; every other row inflates the list
            // item layout.
            if (mHeaderView != null && viewType == TYPE_HEADER) {
                return new MyViewHolder(mHeaderView);
            }
            MyViewHolder myViewHolder= new MyViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.second_hand_list_item, parent,false));
            return myViewHolder;

        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Header rows have no car data to bind.
            if (getItemViewType(position) == TYPE_HEADER) return;
            final int pos = getRealPosition(holder);
            final MyCar myCar = carList.get(pos);
            // Rows in state "0553" count down to the parsed start time and use green; every other
            // state counts down to the server deadline and uses red. Both paths pass the remaining
            // milliseconds to updateTextView.
            if (myCar.getOrderState().equals("0553")){
                holder.tv_pictip.setText("暗标+明标");
                holder.tv_pictip.setBackgroundColor(Color.rgb(86,167,76));
                holder.tv_carTime_text.setText("距明标");
                holder.tv_carTime_text.setTextColor(Color.rgb(86,167,76));
                holder.tv_hour.setTextColor(Color.rgb(86,167,76));
                holder.tv_minute.setTextColor(Color.rgb(86,167,76));
                holder.tv_second.setTextColor(Color.rgb(86,167,76));
                updateTextView(myCar.getMyCountdown()-time_Current,holder,myCar,position);
            }else {
                holder.tv_pictip.setText("暗标+明标");
                holder.tv_pictip.setBackgroundColor(Color.rgb(86,167,76));

                holder.tv_carTime_text.setText("距结束");
                holder.tv_carTime_text.setTextColor(Color.rgb(225,64,72));

                holder.tv_hour.setTextColor(Color.rgb(225,64,72));
                holder.tv_minute.setTextColor(Color.rgb(225,64,72));
                holder.tv_second.setTextColor(Color.rgb(225,64,72));
                updateTextView(Long.parseLong(myCar.getCountDown())-time_Current,holder,myCar,position);
            }
            holder.tv_place.setText(myCar.getLocalCity());
            holder.tv_hujidi.setText(myCar.getCarCity());
            // The image is loaded only when a main picture is present.
            if (myCar.getMainPic() !=null) {
                Glide.with(getActivity()).load(myCar.getMainPic()).into(holder.iv_car);
            }
            // For flag "0101", the name gets a "[img]  " prefix, and its first five characters
            // ("[img]", indexes 0 to 4) are drawn as a 14dp icon through the ImageSpan. The two
            // spaces stay as a gap before the model name.
            if(myCar.getVipFlag().equals("0101")){
                String str = "[img]  "+myCar.getModelName();
                Drawable drawable = getResources().getDrawable(R.drawable.iv_vip_icon);
                drawable.setBounds(0, 0,CommentMethod.dip2px(getActivity(), 14), CommentMethod.dip2px(getActivity(), 14));// 设置边界
                SpannableString span = new SpannableString(str);
                span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_carName.setText(span);
            }else {
                holder.tv_carName.setText(myCar.getModelName());
            }
            holder.tv_carPrice.setText("¥"+myCar.getStartBid());
            holder.tv_initialReg.setText(myCar.getInitialReg()+"/");
            // A null or empty mileage is shown as zero.
            if (myCar.getMileage()!=null && !myCar.getMileage().equals("")){
                holder.tv_mileage.setText(myCar.getMileage()+"公里");
            }else {
                holder.tv_mileage.setText("0公里");
            }

            // The listener captures the position and car from this bind; the per-second rebind
            // renews it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(pos, myCar);
                }
            });
        }

        /**
         * Uses the layout position and subtracts one for the header row when a header exists.
         */
        public int getRealPosition(RecyclerView.ViewHolder holder) {
            int position = holder.getLayoutPosition();
            return mHeaderView == null ? position : position - 1;
        }

        @Override
        public int getItemCount() {
            // Counts only cars; no extra position is added for a header.
            return carList.size();
        }

        /*
    * 更换倒计时文本方法
    * */
        public void updateTextView(final long time, MyViewHolder holder, MyCar myCar,int position) {
            long finalTime;
            if (time <=0) {
                holder.tv_hour.setText("00");
                holder.tv_minute.setText("00");
                holder.tv_second.setText("00");
                if (myCar.getOrderState().equals("0553")){
                    if (bidType.equals("B203")){
                        return;
                    }
                    long endCountDown=time_Current+150*1000;
                    carList.get(position).setCountDown(endCountDown+"");
                    carList.get(position).setOrderState("0554");
                    return;
                }else if (myCar.getOrderState().equals("0554")){
                    refreshItem(myCar.getAuctId());
                }else {
                    return;
                }
            }
            // Splits whole seconds into hours, minutes and seconds, padding each to two digits.
            // For example, 3,725,000 ms gives 3725 s: second 5 becomes "05", (3725-5)/60=62 leaves
            // minute 2 as "02", and (62-2)/60=1 becomes hour "01". Hours are not capped, so 100
            // hours shows as "100".
            finalTime = time/1000;
            String c_second = "";
            String c_hour = "";
            String c_minute = "";
            /*秒 */
            int second = (int) (finalTime % 60);
            if (second < 10) {
                c_second = "0" + second;
            } else {
                c_second = (second + "");
            }
            finalTime = (finalTime - second) / 60;
            /*分 */
            int minute = (int) (finalTime % 60);
            if (minute < 10) {
                c_minute = "0" + minute;
            } else {
                c_minute = (minute + "");
            }
            finalTime = (finalTime - minute) / 60;
            /*时 */
            long hour = finalTime;
            if (hour < 10) {
                c_hour = "0" + hour;
            } else {
                c_hour = (hour + "");
            }
            holder.tv_hour.setText(c_hour);
            holder.tv_minute.setText(c_minute);
            holder.tv_second.setText(c_second);
        }
        /**
         * Looks up each row widget once when the holder is created, so binding does not repeat
         * findViewById.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_hour;
            private TextView tv_minute;
            private TextView tv_second;
            private ImageView iv_car;
            private TextView tv_carName;
            private TextView tv_carPrice;
            private TextView tv_place;
            private TextView tv_initialReg;
            private TextView tv_mileage;
            private TextView tv_carTime_text;
            private TextView tv_hujidi;
            private TextView tv_pictip;

            public MyViewHolder(View view) {
                super(view);
                tv_hour = (TextView) view.findViewById(R.id.tv_hour);
                tv_minute = (TextView) view.findViewById(R.id.tv_minute);
                tv_second = (TextView) view.findViewById(R.id.tv_second);
                iv_car = (ImageView) view.findViewById(R.id.iv_car);
                tv_carName = (TextView) view.findViewById(R.id.tv_carName);
                tv_carPrice = (TextView) view.findViewById(R.id.tv_carPrice);
                tv_place = (TextView) view.findViewById(R.id.tv_place);
                tv_initialReg = (TextView) view.findViewById(R.id.tv_initialReg);
                tv_mileage = (TextView) view.findViewById(R.id.tv_mileage);
                tv_carTime_text = (TextView) view.findViewById(R.id.tv_carTime_text);
                tv_hujidi = (TextView) view.findViewById(R.id.tv_hujidi);
                tv_pictip = (TextView) view.findViewById(R.id.tv_pictip);
            }
        }

    }
    /**
     * Fetches a single auction by id and passes its new countDown, together with the id, to
     * handler case 5. Only the first entry of the returned array is read. JSON errors are only
     * printed, and network errors are ignored.
     */
    private void refreshItem(final String auctid) {
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/list!getBidCarSingleInfo.do");
        requestParams.addBodyParameter("auctId",auctid);
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("object");
                    JSONArray jsonArray = jsonObject1.getJSONArray("alBidCar");
                    String countDown = jsonArray.getJSONObject(0).getJSONObject("auctionInfo").getString("countDown");
                    // time_Current is reset to the server time before the message is sent, so case
                    // 5 builds the new deadline from that fresh time.
                    time_Current =jsonObject.getJSONObject("object").getLong("currTime");
                    Message message = new Message();
                    message.what =5;
                    Bundle bundle = new Bundle();
                    bundle.putString("countDown",countDown);
                    bundle.putString("auctid",auctid);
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
    /**
     * 选择年款
     */
    private void choiceCarYears() {
        final String[] items = {"不限年款", "2015年之前", "2015年之后"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 保存选择器选择后的结果
                dialog.dismiss();
                tv_car_time.setText(items[which]);
                if (which == 0) {
                    carYears = "";
                } else if (which == 1) {
                    carYears = "0101";
                } else if (which == 2) {
                    carYears = "0102";
                }
                refresh();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Brand reset: carType comes from the extra and carId is cleared.
        if (resultCode == 100) {
            tv_brand.setText("不限品牌");
            carType = data.getStringExtra("carType");
            carId = "";
            refresh();
        } else if (resultCode == 200) {
            // A single brand item supplies its sort letters as carType and its value as carId.
            BaseItem item = (BaseItem) data.getSerializableExtra("item");
            tv_brand.setText(item.getText());
            carType = item.getSortLetters();
            carId = item.getValue();
            refresh();
        } else if (resultCode == MainActivity.CHOICECARTYPE) {
            KeyItem item = (KeyItem) data.getSerializableExtra("keyItem");
            tv_car_time.setText(item.getKey());
            accType = item.getValue();
            refresh();
        } else if (resultCode == 300) {
            // Code 300 clears the selected place filter and restores its default label.
            if (requestCode==2){
                tv_place.setText("不限停放地");
                areaType = "";
                areaId = "";
                refresh();
            }else if (requestCode==4){
                tv_hujidi.setText("不限户籍地");
                areaType1="";
                areaId1 = "";
                refresh();
            }
        } else if (resultCode == 301) {
            if (requestCode==2){
                // Code 301 joins the chosen provinces with commas and sets the type to "prov". For
                // example, values A and B with names X and Y give areaId "A,B" and the label
                // "X,Y"; that comma is what the offset listener checks. With an empty list, the
                // label becomes empty and areaId keeps its previous value.
                String name = "";
                areaType = "prov";
                ArrayList<BaseItem> list = (ArrayList<BaseItem>) data.getSerializableExtra("provincelist");
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        areaId = list.get(i).getValue();
                        name = list.get(i).getText();
                    } else {
                        areaId = areaId + "," + list.get(i).getValue();
                        name = name + "," + list.get(i).getText();
                    }
                }
                tv_place.setText(name);
                refresh();
            }else if (requestCode==4){
                String name = "";
                areaType1 = "prov";
                ArrayList<BaseItem> list = (ArrayList<BaseItem>) data.getSerializableExtra("provincelist");
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        areaId1 = list.get(i).getValue();
                        name = list.get(i).getText();
                    } else {
                        areaId1 = areaId1 + "," + list.get(i).getValue();
                        name = name + "," + list.get(i).getText();
                    }
                }
                tv_hujidi.setText(name);
                refresh();
            }

        } else if (resultCode == 400) {
            if (requestCode==2){
                // Code 400 takes a single area item: its sort letters become the area type and its
                // value the area id.
                BaseItem item = (BaseItem) data.getSerializableExtra("areaItem");
                tv_place.setText(item.getText());
                areaType = item.getSortLetters();
                areaId = item.getValue();
                refresh();
            }else if (requestCode==4){
                BaseItem item = (BaseItem) data.getSerializableExtra("areaItem");
                tv_hujidi.setText(item.getText());
                areaType1 = item.getSortLetters();
                areaId1 = item.getValue();
                refresh();
            }

        } else if (resultCode == 401) {
            if (requestCode==2){
                // Code 401 joins the chosen cities the same way as the province branch, with type
                // "city".
                String name = "";
                areaType = "city";
                ArrayList<BaseItem> list = (ArrayList<BaseItem>) data.getSerializableExtra("listCity");
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        areaId = list.get(i).getValue();
                        name = list.get(i).getText();
                    } else {
                        areaId = areaId + "," + list.get(i).getValue();
                        name = name + "," + list.get(i).getText();
                    }
                }

                tv_place.setText(name);
                refresh();
            }else if (requestCode==4){
                String name = "";
                areaType1 = "city";
                ArrayList<BaseItem> list = (ArrayList<BaseItem>) data.getSerializableExtra("listCity");
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        areaId1 = list.get(i).getValue();
                        name = list.get(i).getText();
                    } else {
                        areaId1 = areaId1 + "," + list.get(i).getValue();
                        name = name + "," + list.get(i).getText();
                    }
                }
                tv_hujidi.setText(name);
                refresh();
            }

        }


    }
    /**
     * dp转px
     */
    protected int dp2px(int dp) {
        // Converts dp to pixels using the screen density and truncates to int. For example, 65dp
        // at density 2.0 gives 130 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the self-rescheduling timer loop stops once the fragment is
        // destroyed.
        handler_timeCurrent.removeCallbacksAndMessages(null);
    }
}
