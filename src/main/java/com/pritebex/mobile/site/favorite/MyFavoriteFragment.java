/*
 * Shows a paged, pull-to-refresh list of auction cars fetched from the server for the logged-in
 * user, and opens a car's detail page, a preference settings page or a collection page on tap.
 * refresh() empties the list, resets pageIndex to 0 and calls getData(). Load-more increments
 * pageIndex and calls getData() too. getData()'s success callback parses each entry into a MyCar,
 * appends the page to the shared static carList and notifies HomeAdapter, which binds rows
 * straight from carList. Countdowns are kept as absolute millisecond timestamps built from the
 * server's currTime, which refreshItem also updates for a single auction.
 */
package com.pritebex.mobile.site.favorite;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.DataUtils;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.FavoriteSettingIndexActivity;
import com.pritebex.mobile.site.home.bean.MyCar;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.collection.CollectionActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class MyFavoriteFragment extends BaseFragment {

    public static MyFavoriteFragment new_homeFragment = null;
    @BindView(R.id.tv_setting_favorite)
    TextView tvSettingFavorite;
    @BindView(R.id.rv_car)
    RecyclerView rv_car;
    private HomeAdapter mAdapter;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Set from every successful page response; when false, the preference hint dialog is shown.
     */
    private Boolean isSetCare;

    Unbinder unbinder;
    /**
     * Server time in milliseconds from the latest response ("currTime"). It is the base for
     * turning relative countdown seconds into absolute end times, and the handler below advances
     * it by 1000 per tick.
     */
    private long time_Current;

    /**
     * Being static, this list is shared by every instance of this fragment and outlives any one
     * view; the adapter reads it directly by position, and refresh() clears it.
     */
    private static ArrayList<MyCar> carList = new ArrayList<MyCar>();
    /**
     * Holds only the page parsed by the current response. It is cleared at the start of each
     * success callback, so its size shows whether this page added anything.
     */
    private ArrayList<MyCar> carAddList = new ArrayList<>();
    private int pageSize = 10;
    /**
     * Zero-based page number. getData() replaces carList when it is 0 and appends for higher
     * values.
     */
    private int pageIndex = 0;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs the login check again each time the fragment becomes visible.
        if (!hidden) {
            CommentMethod.isLogin(getActivity()).booleanValue();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.high_end_fragment_layout, null);
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        // The first page is requested only when logged in; otherwise the list stays empty until
        // the user pulls to refresh.
        if (CommentMethod.isLogin(getActivity())) {
            refresh();
        }
        return rootView;
    }

    private LinearLayoutManager linearLayoutManager;

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);

        rv_car.setLayoutManager(linearLayoutManager);
        rv_car.setAdapter(mAdapter = new HomeAdapter(getActivity()));
        rv_car.setHasFixedSize(false);
        rv_car.setNestedScrollingEnabled(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is incremented before the request; onError steps it back, so a failed
                // page is requested again with the same index on the next load-more.
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CollectionActivity.class);
                startActivity(intent);
            }
        });

        tvSettingFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FavoriteSettingIndexActivity.class);
                // Request code 201 is the one onActivityResult matches to reload the whole list
                // after the settings page returns.
                startActivityForResult(intent, 201);
            }
        });
    }


    private void getData() {
        // Clears any no-more-data state left by an earlier empty page, so load-more works again
        // once this request is made.
        refreshLayout.resetNoMoreData();
        RequestParams params = new RequestParams(Config.LOCATION + "app/myAttention!getCareAuctIds.do");
        params.addBodyParameter("pageIndex", "" + pageIndex);
        params.addBodyParameter("pageSize", "" + pageSize);
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after unbind() has nulled refreshLayout or after the
                // fragment has detached; returning early keeps the callback away from views that
                // are gone.
                if (refreshLayout == null || getActivity() == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    // Cleared even when "result" is not "true", so a failed response ends in the
                    // no-more-data branch below, with nothing appended.
                    carAddList.clear();
                    String success = json.getString("result");
                    if (success.equals("true")) {
                        // Page 0 swaps in a fresh list; the adapter reads the static field on
                        // every call, so it sees the new list. Later pages append to the existing
                        // one.
                        if (pageIndex == 0) {
                            carList = new ArrayList<>();
                        }
                        JSONObject object = json.getJSONObject("object");
                        JSONArray alBidCar = object.getJSONArray("alBidCar");
                        time_Current = object.getLong("currTime");
                        isSetCare = object.getBoolean("isSetCare");
                        // The dialog appears on each successful response that reports isSetCare
                        // false, load-more pages included.
                        if (!isSetCare) {
                            new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("您好，请根据您的拿车需求设置相应的喜好，系统可根据您的设定推送符合条件的车辆展示在此页面。").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create().show();

                        }
                        for (int i = 0; i < alBidCar.length(); i++) {

                            MyCar car = new MyCar();
                            Gson gson = new Gson();
                            // Gson fills MyCar from the "basicInfo" object only; the auction
                            // fields are copied from "auctionInfo" separately below.
                            car = gson.fromJson(alBidCar.getJSONObject(i).getJSONObject("basicInfo").toString(), new TypeToken<MyCar>() {
                            }.getType());

                            // Converts the relative countDown seconds to an absolute end time. For
                            // example, countDown "120" with currTime 1,000,000 gives 120*1000 +
                            // 1,000,000 = 1,120,000, stored as a string. A non-numeric value
                            // throws NumberFormatException, which neither catch block below
                            // handles.
                            car.setCountDown((Integer.valueOf(alBidCar.getJSONObject(i).getJSONObject("auctionInfo").getString("countDown")) * 1000 + time_Current) + "");
                            car.setOrderState(alBidCar.getJSONObject(i).getJSONObject("auctionInfo").getString("orderState"));

                            long countdownToStart = 0;
                            String startTime = car.getStartTime();

                            // startTime is parsed in the device's default time zone into epoch
                            // milliseconds and stored as myCountdown. A malformed value throws
                            // ParseException, which skips the rest of this response, including the
                            // append and the finish calls.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            countdownToStart = sdf.parse(startTime).getTime();

                            car.setMyCountdown(countdownToStart);

                            carAddList.add(car);
                        }

                    } else {
                        Toast.makeText(getActivity(), json.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    // When the page added cars, they are appended and both animations end
                    // normally. An empty page ends both in the no-more-data state, which blocks
                    // further load-more until the next getData() resets it.
                    if (carAddList.size() != 0) {
                        carList.addAll(carAddList);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishRefreshWithNoMoreData();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    mAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the increment from onLoadMore so the same page is retried; page 0 stays
                // at 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                // refreshLayout is null once the view has been unbound.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    //刷新数据
    public void refresh() {
        // Clearing and notifying first removes the old rows from the screen before the new first
        // page arrives.
        carList.clear();
        mAdapter.notifyDataSetChanged();
        pageIndex = 0;
        getData();
    }


    /**
     * Fetches one auction by id and updates the first carList entry with that auctId. A countDown
     * of "0" removes the entry; any other value resets its end time. A request error leaves the
     * list unchanged.
     */
    private void refreshItem(final String auctid) {
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!getBidCarSingleInfo.do");
        params.addBodyParameter("auctId", auctid);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject object = json.getJSONObject("object");
                    JSONArray alBidCar = object.getJSONArray("alBidCar");
                    JSONObject jsonObject1 = alBidCar.getJSONObject(0);
                    String curCountDown = jsonObject1.getJSONObject("auctionInfo").getString("countDown");
                    // Refreshes the shared base time as well, so every row's remaining time is
                    // measured against the newest server time.
                    time_Current = json.getJSONObject("object").getLong("currTime");
                    for (int i = 0; i < carList.size(); i++) {
                        if (auctid.equals(carList.get(i).getAuctId())) {
                            if (curCountDown.equals("0")) {//倒计时为0,直接删除
                                carList.remove(i);
                                mAdapter.notifyDataSetChanged();
                                return;
                            }
                            // For example, countDown "30" with currTime T stores T + 30,000 as the
                            // new end time.
                            long secondsToEnd = Integer.valueOf(curCountDown) * 1
                                    * 1000;
                            carList.get(i).setCountDown(secondsToEnd + time_Current + "");
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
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
     * Each message adds one second to time_Current, redraws every row and queues the next message
     * 1000 ms later, so once a first message is sent it keeps ticking every second.
     */
    private Handler handler_timeCurrent = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time_Current = time_Current + 1000;
            mAdapter.notifyDataSetChanged();
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the network callbacks check refreshLayout for null for this
        // reason.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            refresh();
        }
    }

    /**
     * Binds rows from carList by position; getCount returns carList's current size.
     */
    private class HomeAdapter extends EmptyViewAdapter {
        public HomeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return carList.size();
        }

        @Override
        public void onBindViewData(RecyclerView.ViewHolder holder, final int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            final MyCar car = carList.get(position);

            // Colours and visibility are set on every bind because holders are recycled and may
            // carry another car's state.
            myViewHolder.tv_carTime_text.setTextColor(Color.rgb(0x00, 0x00, 0x00));//黑色
            myViewHolder.tv_hour.setVisibility(View.VISIBLE);
            myViewHolder.tv_hour.setTextColor(Color.rgb(0xe1, 0x40, 0x48));//红色
            //开始日期字符串
            String startTime = car.getStartTime();
            // Only tv_hour stays visible, showing the start date formatted by
            // DataUtils.TodayOrTomorrow; the minute and second fields and their separators are
            // hidden.
            String temp_startDate = DataUtils.TodayOrTomorrow(startTime);
            myViewHolder.tv_hour.setText(temp_startDate);
            myViewHolder.tv_minute.setVisibility(View.GONE);
            myViewHolder.tv_second.setVisibility(View.GONE);
            myViewHolder.tv_fen1.setVisibility(View.GONE);
            myViewHolder.tv_fen2.setVisibility(View.GONE);
            String bidType = car.getBidType();
            // The three listed bid types get the end-time label and the second tip text; every
            // other bid type gets the start-time label and the first tip text.
            if (!bidType.equals("B299") && !bidType.equals("B298") && !bidType.equals("B203")) {
                myViewHolder.tv_carTime_text.setText("明标开始时间:");
                myViewHolder.tv_pictip.setText("暗标+明标");
            }
            else {//暗标
                myViewHolder.tv_carTime_text.setText("结束时间:");
                myViewHolder.tv_pictip.setText("纯暗标");
            }


            myViewHolder.tv_place.setText(car.getLocalCity());
            myViewHolder.tv_hujidi.setText(car.getCarCity());
            myViewHolder.tv_carPrice.setText("¥" + car.getStartBid());
            myViewHolder.tv_ticheTime.setText(car.getInitialReg());
            myViewHolder.tv_carType.setText(car.getAcType());
            Glide.with(getActivity()).load(car.getMainPic()).into(myViewHolder.iv_car);
            // "0" hides the activity badge; any other value shows it.
            if (car.getIfActivity().equals("0")) {//没有活动
                myViewHolder.tv_activity_car.setVisibility(View.GONE);
            } else {
                myViewHolder.tv_activity_car.setVisibility(View.VISIBLE);
            }
            if (car.getIfXianpai().equals("0101")) {
                myViewHolder.tv_car_plate_limit.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tv_car_plate_limit.setVisibility(View.GONE);
            }
            myViewHolder.tv_car_service_limit.setText(car.getUsesNature());
            // The usage-nature tag is hidden when the value is empty or equals "非营运", and shown
            // for any other value.
            if (car.getUsesNature().isEmpty() || car.getUsesNature().equals("非营运")) {
                myViewHolder.tv_car_service_limit.setVisibility(View.GONE);
            } else {
                myViewHolder.tv_car_service_limit.setVisibility(View.VISIBLE);
            }

            myViewHolder.tv_carName.setText(car.getModelName());

            String waitDay = car.getWaitDay();
            if (waitDay.equals("1")) {
                myViewHolder.iv_lijitiche.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.iv_lijitiche.setVisibility(View.GONE);
            }

            String pcType = car.getPcType();
            // Type "BJ02" shows the owner name from the nested info bean; every other type shows
            // the waitDay count as the pickup text.
            if (pcType.equals("BJ02")) {
                myViewHolder.tv_ticheDay.setText("归属:" + car.getAcBasicInfoCvBean().getCvOwnerName());

            } else

                myViewHolder.tv_ticheDay.setText(car.getWaitDay() + "个工作日提车");//显示几个工作日

            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at tap time, not at bind time, so a user who logs in later
                    // can open details without a rebind.
                    boolean login = CommentMethod.isLogin(getActivity());
                    if (login == false) {//尚未登录
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(getActivity(), CarDetailActivity.class);//跳转到车辆详情页
                    intent.putExtra("auctId", car.getAuctId());
                    // Started from the host activity with request code 1, so the result goes to
                    // the activity's onActivityResult, not to this fragment's, which reacts only
                    // to 201.
                    getActivity().startActivityForResult(intent, 1);
                }
            });
            // The collection area of the shared row layout is hidden for every row in this list.
            myViewHolder.ll_collection.setVisibility(View.GONE);
        }


        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false lets the row use the RecyclerView's
            // layout params without being added twice.
            return new MyViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_adapter_listview, parent, false));
        }

        /**
         * Looks up every row view once per holder so binding doesn't repeat findViewById calls.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_hour;
            private TextView tv_minute;
            private TextView tv_second;
            private ImageView iv_car;
            private TextView tv_carName;
            private TextView tv_carPrice;
            private TextView tv_place;
            private TextView tv_ticheTime;
            private TextView tv_ticheDay;
            private TextView tv_carType;
            private TextView iv_lijitiche;
            private TextView tv_carTime_text;
            private TextView tv_hujidi;
            private TextView tv_fen1;
            private TextView tv_fen2;
            TextView tv_car_plate_limit;
            TextView tv_car_service_limit;
            private LinearLayout ll_collection;
            private TextView tv_activity_car;
            private TextView tv_pictip;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_hour = (TextView) itemView.findViewById(R.id.tv_hour);
                tv_minute = (TextView) itemView.findViewById(R.id.tv_minute);
                tv_second = (TextView) itemView.findViewById(R.id.tv_second);
                iv_car = (ImageView) itemView.findViewById(R.id.iv_car);
                tv_carName = (TextView) itemView.findViewById(R.id.tv_carName);
                tv_carPrice = (TextView) itemView.findViewById(R.id.tv_carPrice);
                tv_place = (TextView) itemView.findViewById(R.id.tv_place);
                tv_ticheTime = (TextView) itemView.findViewById(R.id.tv_ticheTime);
                tv_ticheDay = (TextView) itemView.findViewById(R.id.tv_ticheDay);
                tv_carType = (TextView) itemView.findViewById(R.id.tv_carType);
                iv_lijitiche = (TextView) itemView.findViewById(R.id.iv_lijitiche);
                tv_carTime_text = (TextView) itemView.findViewById(R.id.tv_carTime_text);
                tv_hujidi = (TextView) itemView.findViewById(R.id.tv_hujidi);
                tv_fen1 = (TextView) itemView.findViewById(R.id.tv_fen1);
                tv_fen2 = (TextView) itemView.findViewById(R.id.tv_fen2);
                tv_car_plate_limit = (TextView) itemView.findViewById(R.id.tv_car_plate_limit);
                tv_car_service_limit = (TextView) itemView.findViewById(R.id.tv_car_service_limit);
                ll_collection = (LinearLayout) itemView.findViewById(R.id.ll_collection);
                tv_activity_car = (TextView) itemView.findViewById(R.id.tv_activity_car);
                tv_pictip = (TextView) itemView.findViewById(R.id.tv_pictip);
            }
        }


        /**
         * Formats a remaining time in milliseconds as zero-padded hours, minutes and seconds.
         * Example: 3,725,000 ms gives 3725 s, so seconds 3725 % 60 = 5 → "05"; minutes (3725 - 5)
         * / 60 = 62, and 62 % 60 = 2 → "02"; hours (62 - 2) / 60 = 1 → "01". Hours are not wrapped
         * at 24, so 100 hours shows "100".
         */
        public void updateTextView(long time, MyViewHolder itemview, MyCar car, int position) {
            if (time <= 0) {
                itemview.tv_hour.setText("00");
                itemview.tv_minute.setText("00");
                itemview.tv_second.setText("00");

                // At zero, a car in state "0553" gets a new end time 150 s after time_Current and
                // moves to "0554"; a car already in "0554" is re-fetched through refreshItem.
                // Other states only show zeros.
                if (car.getOrderState().equals("0553")) {//表示倒计时完毕
                    long secondTime = time_Current + 150 * 1000;//再延长150秒
                    // Writes through carList by position, so position must index the same car that
                    // was passed in.
                    carList.get(position).setCountDown(secondTime + "");
                    carList.get(position).setOrderState("0554");//变更状态
                } else if (car.getOrderState().equals("0554")) {//刷新
                    refreshItem(car.getAuctId());
                }
                return;
            } else {
                long leave2 = time / 1000;// 秒
                String second = leave2 % 60 + "";
                if (leave2 % 60 < 10)
                    second = "0" + leave2 % 60;
                else
                    second += "";
                long leave3 = (leave2 - leave2 % 60) / 60;// 分钟

                String minute = leave3 % 60 + "";
                if (leave3 % 60 < 10)
                    minute = "0" + leave3 % 60;
                else
                    minute = leave3 % 60 + "";
                String hour = (leave3 - leave3 % 60) / 60 + "";
                if ((leave3 - leave3 % 60) / 60 < 10)
                    hour = "0" + (leave3 - leave3 % 60) / 60;
                else
                    hour = (leave3 - leave3 % 60) / 60 + "";

                itemview.tv_hour.setText(hour);
                itemview.tv_minute.setText(minute);
                itemview.tv_second.setText(second);
            }
        }
    }

}
