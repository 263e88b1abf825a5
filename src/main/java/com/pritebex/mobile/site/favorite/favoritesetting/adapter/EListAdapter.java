/*
 * Backs a two-level ExpandableListView of BaseItem groups, each holding BaseItem children, with a
 * checkbox on every row, and keeps the group checkboxes in step with their children. Row views
 * read text and checked state straight from the shared groups list. Checkbox clicks, and child row
 * clicks through onChildClick, change that same list and then call notifyDataSetChanged so the
 * list redraws from it. A group click pushes its new state down to its children, while a child
 * click recomputes its group from the children.
 */
package com.pritebex.mobile.site.favorite.favoritesetting.adapter;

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
import com.pritebex.mobile.site.common.bean.BaseItem;

import java.util.ArrayList;

public class EListAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener{
    /**
     * Used only to get the layout inflater when a row view has to be created.
     */
    private Context context;
    /**
     * Shared with the caller, not copied: every toggle here changes these BaseItem objects, so the
     * caller sees the new checked states in its own list.
     */
    private ArrayList<BaseItem> groups;

    public EListAdapter(Context context, ArrayList<BaseItem> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child 0 of every group gets id 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        BaseItem item = groups.get(groupPosition).getChildren().get(
                childPosition);
        // Inflates car_series_item only when there is no recycled row to reuse; a reused view
        // still gets its text, checked state and listener reset below.
        if (convertView == null) {
            LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = factory.inflate(R.layout.car_series_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_carName);
        textView.setText(item.getText());
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.item_cb);
        checkBox.setChecked(item.getChecked());
        // A new listener is attached on each bind so the captured positions match the row this
        // recycled view now shows.
        checkBox.setOnClickListener(new Child_CheckBox_Click(groupPosition,
                childPosition));
        return convertView;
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        BaseItem group = (BaseItem) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.group_layout, null);
        }
        ImageView iv_down = (ImageView) convertView.findViewById(R.id.iv_car_down);
        ImageView iv_up = (ImageView) convertView.findViewById(R.id.iv_car_up);
        // Both arrows are set on every bind because the view may be recycled from a group in the
        // other state: the up arrow shows when expanded, the down arrow when collapsed.
        if (isExpanded) {
            iv_down.setVisibility(View.GONE);
            iv_up.setVisibility(View.VISIBLE);
        } else {
            iv_down.setVisibility(View.VISIBLE);
            iv_up.setVisibility(View.GONE);
        }
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.item_cb);
        // The group label is drawn as the checkbox's own text, not in a separate TextView.
        checkBox.setText(group.getText());
        checkBox.setChecked(group.getChecked());
        checkBox.setOnClickListener(new Group_CheckBox_Click(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // 子列表事件
    class Child_CheckBox_Click implements View.OnClickListener {
        private int groupPosition;
        private int childPosition;

        Child_CheckBox_Click(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            handleClick(childPosition, groupPosition);
        }
    }

    /**
     * Takes the child index first, then the group index. Toggles that child, then marks the group
     * checked only if every child now reads checked: with children reading true, false, true after
     * the toggle, the group ends unchecked. A group with no children ends checked because the loop
     * never clears the flag.
     */
    public void handleClick(int childPosition, int groupPosition) {
        groups.get(groupPosition).getChildren().get(
                childPosition).toggle();
        // 子节点全部选中时父节点才选中
        int len1 = groups.get(groupPosition).getChildren().size();
        boolean checked = true;
        for (int i = 0; i < len1; i++) {
            boolean childCb = groups.get(groupPosition).getChildren().get(i).getChecked();
            if (!childCb) {
                checked = false;
            }
        }
        groups.get(groupPosition).setChecked(checked);
        // Redraws all rows so both the child and its group checkbox show the updated model.
        notifyDataSetChanged();
    }

    // 父节点事件
    class Group_CheckBox_Click implements android.view.View.OnClickListener {
        private int groupPosition;

        Group_CheckBox_Click(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            // 勾选父节点下的字节点
            groups.get(this.groupPosition).toggle();

            // Reads the group's state after the toggle above and copies it to each child, so after
            // the click the group and all its children match.
            int len = groups.get(this.groupPosition).getChildren().size();
            boolean b = groups.get(this.groupPosition).getChecked();
            for (int i = 0; i < len; i++) {

                groups.get(this.groupPosition).getChildren().get(i).setChecked(b);
            }
            notifyDataSetChanged();
        }
    }
    /**
     * 全选
     */
    public void parentSelectAll(){
        // Marks every group checked, then copies that state (always true here, read back right
        // after setting it) to each child, and redraws once at the end.
        for(int i=0;i<groups.size();i++){

            groups.get(i).setChecked(true);
            int len = groups.get(i).getChildren().size();
            boolean b = groups.get(i).getChecked();
            for (int j = 0; j < len; j++) {
                groups.get(i).getChildren().get(j).setChecked(b);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Returns true only when every group reads checked, stopping at the first unchecked one; with
     * no groups it returns true. Only group flags are read, so the result depends on them matching
     * their children.
     */
    public Boolean checkAllParent(){
        boolean flag=true;//是否全部被选中
        for(int i=0;i<groups.size();i++){
            boolean b = groups.get(i).getChecked();
            if(b==false){
                flag=false;
                break;
            }
        }
        return flag;
    }
    /**
     * Returns true only when no child in any group is checked. Group flags are not read, and
     * groups without children add nothing. The inner break leaves only that group's loop, but once
     * flag is false it stays false.
     */
    public Boolean checkAllParentNotChecked(){
        boolean flag=true;//是否全部未选中
        for(int i=0;i<groups.size();i++){

            int len = groups.get(i).getChildren().size();

            for (int j = 0; j < len; j++) {
                boolean checked=groups.get(i).getChildren().get(j).getChecked();
                if (checked==true){
                    flag=false;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Recomputes each group's flag from its children with the same all-checked rule as
     * handleClick, so an empty group becomes checked. No redraw is triggered here, so the caller
     * must refresh the list to show the result.
     */
    public void checkAllChild(){
        for(int i=0;i<groups.size();i++){

            int len = groups.get(i).getChildren().size();
            Boolean checked=true;
            for (int j = 0; j < len; j++) {
                boolean child_checked=groups.get(i).getChildren().get(j).getChecked();
                if (child_checked==false)
                    checked=false;

            }
            groups.get(i).setChecked(checked);
        }


    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Sends a row click through the same toggle logic as the child checkbox; returning true
        // marks the click as handled.
        handleClick(childPosition, groupPosition);
        return true;
    }
}
