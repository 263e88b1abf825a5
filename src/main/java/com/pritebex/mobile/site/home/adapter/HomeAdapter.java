/*
 * Shows a list of cars up for bidding in a RecyclerView and keeps each row's countdown in line
 * with a clock value supplied from outside. onBindViewData picks a label layout from the car's bid
 * type and order state. It computes the time left as the car's deadline minus time_Current and
 * passes it to updateTextView. That method formats the time left, or at zero either moves state
 * 0553 to 0554 with a new 150-second deadline or calls refreshItem for a 0554 car. refreshItem
 * resets the clock from the server, drops or re-times the car, and rebinds all rows. Nothing here
 * ticks by itself: countdowns move only when setCurrentTime changes the clock and rows are bound
 * again.
 */
package com.pritebex.mobile.site.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ImageSpan;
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
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.home.bean.MyCar;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.listenner.CollectionListenner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class HomeAdapter extends EmptyViewAdapter {

    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's own list object. Removals and
     * state changes made here therefore show up in that list too.
     */
    private ArrayList<MyCar> carList = new ArrayList<>();
    /**
     * Receives taps on a row's collection area, together with that row's car and position.
     */
    private CollectionListenner collectionListenner;

    public HomeAdapter(Context context, ArrayList<MyCar> carList, CollectionListenner collectionListenner) {
        super(context);
        mContext = context;
        this.carList = carList;
        this.collectionListenner = collectionListenner;
    }

    @Override
    public int getCount() {
        return carList.size();
    }

    @Override
    public void onBindViewData(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        final MyCar car = carList.get(position);
        // These three bid types show one end-time label in tv_hour and hide the other timer views.
        // getBidType must not return null, since equals is called on it.
        if (car.getBidType().equals("B299") || car.getBidType().equals("B298") || car.getBidType().equals("B203")) {
            myViewHolder.tv_carTime_text.setText("结束时间:");
            myViewHolder.tv_carTime_text.setTextColor(Color.rgb(0, 0, 0));
            myViewHolder.tv_hour.setVisibility(View.VISIBLE);
            myViewHolder.tv_hour.setTextColor(Color.rgb(225, 64, 72));
            // tv_hour is reused here for the text DataUtils.TodayOrTomorrow derives from the start
            // time, not for hours.
            myViewHolder.tv_hour.setText(DataUtils.TodayOrTomorrow(car.getStartTime()));
            myViewHolder.tv_minute.setVisibility(View.GONE);
            myViewHolder.tv_second.setVisibility(View.GONE);
            myViewHolder.tv_fen1.setVisibility(View.GONE);
            myViewHolder.tv_fen2.setVisibility(View.GONE);
            myViewHolder.tv_pictip.setText("纯暗标");
            myViewHolder.tv_pictip.setBackgroundColor(Color.rgb(225, 64, 72));
        } else {
            // Holders are recycled, so all five timer views are made visible again in case a row
            // of the first kind hid them.
            myViewHolder.tv_hour.setVisibility(View.VISIBLE);
            myViewHolder.tv_minute.setVisibility(View.VISIBLE);
            myViewHolder.tv_second.setVisibility(View.VISIBLE);
            myViewHolder.tv_fen1.setVisibility(View.VISIBLE);
            myViewHolder.tv_fen2.setVisibility(View.VISIBLE);
            // State 0553 counts down to getMyCountdown in green; any other state counts down to
            // getCountDown in red. For example, a deadline of 1,000,000 with time_Current at
            // 900,000 passes 100,000 ms to updateTextView.
            if (car.getOrderState().equals("0553")) {
                myViewHolder.tv_pictip.setText("暗标+明标");
                myViewHolder.tv_pictip.setBackgroundColor(Color.rgb(86, 167, 76));
                myViewHolder.tv_carTime_text.setText("距明标");
                myViewHolder.tv_carTime_text.setTextColor(Color.rgb(86, 167, 76));
                myViewHolder.tv_hour.setTextColor(Color.rgb(86, 167, 76));
                myViewHolder.tv_minute.setTextColor(Color.rgb(86, 167, 76));
                myViewHolder.tv_second.setTextColor(Color.rgb(86, 167, 76));
                updateTextView((car.getMyCountdown() - time_Current), myViewHolder, car, position);
            } else {
                myViewHolder.tv_pictip.setText("暗标+明标");
                myViewHolder.tv_pictip.setBackgroundColor(Color.rgb(86, 167, 76));
                myViewHolder.tv_carTime_text.setText("距结束");
                myViewHolder.tv_carTime_text.setTextColor(Color.rgb(225, 64, 72));
                myViewHolder.tv_hour.setTextColor(Color.rgb(225, 64, 72));
                myViewHolder.tv_minute.setTextColor(Color.rgb(225, 64, 72));
                myViewHolder.tv_second.setTextColor(Color.rgb(225, 64, 72));
                // getCountDown holds a millisecond deadline as text. A non-numeric value makes
                // parseLong throw during binding.
                updateTextView(Long.parseLong(car.getCountDown()) - time_Current, myViewHolder, car, position);
            }
        }
        myViewHolder.tv_place.setText(car.getLocalCity());
        myViewHolder.tv_hujidi.setText(car.getCarCity());
        myViewHolder.tv_carPrice.setText("¥" + car.getStartBid());
        myViewHolder.tv_ticheTime.setText(car.getInitialReg());
        myViewHolder.tv_carType.setText(car.getAcType());
        // Glide loads the image asynchronously, so the view may show the previous row's picture
        // until the new one arrives.
        Glide.with(mContext).load(car.getMainPic()).into(myViewHolder.iv_car);
        if (car.getIfActivity().equals("0")) {
            myViewHolder.tv_activity_car.setVisibility(View.GONE);
        } else {
            myViewHolder.tv_activity_car.setVisibility(View.VISIBLE);
        }
        // For flag 0101, the first five characters "[img]" are replaced by the VIP icon in front
        // of the model name.
        if (car.getVipFlag().equals("0101")) {
            String string = "[img]  " + car.getModelName();
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.iv_vip_icon);
            // Without bounds the drawable would have zero size. Here it is set to a 14dp square,
            // converted to pixels for this screen.
            drawable.setBounds(0, 0, CommentMethod.dip2px(mContext, 14), CommentMethod.dip2px(mContext, 14));
            //用SpannableString将string设置给TextView就可以实现文字加图片
            SpannableString sb = new SpannableString(string);
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            //0到5就是字符串"[img]"的长度,作用是将字符串"[img]"用ImageSpan替换
            sb.setSpan(span, 0, "[img]".length(), android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            myViewHolder.tv_carName.setText(sb);
        } else {
            myViewHolder.tv_carName.setText(car.getModelName());
        }
        if (car.getWaitDay().equals("1")) {
            myViewHolder.iv_lijitiche.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.iv_lijitiche.setVisibility(View.GONE);
        }
        if (car.getPcType().equals("BJ02")) {
            myViewHolder.tv_ticheDay.setText("归属:" + car.getAcBasicInfoCvBean().getCvOwnerName());
        } else {
            myViewHolder.tv_ticheDay.setText(car.getWaitDay() + "个工作日提车");
        }
        // An empty flag hides the collection area. Otherwise 0101 shows a full star and any other
        // value an empty one.
        if (car.getIfColletion().equals("")) {
            myViewHolder.ll_collection.setVisibility(View.GONE);
        } else {
            myViewHolder.ll_collection.setVisibility(View.VISIBLE);
            if (car.getIfColletion().equals("0101")) {
                myViewHolder.tv_collection.setText("已收藏");
                myViewHolder.iv_collection.setImageResource(R.mipmap.star_ratingbar_full);
            } else {
                myViewHolder.tv_collection.setText("未收藏");
                myViewHolder.iv_collection.setImageResource(R.mipmap.star_ratingbar_empty);
            }
        }

        // The listener is replaced on every bind so it captures this row's car and position. If
        // the list changes before the next bind, that position can be stale.
        myViewHolder.ll_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectionListenner.Collection(car, position);
            }
        });

        // A user who is not logged in is sent to the login screen. Otherwise the detail screen
        // opens for a result with request code 1. That path casts mContext to Activity, so an
        // adapter built with a non-Activity context throws there.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommentMethod.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CarDetailActivity.class);
                    intent.putExtra("orderId", car.getOrderId());
                    intent.putExtra("modleName", car.getModelName());
                    intent.putExtra("auctId", car.getAuctId());
                    intent.putExtra("startbid", car.getStartBid());
                    ((Activity) mContext).startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params, while leaving RecyclerView to add it itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_adapter_listview, viewGroup, false));
    }


    /**
     * Not static, because the adapter creates holders itself. The annotated fields are filled by
     * ButterKnife.bind in the constructor.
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
        @BindView(R.id.iv_lijitiche)
        TextView iv_lijitiche;//立即提车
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
        TextView tv_carPrice;//价格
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
        LinearLayout ll_collection;//点击收藏

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //设置listview 刷新倒计时
    public void updateTextView(long time, MyViewHolder holder, MyCar car, int position) {
        // Once the deadline has passed, the timer shows 00 00 00 and the car's state decides what
        // happens next.
        if (time <= 0) {
            holder.tv_hour.setText("00");
            holder.tv_minute.setText("00");
            holder.tv_second.setText("00");
            if (car.getOrderState().equals("0553")) {//暗标结束，150秒后转为明标
                if (car.getBidType().equals("B203")) {
                    return;
                }
                // The car gets a fresh deadline 150,000 ms (2:30) after the current clock. For
                // example, time_Current 1,000,000 gives countDown "1150000". No notify is sent, so
                // the new red countdown appears on the row's next bind.
                long timeMillis = time_Current + 150000;
                carList.get(position).setCountDown(timeMillis + "");
                carList.get(position).setOrderState("0554");
            } else if (car.getOrderState().equals("0554")) {//明标已结束，向服务器刷新该车数据
                // This runs on every bind while the time left is at or below zero, until the
                // server response changes the car.
                refreshItem(car.getAuctId());
            }
        } else {
            // Worked example: time 3,725,000 ms is 3725 s, so second = 5, minute = 3720 / 60 % 60
            // = 2, and hour = (62 − 2) / 60 = 1, shown as "01" "02" "05". Hours are not wrapped at
            // 24, so 30 hours shows "30".
            long second = time / 1000 % 60;
            String secondString;
            if (second < 10) {
                secondString = "0" + second;
            } else {
                secondString = second + "";
            }
            long minute = (time / 1000 - second) / 60 % 60;
            String minuteString;
            if (minute < 10) {
                minuteString = "0" + minute;
            } else {
                minuteString = minute + "";
            }
            long hour = ((time / 1000 - second) / 60 - minute) / 60;
            String hourString;
            if (hour < 10) {
                hourString = "0" + hour;
            } else {
                hourString = hour + "";
            }
            holder.tv_hour.setText(hourString);
            holder.tv_minute.setText(minuteString);
            holder.tv_second.setText(secondString);
        }
    }

    //刷新该车倒计时，已截标则从列表删除该车
    private void refreshItem(final String auctid) {
        String url = Config.LOCATION + "appNotIntercept/list!getBidCarSingleInfo.do";
        RequestParams requestParams = new RequestParams(url);
        // The single car is looked up by auction id only.
        requestParams.addBodyParameter("auctId", auctid);
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Expects object.alBidCar[0].auctionInfo.countDown, a number of seconds as
                    // text, plus object.currTime. A missing key throws JSONException, which is
                    // printed, and the list and clock are left as they were.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject object = jsonObject.getJSONObject("object");
                    JSONArray alBidCar = object.getJSONArray("alBidCar");
                    JSONObject countDown1 = alBidCar.getJSONObject(0);
                    JSONObject auctionInfo = countDown1.getJSONObject("auctionInfo");
                    String countDown = auctionInfo.getString("countDown");
                    // This replaces the adapter-wide clock, so every row's time left is
                    // recalculated against server time on the next bind.
                    time_Current = object.getLong("currTime");
                    for (int i = 0; i < carList.size(); i++) {
                        if (auctid.equals(carList.get(i).getAuctId())) {
                            // A countDown of "0" means the car is removed from the shared list,
                            // and every row is rebound.
                            if (countDown.equals("0")) {
                                carList.remove(i);
                                notifyDataSetChanged();
                            } else {
                                // Seconds are turned into milliseconds and added to server time.
                                // For example, countDown "90" with currTime 5,000,000 gives a new
                                // deadline of "5090000".
                                long timeMillis = Integer.valueOf(countDown) * 1000;
                                carList.get(i).setCountDown((timeMillis + time_Current) + "");
                                notifyDataSetChanged();
                            }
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
     * Starts at 0, so until setCurrentTime is called, each row's time left equals its full
     * deadline value.
     */
    private long time_Current = 0;

    /**
     * The boxed Long is unboxed on assignment, so passing null throws.
     */
    public void setCurrentTime(Long time_Current) {
        this.time_Current = time_Current;
    }
}
