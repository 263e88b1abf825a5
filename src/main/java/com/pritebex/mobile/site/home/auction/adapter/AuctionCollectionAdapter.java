/*
 * Shows the user's collected auction cars in a RecyclerView and lets each row toggle its collected
 * flag on the server. onCreateHolder inflates a row and binds its views. onBindViewData fills the
 * row from the CarInfoForm at that position and wires two click handlers: the row body opens
 * AuctionCarDetailActivity, and the collection area calls collectionCar. collectionCar sends a GET
 * request that adds or removes the favourite according to the current flag. On a true result it
 * flips the flag in the shared carInfoForms list and redraws that one row.
 */
package com.pritebex.mobile.site.home.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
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

import com.bumptech.glide.Glide;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.home.auction.AuctionCarDetailActivity;
import com.pritebex.mobile.site.home.auction.CarInfoForm;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 竞拍中心,适配竞拍车辆的收藏列表
 */

public class AuctionCollectionAdapter extends EmptyViewAdapter {
    /**
     * Used for inflation, Glide, resources, toasts, reading the ticket and starting the detail
     * screen.
     */
    private Context mContext;
    /**
     * Starts empty for the one-argument constructor, so getCount returns 0 until a list is
     * supplied. The two-argument constructor keeps the caller's list reference, so flag flips made
     * here show up in the caller's list too.
     */
    private List<CarInfoForm> carInfoForms = new ArrayList<>();

    public AuctionCollectionAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public AuctionCollectionAdapter(List<CarInfoForm> carInfoForms, Context context) {
        super(context);
        this.carInfoForms = carInfoForms;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return carInfoForms.size();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewData(RecyclerView.ViewHolder holder, final int position) {

        // Assumes the holder came from onCreateHolder below; any other holder type would throw
        // ClassCastException here.
        final ViewHolder auctionHolder = (ViewHolder) holder;
        final CarInfoForm carInfoForm = carInfoForms.get(position);

        // Rows are recycled, so each bind starts a fresh Glide load of mainPic into the same
        // ImageView.
        Glide.with(mContext).load(carInfoForm.mainPic).into(auctionHolder.ivCar);
        auctionHolder.tvCarName.setText(carInfoForm.modelName);
        auctionHolder.tvPlace.setText("停放地："+ carInfoForm.parkingArea);
        // The price string is shown as received; for example, price "12000" gives 当前价：￥12000.
        auctionHolder.tvPrice.setText("当前价："+"￥"+ carInfoForm.price);

        // Maps the state code to a label: 3601 未开始, 3602 竞价中, 3603 已结束, 3604 已撤销. A null state
        // throws NullPointerException.
        if (carInfoForm.state.equals("3603")) {
            auctionHolder.tvState.setText("已结束");
        } else if (carInfoForm.state.equals("3602")) {
            auctionHolder.tvState.setText("竞价中");
        } else if (carInfoForm.state.equals("3601")) {
            auctionHolder.tvState.setText("未开始");
        } else if (carInfoForm.state.equals("3604")) {
            auctionHolder.tvState.setText("已撤销");
        }

        auctionHolder.tvNum.setText("NO." + carInfoForm.carNo);
        auctionHolder.tvMyPrice.setText("我的出价："+"￥"+carInfoForm.myPrice);

        // Colours the state strip: 3603 uses CECECE, 3602 the primary colour, and 3601 EDBE73.
        if (carInfoForm.state.equals("3603")) {
            auctionHolder.llstate.setBackgroundColor(mContext.getResources().getColor(R.color.CECECE));
        } else if (carInfoForm.state.equals("3602")) {
            auctionHolder.llstate.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else if (carInfoForm.state.equals("3601")) {
            auctionHolder.llstate.setBackgroundColor(mContext.getResources().getColor(R.color.EDBE73));
        }

        // Shows the thumbs-up image when the user's bid equals the current price and that price is
        // not zero. The comparison is by exact string: "12000" and "12000" shows it, "12000" and
        // "12000.0" does not, and "0" and "0" hides it. Double.valueOf runs only when the strings
        // match, and it throws NumberFormatException if price is not numeric.
        if (carInfoForm.price.equals(carInfoForm.myPrice) && Double.valueOf(carInfoForm.price) != 0) {
            auctionHolder.ivZan.setVisibility(View.VISIBLE);
        } else {
            auctionHolder.ivZan.setVisibility(View.GONE);
        }
        // "0101" selects the checked icon and the 已收藏 label. Every other value, including the
        // "0102" that collectionCar writes, shows the unchecked state.
        if (carInfoForm.getIfCollection().equals("0101")) {
            auctionHolder.tv_collection.setText("已收藏");
            auctionHolder.iv_collection.setImageResource(R.mipmap.iv_new_collection_checked);
        } else {
            auctionHolder.tv_collection.setText("未收藏");
            auctionHolder.iv_collection.setImageResource(R.mipmap.iv_new_collection_un_checked);
        }
        // Listeners are set again on each bind so they capture the current row's form and
        // position.
        auctionHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AuctionCarDetailActivity.class);
                intent.putExtra("carNo", carInfoForm.carNo);
                // totalNumber carries the size of the whole collected list, not the row's
                // position.
                intent.putExtra("totalNumber", carInfoForms.size());
                intent.putExtra("entiAuctId", carInfoForm.getEntiAuctId());
                mContext.startActivity(intent);

            }
        });
        auctionHolder.llCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionCar(carInfoForm, position);
            }
        });
        // The alarm icon shows for "0101". Otherwise it is INVISIBLE, which keeps its space in the
        // layout, unlike the GONE used for ivZan.
        if (carInfoForm.getIfSetRemind().equals("0101")) {
            auctionHolder.iv_aution_alarm.setVisibility(View.VISIBLE);
        } else {
            auctionHolder.iv_aution_alarm.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Toggles the favourite for one car. The current flag picks the delete or the add endpoint,
     * and both are sent with the login ticket and the car's auctId. The MainActivity loading
     * dialog is shown before the request and dismissed in both callbacks.
     */
    private void collectionCar(final CarInfoForm carInfoForm, final int position) {
        String url;
        if (carInfoForm.getIfCollection().equals("0101")) {
            url = "appNotIntercept/bidCoreApp!delFav.do";
        } else {
            url = "appNotIntercept/bidCoreApp!addFav1.do";
        }
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + url);
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(mContext));
        requestParams.addBodyParameter("form.auctId", carInfoForm.getAuctId());
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                MainActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a "result" of "true" changes local state: the flag at position flips
                    // between "0101" and "0102", and only that row is rebound, redrawing the icon
                    // and label through onBindViewData. Any other result shows the server's
                    // message as a toast. A missing key or malformed body goes to the
                    // JSONException catch, which only prints the trace.
                    if (jsonObject.getString("result").equals("true")) {
                        if (carInfoForms.get(position).getIfCollection().equals("0101")) {
                            carInfoForms.get(position).setIfCollection("0102");

                        } else {
                            carInfoForms.get(position).setIfCollection("0101");
                        }

                        notifyItemChanged(position);
                    } else {
                        Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // An error only closes the loading dialog; the flag is left unchanged, so the row
            // keeps showing its previous state.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                MainActivity.loading.dismiss();

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ll_auction_collection_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Holds one row's views; ButterKnife fills the fields through the generated binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_collection)
        TextView tv_collection;
        @BindView(R.id.iv_aution_alarm)
        ImageView iv_aution_alarm;
        @BindView(R.id.iv_car)
        ImageView ivCar;
        @BindView(R.id.tv_carName)
        TextView tvCarName;
        @BindView(R.id.tv_place)
        TextView tvPlace;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_my_price)
        TextView tvMyPrice;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.iv_zan)
        ImageView ivZan;
        @BindView(R.id.ll_state)
        LinearLayout llstate;
        @BindView(R.id.ll_collection)
        LinearLayout llCollection;
        @BindView(R.id.iv_collection)
        ImageView iv_collection;

        ViewHolder(View view) {
            super(view);
            // Binding runs in the constructor so every field is set before onBindViewData reads
            // it.
            ButterKnife.bind(this, view);

        }
    }
}
