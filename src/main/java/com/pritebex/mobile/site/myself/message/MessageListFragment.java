/*
 * Shows the user's messages in a pull-to-refresh list that loads from the server one page at a
 * time, and lets each row be marked as read. Pulling down, showing the fragment again while logged
 * in, or marking a message read clears the list and reloads page 0; pulling up asks for the next
 * page. Network callbacks parse each reply into addMessageBeanArrayList and post an integer code
 * to the handler, which appends that page to the shown list and ends the refresh. The adapter
 * reads messageBeanArrayList directly, so each change to it is followed by notifyDataSetChanged.
 * The list, adapter and HUD are created in onCreateView, which must run before any load.
 */
package com.pritebex.mobile.site.myself.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.home.bean.MessageBean;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class MessageListFragment extends BaseFragment {

    private View rootView;
    private PullToRefreshListView lv_message;
    private MessageListAdapter messagelistAdapter;
    /**
     * getInstance returns this static instance when it is non-null and a new fragment otherwise.
     */
    public static MessageListFragment messageListFragment;
    /**
     * Number of the page last requested, counting from 0; pull-up raises it before the request
     * goes out.
     */
    private int pageIndex;
    private SVProgressHUD loading;
    private ArrayList<MessageBean> messageBeanArrayList = new ArrayList<MessageBean>();
    /**
     * Holds only the most recent page from getData; handler code 1 appends it to
     * messageBeanArrayList.
     */
    private ArrayList<MessageBean> addMessageBeanArrayList = new ArrayList<MessageBean>();

    /**
     * Codes: 1 means a page was parsed, 2 means the load ended without data, and 3 means a notice
     * was marked read. Callbacks post here so list and view changes run on the thread that created
     * the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loading.dismiss();
                    // Appending keeps earlier pages on pull-up. Each reset path clears the list
                    // before requesting page 0, so page 0 is never added twice.
                    messageBeanArrayList.addAll(addMessageBeanArrayList);
                    lv_message.onRefreshComplete();
                    messagelistAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    loading.dismiss();
                    lv_message.onRefreshComplete();
                    break;
                // A successful mark-as-read reloads from page 0, so the rows match the server
                // after the change.
                case 3:
                    messageBeanArrayList.clear();
                    messagelistAdapter.notifyDataSetChanged();
                    pageIndex=0;
                    getData(pageIndex);
                    break;
            }
        }
    };

    public static MessageListFragment getInstance() {
        if (messageListFragment == null) {
            return new MessageListFragment();
        } else {
            return messageListFragment;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_message_list, null);
        initView();
        loading = new SVProgressHUD(getActivity());
        // No request is made here. Rows arrive later through a pull, onHiddenChanged or handler
        // code 3.
        messageBeanArrayList.clear();
        return rootView;
    }

    private void initView() {
        lv_message = (PullToRefreshListView) rootView.findViewById(R.id.lv_message);
        // The list shows this view whenever the adapter count is 0.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ll_nothing, null);
        lv_message.setEmptyView(view);
        messagelistAdapter = new MessageListAdapter();
        lv_message.setAdapter(messagelistAdapter);
        //两端刷新
        lv_message.setMode(PullToRefreshBase.Mode.BOTH);
        lv_message.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is cleared and the adapter notified before the request, so old rows
                // disappear while page 0 loads.
                messageBeanArrayList.clear();
                messagelistAdapter.notifyDataSetChanged();
                pageIndex = 0;
                getData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, after pages 0 and 1 have loaded, pageIndex is 1 and this pull asks
                // for page 2.
                pageIndex += 1;
                getData(pageIndex);
            }
        });
    }

    private class MessageListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messageBeanArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return messageBeanArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated only when no recycled view is passed in.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.lv_message_item, null);
            }
            TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            TextView tv_yiyue = (TextView) convertView.findViewById(R.id.tv_yiyue);
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            // The final bean is captured by the click listener below. Each bind sets a new
            // listener, so a recycled view always sends the id of the row it now shows.
            final MessageBean bean = messageBeanArrayList.get(position);
            tv_title.setText(bean.getModelName());
            tv_content.setText(bean.getContent());
            tv_time.setText(bean.getInTime());
            tv_yiyue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changState(bean.getId());
                }
            });
            return convertView;
        }
    }

    /**
     * The pageIndex parameter shadows the field, and the request uses the argument. The HUD is
     * dismissed on every path by the handler, including the JSONException branch and onError.
     */
    private void getData(int pageIndex) {
        loading.showWithStatus("请稍后");
        // The page number and login ticket are sent as body parameters on a GET request.
        RequestParams params = new RequestParams(Config.LOCATION + "app/msgList!queryMsgList.do");
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = new JSONObject(result);
                    // Any "result" other than "true" posts code 2. A missing key throws
                    // JSONException, which also posts code 2.
                    if (data.getString("result").equals("true")) {
                        addMessageBeanArrayList = new ArrayList<MessageBean>();
                        // Gson turns the "object" array into the staged list. The handler appends
                        // it later on its own thread.
                        addMessageBeanArrayList = new Gson().fromJson(data.getJSONArray("object").toString(), new TypeToken<ArrayList<MessageBean>>() {
                        }.getType());
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Marks one notice read on the server. On success, handler code 3 reloads the list; otherwise
     * the HUD is dismissed, and the server's message is shown when the reply has one.
     */
    private void changState(String id) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/msgList!updateNoticeWhenRead.do");
        params.addBodyParameter("noticeId", id);
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = new JSONObject(result);
                    if (data.getString("result").equals("true")) {
                        // The HUD stays up here because code 3 calls getData, which shows it again
                        // and dismisses it through its own handler path.
                        handler.sendEmptyMessage(3);
                    } else {
                        loading.dismiss();
                        Toast.makeText(getActivity(), data.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A reload happens only when the fragment becomes visible and the user is logged in;
        // otherwise the current rows stay.
        if (!hidden) {
            if (CommentMethod.isLogin(getActivity())) {
                messageBeanArrayList.clear();
                messagelistAdapter.notifyDataSetChanged();
                pageIndex = 0;
                getData(pageIndex);
            }
        }
    }
}
