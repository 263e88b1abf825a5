/*
 * Lists the member's saved contacts and reloads them after one is added or edited. onCreateView
 * binds the list and the confirm button, then getData fetches the contacts with the session
 * ticket, replaces myLinkManArrayList and posts message 1 so the handler refreshes the adapter.
 * The confirm button and each row's edit label open LinkManDetailActivity, the latter with that
 * contact's linkId. A result code of 200 from that activity triggers getData again. The loading
 * overlay is the static one on InformationActivity.
 */
package com.pritebex.mobile.site.myself.setting.information.fragment;

import android.content.Intent;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.setting.information.InformationActivity;
import com.pritebex.mobile.site.myself.setting.information.LinkManDetailActivity;
import com.pritebex.mobile.site.myself.setting.information.bean.MyLinkMan;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 联系人
 */

public class LinkManFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private TextView tv_comfirm;
    private ListView lv_linkman;
    private LinkManAdapter linkManAdapter;
    /**
     * Backing list for the adapter. getData replaces the whole object, and the adapter reads this
     * field on every call, so the new list is used after notifyDataSetChanged.
     */
    private ArrayList<MyLinkMan> myLinkManArrayList = new ArrayList<>();
    public static LinkManFragment linkManFragment;

    /**
     * Refreshes the list only for message 1, which getData sends after the contacts have been
     * stored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                linkManAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Returns the static field when it is set, otherwise a new LinkManFragment.
     */
    public static LinkManFragment getInstance() {
        if (linkManFragment == null) {
            return new LinkManFragment();
        }
        return linkManFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.ll_linkman_fragment, null);
        initView();
        // The adapter is attached in initView before getData runs, so the handler's refresh always
        // has an adapter to notify.
        getData();
        return rootView;
    }

    private void initView() {
        lv_linkman = (ListView) rootView.findViewById(R.id.lv_linkman);
        linkManAdapter = new LinkManAdapter();
        lv_linkman.setAdapter(linkManAdapter);
        tv_comfirm = (TextView) rootView.findViewById(R.id.tv_comfirm);
        tv_comfirm.setOnClickListener(this);
    }

    /**
     * Same flow as the other settings requests. Result "true" parses the "object" array into a
     * list of MyLinkMan, any other result shows the server message, and the overlay is dismissed
     * on every outcome.
     */
    private void getData() {
        InformationActivity.loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/memAccountInfo!initLinkManInfo.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        InformationActivity.loading.dismiss();
                        // The TypeToken supplies the generic ArrayList<MyLinkMan> type, which Gson
                        // cannot infer from the class alone.
                        myLinkManArrayList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(), new TypeToken<ArrayList<MyLinkMan>>() {
                        }.getType());
                        handler.sendEmptyMessage(1);
                    } else {
                        InformationActivity.loading.dismiss();
                        Toast.makeText(getActivity(), jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    InformationActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                InformationActivity.loading.dismiss();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comfirm:
                Intent intent = new Intent(getActivity(), LinkManDetailActivity.class);
                // Opens the detail screen with no linkId to add a contact, using request code 100.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 from the detail screen reloads the list, whichever button opened
        // it.
        if (resultCode == 200) {
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Draws each contact's name and phone from myLinkManArrayList, and its size sets the row
     * count.
     */
    private class LinkManAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return myLinkManArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return myLinkManArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so callers cannot tell rows apart by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given. The child views are still looked up on
            // every call because no holder is kept.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_mylinkman_item, null);
            }
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tv_cardnum = (TextView) convertView.findViewById(R.id.tv_cardnum);
            TextView tv_xiugai = (TextView) convertView.findViewById(R.id.tv_xiugai);
            final MyLinkMan myLinkMan = (MyLinkMan) getItem(position);
            tv_cardnum.setText(myLinkMan.getPhone());
            tv_name.setText(myLinkMan.getName());
            // The edit label opens the detail screen with this row's linkId, using the same
            // request code and reload path as adding.
            tv_xiugai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), LinkManDetailActivity.class);
                    intent.putExtra("linkId", myLinkMan.getLinkId());
                    startActivityForResult(intent, 100);
                }
            });
            return convertView;
        }
    }
}
