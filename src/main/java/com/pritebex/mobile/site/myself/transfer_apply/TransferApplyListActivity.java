/*
 * Shows the user's transfer applications as a paged, pull-to-refresh list loaded from the server.
 * getData posts the page index and, on a "true" result, parses the page and signals the handler,
 * which appends it to the shown list on the main thread. Pulling down clears and reloads page 0;
 * pulling up fetches the next page. A row's edit button first queries the server, then opens
 * either the edit screen or a warning dialog. Child screens all use request code 100, and result
 * code 200 triggers a full refresh.
 */
package com.pritebex.mobile.site.myself.transfer_apply;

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
import android.widget.RelativeLayout;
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
import com.pritebex.mobile.site.myself.transfer_apply.bean.TransferOrderBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class TransferApplyListActivity extends BaseActivity {
    @BindView(R.id.lv_transfer)
    PullToRefreshListView lvTransfer;
    /**
     * Index of the last requested page. It starts at 0, refresh resets it to 0, and each pull-up
     * increments it before loading.
     */
    private int pageIndex = 0;
    private TransferOrderListAdapter transferOrderListAdapter;
    /**
     * Rows currently shown. The adapter reads this list directly, and both refresh and the handler
     * call notifyDataSetChanged after changing it.
     */
    private ArrayList<TransferOrderBean> transferOrderBeanArrayList = new ArrayList<>();
    /**
     * Holds the most recently parsed page. Each successful load replaces it rather than appending,
     * and the handler copies it into the shown list.
     */
    private ArrayList<TransferOrderBean> addTransferOrderBeanArrayList = new ArrayList<>();
    /**
     * Created by a field initializer on the main thread, so handleMessage runs there. Only what ==
     * 1 is acted on. For example, 10 shown rows plus a parsed page of 10 leave 20 rows.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                transferOrderBeanArrayList.addAll(addTransferOrderBeanArrayList);
                lvTransfer.onRefreshComplete();
                transferOrderListAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_apply_list);
        ButterKnife.bind(this);
        setTitle("我的申请过户");
        initView();
        // Loads page 0 only after initView has created the adapter, because the handler and
        // callbacks both use it.
        getData(pageIndex);
    }

    private void initView() {
        // The inflated placeholder takes the list's place on screen while the adapter reports zero
        // rows.
        View nothingView = LayoutInflater.from(this).inflate(R.layout.ll_nothing,null);
        lvTransfer.setEmptyView(nothingView);
        transferOrderListAdapter = new TransferOrderListAdapter();
        lvTransfer.setAdapter(transferOrderListAdapter);
        // BOTH enables pull-down to reload from scratch and pull-up to load the next page.
        lvTransfer.setMode(PullToRefreshBase.Mode.BOTH);
        lvTransfer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex++;
                getData(pageIndex);
            }
        });
        lvTransfer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TransferApplyListActivity.this,TransferApplyDetailActivity.class);
                // Positions here run one ahead of the data list, so position 1 selects the bean at
                // index 0.
                intent.putExtra("transferOrderBean", transferOrderBeanArrayList.get(position-1));
                startActivityForResult(intent,100);
            }
        });
    }

    private void refresh() {
        // Clearing and notifying before the request empties the screen at once, so old rows are
        // not shown while page 0 loads.
        transferOrderBeanArrayList.clear();
        transferOrderListAdapter.notifyDataSetChanged();
        pageIndex = 0;
        getData(pageIndex);
    }

    /**
     * The parameter shadows the field; every caller passes the field's current value.
     */
    private void getData(int pageIndex) {
        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/acTransferProcedureAction!getTransferProcedure.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        requestParams.addBodyParameter("pageIndex", pageIndex + "");


        new XHttp(HttpMethod.POST,requestParams,new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                // Ends the pull animation whatever the body holds, so the list can be pulled
                // again.
                lvTransfer.onRefreshComplete();
                try {
                    JSONObject object = new JSONObject(result);
                    String resultStr = object.getString("result");
                    // Only a result string of exactly "true" parses the page; any other value
                    // leaves the shown list unchanged.
                    if(resultStr.equals("true")){
                        Gson gson=new Gson();
                        Type type=new TypeToken<ArrayList<TransferOrderBean>>(){}.getType();
                        // The page is parsed in the callback, but the append and the adapter
                        // notify are left to the handler.
                        addTransferOrderBeanArrayList = gson.fromJson(object.getJSONArray("object").toString(),type);
                        handler.sendEmptyMessage(1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                loading.dismiss();
                lvTransfer.onRefreshComplete();
            }
        });
    }

    /**
     * Row count and items come straight from the activity's displayed list, so the adapter keeps
     * no copy of its own.
     */
    public class TransferOrderListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return transferOrderBeanArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return transferOrderBeanArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are recycled. A new row view gets a ViewHolder stored as its tag, and a reused
            // view gets its holder back from that tag, so the view lookups run once per row view.
            if(convertView == null){
                convertView = View.inflate(TransferApplyListActivity.this,R.layout.ll_transfer_order_list_item,null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final TransferOrderBean transferOrderBean = (TransferOrderBean) getItem(i);
            viewHolder.tvOrderId.setText("订单号："+transferOrderBean.getAuctId());
            viewHolder.tvCarPlant.setText(transferOrderBean.getLicensePlate());
            viewHolder.tvCarName.setText(transferOrderBean.getModelName());
            // The audit flag picks the state text and colour. B401 and B402 hide the edit button,
            // while B403 shows it and uses colorPrimary instead of primaryGreen.
            if(transferOrderBean.getAuditFlag().equals("B401")){
                viewHolder.tvOrderState.setText("正在申请");
                viewHolder.tvOrderState.setTextColor(getResources().getColor(R.color.primaryGreen));
                viewHolder.tvEditApply.setVisibility(View.GONE);
            }else if(transferOrderBean.getAuditFlag().equals("B402")){
                viewHolder.tvOrderState.setText("申请成功");
                viewHolder.tvOrderState.setTextColor(getResources().getColor(R.color.primaryGreen));
                viewHolder.tvEditApply.setVisibility(View.GONE);
            }else if(transferOrderBean.getAuditFlag().equals("B403")){
                viewHolder.tvOrderState.setText("申请失败");
                viewHolder.tvOrderState.setTextColor(getResources().getColor(R.color.colorPrimary));
                viewHolder.tvEditApply.setVisibility(View.VISIBLE);
            }

            viewHolder.tvTime.setText("提交时间："+transferOrderBean.getAddTime());
            // A fresh listener is set on every bind, so a recycled row acts on the bean it now
            // shows, not on the one it held before.
            viewHolder.tvEditApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchOrderFormId(transferOrderBean);
                }
            });
            return convertView;
        }

        /**
         * ButterKnife fills these fields from the row view when the holder is constructed.
         */
        class ViewHolder{
            @BindView(R.id.tv_orderId)
            TextView tvOrderId;
            @BindView(R.id.tv_car_plant)
            TextView tvCarPlant;
            @BindView(R.id.tv_car_name)
            TextView tvCarName;
            @BindView(R.id.tv_order_state)
            TextView tvOrderState;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_edit_apply)
            TextView tvEditApply;
            @BindView(R.id.rl_item)
            RelativeLayout rlItem;

            ViewHolder(View view){
                ButterKnife.bind(this,view);
            }
        }
    }

    /**
     * Asks the server, by GET with the ticket and the bean's auctId, whether this order can be
     * edited.
     */
    private void searchOrderFormId(final TransferOrderBean transferOrderBean){
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/acTransferProcedureAction!getInfoByOrderId.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        requestParams.addBodyParameter("auctId", transferOrderBean.getAuctId());


        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    String resultStr = object.getString("result");
                    // On "true", the edit screen receives the bean's id, order id, model name and
                    // auctId as extras.
                    if(resultStr.equals("true")){
                        Intent intent = new Intent(TransferApplyListActivity.this, TransferApplyEditActivity.class);
                        intent.putExtra("applyId",transferOrderBean.getId());
                        intent.putExtra("orderId",transferOrderBean.getAcOrderId());
                        intent.putExtra("modelName",transferOrderBean.getModelName());
                        intent.putExtra("auctId",transferOrderBean.getAuctId());
                        startActivityForResult(intent,100);
                    }else{
                        // Otherwise, an object1 array is parsed and passed to the warning dialog.
                        // Without object1, the server's message is shown as a toast.
                        if(!object.isNull("object1")){
                            Gson gson=new Gson();
                            Type type=new TypeToken<ArrayList<TransferOrderBean>>(){}.getType();
                            ArrayList<TransferOrderBean> transferOrderBeans = gson.fromJson(object.getJSONArray("object1").toString(),type);
                            Intent intent = new Intent(TransferApplyListActivity.this,TransferWarningDialog.class);
                            intent.putExtra("transferOrderBeans",transferOrderBeans);
                            startActivityForResult(intent,100);
                        }else{
                            Toast.makeText(TransferApplyListActivity.this,object.getString("message"),Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable throwable, boolean b) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 200){
            if(requestCode == 100){
                refresh();
            }
        }
    }
}
