/*
 * Shows a paged list of auction cars fetched from the server, narrowed by brand, car type and two
 * location filters, with collapsing filter rows above the list. Picker activities return through
 * onActivityResult, which sets the filter fields and calls refresh. refresh clears the list and
 * requests page 0. The getData callback parses the response and posts message 3 to handler, which
 * appends the new page to the static carList that HomeAdapter reads directly. Scrolling to the
 * bottom requests the next page. A one-second self-reposting handler advances a server-seeded
 * clock, time_Current, and redraws the rows, while the app bar offset fades the filter rows into a
 * compact summary row.
 */
package com.pritebex.mobile.site.highend;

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
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.common.CarTypeActivity;
import com.pritebex.mobile.site.common.ChoiceCarBrandActivity;
import com.pritebex.mobile.site.common.ChoiceProvinceActivity;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.extra.CLWAdActivity;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.home.bean.MyCar;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class HighEndFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static slot read by getInstance; when it is non-null, every getInstance call returns that
     * same object.
     */
    public static HighEndFragment new_homeFragment;

    /**
     * Returns new_homeFragment if it is set, otherwise constructs a fresh fragment without storing
     * it.
     */
    public static HighEndFragment getInstance() {
        if (new_homeFragment == null)
            return new HighEndFragment();
        else
            return new_homeFragment;
    }


    private RecyclerView rv_car;
    private HomeAdapter mAdapter;
    /**
     * Static, so one list is shared by every instance of this fragment and outlives its views.
     * HomeAdapter binds from it directly, and getData may replace the reference with a new list
     * when loading page 0.
     */
    private static ArrayList<MyCar> carList = new ArrayList<>();
    /**
     * Holds only the page parsed by the latest successful response. It is replaced on each
     * response and appended to carList when handler receives message 3.
     */
    private ArrayList<MyCar> carAddList = new ArrayList<>();
    /**
     * Sent with every request as the page length.
     */
    private int pageSize = 10;
    /**
     * Zero-based page counter. It rises on each scroll-to-bottom callback, is reset to 0 by
     * refresh and onHiddenChanged, and is stepped back by getData's onError.
     */
    private int pageIndex = 0;


    private TextView tv_place,tv_carType,tv_place_hidden,tv_carType_hidden;
    private LinearLayout ll_place,ll_type,ll_hidden,iv_brand;
    private TextView tv_brand,tv_hujidi,tv_hujidi_hidden;
    private LinearLayout ll_brand,ll_hujidi;

    private LinearLayout iv_search_white;
    private ImageView iv_more_up,iv_ad;
    private TextView tv_clear;
    private AppBarLayout abl;
    private TabLayout mTablayout;
    private View rootView;
    private FloatingActionButton fab;
    /**
     * True only once the app bar reports offset 0 and false once the offset enters the fourth
     * collapse band; in between it keeps its last value. The ll_brand click opens the brand picker
     * only while this is true, and otherwise expands the bar.
     */
    private boolean isSpread=true;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Static and sent as the bidType request parameter; updateTextView also compares it with
     * "B203".
     */
    public static  String bidType="B299";

    /**
     * When shown again, the fragment reloads from page 0 and restarts the one-second tick. When
     * hidden, it stops the tick so the adapter is not redrawn in the background.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            carList.clear();
            pageIndex=0;
            getData(0);
            handler_timeCurrent.sendEmptyMessageDelayed(0,1000);
        }else {
            handler_timeCurrent.removeCallbacksAndMessages(null);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.high_end_fragment_layout, null);
        initView();
        // Starts the tick chain so that countdown-based rows are redrawn from the first display.
        handler_timeCurrent.sendEmptyMessageDelayed(0,1000);
        // Pixel height of one collapse band in the offset listener, 65dp converted by dp2px; on a
        // density-3.0 screen this is 195px.
        eachHeight=dp2px(65);
        return rootView;
    }

    /**
     * Filter values sent by getData. They stay null until a picker result or tv_clear sets them.
     * areaType/areaId belong to the ll_place filter (request code 2), areaType1/areaId1 to the
     * ll_hujidi filter (request code 4), carType/carId to the brand filter and accType to the
     * car-type filter.
     */
    private String areaType,accType,carId,carType,areaId,areaId1,areaType1;
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        iv_ad=(ImageView)rootView.findViewById(R.id.iv_ad);
        // The ad image is shown only when the object stored under "adFlag" equals "0101".
        if (CommentMethod.getObjectFromShare(getActivity(),"adFlag").equals("0101")){
            iv_ad.setVisibility(View.VISIBLE);
        }else {
            iv_ad.setVisibility(View.GONE);
        }
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent locationEdit = new Intent(getActivity(), CLWAdActivity.class);
                startActivity(locationEdit);
            }
        });
        tv_brand=(TextView)rootView.findViewById(R.id.tv_brand);
        tv_place=(TextView)rootView.findViewById(R.id.tv_place);
        tv_carType=(TextView)rootView.findViewById(R.id.tv_carType);
        tv_hujidi=(TextView)rootView.findViewById(R.id.tv_hujidi);

        // One-element arrays give the anonymous scroll listener a slot it can write, since
        // captured locals must be effectively final.
        int[] lastVisibleItem = new int[1];
        int[] visiblePosition = new int[1];
        rv_car = (RecyclerView) rootView.findViewById(R.id.rv_car);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_car.setLayoutManager(linearLayoutManager);
        rv_car.setAdapter(mAdapter = new HomeAdapter());
        rv_car.setHasFixedSize(false);
        rv_car.setNestedScrollingEnabled(true);
        // Paging is driven by onScrolled rather than by the scroll state. Every callback that
        // finds the list at its bottom increments pageIndex and issues a request.
        rv_car.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisibleItem[0] = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // canScrollVertically(-1) means there is content above and !canScrollVertically(1)
                // means nothing remains below. Requiring both keeps a list short enough to fit on
                // screen (both false) from requesting more pages.
                if (recyclerView.canScrollVertically(-1) &&(!recyclerView.canScrollVertically(1))){
                    pageIndex=pageIndex+1;
                    getData(pageIndex);
                }
            }
        });

        // Opening a car requires login; without it the user is sent to LoginActivity instead. The
        // detail screen is started through the host activity with request code 1, so its result
        // reaches the activity rather than this fragment's onActivityResult.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, MyCar data) {
                if (!CommentMethod.isLogin(getActivity())) {
                    Intent locationEdit = new Intent(getActivity(), LoginActivity.class);
                    startActivity(locationEdit);
                }else {
                    Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                    intent.putExtra("orderId", data.getOrderId());
                    intent.putExtra("modleName", data.getModelName());
                    intent.putExtra("auctId", data.getAuctId());
                    intent.putExtra("startbid", data.getStartBid());
                    getActivity().startActivityForResult(intent, 1);
                }
            }
        });

        ll_brand=(LinearLayout)rootView.findViewById(R.id.ll_brand);
        ll_place=(LinearLayout)rootView.findViewById(R.id.ll_place);
        ll_type=(LinearLayout)rootView.findViewById(R.id.ll_type);
        ll_hujidi=(LinearLayout)rootView.findViewById(R.id.ll_hujidi);
        ll_hidden=(LinearLayout)rootView.findViewById(R.id.ll_hidden);
        tv_place_hidden=(TextView)rootView.findViewById(R.id.tv_place_hidden);
        tv_carType_hidden=(TextView)rootView.findViewById(R.id.tv_carType_hidden);
        tv_hujidi_hidden=(TextView)rootView.findViewById(R.id.tv_hujidi_hidden);

        // Seeds the compact summary row with the initial filter labels; the offset listener
        // refreshes these copies later.
        tv_place_hidden.setText(tv_place.getText().toString());
        tv_carType_hidden.setText(tv_carType.getText().toString());
        tv_hujidi_hidden.setText(tv_hujidi.getText().toString());

        iv_more_up=(ImageView)rootView.findViewById(R.id.iv_more_up);
        tv_clear=(TextView)rootView.findViewById(R.id.tv_clear);
        iv_search_white=(LinearLayout) rootView.findViewById(R.id.iv_search_white);
        iv_brand=(LinearLayout) rootView.findViewById(R.id.iv_brand);
        // Each of these clicks goes to onClick(View), which dispatches by view id. iv_brand and
        // iv_search_white get no listener here.
        ll_brand.setOnClickListener(this);
        ll_place.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        iv_more_up.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        ll_hujidi.setOnClickListener(this);


        abl=(AppBarLayout)rootView.findViewById(R.id.abl);
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. Each band of eachHeight pixels handles one row. Band 1 fades ll_hujidi,
        // iv_more_up and tv_clear. Band 2 fades ll_type. Band 3 fades ll_place and iv_brand while
        // ll_hidden and iv_search_white fade in. Band 4 fixes the compact state.
        abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // fade the filter rows out one by one as the app bar collapses
                Log.e("当前offset是",""+verticalOffset);
                if (verticalOffset==0){
                    ll_place.setAlpha(1);
                    ll_type.setAlpha(1);
                    iv_more_up.setAlpha(1);
                    tv_clear.setAlpha(1);
                    ll_hidden.setAlpha(0);
                    iv_search_white.setAlpha(0);
                    iv_brand.setAlpha(1);
                    ll_hujidi.setAlpha(1);
                    isSpread=true;
                }else if (verticalOffset>=-eachHeight){
                    ll_place.setAlpha(1);
                    ll_type.setAlpha(1);
                    // The alpha is (eachHeight + offset) / eachHeight. With eachHeight 195 and
                    // offset -97, this gives 98/195 ≈ 0.50. The 1f factor forces float division.
                    ll_hujidi.setAlpha((eachHeight+verticalOffset*1f)/eachHeight);
                    iv_more_up.setAlpha((eachHeight+verticalOffset*1f)/eachHeight);
                    tv_clear.setAlpha((eachHeight+verticalOffset*1f)/eachHeight);
                    ll_hidden.setAlpha(0);
                    iv_search_white.setAlpha(0);
                    iv_brand.setAlpha(1);
                }else  if (verticalOffset>=-2*eachHeight){
                    ll_hujidi.setAlpha(0);
                    // The band-2 alpha is (2·eachHeight + offset) / eachHeight. With eachHeight
                    // 195 and offset -292, this gives 98/195 ≈ 0.50.
                    ll_type.setAlpha((eachHeight+verticalOffset*1f+eachHeight)/eachHeight);
                    ll_place.setAlpha(1);
                    iv_more_up.setAlpha(0);
                    tv_clear.setAlpha(0);
                    ll_hidden.setAlpha(0);
                    iv_search_white.setAlpha(0);
                    iv_brand.setAlpha(1);
                }else  if (verticalOffset>=-3*eachHeight){
                    ll_hujidi.setAlpha(0);
                    ll_type.setAlpha(0);
                    ll_place.setAlpha((eachHeight+verticalOffset*1f+eachHeight+eachHeight)/eachHeight);
                    iv_more_up.setAlpha(0);
                    tv_clear.setAlpha(0);
                    // onActivityResult joins multiple selections with commas. A comma in the label
                    // therefore means several places were chosen, and the summary shows the fixed
                    // multi-place text instead of the long list.
                    if (tv_place.getText().toString().contains(",")){
                        tv_place_hidden.setText("多个停放地");
                    }else {
                        tv_place_hidden.setText(tv_place.getText().toString());
                    }
                    tv_carType_hidden.setText(tv_carType.getText().toString());
                    if (tv_hujidi.getText().toString().contains(",")){
                        tv_hujidi_hidden.setText("多个户籍地");
                    }else {
                        tv_hujidi_hidden.setText(tv_hujidi.getText().toString());
                    }
                    // ll_hidden uses the complement of ll_place's alpha, so the two rows
                    // cross-fade. At offset -487 with eachHeight 195, ll_place is 98/195 ≈ 0.50
                    // and ll_hidden is about 0.50.
                    ll_hidden.setAlpha(1-(eachHeight+verticalOffset*1f+eachHeight+eachHeight)/eachHeight);
                    iv_search_white.setAlpha(1-(eachHeight+verticalOffset*1f+eachHeight+eachHeight)/eachHeight);
                    iv_brand.setAlpha((eachHeight+verticalOffset*1f+eachHeight+eachHeight)/eachHeight);
                }else if (verticalOffset>=-4*eachHeight){
                    ll_hidden.setAlpha(1);
                    iv_more_up.setAlpha(0);
                    tv_clear.setAlpha(0);
                    iv_search_white.setAlpha(1);
                    iv_brand.setAlpha(0);
                    isSpread=false;
                }
            }
        });
        fab=(FloatingActionButton)rootView.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    /**
     * The parameter pageIndex shadows the field. The success path uses the parameter to decide
     * whether to start a new list, while onError adjusts the field through HighEndFragment.this. A
     * loading indicator is shown first and is dismissed by every handled outcome.
     */
    private void getData(final int pageIndex) {
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!getBidCarListInfo.do");
        params.addBodyParameter("pageIndex", ""+pageIndex);
        params.addBodyParameter("pageSize", ""+pageSize);
        params.addBodyParameter("bidType", bidType);
        params.addBodyParameter("carType", carType);
        params.addBodyParameter("car", carId);
        params.addBodyParameter("areaType", areaType);
        params.addBodyParameter("area", areaId);
        params.addBodyParameter("accType", accType);
        params.addBodyParameter("area1", areaId1);
        params.addBodyParameter("areaType1", areaType1);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String msg) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(msg);
                    String result = jsonObject.getString("result");
                    // The server flag is compared as the string "true", not as a JSON boolean.
                    if (result.equals("true")) {
                        MyCar car;
                        carAddList=new ArrayList<>();
                        // For page 0 a new empty list is assigned before message 3 appends the
                        // page. This keeps a first page from stacking onto rows from an earlier
                        // load.
                        if (pageIndex==0){
                            carList=new ArrayList<>();
                        }
                        JSONObject jsonObject1 = jsonObject.getJSONObject("object");
                        JSONArray jsonArray = jsonObject1.getJSONArray("alBidCar");
                        // The server time seeds time_Current, so countdowns follow the server
                        // clock rather than the device clock.
                        time_Current=jsonObject1.getLong("currTime");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            car = new MyCar();
                            car = new Gson().fromJson(jsonArray.getJSONObject(i).getJSONObject("basicInfo").toString(), new TypeToken<MyCar>() {
                            }.getType());
                            // The countDown value is in seconds. It is converted to an absolute
                            // end time in milliseconds on the server clock and stored as a string.
                            // For example, countDown "90" with currTime 1,000,000 gives "1090000".
                            car.setCountDown(""+(Integer.valueOf(jsonArray.getJSONObject(i).getJSONObject("auctionInfo").getString("countDown"))*1000+time_Current));
                            car.setOrderState(jsonArray.getJSONObject(i).getJSONObject("auctionInfo").getString("orderState"));
                            String text=car.getStartTime();
                            // startTime must match "yyyy-MM-dd HH:mm:ss" and is read in the
                            // device's default time zone. A mismatch throws ParseException, caught
                            // below, and the whole page is dropped because no message is posted.
                            SimpleDateFormat   sd=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long    s   =   sd.parse(text).getTime();
                            car.setMyCountdown(s);
                            carAddList.add(car);
                        }
                        // The list is mutated and the adapter notified in handler, which runs on
                        // the Looper of the thread that built this fragment, not inside the
                        // network callback.
                        handler.sendEmptyMessage(3);
                    } else {
                        // Any result other than "true" only dismisses the loading indicator; the
                        // list is left as it was.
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
                MainActivity.loading.dismiss();
                // A failed next page is requested again by the next scroll to the bottom.
                if (HighEndFragment.this.pageIndex > 0) {
                    HighEndFragment.this.pageIndex--;
                }
            }
        });
    }


    /**
     * Clearing and notifying first removes stale rows before the new response arrives. Page 0 is
     * then requested with the current filter fields. The fab, tv_clear and every filter result
     * call this.
     */
    public void refresh() {
        carList.clear();
        mAdapter.notifyDataSetChanged();
        pageIndex=0;
        getData(pageIndex);
    }

    /**
     * Milliseconds on the server clock. It is replaced by each getData or refreshItem response and
     * advanced by 1000 on each tick in between.
     */
    private long time_Current;
    /**
     * Each message re-posts itself one second later, forming a chain that only
     * removeCallbacksAndMessages(null) stops. setUserVisibleHint removes pending messages before
     * posting, but onCreateView and onHiddenChanged post without removing.
     */
    private Handler handler_timeCurrent = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time_Current = time_Current + 1000;
            // Rebinds every visible row once per second so time-dependent text is redrawn.
            mAdapter.notifyDataSetChanged();
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Message codes are as follows. 2 and 4 only dismiss loading. 3 appends the parsed page. 5
     * applies a single-auction update from refreshItem. 6 redraws the list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    MainActivity.loading.dismiss();
                    break;
                case 3:
                    MainActivity.loading.dismiss();
                    carList.addAll(carAddList);
                    // The toast appears only when an empty page arrives while rows already exist,
                    // meaning paging has reached the end. An empty first page shows nothing.
                    if (carAddList.size()==0&&carList.size()!=0){
                        Toast.makeText(getActivity(),"没有更多了",Toast.LENGTH_SHORT).show();
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    MainActivity.loading.dismiss();
                    break;
                case 5://刷新列表项
                    // Both values come from the Bundle built in refreshItem. Only the first
                    // carList entry with a matching auctId is updated, because of the break below.
                    String countDown=msg.getData().getString("countDown");
                    String auctid=msg.getData().getString("auctid");
                    for (int i=0;i<carList.size();i++){
                        if (auctid.equals(carList.get(i).getAuctId())){
                            // A countDown of "0" removes the row. Otherwise the new end time is
                            // countDown·1000 + time_Current; for example, "30" with time_Current
                            // 2,000,000 gives "2030000".
                            if (countDown.equals("0")){
                                carList.remove(i);
                                mAdapter.notifyDataSetChanged();
                            }else {
                                long countDownLong=1000* Integer.valueOf(countDown);
                                carList.get(i).setCountDown(""+(countDownLong+time_Current));
                                mAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                    break;
                case 6: // 刷新列表
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    /**
     * The adapter reports clicks through this interface with the adjusted list position and the
     * bound car.
     */
    interface OnItemClickListener {
        void onItemClick(int postion,MyCar car);
    }

    /**
     * Keeps no data of its own; count and rows come from the fragment's static carList, so any
     * change to that list must be followed by a notify call.
     */
    private class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

        public static final int TYPE_NORMAL = 1;
        public static final int TYPE_HEADER = 0; //说明是带有Header的
        /**
         * Optional header row. While it is null, every position is a normal car row.
         */
        private View mHeaderView;
        private OnItemClickListener mListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mListener = listener;
        }


        public void setHeaderView(View headerView) {
           mHeaderView = headerView;
        }

        public View getHeaderView() {
            return mHeaderView;
        }

        @Override
        public int getItemViewType(int position) {
            if (mHeaderView == null) return TYPE_NORMAL;
            if (position == 0) return TYPE_HEADER;

            return TYPE_NORMAL;
        }
        @Override
        public HomeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A header holder wraps mHeaderView itself, so one view is reused for position 0.
            if (mHeaderView != null && viewType == TYPE_HEADER) {
                return new HomeAdapter.MyViewHolder(mHeaderView);
            }
            else {
                // Inflating with the parent but attachToRoot false gives the row RecyclerView
                // layout params while leaving attachment to RecyclerView.
                return new HomeAdapter.MyViewHolder(LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_adapter_listview, parent, false));
            }
        }


        @Override
        public void onBindViewHolder(final HomeAdapter.MyViewHolder holder, final int position) {
            // Header rows have nothing to bind.
            if (getItemViewType(position) == TYPE_HEADER) return;
            // Converts the adapter position into a carList index, subtracting one when a header is
            // present.
            final int pos = getRealPosition(holder);
            MyCar car=carList.get(pos);
            // Every field is reset on each bind because holders are recycled. This row layout
            // shows an end-time label and the DataUtils.TodayOrTomorrow text in red in tv_hour,
            // with the minute, second and separator views hidden.
            holder.tv_carTime_text.setText("结束时间：");
            holder.tv_carTime_text.setTextColor(Color.rgb(0,0,0));
            holder.tv_hour.setVisibility(View.VISIBLE);
            holder.tv_hour.setTextColor(Color.rgb(225,64,72));
            holder.tv_hour.setText(DataUtils.TodayOrTomorrow(car.getStartTime()));
            holder.tv_minute.setVisibility(View.GONE);
            holder.tv_second.setVisibility(View.GONE);
            holder.tv_fen1.setVisibility(View.GONE);
            holder.tv_fen2.setVisibility(View.GONE);

            holder.tv_place.setText(car.getLocalCity());
            holder.tv_hujidi.setText(car.getCarCity());
            if (car.getMainPic()!=null)
                holder.iv_car.setImageURI(Uri.parse(car.getMainPic()));
            // VIP rows prefix the title with "[img]  ". The ImageSpan over characters 0–5 replaces
            // exactly the five characters "[img]" with a 14dp icon, leaving the two spaces as a
            // gap before the model name.
            if (car.getVipFlag().equals("0101")){
                String str="[img]  "+car.getModelName();
                Drawable icon = getResources().getDrawable(R.drawable.iv_vip_icon);
                icon.setBounds(0, 0, CommentMethod.dip2px(getActivity(), 14),
                        CommentMethod.dip2px(getActivity(), 14));
                SpannableString spannableString= new SpannableString(str);
                ImageSpan imageSpan=new ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString.setSpan(imageSpan,0,5,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_carName.setText(spannableString);
            }else {
                holder.tv_carName.setText(car.getModelName());
            }
            // The iv_lijitiche badge is shown only when waitDay equals "1".
            if (car.getWaitDay().equals("1")){
                holder.iv_lijitiche.setVisibility(View.VISIBLE);
            }else {
                holder.iv_lijitiche.setVisibility(View.GONE);
            }
            holder.tv_carPrice.setText("¥"+car.getStartBid());
            holder.tv_ticheTime.setText(car.getInitialReg());
            holder.tv_ticheDay.setText(car.getWaitDay()+"个工作日提车");
            holder.tv_carType.setText(car.getAcType());
            // A new listener is created on each bind, capturing this bind's pos and car. mListener
            // must already be set, which initView does before any data arrives.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(pos,car);
                }
            });
        }


        /**
         * Uses the layout position, so the result reflects what is on screen at bind time. It is
         * one less when a header occupies position 0.
         */
        public int getRealPosition(RecyclerView.ViewHolder holder) {
            int position = holder.getLayoutPosition();
            return mHeaderView == null ? position : position - 1;
        }

        @Override
        public int getItemCount() {
            return carList.size();
        }

        /**
         * Caches the row's views once per holder. A holder built around mHeaderView runs the same
         * lookups, so its fields depend on what the header contains.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private SimpleDraweeView iv_car;
            private TextView tv_hour, tv_minute,tv_second,tv_carName,tv_carPrice,tv_place,tv_ticheTime,tv_ticheDay,tv_carType,iv_lijitiche,tv_carTime_text;
            private TextView tv_hujidi,tv_fen1,tv_fen2;

            public MyViewHolder(View view) {
                super(view);
                tv_hour = (TextView) view.findViewById(R.id.tv_hour);
                tv_minute = (TextView) view.findViewById(R.id.tv_minute);
                tv_second = (TextView) view.findViewById(R.id.tv_second);
                iv_car = (SimpleDraweeView) view.findViewById(R.id.iv_car);
                tv_carName = (TextView) view.findViewById(R.id.tv_carName);
                tv_carPrice = (TextView) view.findViewById(R.id.tv_carPrice);
                tv_place = (TextView) view.findViewById(R.id.tv_place);
                tv_ticheTime=(TextView)view.findViewById(R.id.tv_ticheTime);
                tv_ticheDay=(TextView)view.findViewById(R.id.tv_ticheDay);
                tv_carType=(TextView)view.findViewById(R.id.tv_carType);
                iv_lijitiche=(TextView)view.findViewById(R.id.iv_lijitiche);
                tv_carTime_text=(TextView)view.findViewById(R.id.tv_carTime_text);
                tv_hujidi=(TextView)view.findViewById(R.id.tv_hujidi);
                tv_fen1=(TextView)view.findViewById(R.id.tv_fen1);
                tv_fen2=(TextView)view.findViewById(R.id.tv_fen2);
            }
        }

        /**
         * Formats a remaining time in milliseconds as zero-padded hours, minutes and seconds. For
         * example, 3,725,000 ms is 3725 s, giving 5 s and 62 min, which becomes 2 min and 1 h,
         * shown as "01", "02", "05". Hours are not wrapped at 24, so 100 hours shows "100".
         */
        public void updateTextView(long time, HomeAdapter.MyViewHolder holder,MyCar car,int position) {

            // An expired time first sets all three fields to "00". Then orderState decides whether
            // the car moves to an extended period, is left alone, or is re-fetched.
            if (time <= 0) {
                holder. tv_hour.setText("00");
                holder. tv_minute.setText("00");
                holder. tv_second.setText("00");
                // For orderState "0553", unless bidType is "B203", the entry gets a new end time
                // 150,000 ms (150 s) past time_Current and its state becomes "0554"; the early
                // return leaves the digits at "00".
                if (car.getOrderState().equals("0553")){
                    if (bidType.equals("B203")){
                        return;
                    }else {
                        long countDown=150000+time_Current;
                        carList.get(position).setCountDown(""+countDown);
                        carList.get(position).setOrderState("0554");
                        return;
                    }
                }else if (!car.getOrderState().equals("0554")){
                    return;
                }
                refreshItem(car.getAuctId());
            }
            long totalMiniSeconds = time;
            long totalSeconds = totalMiniSeconds / 1000;
            long resSeconds = totalSeconds % 60;
            long totalMinutes = (totalSeconds - resSeconds) / 60;
            String strSeconds =resSeconds < 10 ? "0" + resSeconds : "" + resSeconds;

            long resMinutes = totalMinutes % 60;
            long totalHours = (totalMinutes - resMinutes) / 60;

            String strMinutes = resMinutes < 10 ? "0" + resMinutes : "" + resMinutes;
            String strHours = totalHours < 10 ? "0" + totalHours : "" + totalHours;
            holder.tv_hour.setText(strHours);
            holder.tv_minute.setText(strMinutes);
            holder.tv_second.setText(strSeconds);
        }
    }

    /**
     * Fetches one auction by auctId and reads only the first element of alBidCar; an empty array
     * raises JSONException, which is caught. On success it reseeds time_Current and posts message
     * 5 so the row update runs on handler's thread. Failures leave the row unchanged.
     */
    private void refreshItem(String auctid){
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!getBidCarSingleInfo.do");
        params.addBodyParameter("auctId", auctid);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String msg) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(msg);
                    JSONObject jsonObject1=jsonObject.getJSONObject("object");
                    JSONArray jsonArray=jsonObject1.getJSONArray("alBidCar");
                    String countDown=jsonArray.getJSONObject(0).getJSONObject("auctionInfo").getString("countDown");
                    time_Current=jsonObject1.getLong("currTime");
                    Message m = new Message();
                    m.what = 5;
                    Bundle bundle=new Bundle();
                    bundle.putString("countDown",countDown);
                    bundle.putString("auctid",auctid);
                    m.setData(bundle);
                    handler.sendMessage(m);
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
     * Request codes are 1 for brand, 2 for the ll_place filter, 3 for car type and 4 for the
     * ll_hujidi filter. Codes 2 and 4 open the same province picker, so onActivityResult relies on
     * the request code to tell which filter a result belongs to.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_brand:
                if (isSpread){
                    Intent locationEdit = new Intent(getActivity(), ChoiceCarBrandActivity.class);
                    startActivityForResult(locationEdit, 1);
                }else {
                    abl.setExpanded(true,true);
                }
                break;
            case R.id.ll_place:   //停放地
                Intent locationEdit0 = new Intent(getActivity(), ChoiceProvinceActivity.class);
                // Passes the province list cached under "tx_listProvince" to the picker, cast to
                // Serializable for the Intent extra.
                locationEdit0.putExtra("listProvince", (Serializable) CommentMethod.getObjectFromShare(getActivity(),"tx_listProvince"));
                startActivityForResult(locationEdit0, 2);
                break;
            case R.id.ll_hujidi:  //户籍地
                Intent locationEdit2 = new Intent(getActivity(), ChoiceProvinceActivity.class);
                locationEdit2.putExtra("listProvince", (Serializable) CommentMethod.getObjectFromShare(getActivity(),"tx_listProvince"));
                startActivityForResult(locationEdit2, 4);
                break;
            case R.id.ll_type:
                Intent locationEdit1 = new Intent(getActivity(), CarTypeActivity.class);
                locationEdit1.putExtra("listCarClass", (Serializable) CommentMethod.getObjectFromShare(getActivity(),"tx_listCarClass"));
                startActivityForResult(locationEdit1, 3);
                break;
            case R.id.iv_more_up:
                // Animates the app bar closed; the offset listener then performs the fading.
                abl.setExpanded(false,true);
                break;
            // Resets every filter to its default label and clears the request fields to empty
            // strings before reloading page 0.
            case R.id.tv_clear:
                tv_place.setText("不限停放地");
                areaType="";
                tv_carType.setText("不限类型");
                accType="";
                tv_brand.setText("不限品牌");
                carType="";
                carId="";
                tv_hujidi.setText("不限户籍地");
                areaType1="";
                areaId="";
                areaId1="";
                refresh();
                break;
        }
    }

    /**
     * Removing pending messages before re-posting keeps this path from starting a second tick
     * chain when the fragment becomes visible repeatedly.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            handler_timeCurrent.removeCallbacksAndMessages(null);
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        } else {
            handler_timeCurrent.removeCallbacksAndMessages(null);
        }
    }
    @Override
    public void onDestroyView() {
        // Stops the tick before the view goes away, so no later message notifies an adapter whose
        // RecyclerView is being destroyed.
        handler_timeCurrent.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
    int eachHeight;

    /**
     * Branches on the result code set by the picker activity. The request code only separates the
     * ll_place filter (2) from the ll_hujidi filter (4). Every handled branch updates a label and
     * the matching fields, then calls refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("BuyCarFragment");
        switch (resultCode) {
            // Code 100 resets the brand label to its default but still takes carType from the
            // extra and clears carId.
            case 100:
                tv_brand.setText("不限品牌");
                carType = data.getStringExtra("carType");
                carId = "";
                refresh();
                break;
            case 200:
                // The BaseItem text becomes the label, its sort letters become carType and its
                // value becomes carId.
                BaseItem item3 = (BaseItem) data.getSerializableExtra("item");
                tv_brand.setText(item3.getText());
                carType = item3.getSortLetters();
                carId = item3.getValue();
                refresh();
                break;
            // Code 300 clears whichever location filter the request code names.
            case 300:
                if (requestCode==2){
                    tv_place.setText("不限停放地");
                    areaType="";
                    areaId="";
                    refresh();
                }else if (requestCode==4){
                    tv_hujidi.setText("不限户籍地");
                    areaType1="";
                    areaId1="";
                    refresh();
                }
                break;
            case 301:
                // Several provinces are joined in order with commas; for example, values a and b
                // with texts X and Y give areaId "a,b" and the label "X,Y". An empty list leaves
                // areaId unchanged and sets the label to "".
                if (requestCode==2){
                    String ags = "";
                    areaType ="prov";
                    ArrayList<BaseItem> provinceList1 = (ArrayList<BaseItem>) data.getSerializableExtra("provincelist");
                    for (int i = 0; i < provinceList1.size(); i++) {
                        if (i == 0) {
                            areaId = provinceList1.get(i).getValue();
                            ags = provinceList1.get(i).getText();
                        } else {
                            areaId += "," + provinceList1.get(i).getValue();
                            ags += "," + provinceList1.get(i).getText();
                        }
                    }
                    tv_place.setText(ags);
                    refresh();
                }else if (requestCode==4){
                    String ags = "";
                    areaType1 ="prov";
                    ArrayList<BaseItem> provinceList1 = (ArrayList<BaseItem>) data.getSerializableExtra("provincelist");
                    for (int i = 0; i < provinceList1.size(); i++) {
                        if (i == 0) {
                            areaId1 = provinceList1.get(i).getValue();
                            ags = provinceList1.get(i).getText();
                        } else {
                            areaId1 += "," + provinceList1.get(i).getValue();
                            ags += "," + provinceList1.get(i).getText();
                        }
                    }
                    tv_hujidi.setText(ags);
                    refresh();
                }

                break;
            case 400:
                if (requestCode==2){
                    // A single area gives its type through getSortLetters instead of a fixed
                    // "prov" or "city".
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
                break;
            case 401:
                // Same comma joining as code 301, but with city items from "listCity" and an area
                // type of "city".
                if (requestCode==2){
                    String ags = "";
                    areaType="city";
                    ArrayList<BaseItem> cityList = (ArrayList<BaseItem>) data.getSerializableExtra("listCity");
                    for (int i = 0; i < cityList.size(); i++) {
                        if (i == 0) {
                            areaId = cityList.get(i).getValue();
                            ags = cityList.get(i).getText();
                        } else {
                            areaId +=  "," + cityList.get(i).getValue();
                            ags += "," + cityList.get(i).getText() ;
                        }
                    }
                    tv_place.setText(ags);
                    refresh();
                }else if (requestCode==4){
                    String ags = "";
                    areaType1="city";
                    ArrayList<BaseItem> cityList = (ArrayList<BaseItem>) data.getSerializableExtra("listCity");
                    for (int i = 0; i < cityList.size(); i++) {
                        if (i == 0) {
                            areaId1 = cityList.get(i).getValue();
                            ags = cityList.get(i).getText();
                        } else {
                            areaId1 +=  "," + cityList.get(i).getValue();
                            ags += "," + cityList.get(i).getText() ;
                        }
                    }
                    tv_hujidi.setText(ags);
                    refresh();
                }
                break;
            case MainActivity.CHOICECARTYPE:
                // The chosen car type's value becomes accType and its text becomes the label.
                BaseItem keyItem = (BaseItem) data.getSerializableExtra("keyItem");
                tv_carType.setText(keyItem.getText());
                accType = keyItem.getValue();
                refresh();
                break;
        }
    }
    /**
     * Converts dp to pixels with the display density and truncates the result; for example, 65dp
     * at density 2.75 is 178.75, which becomes 178.
     */
    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

}
