/*
 * Lists the member's submitted questions in a RecyclerView. getData fetches the list, replaces
 * manualList and notifies the adapter. The adapter reads manualList directly on every call, so it
 * sees the replacement without being handed the new list. Each fetch is covered by the loading
 * dialog reached through HelpCenterIndexActivity's static field.
 */
package com.pritebex.mobile.site.myself.helpCenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.base.OnRecycleItemListener;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.helpCenter.ChatActivity;
import com.pritebex.mobile.site.myself.helpCenter.HelpCenterIndexActivity;
import com.pritebex.mobile.site.myself.helpCenter.PublishActivity;
import com.pritebex.mobile.site.myself.helpCenter.bean.ManualBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 人工答疑：会员提过的问题（app/myComplain!initData.do）。点一行打开它的会话（ChatActivity，mainId），
 * "我要提问" 打开 PublishActivity，回来后重新加载列表。
 */
public class HelpCenterManualFragment extends BaseFragment {

    /**
     * Request code for the publish screen; onActivityResult reloads only for this code.
     */
    private static final int PUBLISH = 100;
    private RecyclerView rvManual;
    private ManualListAdapter adapter;
    /**
     * Starts empty so the adapter can count rows before the first response arrives; getData swaps
     * in a new list rather than filling this one.
     */
    private ArrayList<ManualBean> manualList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_help_center_manual, container, false);
        rvManual = (RecyclerView) rootView.findViewById(R.id.rv_manual);
        rvManual.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ManualListAdapter();
        adapter.setOnRecycleItemListener(new OnRecycleItemListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // The click position is used directly as an index into the current manualList.
                intent.putExtra("mainId", manualList.get(position).getMainId());
                startActivity(intent);
            }
        });
        rvManual.setAdapter(adapter);
        rootView.findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment, not the activity, so the result comes back to this
                // fragment's onActivityResult.
                startActivityForResult(new Intent(getActivity(), PublishActivity.class), PUBLISH);
            }
        });
        // The fetch runs on every view creation, so the list also reloads when the view is
        // rebuilt.
        getData();
        return rootView;
    }

    private void getData() {
        // The dialog is the activity's static loading field, so that activity must have set it up
        // before this fragment fetches.
        HelpCenterIndexActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myComplain!initData.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                HelpCenterIndexActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // A fresh list replaces the old one, so a reload never duplicates rows;
                        // notifyDataSetChanged then redraws from it.
                        manualList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(),
                                new TypeToken<ArrayList<ManualBean>>() {
                                }.getType());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed body leaves the previous list in place and only prints the stack
                    // trace.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the list also stays as it was.
                HelpCenterIndexActivity.loading.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PublishActivity 不设结果，回来就重新加载，新提的问题出现在列表里
        if (requestCode == PUBLISH) {
            getData();
        }
    }

    /**
     * This is an inner class rather than a static one, so it reads the fragment's manualList and
     * calls getActivity in its constructor. That constructor must therefore run while the fragment
     * is attached, which onCreateView guarantees.
     */
    private class ManualListAdapter extends EmptyViewAdapter {

        ManualListAdapter() {
            super(getActivity());
        }

        @Override
        public int getCount() {
            // Read from the field on each call, so the count follows the list that getData last
            // installed.
            return manualList.size();
        }

        @Override
        public void onBindViewData(RecyclerView.ViewHolder holder, int position) {
            ManualBean bean = manualList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_manual_title)).setText(bean.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_manual_time)).setText(bean.getAddTime());
            ((TextView) holder.itemView.findViewById(R.id.tv_manual_state)).setText("0101".equals(bean.getReplyState()) ? "已回复" : "待回复");
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated with the parent so their layout params apply, but attach is false
            // because RecyclerView adds them itself.
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ll_help_center_manual_item, parent, false));
        }
    }
}
