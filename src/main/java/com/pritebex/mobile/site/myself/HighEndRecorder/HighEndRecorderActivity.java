/*
 * Lists the user's auction result records page by page, filtered by a radio group, and opens the
 * bid history of a tapped row. getData and getDetail send GET requests through XHttp. Their
 * callbacks only parse JSON into fields and then post a numbered message to the handler. The
 * handler does the UI work: it appends a page, stops the refresh spinner, shows a "not yet" toast
 * or launches BidRecorderListActivity. pageIndex, ifwin and the list fields are shared by the
 * listeners, the callbacks and the handler, so a filter change or a pull-down resets the page to 0
 * before fetching again.
 */
package com.pritebex.mobile.site.myself.HighEndRecorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.HighEndRecorder.bean.BidBean;
import com.pritebex.mobile.site.myself.HighEndRecorder.bean.HighEndBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class HighEndRecorderActivity extends BaseActivity {

    private PullToRefreshListView lv_recorder;
    private RadioGroup rb_type;
    private RadioButton rb_allcar, rb_win, rb_lose;

    /**
     * Zero-based page number sent as pageIndex. A pull-up increments it, while a pull-down or a
     * filter change resets it to 0.
     */
    private int pageIndex = 0;
    private ArrayList<HighEndBean> highEndBeanArrayList = new ArrayList<>();//暗标车列表
    /**
     * Holds only the page last parsed in getData. Handler case 1 appends it to
     * highEndBeanArrayList, so the displayed list grows by one page per successful request.
     */
    private ArrayList<HighEndBean> addHighEndBeanArrayList = new ArrayList<>();//暗标车列表
    private ArrayList<BidBean> bidBeanArrayList = new ArrayList<>();//出价记录
    private HighEndRecoderListAdapter highEndRecoderListAdapter;
    private String memberId, isWin, tips;
    /**
     * Set from object1 when getDetail is told the record cannot be viewed yet, and read by case 4
     * of the handler.
     */
    private String deadLine = "";
    //0101-中标车记录 0102-落选车记录 1-全部车
    private String ifwin = "1";
    private TextView tv_tip;
    private String tip;
    /**
     * Index into highEndBeanArrayList of the row last tapped. Case 5 reads it to attach that row's
     * bean to the Intent.
     */
    private int selectPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_end_recorder);
        setTitle("暗标结果");
        initView();

        getData(pageIndex);
    }

    private void initView() {
        tv_tip = ((TextView) findViewById(R.id.tv_tip));
        lv_recorder = (PullToRefreshListView) findViewById(R.id.lv_recorder);
        View empty_view = LayoutInflater.from(this).inflate(R.layout.ll_nothing, null);
        lv_recorder.setEmptyView(empty_view);
        highEndRecoderListAdapter = new HighEndRecoderListAdapter();
        lv_recorder.setAdapter(highEndRecoderListAdapter);
        lv_recorder.setMode(PullToRefreshBase.Mode.BOTH);
        lv_recorder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Clearing and notifying before the request empties the list at once, so the old
                // rows do not stay on screen while page 0 loads.
                highEndBeanArrayList.clear();
                highEndRecoderListAdapter.notifyDataSetChanged();
                pageIndex = 0;
                getData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull-up asks for the next page with the same ifwin. Case 1 appends the results
                // instead of replacing the list.
                pageIndex++;
                getData(pageIndex);
            }
        });
        lv_recorder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position counts the pull-to-refresh header
                getDetail(highEndBeanArrayList.get(i - 1).getAuctId());
                selectPos = i - 1;
            }
        });
        rb_type = (RadioGroup) findViewById(R.id.rb_type);
        rb_allcar = (RadioButton) findViewById(R.id.rb_allcar);
        rb_win = (RadioButton) findViewById(R.id.rb_win);
        rb_lose = (RadioButton) findViewById(R.id.rb_lose);
        rb_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Each branch swaps in a fresh empty list, sets the ifWin code sent to the server
                // and restarts at page 0. The adapter reads the field on every call, so it sees
                // the new list. For example, choosing rb_lose sends ifWin=0102 with pageIndex=0.
                // The tip banner is hidden for all cars, green for won and red for lost.
                if (i == R.id.rb_allcar) {
                    ifwin = "1";
                    highEndBeanArrayList = new ArrayList<HighEndBean>();
                    highEndRecoderListAdapter.notifyDataSetChanged();
                    pageIndex = 0;
                    getData(pageIndex);
                    tv_tip.setVisibility(View.GONE);
                } else if (i == R.id.rb_win) {
                    ifwin = "0101";
                    highEndBeanArrayList = new ArrayList<HighEndBean>();
                    highEndRecoderListAdapter.notifyDataSetChanged();
                    pageIndex = 0;
                    getData(pageIndex);
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setBackgroundColor(Color.rgb(86, 167, 76));
                } else if (i == R.id.rb_lose) {
                    ifwin = "0102";
                    highEndBeanArrayList = new ArrayList<HighEndBean>();
                    highEndRecoderListAdapter.notifyDataSetChanged();
                    pageIndex = 0;
                    getData(pageIndex);
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setBackgroundColor(Color.rgb(225, 64, 72));
                }
            }
        });
    }

    private void getData(int pagerIndex) {
        // Only handler cases 1 and 2 dismiss this dialog, and each outcome here sends one of them.
        // Case 1 follows a parse. Case 2 follows a result other than "true", malformed JSON or a
        // network error.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/center!gaoDuanBidHistory.do");
        params.addBodyParameter("pageIndex", pagerIndex + "");
        params.addBodyParameter("ifWin", ifwin);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        addHighEndBeanArrayList = new ArrayList<>();
                        // A null or missing "object" keeps the new empty list, so case 1 appends
                        // nothing but still ends the refresh.
                        if (!jsonObject.isNull("object")) {
                            addHighEndBeanArrayList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(),
                                    new TypeToken<ArrayList<HighEndBean>>() {
                                    }.getType());
                        }
                        // The tip stays from the last response that carried object1. Case 1 shows
                        // it only when it is non-null.
                        if (!jsonObject.isNull("object1")) {
                            tip = jsonObject.getString("object1");
                        }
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
            public void onError(Throwable throwable, boolean b) {
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Asks whether the tapped auction's bids can be shown. The server answers in "object": "2"
     * means not yet, with the time in "object1". "1" means the bids are in object1.list, with the
     * winner's memberId, the win flag and the tip text beside it. Any other value does nothing.
     */
    private void getDetail(String auctId) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/center!lookGaoDuanRecord.do");
        params.addBodyParameter("auctId", auctId);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // Here the dialog is dismissed in the callback itself rather than in the
                        // handler. Every path does so: a result other than "true", a JSON error
                        // and a network error each dismiss it too.
                        loading.dismiss();
                        if (jsonObject.getString("object").equals("2")) {
                            deadLine = jsonObject.getString("object1");
                            handler.sendEmptyMessage(4);
                        } else if (jsonObject.getString("object").equals("1")) {
                            // All four values are parsed before message 5 is sent, because the
                            // handler reads these fields to build the Intent. If any key is
                            // missing, the JSONException skips the message and only the dialog is
                            // dismissed.
                            bidBeanArrayList = new Gson().fromJson(jsonObject.getJSONObject("object1").getJSONArray("list").toString(),
                                    new TypeToken<ArrayList<BidBean>>() {
                                    }.getType());
                            memberId = jsonObject.getJSONObject("object1").getString("memberId");
                            isWin = jsonObject.getJSONObject("object1").getString("isWin");
                            tips = jsonObject.getJSONObject("object1").getString("tips");
                            handler.sendEmptyMessage(5);
                        }
                    } else {
                        loading.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                loading.dismiss();
            }
        });
    }

    private class HighEndRecoderListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return highEndBeanArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return highEndBeanArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(HighEndRecorderActivity.this).inflate(R.layout.high_end_recorder_list_item, null);
            }
            ImageView iv_car = (ImageView) view.findViewById(R.id.iv_car);
            TextView tv_carname = (TextView) view.findViewById(R.id.tv_carname);
            TextView tv_orderid = (TextView) view.findViewById(R.id.tv_orderid);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            TextView tv_ifwin = (TextView) view.findViewById(R.id.tv_ifwin);
            HighEndBean highEndBean = highEndBeanArrayList.get(i);
            Glide.with(HighEndRecorderActivity.this).load(highEndBean.getPicUrl()).into(iv_car);
            tv_carname.setText(highEndBean.getModelName());
            tv_orderid.setText(highEndBean.getAuctId());
            // The price is shown as "¥" followed by getMaxPrice's string form. The win column
            // shows getIsWin's text as the server sent it.
            tv_price.setText("¥" + highEndBean.getMaxPrice());
            tv_ifwin.setText(highEndBean.getIsWin());
            return view;
        }
    }

    /**
     * A Handler built with the no-argument constructor binds to the looper of the thread that
     * creates the activity, the main thread. The request callbacks therefore hand all view updates
     * over through these message codes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loading.dismiss();
                    // Appending rather than replacing is what makes paging work. onRefreshComplete
                    // stops the pull-to-refresh indicator for both pull directions and must run on
                    // failure too, which case 2 does.
                    highEndBeanArrayList.addAll(addHighEndBeanArrayList);
                    lv_recorder.onRefreshComplete();
                    highEndRecoderListAdapter.notifyDataSetChanged();
                    if (tip != null) {
                        tv_tip.setText(tip);
                    }
                    break;
                case 2:
                    loading.dismiss();
                    lv_recorder.onRefreshComplete();
                    break;
                case 3:
                    // Clears the shown list and reloads page 0 with the current ifwin filter.
                    highEndBeanArrayList.clear();
                    pageIndex = 0;
                    getData(pageIndex);
                    break;
                case 4:
                    // Shows the time from object1, with its "T" replaced by a space, inside the
                    // fixed text.
                    Toast.makeText(HighEndRecorderActivity.this, "在" + deadLine.replace("T", " ") + "后可查看", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    // The extras use the keys BidRecorderListActivity reads in onCreate. The
                    // ArrayList of BidBean goes in as a Serializable, and that screen casts it
                    // back to an ArrayList.
                    Intent intent = new Intent(HighEndRecorderActivity.this, BidRecorderListActivity.class);
                    intent.putExtra("bidrecorder", bidBeanArrayList);
                    intent.putExtra("memberId", memberId);
                    intent.putExtra("isWin", isWin);
                    intent.putExtra("tips", tips);
                    intent.putExtra("HighEndBean", highEndBeanArrayList.get(selectPos));
                    startActivity(intent);
                    break;
            }
        }
    };
}
