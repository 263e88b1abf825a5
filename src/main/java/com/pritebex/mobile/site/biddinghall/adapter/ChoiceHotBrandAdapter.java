/*
 * Shows hot car brands as a list of rows, each with an image and a name. A click on a row is
 * passed on to a listener as the row's position. Images load through Glide and show the
 * empty-brand picture while loading or on error. The listener comes either from an explicit
 * argument or from the context itself.
 */
package com.pritebex.mobile.site.biddinghall.adapter;

import android.content.Context;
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
import com.bumptech.glide.request.RequestOptions;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.common.bean.BaseItem;

import java.util.ArrayList;

/**
 * 热门品牌
 */

public class ChoiceHotBrandAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<BaseItem> hotBrand;
    private ChoiceHotBrandAdapter.HotBrandOnItemClickListener hotBrandOnItemClickListener;

    public ChoiceHotBrandAdapter(Context context, ArrayList<BaseItem> hotBrand) {
        this.context = context;
        this.hotBrand = hotBrand;
        // The context must implement HotBrandOnItemClickListener, or this cast throws
        // ClassCastException.
        hotBrandOnItemClickListener = (HotBrandOnItemClickListener) context;
    }

    public ChoiceHotBrandAdapter(Context context, HotBrandOnItemClickListener hotBrandOnItemClickListener, ArrayList<BaseItem> hotBrand) {
        this.context = context;
        this.hotBrand = hotBrand;
        this.hotBrandOnItemClickListener = hotBrandOnItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ll_hot_brand_item, null);
        return new ChoiceHotBrandAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Assumes the list still has an item at this position when the row is bound.
        final BaseItem item = hotBrand.get(position);
        final ChoiceHotBrandAdapter.ViewHolder viewHolder = (ChoiceHotBrandAdapter.ViewHolder) holder;
        Glide.with(context).load(item.getPic())
                .apply(new RequestOptions().placeholder(R.mipmap.iv_car_brand_empty).error(R.mipmap.iv_car_brand_empty))
                .into(viewHolder.ivCarBrand);
        viewHolder.tvCarBrand.setText(item.getText());
        // The click handler holds the position from bind time. Each rebind replaces the listener,
        // so a recycled row reports its current item.
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hotBrandOnItemClickListener.onHotBrandItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotBrand.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_car_brand)
        ImageView ivCarBrand;
        @BindView(R.id.tv_car_brand)
        TextView tvCarBrand;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the host screen to find out which brand was tapped by its index in the
     * adapter's list.
     */
    public interface HotBrandOnItemClickListener {
        void onHotBrandItemClick(int position);
    }
}
