/*
 * Shows a list of checkable text items and keeps each item's checked state in its BaseItem. Clicks
 * toggle items in single-choice or multi-choice mode. The tag decides who is told: "host" only
 * reports the position, a non-empty tag is reported after toggling, and an empty tag tells no one.
 * The constructor that takes a tag casts the context to the listener. The other constructors leave
 * the listener unset, so only an empty tag is usable with them.
 */
package com.pritebex.mobile.site.biddinghall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.common.bean.BaseItem;

import java.util.ArrayList;

/*
公共的Adapter
 */
public class ChoiceSingleOrMultAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<BaseItem> baseItemArrayList;
    private boolean isSingle = true;
    /**
     * Empty by default, which keeps the listener from being called after a toggle.
     */
    private String tag = "";
    private ChoiceSingleOrMultAdapter.AdapterItemOnClickListener adapterItemOnClickListener;

    public ChoiceSingleOrMultAdapter() {

    }

    public ChoiceSingleOrMultAdapter(Context context, String tag, ArrayList<BaseItem> baseItemArrayList, boolean isSingle) {
        this.context = context;
        this.baseItemArrayList = baseItemArrayList;
        this.isSingle = isSingle;
        this.tag = tag;
        adapterItemOnClickListener = (ChoiceSingleOrMultAdapter.AdapterItemOnClickListener) context;
    }

    public ChoiceSingleOrMultAdapter(Context context, ArrayList<BaseItem> baseItemArrayList, boolean isSingle) {
        this.context = context;
        this.baseItemArrayList = baseItemArrayList;
        this.isSingle = isSingle;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ll_choice_city_multiple_child_item, parent, false);
        return new ChoiceSingleOrMultAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BaseItem baseItem = baseItemArrayList.get(position);
        ChoiceSingleOrMultAdapter.ViewHolder viewHolder = (ChoiceSingleOrMultAdapter.ViewHolder) holder;
        viewHolder.cbItem.setText(baseItem.getText());
        viewHolder.cbItem.setChecked(baseItem.getChecked());
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In "host" mode the click only reports the position and never changes checked
                // state.
                if (tag.equals("host")) {
                    adapterItemOnClickListener.HostItemOnClick(position);
                } else {
                    // In single mode, if A is checked and B is clicked, clearAll unchecks A and
                    // then B is checked. Clicking an item that is already checked just unchecks
                    // it, so no item is left checked.
                    if (isSingle) {
                        if (!baseItem.getChecked()) {
                            clearAll();
                        }
                    }
                    baseItem.toggle();
                    // The whole list is redrawn, because clearAll may have changed rows other than
                    // the clicked one.
                    notifyDataSetChanged();

                    if (!tag.equals("")) {
                        adapterItemOnClickListener.AdapterItemOnClick(tag);
                    }
                }
            }
        });
    }

    /**
     * Unchecks every item in place. Rows only change on screen after a notify call.
     */
    public void clearAll() {
        for (int i = 0; i < baseItemArrayList.size(); i++) {
            if (baseItemArrayList.get(i).getChecked()) {
                baseItemArrayList.get(i).toggle();
            }
        }
    }

    @Override
    public int getItemCount() {
        return baseItemArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_item)
        CheckBox cbItem;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the context given to the tagged constructor. AdapterItemOnClick receives the
     * tag after a toggle, and HostItemOnClick receives a position in "host" mode.
     */
    public interface AdapterItemOnClickListener {
        void AdapterItemOnClick(String tag);

        void HostItemOnClick(int position);
    }

}
