/*
 * Shows a list of auction cars, one row per IndexCarBean, on top of EmptyViewAdapter. getCount
 * reports the size of the list passed in, onCreateHolder inflates a row and binds its views, and
 * onBindViewData fills that row from the bean at the given position. The row's visible labels and
 * tags are picked from string codes on the bean. The collection area and the whole row each get a
 * click handler. If the user is logged in, the collection click goes to the supplied
 * NewCollectionListenner and the row click opens CarDetailActivity. Otherwise both open
 * LoginActivity.
 */
package com.pritebex.mobile.site.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.pritebex.mobile.site.base.DataUtils;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.home.bean.IndexCarBean;
import com.pritebex.mobile.site.widget.IntentUtils;
import com.pritebex.mobile.site.widget.listenner.NewCollectionListenner;

import java.util.ArrayList;

public class NewIndexCarAdapter extends EmptyViewAdapter {
    /**
     * The constructor replaces this list with the caller's list reference, so changes the caller
     * makes to that list show up here once the adapter is told to refresh.
     */
    private ArrayList<IndexCarBean> carList = new ArrayList<>();
    private NewCollectionListenner collectionListenner;
    private long time_Current = 0;

    /**
     * The click handlers cast this to Activity when opening the detail screen, so the adapter must
     * be built with an Activity.
     */
    private Context mContext;

    public NewIndexCarAdapter(Context context, ArrayList<IndexCarBean> carList, NewCollectionListenner clickListener) {
        super(context);
        this.mContext = context;
        this.carList = carList;
        this.collectionListenner = clickListener;
    }

    @Override
    public int getCount() {
        return carList.size();
    }

    @Override
    public void onBindViewData(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        final IndexCarBean car = carList.get(position);

        mHolder.tv_hour.setVisibility(View.VISIBLE);
        // Only this field shows the end time, as whatever DataUtils.TodayOrTomorrow returns for
        // getEndTime().
        mHolder.tv_hour.setText(DataUtils.TodayOrTomorrow(car.getEndTime()));

        // The minute, second and two separator fields are always hidden, so the countdown pieces
        // never show in this list.
        mHolder.tv_minute.setVisibility(View.GONE);
        mHolder.tv_second.setVisibility(View.GONE);
        mHolder.tv_fen1.setVisibility(View.GONE);
        mHolder.tv_fen2.setVisibility(View.GONE);

        mHolder.tv_pictip.setText(car.getTitle());
        // getBidType() must not be null. Codes B299, B298 and B203 label the time as "结束时间:" (end
        // time), and any other code gets "明标开始时间:".
        if (car.getBidType().equals("B299")
                || car.getBidType().equals("B298")
                || car.getBidType().equals("B203")) {
            mHolder.tv_carTime_text.setText("结束时间:");
        } else {
            mHolder.tv_carTime_text.setText("明标开始时间:");
        }

        mHolder.tv_carName.setText(car.getModelName());
        mHolder.tv_place.setText(car.getLocalCity());
        mHolder.tv_hujidi.setText(car.getCarCity());
        mHolder.tv_carPrice.setText("¥" + car.getStartBid());
        mHolder.tv_ticheTime.setText(car.getInitialRegistration());
        mHolder.tv_carType.setText(car.getAcType());

        Glide.with(mContext).load(car.getMainPic()).into(mHolder.iv_car);



        // Only the exact string "0" hides the activity tag, and any other value shows it. A null
        // would throw here.
        if (car.getIfActivity().equals("0")) {
            mHolder.tv_activity_car.setVisibility(View.GONE);
        } else {
            mHolder.tv_activity_car.setVisibility(View.VISIBLE);
        }

        // The plate limit tag shows only for the code "0101".
        if (car.getIfXianpai().equals("0101")) {
            mHolder.tv_car_plate_limit.setVisibility(View.VISIBLE);
        } else {
            mHolder.tv_car_plate_limit.setVisibility(View.GONE);
        }

        mHolder.tv_car_service_limit.setText(car.getUsesNature());

        // The usage text is set first and then hidden when it is empty or equals "非营运". For
        // example, "营运" stays visible.
        if (car.getUsesNature().isEmpty() || car.getUsesNature().equals("非营运")) {
            mHolder.tv_car_service_limit.setVisibility(View.GONE);
        } else {
            mHolder.tv_car_service_limit.setVisibility(View.VISIBLE);
        }


        // The iv_lijitiche label shows only when getWaitDay() is exactly "1".
        if (car.getWaitDay().equals("1")) {
            mHolder.iv_lijitiche.setVisibility(View.VISIBLE);
        } else {
            mHolder.iv_lijitiche.setVisibility(View.GONE);
        }
        // For pcType "BJ02" the line shows "归属:" plus the owner name. Otherwise it shows the wait
        // days, so a waitDay of "3" gives "3个工作日提车".
        if (car.getPcType().equals("BJ02")) {
            mHolder.tv_ticheDay.setText("归属:" + car.getCvOwnerName());
        } else {
            mHolder.tv_ticheDay.setText(car.getWaitDay() + "个工作日提车");
        }

        // An empty ifCollection hides the whole collection area. "0101" shows the checked icon
        // with "已收藏", and any other non-empty value shows the unchecked icon with "未收藏".
        if (car.getIfCollection().equals("")) {
            mHolder.ll_collection.setVisibility(View.GONE);
        } else {
            mHolder.ll_collection.setVisibility(View.VISIBLE);
            if (car.getIfCollection().equals("0101")) {
                mHolder.tv_collection.setText("已收藏");
                mHolder.iv_collection.setImageResource(R.mipmap.iv_new_collection_checked);
            } else {
                mHolder.tv_collection.setText("未收藏");
                mHolder.iv_collection.setImageResource(R.mipmap.iv_new_collection_un_checked);
            }
        }

        // A new listener is attached on every bind and captures this car and the position it was
        // bound at. The callback gets that bind-time index, not the row's current adapter
        // position.
        mHolder.ll_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentMethod.isLogin(mContext)) {
                    collectionListenner.Collection(car, position);
                } else {
                    IntentUtils.showIntent(mContext, LoginActivity.class);
                }
            }
        });

        // Opens the detail screen with the car's auctId as extra "auctId" and request code 1, so
        // the result comes back to the hosting Activity's onActivityResult.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentMethod.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, CarDetailActivity.class);
                    intent.putExtra("auctId", car.getAuctId());
                    ((Activity) mContext).startActivityForResult(intent, 1);
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    Intent logintent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(logintent);
                }
            }
        });
    }

    /**
     * The views of one row, filled in by the constructor's ButterKnife.bind call through the
     * matching _ViewBinding class.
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


        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent without being attached, so the parent's layout params
        // apply and RecyclerView adds the view itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_adapter_listview, parent, false));
    }


}
