/*
 * Searches transfer orders by order id and shows them in a paged pull-to-refresh list, where each
 * row has a control to apply for a transfer delay or view one. A submitted query or a pull-down
 * clears the rows, resets pageIndex to 0 and calls initData, while a pull-up increments pageIndex
 * and calls initData for the next page. initData's callback parses one page into addTransferList
 * and posts message 1, and the activity's handler appends that page to transferList, which backs
 * the adapter. Tapping a row opens car details. Tapping the delay control either fetches
 * supervisor info and shows a dialog leading to ApplyDelayActivity, or opens
 * ApplyDelayResultActivity. A result code of 200 from any screen started here triggers a full
 * refresh.
 */
package com.pritebex.mobile.site.myself.transfermanagement;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SearchView;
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
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.myself.buycarinformation.activity.ApplyDelayActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.ApplyDelayResultActivity;
import com.pritebex.mobile.site.myself.transfermanagement.bean.TransferManagerHeadBean;
import com.pritebex.mobile.site.myself.transfermanagement.bean.TransferManagerListBean;
import com.pritebex.mobile.site.widget.CustomDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * Registered as the SearchView's query listener in initView; only submitted queries start a
 * search.
 */
public class TransferManagementSearchActivity extends BaseActivity implements SearchView.OnQueryTextListener{


    @BindView(R.id.sv_top)
    SearchView svTop;
    @BindView(R.id.lv_car)
    PullToRefreshListView lvCar;
    /**
     * Supervisor details from the last successful getTransferStaffMsg call; it is written before
     * message 1 is posted to the adapter's handler, which reads it to build the dialog text.
     */
    private TransferManagerHeadBean staffBean;
    private TransferListAdapter transferListAdapter;
    /**
     * All rows loaded so far, in page order, read directly by the adapter; it changes only in the
     * handler (append) and in refresh or query submit (clear).
     */
    private ArrayList<TransferManagerListBean> transferList=new ArrayList<>();
    /**
     * Holds only the newest page; each successful response replaces it, and the handler copies it
     * into transferList.
     */
    private ArrayList<TransferManagerListBean> addTransferList=new ArrayList<>();
    /**
     * Zero-based page number sent with each request; pull-up advances it before fetching, so after
     * two pull-ups from a fresh search it is 2.
     */
    private int pageIndex=0;
    /**
     * Text of the last submitted query; it stays null until the first submit and is reused by
     * later pull-down and pull-up requests.
     */
    private String orderId;
    /**
     * Fields initialise when the activity is constructed on the main thread, so this handler runs
     * there and list changes and adapter notifications happen on the UI thread; message 1 means
     * addTransferList holds a new page.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Appending keeps earlier pages, so page 1 follows page 0; refresh and search
                    // clear the list before asking for page 0.
                    transferList.addAll(addTransferList);
                    transferListAdapter.notifyDataSetChanged();
                    lvCar.onRefreshComplete();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_management_search);
        setTitle("过户管理");
        // Binding must follow setContentView, since it looks up svTop and lvCar in the inflated
        // layout, and must precede initView, which uses both.
        ButterKnife.bind(this);
        // No request is made here; the list stays empty until a query is submitted or the user
        // pulls.
        initView();
    }

    private void initView() {
        svTop.setOnQueryTextListener(this);
        transferListAdapter=new TransferListAdapter();
        // The empty-state layout is added to lvCar's parent so it is part of the view tree;
        // setEmptyView then shows it whenever the adapter has no rows.
        View view= LayoutInflater.from(this).inflate(R.layout.ll_nothing, null);
        ((ViewGroup)lvCar.getParent()).addView(view);
        lvCar.setEmptyView(view);
        lvCar.getRefreshableView().setSelector(android.R.color.transparent);
        // BOTH enables pull-down, which reloads from page 0, and pull-up, which loads the next
        // page.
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
        lvCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent1 = new Intent(TransferManagementSearchActivity.this, CarDetailActivity.class);
                // Positions reported here are one ahead of transferList indices, so position 1
                // reads transferList.get(0); all three extras come from that same row.
                intent1.putExtra("orderId",transferList.get(position-1).getAcOrderId());
                intent1.putExtra("modleName",transferList.get(position-1).getModelName());
                intent1.putExtra("auctId", transferList.get(position-1).getAuctId());
                // Request code 3; onActivityResult ignores the code and refreshes only when the
                // result code is 200.
                startActivityForResult(intent1,3);
            }
        });
    }

    /**
     * Fetches one page for the current orderId with the state and dateString filters sent empty;
     * the loading overlay stays up until success, failure or error dismisses it. The parameter
     * shadows the field, so the page sent is whatever the caller passed.
     */
    private void initData(final int pageIndex) {
        loading.showWithStatus("请稍后");
        RequestParams params=new RequestParams(Config.LOCATION+"app/transferManagement!getAllTransferCar.do");
        params.addBodyParameter("pageIndex",pageIndex+"");
        params.addBodyParameter("orderId",orderId);
        params.addBodyParameter("state","");
        params.addBodyParameter("dateString","");
        params.addBodyParameter("ticket",CommentMethod.getTicket(TransferManagementSearchActivity.this));
        new XHttp(HttpMethod.GET,params,new HttpResult(){

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject resultObject=new JSONObject(result);
                    LogUtil.e(resultObject.toString());
                    // Success requires the result field to be the string true; a missing field
                    // throws JSONException and takes the catch path.
                    if (resultObject.getString("result").equals("true")){
                        loading.dismiss();
                        // The object array is parsed into a new list; only the handler, not this
                        // callback, touches transferList.
                        addTransferList=new Gson().fromJson(resultObject.getJSONArray("object").toString(),new TypeToken<ArrayList<TransferManagerListBean>>(){}.getType());
                        handler.sendEmptyMessage(1);
                    }else {
                        // On a server-reported failure the message field is toasted and the pull
                        // spinner stopped, so existing rows stay as they were.
                        loading.dismiss();
                        lvCar.onRefreshComplete();
                        Toast.makeText(TransferManagementSearchActivity.this,resultObject.getString("message").toString(),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                    lvCar.onRefreshComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors only hide the overlay and stop the spinner; no message is shown.
                loading.dismiss();
                lvCar.onRefreshComplete();
            }
        });
    }

    /**
     * Restarts paging at 0 with the current orderId. Rows are cleared and redrawn now, and the
     * new page is shown when the response arrives.
     */
    private void refresh() {
        transferList.clear();
        transferListAdapter.notifyDataSetChanged();
        pageIndex=0;
        initData(pageIndex);
    }

    /**
     * Runs the same reset steps as refresh, but first stores the query as orderId so this page and
     * later ones use it; returning true marks the submit as handled.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        transferList.clear();
        transferListAdapter.notifyDataSetChanged();
        pageIndex=0;
        orderId=query;
        initData(pageIndex);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code qualifies; 200 differs from Activity.RESULT_OK, so only screens that
        // set 200 explicitly cause a reload.
        if (resultCode==200){
            refresh();
        }
    }

    /**
     * Returning false leaves text changes to the SearchView's default handling, so typing alone
     * starts no search.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Adapter over transferList; it also owns the supervisor lookup, its own handler and the delay
     * dialog used by each row's control.
     */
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
            // Rows are reused; every branch below sets the delay control's visibility and every
            // visible branch sets its text, so a recycled row carries no earlier row's state.
            if (convertView==null){
                convertView= LayoutInflater.from(TransferManagementSearchActivity.this).inflate(R.layout.ll_transfer_manager_list_item,null);
            }
            final TransferManagerListBean bean= (TransferManagerListBean) getItem(position);
            TextView tvOrderId=convertView.findViewById(R.id.tv_order_id);
            TextView tvCarPlate=convertView.findViewById(R.id.tv_car_plate);
            TextView tvCarName=convertView.findViewById(R.id.tv_car_name);
            TextView tvTransferState=convertView.findViewById(R.id.tv_transfer_state);
            TextView tvDateLine=convertView.findViewById(R.id.tv_deadLineDate);
            final TextView tvTransferDelay=convertView.findViewById(R.id.tv_transfer_delay);
            tvOrderId.setText("单号："+bean.getAcOrderId());
            tvCarPlate.setText(bean.getLicensePlate());
            tvCarName.setText(bean.getModelName());
            tvTransferState.setText(bean.getTransferState());

            tvDateLine.setText("截止日期："+bean.getDeadlineDate());


            // For pcType BJ02 the control is hidden when ifTransferDelay is 0101, the deadline is
            // empty or acState is 9007; otherwise it shows the first label if delayResult is empty
            // and the second if not.
            if (bean.getPcType().equals("BJ02")){
                if (bean.getIfTransferDelay().equals("0101")||bean.getDeadlineDate().equals("")||bean.getAcState().equals("9007")){
                    tvTransferDelay.setVisibility(View.GONE);
                }else {
                    tvTransferDelay.setVisibility(View.VISIBLE);
                    if (bean.getDelayResult().equals("")){
                        tvTransferDelay.setText("延期过户");
                    }else {
                        tvTransferDelay.setText("延期详情");
                    }
                }
            }else {
                // Other pcTypes add a delayTime limit: delayTime 2 with no other hide condition
                // shows the control as for BJ02, delayTime 5 hides it, and an empty delayTime
                // skips the numeric checks.
                if ((!bean.getDelayTime().equals("")&&Integer.valueOf(bean.getDelayTime())>=4)||bean.getIfTransferDelay().equals("0101")||bean.getDeadlineDate().equals("")||bean.getAcState().equals("9007")){
                    tvTransferDelay.setVisibility(View.GONE);
                    // Checked after every hide condition, so delayTime 4 re-shows the control with
                    // the second label even when ifTransferDelay is 0101 or acState is 9007.
                    if (!bean.getDelayTime().equals("")&&Integer.valueOf(bean.getDelayTime())==4){
                        tvTransferDelay.setVisibility(View.VISIBLE);
                        tvTransferDelay.setText("延期详情");
                    }
                }else {
                    tvTransferDelay.setVisibility(View.VISIBLE);
                    if (bean.getDelayResult().equals("")){
                        tvTransferDelay.setText("延期过户");
                    }else {
                        tvTransferDelay.setText("延期详情");
                    }
                }
            }

            // Set on every bind so the click acts on this position's bean, not on one from an
            // earlier use of the recycled view.
            tvTransferDelay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SellCar sellCar = new SellCar();
                    sellCar.setOrderId(bean.getAcOrderId());
                    sellCar.setAuctId(bean.getAuctId());
                    // An empty delayResult leads to the supervisor lookup and then the apply
                    // dialog; any other value opens the result screen with request code 3.
                    if (bean.getDelayResult().equals("")){
                        getTransferStaffMsg(bean);
                    }else {
                        Intent intent1 = new Intent(TransferManagementSearchActivity.this, ApplyDelayResultActivity.class);
                        intent1.putExtra("SellCar", sellCar);
                        startActivityForResult(intent1,3);
                    }
                }
            });
            return convertView;
        }

        /**
         * Looks up the supervisor for the row's memberId, sent as headId. On success it stores
         * staffBean and posts message 1 with the row bean to the adapter's handler, which opens
         * the dialog. A failure result only toasts the server message.
         */
        private void getTransferStaffMsg(final TransferManagerListBean bean) {
            RequestParams params=new RequestParams(Config.LOCATION+"app/transferManagement!getMemberSupervisor.do");
            params.addBodyParameter("headId",bean.getMemberId());
            params.addBodyParameter("ticket",CommentMethod.getTicket(TransferManagementSearchActivity.this));
            new XHttp(HttpMethod.GET,params,new HttpResult(){

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject resultObject=new JSONObject(result);
                        LogUtil.e(resultObject.toString());
                        if (resultObject.getString("result").equals("true")){
                            staffBean=new Gson().fromJson(resultObject.getJSONObject("object").toString(),new TypeToken<TransferManagerHeadBean>(){}.getType());
                            Message message=new Message();
                            message.what=1;
                            message.obj=bean;
                            handler.sendMessage(message);
                        }else {
                            Toast.makeText(TransferManagementSearchActivity.this,resultObject.getString("message").toString(),Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }
            });

        }

        /**
         * Separate from the activity's handler despite the shared name and message code; here
         * message 1 carries a row bean in obj and opens the dialog.
         */
        private Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 1:
                        final TransferManagerListBean bean1= (TransferManagerListBean) msg.obj;
                        // Combines staffBean's name and phone using br breaks and a tel: anchor
                        // around the number; staffBean was set just before this message was
                        // posted.
                        showMyDialog("督导信息"+"<br><br>"+"姓名："+staffBean.getHeadStaffName()+"<br>"+"电话："+"<a href='tel:"+staffBean.getSerialNumber()+"'>"+staffBean.getSerialNumber()+"</a>",bean1);

                        break;
                }
            }
        };

        /**
         * Builds the dialog for one row. The positive button passes that row's order and auction
         * ids to ApplyDelayActivity, and the negative button only dismisses.
         */
        private void showMyDialog(String msg,final TransferManagerListBean bean){
            CustomDialog.Builder builder = new CustomDialog.Builder(TransferManagementSearchActivity.this);
            builder.setMessage(msg);
            builder.setTitle("延期过户");
            builder.setTopColor(getResources().getColor(R.color.colorPrimary));
            builder.setPositiveButton("延期过户", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SellCar sellCar=new SellCar();
                    sellCar.setOrderId(bean.getAcOrderId());
                    sellCar.setAuctId(bean.getAuctId());

                    Intent intent = new Intent(TransferManagementSearchActivity.this,ApplyDelayActivity.class);
                    intent.putExtra("SellCar",sellCar);
                    // Request code 100; as with the other screens, only a result code of 200
                    // refreshes the list.
                    startActivityForResult(intent,100);
                }
            });

            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

    }
}
