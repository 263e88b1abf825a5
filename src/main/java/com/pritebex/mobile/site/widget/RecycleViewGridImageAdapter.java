/*
 * Adapter for an editable photo grid that reads the caller's list live. Item count and view type
 * both come from picUrl and maxNum, with one trailing add cell while room remains. Binding loads
 * pictures with Glide and wires the delete button to the caller's listener. The add cell opens
 * PicSelectUtils for the remaining count.
 */
package com.pritebex.mobile.site.widget;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pritebex.mobile.site.R;

import java.util.ArrayList;

/**
 * 选图网格：依次显示 picUrl 里的图片（本地路径或网址），每张右上角有删除按钮；
 * 不满 maxNum 张时最后一格是“添加”，点它打开图片选择（结果以 requestCode 回到 activity）。
 * 列表是页面自己的 picUrl（不复制），页面增删后 notifyDataSetChanged 即可。
 */
public class RecycleViewGridImageAdapter extends RecyclerView.Adapter<RecycleViewGridImageAdapter.ViewHolder> {

    private static final int TYPE_PIC = 0;
    private static final int TYPE_ADD = 1;

    private ArrayList<String> picUrl;
    private Activity activity;
    private RecycleViewImageDelListener delListener;
    private int maxNum;
    private int requestCode;

    /**
     * @param maxNum      最多几张
     * @param requestCode 图片选择的请求码
     */
    public RecycleViewGridImageAdapter(ArrayList<String> picUrl, Activity activity, RecycleViewImageDelListener delListener,
                                       int maxNum, int requestCode) {
        this.picUrl = picUrl;
        this.activity = activity;
        this.delListener = delListener;
        this.maxNum = maxNum;
        this.requestCode = requestCode;
    }

    @Override
    public int getItemCount() {
        // For example, with maxNum 3, two pictures give three items (two pictures plus add), and
        // three pictures give three items with no add cell.
        return picUrl.size() < maxNum ? picUrl.size() + 1 : picUrl.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the pictures is the add cell, and there is at most one.
        return position < picUrl.size() ? TYPE_PIC : TYPE_ADD;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; binding decides what each holder shows.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.widget_item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivDel.setVisibility(View.GONE);
            holder.ivImage.setImageResource(R.mipmap.iv_img_up);
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks only for the free slots; for example, maxNum 9 with 4 pictures opens
                    // the picker for 5 more.
                    PicSelectUtils.select(activity, maxNum - picUrl.size(), requestCode);
                }
            });
            return;
        }
        holder.ivDel.setVisibility(View.VISIBLE);
        Glide.with(activity).load(picUrl.get(position)).into(holder.ivImage);
        // Holders are reused between types, so the add cell's click is cleared here.
        holder.ivImage.setOnClickListener(null);
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it stays correct after earlier items were
                // removed.
                delListener.delPic(holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivDel;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_grid_image);
            ivDel = (ImageView) itemView.findViewById(R.id.iv_grid_image_del);
        }
    }

    /**
     * 点删除时回调，position 是 picUrl 里的下标
     */
    public interface RecycleViewImageDelListener {
        void delPic(int position);
    }
}
