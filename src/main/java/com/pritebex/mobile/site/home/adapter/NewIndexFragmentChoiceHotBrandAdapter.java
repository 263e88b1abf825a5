/*
 * Shows a row of hot brand tiles from a list of BaseItem, where the last item always becomes a
 * fixed "more" tile instead of its own picture. One ViewHolder type serves every position, so
 * onBindViewHolder picks the image by comparing the position with the list size. A tap on any tile
 * logs an analytics event and reports the position to a HotBrandOnItemClickListener. The listener
 * is passed in, or else taken from the context.
 */
package com.pritebex.mobile.site.home.adapter;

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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 首页的精选车源界面的热点品牌推荐的适配器
 */
public class NewIndexFragmentChoiceHotBrandAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_MORE = 1;

    private Context context;
    private ArrayList<BaseItem> hotBrand;

    private HotBrandOnItemClickListener hotBrandOnItemClickListener;

    public NewIndexFragmentChoiceHotBrandAdapter(Context context, ArrayList<BaseItem> hotBrand) {
        this.context = context;
        this.hotBrand = hotBrand;
        // The context itself must implement HotBrandOnItemClickListener, or this cast throws
        // ClassCastException.
        this.hotBrandOnItemClickListener = (HotBrandOnItemClickListener) context;
    }

    public NewIndexFragmentChoiceHotBrandAdapter(Context context, HotBrandOnItemClickListener listener, ArrayList<BaseItem> hotBrand) {
        this.context = context;
        this.hotBrand = hotBrand;
        this.hotBrandOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root gets no layout params from the RecyclerView.
        // The viewType is ignored and both kinds share this holder.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ll_hot_brand_item, null);

        return new ViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Marks only the last index as the "more" tile. For an empty list size() - 1 is -1, which
        // no position equals.
        if (position == hotBrand.size() - 1) {
            return VIEW_TYPE_MORE;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        BaseItem item = hotBrand.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;

        // The brand name is hidden on every tile, so only the image shows.
        holder.tvCarBrand.setVisibility(View.GONE);
        if (position == hotBrand.size() - 1) {
            Glide.with(context).load(R.mipmap.iv_hot_brand_more)
                    .into(holder.ivCarBrand);
        } else {
            // A bundled empty-brand image stands in while loading and when the picture fails to
            // load.
            Glide.with(context).load(item.getPic())
                    .apply(new RequestOptions().placeholder(R.mipmap.iv_car_brand_empty).error(R.mipmap.iv_car_brand_empty))
                    .into(holder.ivCarBrand);
        }

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "IndexView_hotBrand_Click");
                // The "more" tile also reports its index here, so the listener tells it apart by
                // checking for the last position.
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
     * Receives the tapped tile's position in the brand list.
     */
    public interface HotBrandOnItemClickListener {
        void onHotBrandItemClick(int position);
    }
}
