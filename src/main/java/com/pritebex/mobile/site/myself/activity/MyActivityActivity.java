/*
 * Shows the user's event list page by page in a pull-to-refresh list, and opens an event's detail
 * page in the shared web view activity when a row is tapped. initData posts the page index with
 * the login ticket and parses the returned list into addActivityBeanList. It then signals handler,
 * which appends that page to activityBeanList on the UI thread. activityBeanList is the same list
 * object the adapter reads, so appending and calling notifyDataSetChanged is how new rows appear.
 * Pulling down calls refresh, which empties the list and starts again from page 0; pulling up
 * requests the next page.
 */
package com.pritebex.mobile.site.myself.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.activity.adapter.ActivityListAdapter;
import com.pritebex.mobile.site.myself.activity.bean.ActivityBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class MyActivityActivity extends BaseActivity {

    private PullToRefreshListView lv_activity;
    /**
     * Backing list, shared by reference with listAdapter; it grows by one page per successful load
     * and is cleared only by refresh.
     */
    private ArrayList<ActivityBean> activityBeanList = new ArrayList<>();
    /**
     * Holds the page most recently parsed in onSuccess until handler merges it into
     * activityBeanList.
     */
    private ArrayList<ActivityBean> addActivityBeanList = new ArrayList<>();
    /**
     * Zero-based page number sent to the server; pull-up increments it before loading, and refresh
     * resets it to 0.
     */
    private int pageIndex = 0;
    private ActivityListAdapter listAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity);
        setTitle("活动列表");
        initView();
        initData(pageIndex);
    }

    private void initView() {
        lv_activity = (PullToRefreshListView) findViewById(R.id.lv_activity);
        listAdapter = new ActivityListAdapter(activityBeanList,MyActivityActivity.this);
        lv_activity.setAdapter(listAdapter);
        lv_activity.getRefreshableView().setSelector(android.R.color.transparent);
        // BOTH enables pull-down to reload and pull-up for the next page, both handled by the
        // listener below.
        lv_activity.setMode(PullToRefreshBase.Mode.BOTH);
        // The placeholder is added to the list's parent before setEmptyView, so it is part of the
        // layout and shown while the adapter has no rows.
        View inflate = LayoutInflater.from(this).inflate(R.layout.ll_nothing, null);
        ((ViewGroup) lv_activity.getParent()).addView(inflate);
        lv_activity.setEmptyView(inflate);
        lv_activity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
               refresh();
            }
            //提拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, after the first page pageIndex goes from 0 to 1 and page 1 is
                // requested; an empty reply only shows the no-more toast.
                pageIndex++;
                initData(pageIndex);
            }
        });
        lv_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyActivityActivity.this, CommenWebViewActivity.class);
                // The click position counts one leading row of the refreshable list, so position-1
                // is the index into activityBeanList.
                intent.putExtra("url",activityBeanList.get(position-1).getDetailUrl());
                intent.putExtra("title","活动详情");
                startActivity(intent);
            }
        });
    }

    private void initData(int pageIndex) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/center!getAcEventList.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(MyActivityActivity.this));
        params.addBodyParameter("pageIndex", pageIndex + "");
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // Success is the string "true"; any other value shows the server message and
                    // only stops the loading and refresh indicators.
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        addActivityBeanList = new ArrayList<>();
                        // Gson turns object.list into ActivityBean items; a missing object or list
                        // throws JSONException and is handled like a failure.
                        addActivityBeanList = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("list").toString(), new TypeToken<ArrayList<ActivityBean>>() {}.getType());
                        // Merging is left to handler, which also ends the refresh indicator and
                        // chooses between appending and the no-more toast.
                        handler.sendEmptyMessage(1);
                    } else {
                        Toast.makeText(MyActivityActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                        lv_activity.onRefreshComplete();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                    lv_activity.onRefreshComplete();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
                lv_activity.onRefreshComplete();
            }
        });

    }

    /**
     * Created during construction on the UI thread, so handleMessage runs there; only what == 1 is
     * acted on.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    lv_activity.onRefreshComplete();
                    // An empty page means the end was reached; the list and adapter are left
                    // untouched.
                    if (addActivityBeanList.size() == 0) {
                        Toast.makeText(MyActivityActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    } else {
                        activityBeanList.addAll(addActivityBeanList);
                        listAdapter.notifyDataSetChanged();

                    }
                    break;

                default:
                    break;
            }
        }
    };

    public void refresh(){
        // Clearing first matters because handler appends: without it, the reloaded page 0 would be
        // added after the rows already shown.
        activityBeanList.clear();
        listAdapter.notifyDataSetChanged();
        pageIndex = 0;
        initData(pageIndex);
        LogUtil.e("代付款");
    }
}
