/*
 * Shows the user's transfer score history as a paged pull-to-refresh list and loads page 0 as soon
 * as the activity is created. Pull-down clears the rows and reloads from page 0, and pull-up
 * requests the next page. Each response is parsed into addTransferList in the request callback and
 * handed by message 1 to a handler. The handler appends that page to transferList, which backs the
 * adapter, and stops the refresh spinner.
 */
package com.pritebex.mobile.site.myself.transfermanagement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.pritebex.mobile.site.myself.transfermanagement.bean.TransferScoreBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class TransferManagmentScoreActivity extends BaseActivity {

    @BindView(R.id.lv_car)
    PullToRefreshListView lvCar;

    private TransferListAdapter transferListAdapter;
    /**
     * Zero-based page sent with each request; pull-up advances it before fetching and refresh
     * resets it to 0.
     */
    private int pageIndex=0;
    /**
     * Only the newest page; replaced on each successful response and copied into transferList by
     * the handler.
     */
    private ArrayList<TransferScoreBean> addTransferList=new ArrayList<>();
    /**
     * All pages loaded since the last refresh, in order; only refresh clears it.
     */
    private ArrayList<TransferScoreBean> transferList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_managment_score);
        // Binding must come after setContentView and before initView and initData, which both use
        // lvCar.
        ButterKnife.bind(this);
        setTitle("积分明细");
        initView();
        // Data loads at once with page 0, so the list fills without any pull.
        initData(pageIndex);
    }

    private void initView() {
        transferListAdapter=new TransferListAdapter();
        lvCar.getRefreshableView().setSelector(android.R.color.transparent);
        // BOTH enables pull-down refresh and pull-up paging.
        lvCar.setMode(PullToRefreshBase.Mode.BOTH);
        lvCar.setAdapter(transferListAdapter);
        lvCar.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex++;
                initData(pageIndex);
            }
        });
    }

    /**
     * Requests one page of score details with the ticket. On failure the existing rows stay and
     * the spinner stops, with the server message toasted when the response reports one.
     */
    private void initData(final int pageIndex) {
        loading.showWithStatus("请稍后");
        RequestParams params =new RequestParams(Config.LOCATION+"app/transferManagement!getTranferDetails.do");
        params.addBodyParameter("pageIndex",pageIndex+"");
        params.addBodyParameter("ticket",CommentMethod.getTicket(TransferManagmentScoreActivity.this));
        new XHttp(HttpMethod.GET,params,new HttpResult(){

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject resultObject=new JSONObject(result);
                    LogUtil.e(resultObject.toString());
                    // Success needs result to be the string true; a missing field lands in the
                    // catch block, which also hides the overlay.
                    if (resultObject.getString("result").equals("true")){
                        loading.dismiss();
                        addTransferList=new Gson().fromJson(resultObject.getJSONArray("object").toString(),new TypeToken<ArrayList<TransferScoreBean>>(){}.getType());
                        handler.sendEmptyMessage(1);
                    }else {
                        loading.dismiss();
                        lvCar.onRefreshComplete();
                        Toast.makeText(TransferManagmentScoreActivity.this,resultObject.getString("message").toString(),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                    lvCar.onRefreshComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
                lvCar.onRefreshComplete();
            }
        });
    }

    /**
     * Created with the activity on the main thread, so the list append and adapter notification
     * run there even though the request callback triggers them.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Appends, so earlier pages stay; after pages 0 and 1 with 10 rows each, a
                    // third page of 10 brings the list to 30 rows.
                    transferList.addAll(addTransferList);
                    transferListAdapter.notifyDataSetChanged();
                    lvCar.onRefreshComplete();
                    break;
            }
        }
    };

    /**
     * Clears rows, updates the view and restarts at page 0.
     */
    private void refresh() {
        transferList.clear();
        transferListAdapter.notifyDataSetChanged();
        pageIndex=0;
        initData(pageIndex);
    }

    private class TransferListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return transferList.size();
        }

        @Override
        public Object getItem(int position) {
            return transferList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView==null){
                convertView= LayoutInflater.from(TransferManagmentScoreActivity.this).inflate(R.layout.ll_transfer_manager_detail_list_item,null);
            }
            TransferScoreBean bean= (TransferScoreBean) getItem(position);
            TextView tvOrderId=convertView.findViewById(R.id.tv_order_id);
            TextView tvCarPlate=convertView.findViewById(R.id.tv_car_plate);
            TextView tvCarName=convertView.findViewById(R.id.tv_car_name);
            TextView tvTransferState=convertView.findViewById(R.id.tv_transfer_state);
            TextView tvDate=convertView.findViewById(R.id.tv_deadLineDate);
            TextView tvPlant=convertView.findViewById(R.id.tv_car_plant);

            // Zero counts as non-negative: a score of 0 keeps the normal colour, while -5 turns
            // both the type and score views red. Both branches set the colour, so reused rows
            // never keep an earlier row's colour.
            if (bean.getScore()>=0){
                tvCarPlate.setTextColor(getResources().getColor(R.color.home_text_color));
                tvTransferState.setTextColor(getResources().getColor(R.color.home_text_color));
            }else {
                tvCarPlate.setTextColor(getResources().getColor(R.color.red_tv));
                tvTransferState.setTextColor(getResources().getColor(R.color.red_tv));
            }
            // The order label shows the auction id; tv_car_plate receives the transfer type,
            // tv_car_plant the licence plate, and tv_transfer_state the score followed by a unit
            // suffix.
            tvOrderId.setText("单号："+bean.getAuctId());
            tvCarPlate.setText(bean.getTransferType());
            tvCarName.setText(bean.getModelName());
            tvTransferState.setText(bean.getScore()+"分");
            tvDate.setText(bean.getRealTransferDate());
            tvPlant.setText(bean.getLicensePlate());
            return convertView;
        }
    }
}
