/*
 * Shows auction cars in a RecyclerView, one row per IndexCarBean, and handles row and favourite
 * taps. onBindViewHolder fills each row from its bean: text labels, badges shown or hidden by code
 * values, a Glide image, and two click listeners. The row listener opens the login screen or the
 * car detail screen for a result; the favourite listener passes the car and position to the
 * collection listener. updateTextView and refreshItem form a countdown path: at zero the bean's
 * state is advanced or the auction is re-fetched, then the row is updated or removed.
 * cancelAllTimers cancels every timer held in countDownMap.
 */
package com.pritebex.mobile.site.home.openbidding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.DataUtils;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.home.bean.IndexCarBean;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.listenner.NewCollectionListenner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class OpenBiddingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind in the constructor;
     * countDownTimer is not bound and starts null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_car)
        ImageView iv_car;

        @BindView(R.id.tv_pictip)
        TextView tv_pictip;

        @BindView(R.id.tv_carName)
        TextView tv_carName;

        @BindView(R.id.tv_carType)
        TextView tv_carType;

        @BindView(R.id.tv_car_plate_limit)
        TextView tv_car_plate_limit;

        @BindView(R.id.tv_car_service_limit)
        TextView tv_car_service_limit;

        @BindView(R.id.iv_lijitiche)
        TextView iv_lijitiche;

        @BindView(R.id.tv_activity_car)
        TextView tv_activity_car;

        @BindView(R.id.tv_place)
        TextView tv_place;

        @BindView(R.id.tv_ticheTime)
        TextView tv_ticheTime;

        @BindView(R.id.tv_hujidi)
        TextView tv_hujidi;

        @BindView(R.id.tv_ticheDay)
        TextView tv_ticheDay;

        @BindView(R.id.tv_carPrice)
        TextView tv_carPrice;

        @BindView(R.id.tv_carTime_text)
        TextView tv_carTime_text;

        @BindView(R.id.tv_hour)
        TextView tv_hour;

        @BindView(R.id.tv_fen1)
        TextView tv_fen1;

        @BindView(R.id.tv_minute)
        TextView tv_minute;

        @BindView(R.id.tv_fen2)
        TextView tv_fen2;

        @BindView(R.id.tv_second)
        TextView tv_second;

        @BindView(R.id.iv_collection)
        ImageView iv_collection;

        @BindView(R.id.tv_collection)
        TextView tv_collection;

        @BindView(R.id.ll_collection)
        LinearLayout ll_collection;
        CountDownTimer countDownTimer;


        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaced by the constructor's list reference, so removals in refreshItem change the caller's
     * list too.
     */
    private ArrayList<IndexCarBean> carList = new ArrayList<>();
    private Context mContext;
    private NewCollectionListenner collectionListenner;
    private boolean isOpenBidding = false;

    /**
     * Cancels each non-null timer but leaves the entries in the map; it walks by index with keyAt
     * because SparseArray cannot be iterated directly.
     */
    public void cancelAllTimers() {
        if (countDownMap == null)
            return;
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }


    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    /**
     * Reference time, set by setCurrentTime or overwritten with the server's currTime in
     * refreshItem.
     */
    private long currentTime = 0;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public OpenBiddingListAdapter(Context mContext, ArrayList<IndexCarBean> carList, NewCollectionListenner collectionListenner, boolean isOpenBidding) {
        super();
        this.mContext = mContext;
        this.carList = carList;
        this.isOpenBidding = isOpenBidding;
        this.collectionListenner = collectionListenner;
    }

    /**
     * Storing a new reference time rebinds every visible row.
     */
    public void setCurrentTime(long currTime) {
        this.currentTime = currTime;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // view itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_listview, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(convertView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = ((MyViewHolder) holder);
        // The listeners below capture this car and position and stay tied to them until the row is
        // bound again.
        final IndexCarBean car = carList.get(position);
        myViewHolder.tv_pictip.setText(car.getTitle());

        // The hour view alone shows the DataUtils.TodayOrTomorrow text for the end time; minute,
        // second and separator views are hidden, so the row shows a single time string.
        myViewHolder.tv_hour.setVisibility(View.VISIBLE);
        myViewHolder.tv_hour.setText(DataUtils.TodayOrTomorrow(car.getEndTime()));
        myViewHolder.tv_minute.setVisibility(View.GONE);
        myViewHolder.tv_second.setVisibility(View.GONE);
        myViewHolder.tv_fen1.setVisibility(View.GONE);
        myViewHolder.tv_fen2.setVisibility(View.GONE);

        // Three bid type codes get the first label; every other code gets the second. getBidType
        // must not return null, or equals throws.
        if (car.getBidType().equals("B299") || car.getBidType().equals("B298") || car.getBidType().equals("B203")) {
            myViewHolder.tv_carTime_text.setText("结束时间:");
        } else {
            myViewHolder.tv_carTime_text.setText("明标开始时间:");
        }

        myViewHolder.tv_carName.setText(car.getModelName());
        myViewHolder.tv_place.setText(car.getLocalCity());
        myViewHolder.tv_hujidi.setText(car.getCarCity());
        // The start bid is shown after a currency sign, e.g. a start bid of 12000 shows as ¥12000.
        myViewHolder.tv_carPrice.setText("¥" + car.getStartBid());
        myViewHolder.tv_ticheTime.setText(car.getInitialRegistration());
        myViewHolder.tv_carType.setText(car.getAcType());

        // Glide loads the main picture asynchronously into the row image, tied to mContext's
        // lifecycle.
        Glide.with(mContext).load(car.getMainPic()).into(myViewHolder.iv_car);
        //是否为活动车
        if (car.getIfActivity().equals("0")) {
            myViewHolder.tv_activity_car.setVisibility(View.GONE);
        } else {
            myViewHolder.tv_activity_car.setVisibility(View.VISIBLE);
        }
        //是否限牌
        if (car.getIfXianpai().equals("0101")) {
            myViewHolder.tv_car_plate_limit.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tv_car_plate_limit.setVisibility(View.GONE);
        }
        //车辆使用性质
        myViewHolder.tv_car_service_limit.setText(car.getUsesNature());
        // Hidden when the use nature is empty or equals the one excluded value, and shown for any
        // other value.
        if (!car.getUsesNature().isEmpty()&&!car.getUsesNature().equals("非营运")) {
            myViewHolder.tv_car_service_limit.setVisibility(View.VISIBLE);
        } else {

            myViewHolder.tv_car_service_limit.setVisibility(View.GONE);
        }

        // The same waitDay string drives both this badge, shown only for "1", and the pickup-days
        // text below.
        if (car.getWaitDay().equals("1")) {
            myViewHolder.iv_lijitiche.setVisibility(View.VISIBLE);

        } else {
            myViewHolder.iv_lijitiche.setVisibility(View.GONE);
        }
        // Rows of pcType BJ02 show the owner name; other rows show the wait day count, e.g.
        // waitDay "3" gives "3" followed by the working-day suffix.
        if (car.getPcType().equals("BJ02")) {
            myViewHolder.tv_ticheDay.setText("归属:" + car.getCvOwnerName());
        } else {
            myViewHolder.tv_ticheDay.setText(car.getWaitDay() + "个工作日提车");
        }
        // An empty collection value hides the favourite area; "0101" shows the checked text and
        // icon, and any other value shows the unchecked ones.
        if (car.getIfCollection().equals("")) {
            myViewHolder.ll_collection.setVisibility(View.GONE);
        } else {
            myViewHolder.ll_collection.setVisibility(View.VISIBLE);
            if (car.getIfCollection().equals("0101")) {
                myViewHolder.tv_collection.setText("已收藏");
                myViewHolder.iv_collection.setImageResource(R.mipmap.iv_new_collection_checked);
            } else {
                myViewHolder.tv_collection.setText("未收藏");
                myViewHolder.iv_collection.setImageResource(R.mipmap.iv_new_collection_un_checked);
            }
        }
        myViewHolder.ll_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updating the bean and rebinding the row after a favourite change is left to the
                // listener.
                collectionListenner.Collection(car, position);
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged-out users go to login; logged-in users open the detail screen for this
                // auctId with request code 1, which needs mContext to be an Activity or the cast
                // throws.
                if (!CommentMethod.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CarDetailActivity.class);
                    intent.putExtra("auctId", car.getAuctId());
                    ((Activity) mContext).startActivityForResult(intent, 1);
                }
            }
        });


    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return carList.size();
    }

    /**
     * Handles one countdown tick for a row. At zero or below, all three time views show 00 and
     * orderState decides the next step: 0553 loads the open-bid time into countDown and moves the
     * state to 0554, while 0554 asks the server for fresh auction data; any other state stops
     * there. The bean is changed through carList at position, so position must still point at that
     * bean.
     */
    public void updateTextView(long tempTime, MyViewHolder holder, IndexCarBean bean, int position) {
        if (tempTime <= 0) {
            holder.tv_hour.setText("00");
            holder.tv_minute.setText("00");
            holder.tv_second.setText("00");
            if (bean.getOrderState().equals("0553")) {
                carList.get(position).setCountDown(bean.getMingbiaoTime());
                carList.get(position).setOrderState("0554");
            } else if (bean.getOrderState().equals("0554")) {
                refreshItem(bean.getAuctId(), position);
            }
        } else {
            // Two-digit hour/minute/second strings are computed but not shown
            long temp = tempTime / 1000;
            // Example: tempTime 3725000 gives temp 3725 and second 5, then temp 3720 and minute 62
            // % 60 = 2, then temp 3600 and hour 1, giving 01, 02 and 05.
            long second = temp % 60;
            String tempSecond = second < 10 ? "0" + second + "" : second + "";
            temp = temp - second;
            long minute = (temp / 60) % 60;
            String tempMinute = minute < 10 ? "0" + minute + "" : minute + "";
            temp = temp - minute * 60;
            // Hours are not wrapped, so 100 hours gives "100" with no padding.
            long hour = (temp / 60) / 60;
            String tempHour = hour < 10 ? "0" + hour + "" : hour + "";

        }
    }


    /**
     * Fetches one auction by auctId with a GET and applies the result on success. A countDown of 0
     * removes the car from the list; any other value is stored on the bean at position and that
     * row is rebound. currentTime is replaced with the server's currTime either way.
     */
    private synchronized void refreshItem(final String auctid, final int position) {
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!getBidCarSingleInfo.do");
        params.addBodyParameter("auctId", auctid);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    // Only the first alBidCar entry is read; a missing key or an empty array
                    // throws JSONException, which is only printed, so the list and currentTime
                    // stay unchanged.
                    JSONArray alBidCar = jobj.getJSONObject("object").getJSONArray("alBidCar");
                    int bidingCount = alBidCar.getJSONObject(0).getJSONObject("auctionInfo").getInt("countDown");
                    currentTime = jobj.getJSONObject("object").getLong("currTime");
                    // Removal searches by auctId rather than trusting position, and stops at the
                    // first match.
                    if (bidingCount == 0) {
                        for (int i = 0; i < carList.size(); i++) {
                            if (carList.get(i).getAuctId().equals(auctid)) {
                                carList.remove(i);
                                notifyItemRemoved(i);
                                // Rows from position onward are rebound so their captured
                                // positions match again; when position equals the new size, the
                                // removed row was last and nothing follows. Example: with 5 cars,
                                // removing index 2 leaves 4 and rebinds positions 2 and 3.
                                if (position != carList.size()) {
                                    notifyItemRangeChanged(position, carList.size() - position);
                                }
                                break;
                            }
                        }


                    } else {
                        // The server's countDown is multiplied by 1000 before storing, e.g. 90
                        // becomes 90000; this branch finds the bean by position, not by auctId.
                        carList.get(position).setCountDown(bidingCount * 1000);
                        notifyItemChanged(position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
