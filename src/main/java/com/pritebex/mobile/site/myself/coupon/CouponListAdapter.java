/*
 * Renders one coupon per row for a single status code, using the list the fragment passes in and
 * keeps refilling. Every row shows area, amount and applicable vehicle type. The code chosen at
 * construction then decides which extra views appear, how dates are labelled, what colour the
 * amount has and what a tap does. AG02 rows open a vehicle detail screen by auction id, and AG06
 * rows dial the recommending member's phone. Rows are inflated from one layout, and their views
 * are reached through CouponViewHolder.
 */
package com.pritebex.mobile.site.myself.coupon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.myself.pay.bean.Coupon;

import java.util.ArrayList;

public class CouponListAdapter extends EmptyViewAdapter {
    private Context context;
    private ArrayList<Coupon> couponArrayList;
    private String type;


    /**
     * The list is held by reference, so items the caller adds or clears show up here after a
     * notifyDataSetChanged.
     */
    public CouponListAdapter(Context context, ArrayList<Coupon> couponArrayList, String type) {
        super(context);
        this.context = context;
        this.couponArrayList = couponArrayList;

        this.type = type;
    }

    @Override
    public int getCount() {

        // Follows the shared list's current size, so the count is correct again once the fragment
        // clears and refills the list.
        return couponArrayList.size();
    }

    @Override
    public void onBindViewData(RecyclerView.ViewHolder holder, final int position) {

        final Coupon coupon = couponArrayList.get(position);
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        couponViewHolder.tvArea.setText(coupon.getLimitArea());
        // Appending an empty string turns the amount into a String, so the text overload of
        // setText is the one called.
        couponViewHolder.tvNum.setText(coupon.getAmount()+"");
        // Area, amount and car type are set for every row. The branch below uses type, which is
        // fixed for the adapter's life, so every row takes the same branch and a recycled row
        // never carries visibility or listeners from another status. A code matching none of the
        // three leaves only these three fields set.
        couponViewHolder.tvCarType.setText("适用车型："+coupon.getUseType());

        //按代金券状态分类显示
        if (type.equals("AG01")){
            couponViewHolder.tvRecommendedMember.setVisibility(View.GONE);
            couponViewHolder.tvCarOrderId.setVisibility(View.GONE);
            couponViewHolder.tvDetail.setVisibility(View.GONE);
            // Keeps the text before the first T of the end time, so a value of the form dateTtime
            // shows only its date part; a value with no T is shown whole.
            couponViewHolder.tvDate.setText("有效期至："+coupon.getEndTime().split("T")[0]);
            couponViewHolder.tvSign.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            couponViewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else if (type.equals("AG02")){
            couponViewHolder.tvRecommendedMember.setVisibility(View.GONE);
            couponViewHolder.tvCarOrderId.setVisibility(View.VISIBLE);
            couponViewHolder.tvDetail.setVisibility(View.VISIBLE);
            couponViewHolder.tvCarOrderId.setText("订单号："+coupon.getAuctId());
            // Visibility is set on both paths because AG02 rows differ in whether a use time
            // exists, and a recycled row must not keep the previous row's date state.
            if (!TextUtils.isEmpty(coupon.getUseTime())){
                couponViewHolder.tvDate.setVisibility(View.VISIBLE);
                couponViewHolder.tvDate.setText("使用日期："+coupon.getUseTime().split("T")[0]);
            }else {
                couponViewHolder.tvDate.setVisibility(View.GONE);
            }
            couponViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CarDetailActivity.class);
                    intent.putExtra("auctId",coupon.getAuctId());
                    context.startActivity(intent);
                }
            });
            couponViewHolder.tvSign.setTextColor(context.getResources().getColor(R.color.colorTextGrayMore));
            couponViewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.colorTextGrayMore));
        }else if (type.equals("AG06")){
            couponViewHolder.tvCarOrderId.setVisibility(View.GONE);
            couponViewHolder.tvDetail.setVisibility(View.GONE);
            couponViewHolder.tvDate.setText("有效期至："+coupon.getEndTime().split("T")[0]);
            couponViewHolder.tvRecommendedMember.setVisibility(View.VISIBLE);
            couponViewHolder.tvRecommendedMember.setText("联系"+coupon.getRecommendedMember());
            couponViewHolder.tvRecommendedMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+coupon.getRecommendedPhone()));
                    // The new-task flag lets the dialer start even when context is not an
                    // activity; ACTION_DIAL only opens the dialer with the number filled in.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            couponViewHolder.tvSign.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            couponViewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false applies its layout params but leaves attaching the row to the
        // RecyclerView.
        return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.ll_coupon_list_item,
                parent, false));
    }

    /**
     * The fields are filled by the matching ButterKnife binding during the constructor's bind
     * call, and every id must exist in the row layout.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_car_type)
        TextView tvCarType;
        @BindView(R.id.tv_car_orderId)
        TextView tvCarOrderId;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.cb_coupon)
        CheckBox cbCoupon;
        @BindView(R.id.tv_recommendedMember)
        TextView tvRecommendedMember;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.cv_item)
        CardView cvItem;
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.tv_sign)
        TextView tvSign;

        public CouponViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }


    }
}
