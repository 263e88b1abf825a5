/*
 * Turns an empty list into a single placeholder row, so the RecyclerView never shows blank.
 * getItemCount and getItemViewType both ask getCount. When it is 0 they report one row of
 * TYPE_EMPTY: onCreateViewHolder inflates base_empty_view for it and onBindViewHolder leaves it
 * unbound. Otherwise creation goes to onCreateHolder and binding goes to onBindViewData, after the
 * click listener, if one was set before binding, is attached to the row.
 */
package com.pritebex.mobile.site.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritebex.mobile.site.R;

import java.text.ParseException;

/**
 * RecyclerView adapter that shows one "暂无数据" row while getCount() is 0. Subclasses give the
 * row count, create and bind the rows; a row click goes to the OnRecycleItemListener.
 */
public abstract class EmptyViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative, so it can never clash with the 0 that getItemViewType gives every data row.
     */
    private static final int TYPE_EMPTY = -1;

    protected Context mContext;
    /** The same context under the other name that subclasses use. */
    protected Context context;
    private OnRecycleItemListener onRecycleItemListener;

    public EmptyViewAdapter(Context context) {
        this.mContext = context;
        this.context = context;
    }

    /** Number of data rows. */
    public abstract int getCount();

    /**
     * Called only for data rows. A ParseException thrown here is caught and printed in
     * onBindViewHolder, so one bad value does not stop the rest of the list from binding.
     */
    public abstract void onBindViewData(RecyclerView.ViewHolder holder, int position) throws ParseException;

    /**
     * Always receives viewType 0 for data rows, because getItemViewType returns no other type
     * while getCount is above 0.
     */
    public abstract RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType);

    public void setOnRecycleItemListener(OnRecycleItemListener onRecycleItemListener) {
        this.onRecycleItemListener = onRecycleItemListener;
    }

    @Override
    public int getItemCount() {
        int count = getCount();
        // Example: getCount() of 0 gives 1 (the placeholder row), and 5 gives 5.
        return count == 0 ? 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        return getCount() == 0 ? TYPE_EMPTY : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_empty_view, parent, false));
        }
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The placeholder has no data to bind and gets no click listener.
        if (getItemViewType(position) == TYPE_EMPTY) {
            return;
        }
        if (onRecycleItemListener != null) {
            // Each bind sets a new listener, replacing the one from the row's earlier use.
            // getAdapterPosition is read at click time, so the position stays current after
            // inserts or removals; it can be NO_POSITION (-1) while the row is being removed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecycleItemListener.OnItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        try {
            onBindViewData(holder, position);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
