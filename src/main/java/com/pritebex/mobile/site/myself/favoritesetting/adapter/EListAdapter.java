/*
 * Backs a two-level checkable list in which each BaseItem in groups is a header row and its
 * getChildren() entries are the rows under it, each row showing a CheckBox bound to the item's
 * checked flag. A click on a header checkbox toggles the group and copies its new state to every
 * child. A click on a child, through its checkbox or onChildClick, goes through handleClick, which
 * toggles the child and marks the group checked only when all its children are checked. All state
 * lives in the shared groups list, and each change ends with notifyDataSetChanged so rows are
 * redrawn from it.
 */
package com.pritebex.mobile.site.myself.favoritesetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.buycar.bean.BaseItem;

import java.util.ArrayList;

/**
 * 二级列表适配器
 *
 */
public class EListAdapter extends BaseExpandableListAdapter implements
        ExpandableListView.OnChildClickListener {
    /**
     * Stored by reference, not copied, so the caller's list and this adapter see the same items
     * and flags.
     */
    private ArrayList<BaseItem> groups;
    /**
     * Used only to obtain the layout inflater when a row view has to be created.
     */
    private Context context;

    public EListAdapter(Context context, ArrayList<BaseItem> groups) {
        this.context = context;
        this.groups = groups;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so they are unique only within one group; the second child of
        // every group has id 1.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * convertView may be a recycled row, so text, arrow icons, check state and listener are all
     * set on every call; leaving one out would show the previous group's value.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        //获得第一层的列表。
        BaseItem group = (BaseItem) getGroup(groupPosition);
        //获得实际的view 然后设置相应的值
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.group_layout, null);
        }

        ImageView ivCarDown = (ImageView) convertView
                .findViewById(R.id.iv_car_down);
        ImageView ivCarUp = (ImageView) convertView.findViewById(R.id.iv_car_up);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_carName);
        tv.setText(group.getText());
        // Exactly one arrow is visible: the up icon when expanded, the down icon when collapsed.
        if (isExpanded) {
            ivCarDown.setVisibility(View.GONE);
            ivCarUp.setVisibility(View.VISIBLE);
        } else {
            ivCarDown.setVisibility(View.VISIBLE);
            ivCarUp.setVisibility(View.GONE);
        }

        // A click listener is used rather than a checked-change listener, so setChecked here does
        // not fire it; a new listener carrying this position replaces the one a recycled view
        // held.
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.item_cb);
        cb.setChecked(group.getChecked());
        // 给CheckBox设置事件
        cb.setOnClickListener(new Group_CheckBox_Click(groupPosition));
        return convertView;
    }

    /**
     * Toggles a group and pushes its new state to all its children; e.g. an unchecked group with 3
     * children, one of them checked, becomes checked with all 3 checked.
     */
    class Group_CheckBox_Click implements View.OnClickListener {
        private int groupPosition;

        Group_CheckBox_Click(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            // Must come before reading getChecked so isCheck holds the new state.
            groups.get(groupPosition).toggle();
            int count = groups.get(groupPosition).getChildren().size();
            boolean isCheck = groups.get(groupPosition).getChecked();
            for(int cCount =0;cCount < count;cCount++){
                groups.get(groupPosition).getChildren().get(cCount).setChecked(
                        isCheck);
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // 获得第二层ListView的子项
        final BaseItem item = ((BaseItem) groups.get(groupPosition).getChildren().get(childPosition));
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.car_series_item, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_carName);
        tv.setText(((BaseItem) item).getText());
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.item_cb);
        cb.setChecked(item.getChecked());
        // 给CheckBox设置事件
        cb.setOnClickListener(new Child_CheckBox_Click(groupPosition, childPosition));
        return convertView;
    }

    class Child_CheckBox_Click implements android.view.View.OnClickListener {

        private int groupPosition;
        private int childPosition;

        Child_CheckBox_Click(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            handleClick(childPosition,groupPosition);
        }
    }

    /**
     * Argument order is child first, then group. The scan stops at the first unchecked child, so
     * the group is checked only if cCount reaches count; e.g. children [true, false, true] stop at
     * cCount 1, and 1 != 3 leaves the group unchecked.
     */
    public void handleClick(int childPosition, int groupPosition){
        groups.get(groupPosition).getChildren().get(childPosition).toggle();
        int count = groups.get(groupPosition).getChildren().size();
        int cCount = 0;
        for(;cCount < count;cCount++){
            if(!groups.get(groupPosition).getChildren().get(cCount).getChecked()){
                break;
            }
        }


        groups.get(groupPosition).setChecked(cCount == count);


        notifyDataSetChanged();
    }

    public boolean isChildSelectable(int arg0, int arg1) {
        return true;

    }


    /**
     * Checks every group and all of its children, then redraws once at the end.
     */
    public void parentSelectAll(){
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setChecked(true);
            int count = groups.get(i).getChildren().size();
            boolean isCheck = groups.get(i).getChecked();
            for (int cCount = 0; cCount < count; cCount++) {
                groups.get(i).getChildren().get(cCount).setChecked(
                        isCheck);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true when every group flag is set, or when groups is empty, and false at the first
     * unchecked group; child flags are not read.
     */
    public Boolean checkAllParent(){
        boolean notCheckedAll = true;
        for(int i=0;i < groups.size();i++){
            if(!groups.get(i).getChecked()){
                notCheckedAll = false;
                break;
            }
        }
        return notCheckedAll;
    }

    /**
     * Returns false if any child in any group is checked and true otherwise, including for an
     * empty list; group flags are not read.
     */
    public Boolean checkAllParentNotChecked(){
        boolean notChecked = true;
        for(int i=0;i < groups.size();i++){
            int count = groups.get(i).getChildren().size();
            for (int cCount=0;cCount < count;cCount++){
                if (groups.get(i).getChildren().get(cCount).getChecked()){
                    notChecked = false;
                    break;
                }
            }
        }
        return notChecked;
    }

    /**
     * Recomputes each group flag from its children by the same rule as handleClick; a group with
     * no children becomes checked because 0 == 0. No redraw happens here, so changes show on the
     * next notifyDataSetChanged.
     */
    public void checkAllChild(){
        for (int i = 0; i < groups.size(); i++) {
            int count = groups.get(i).getChildren().size();
            int cCount = 0;
            for (; cCount < count; cCount++) {
                if (!groups.get(i).getChildren().get(cCount).getChecked()) {
                    break;
                }
            }
            groups.get(i).setChecked(cCount == count);
        }
    }

    /**
     * When set as the list's child click listener, routes row taps to handleClick; returning true
     * reports the click as handled.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        handleClick(childPosition,groupPosition);

        return true;
    }

}
