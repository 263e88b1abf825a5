/*
 * Renders each ActivityBean as a row with picture, title, content and date range, plus a
 * statistics button that opens the event's stat page in the web view activity. It reads the list
 * passed to its constructor directly, so rows follow whatever the owner adds to or clears from
 * that list once notifyDataSetChanged is called. Rows are reused through ViewHolder objects stored
 * in each inflated view's tag.
 */
package com.pritebex.mobile.site.myself.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.myself.activity.bean.ActivityBean;

import java.util.ArrayList;

public class ActivityListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list itself, not a copy; getCount and getItem read it on every call.
     */
    private ArrayList<ActivityBean> activityBeanArrayList;

    public ActivityListAdapter(ArrayList<ActivityBean> activityBeanArrayList, Context context){
        this.activityBeanArrayList = activityBeanArrayList;
        this.context = context;
    }
    public ActivityListAdapter() {
    }

    @Override
    public int getCount() {
        return activityBeanArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return activityBeanArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is passed in; otherwise the holder
        // stored in its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ll_activity_list_item, null);
            holder = new ViewHolder();
            holder.iv_top = (ImageView) convertView.findViewById(R.id.iv_top);
            holder.tv_activity_title = (TextView) convertView.findViewById(R.id.tv_activity_title);
            holder.tv_activity_content = (TextView) convertView.findViewById(R.id.tv_activity_content);
            holder.tv_activity_time = (TextView) convertView.findViewById(R.id.tv_activity_time);
            holder.tv_data_detail = (TextView) convertView.findViewById(R.id.tv_data_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ActivityBean bean = (ActivityBean) getItem(position);
        Glide.with(context).load(bean.getPicUrl()).into(holder.iv_top);
        holder.tv_activity_content.setText(bean.getContent());
        holder.tv_activity_title.setText(bean.getName());
        // Only the part before the first "T" of each time string is shown, so "aTb" becomes "a"; a
        // value without "T" is shown whole.
        holder.tv_activity_time.setText("活动时间："+bean.getBeginTime().split("T")[0]+"——"+bean.getEndTime().split("T")[0]);
        //ifStat为0101，才可以显示活动统计按钮
        if (bean.getIfStat().equals("0101")){
            holder.tv_data_detail.setVisibility(View.VISIBLE);
        }else {
            holder.tv_data_detail.setVisibility(View.GONE);
        }
        // The listener is set on every bind because recycled rows would otherwise keep the
        // previous row's handler; the URL gets the ticket and the bean's id appended as query
        // parameters after a "?".
        holder.tv_data_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommenWebViewActivity.class);
                intent.putExtra("url",activityBeanArrayList.get(position).getStatUrl()+"?ticket="+ CommentMethod.getTicket(context)+"&eventId="+bean.getId());
                intent.putExtra("title","我的活动数据");
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    class ViewHolder{
        public ImageView iv_top;
        public TextView tv_activity_title;
        public TextView tv_activity_content;
        public TextView tv_activity_time;
        public TextView tv_data_detail;
    }
}
