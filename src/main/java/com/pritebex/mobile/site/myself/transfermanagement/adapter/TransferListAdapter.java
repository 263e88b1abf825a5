/*
 * Shows transfer orders in a RecyclerView and lets the user either apply for a transfer delay or
 * view an existing delay result for each order. onBindViewHolder fills each row from a
 * TransferManagerListBean and decides whether the delay action is visible and which of two labels
 * it carries. Tapping that action when there is no delay result calls getTransferStaffMsg, which
 * fetches the member's supervisor, stores it in staffBean and posts a message to handler.
 * handleMessage then calls showMyDialog, whose positive button opens ApplyDelayActivity. Every
 * screen is started through the host activity's startActivityForResult, so all results return to
 * that activity.
 */
package com.pritebex.mobile.site.myself.transfermanagement.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.myself.buycarinformation.activity.ApplyDelayActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.ApplyDelayResultActivity;
import com.pritebex.mobile.site.myself.transfermanagement.TransferManagementActivity;
import com.pritebex.mobile.site.myself.transfermanagement.bean.TransferManagerHeadBean;
import com.pritebex.mobile.site.myself.transfermanagement.bean.TransferManagerListBean;
import com.pritebex.mobile.site.widget.CustomDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class TransferListAdapter extends RecyclerView.Adapter<TransferListAdapter.TransferListViewHolder>{
    /**
     * Host activity, used both to inflate rows and to start screens for a result, so request codes
     * 3 and 100 are delivered to it.
     */
    private TransferManagementActivity mContext;
    /**
     * Kept by reference from the constructor, so a caller that changes this list must notify the
     * adapter itself.
     */
    private ArrayList<TransferManagerListBean> transferList;
    /**
     * Written by the network success callback just before the message is sent, and read in
     * handleMessage; it holds only the latest response.
     */
    private TransferManagerHeadBean staffBean;
    /**
     * new Handler() binds to the Looper of the thread that creates the adapter, so the dialog is
     * shown on that thread whatever thread the HTTP callback runs on. Only what == 1 is handled,
     * with the row's bean in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                TransferManagerListBean bean = (TransferManagerListBean) msg.obj;
                // staffBean is already set here because getTransferStaffMsg assigns it before
                // sending the message. The text uses br breaks and a tel: link built from
                // serialNumber.
                showMyDialog("督导信息<br><br>姓名："+staffBean.getHeadStaffName()+"<br>电话：<a href='tel:"+staffBean.getSerialNumber()+"'>"+staffBean.getSerialNumber()+"</a>",bean);
            }
        }
    };

    @Override
    public TransferListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the row itself while the parent still
        // supplies layout params.
        return new TransferListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ll_transfer_manager_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TransferListViewHolder holder, int position) {
        TransferManagerListBean bean=transferList.get(position);
        holder.tvOrderId.setText("订单号："+bean.getAuctId());
        holder.tvCarPlate.setText(bean.getLicensePlate());
        holder.tvCarName.setText(bean.getModelName());
        holder.tvTransferState.setText(bean.getTransferState());
        holder.tvDeadLineDate.setText("截止日期："+bean.getDeadlineDate());
        // For BJ02 rows the action shows unless ifTransferDelay is 0101, the deadline is empty or
        // acState is 9007; delayTime is not checked on this branch.
        if (bean.getPcType().equals("BJ02")) {
            if(bean.getIfTransferDelay().equals("0101")||bean.getDeadlineDate().equals("")||bean.getAcState().equals("9007")){
                holder.tv_transfer_delay.setVisibility(View.GONE);
            }else{
                holder.tv_transfer_delay.setVisibility(View.VISIBLE);
                // An empty delayResult means no delay exists yet, so the label invites an
                // application; otherwise it offers details. The click handler below makes the same
                // test.
                if(bean.getDelayResult().equals("")){
                    holder.tv_transfer_delay.setText("延期过户");
                }else{
                    holder.tv_transfer_delay.setText("延期详情");
                }
            }
        } else {
            // Other types also need delayTime empty or below 4; || short-circuits, so
            // Integer.valueOf runs only on a non-empty value. Example: delayTime "3" with a
            // deadline and neither code set shows the action; "4" fails here but gets the details
            // label below; "5" stays hidden.
            if ((bean.getDelayTime().equals("") || Integer.valueOf(bean.getDelayTime()) < 4) && (!bean.getIfTransferDelay().equals("0101") && !bean.getDeadlineDate().equals("") && !bean.getAcState().equals("9007"))) {
                holder.tv_transfer_delay.setVisibility(View.VISIBLE);
                if(bean.getDelayResult().equals("")){
                    holder.tv_transfer_delay.setText("延期过户");
                }else{
                    holder.tv_transfer_delay.setText("延期详情");
                }
            } else {
                holder.tv_transfer_delay.setVisibility(View.GONE);
                // At exactly 4 the details label is shown even when ifTransferDelay, the deadline
                // or acState would otherwise hide the action.
                if (!bean.getDelayTime().equals("") && Integer.valueOf(bean.getDelayTime()) == 4) {
                    holder.tv_transfer_delay.setVisibility(View.VISIBLE);
                    holder.tv_transfer_delay.setText("延期详情");
                }
            }
        }
        // Listeners are replaced on every bind so they capture this position's bean, not the one a
        // recycled holder showed before.
        holder.tv_transfer_delay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SellCar sellCar=new SellCar();
                sellCar.setOrderId(bean.getAcOrderId());
                sellCar.setAuctId(bean.getAuctId());
                if(bean.getDelayResult().equals("")) {
                    // No result yet, so the supervisor is fetched first; the dialog appears only
                    // after a successful response.
                    getTransferStaffMsg(bean);
                }else{
                    Intent drIntent = new Intent(mContext, ApplyDelayResultActivity.class);
                    drIntent.putExtra("SellCar", sellCar);
                    // Request code 3 is shared with the row click below.
                    mContext.startActivityForResult(drIntent,3);
                }
            }
        });
        // holder.itemView resolves to the holder's own LinearLayout field, so this listener goes
        // on the view with id itemView rather than on the base class's root view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,CarDetailActivity.class);
                intent.putExtra("orderId",bean.getAcOrderId());
                intent.putExtra("modleName", bean.getModelName());
                intent.putExtra("auctId",bean.getAuctId());
                mContext.startActivityForResult(intent,3);
            }
        });
    }

    @Override
    public int getItemCount() {
        return transferList.size();
    }
    class TransferListViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderId,tvCarPlate,tvCarName,tvTransferState,tvDeadLineDate;
        TextView tv_transfer_delay;
        /**
         * Declared in the subclass, this field hides RecyclerView.ViewHolder.itemView for any
         * access through a TransferListViewHolder reference.
         */
        LinearLayout itemView;
        public TransferListViewHolder(View itemView) {
            super(itemView);
            this.tvOrderId=(TextView) itemView.findViewById(R.id.tv_order_id);
            this.tvCarPlate=(TextView) itemView.findViewById(R.id.tv_car_plate);
            this.tvCarName=(TextView) itemView.findViewById(R.id.tv_car_name);
            this.tvTransferState=(TextView) itemView.findViewById(R.id.tv_transfer_state);
            this.tvDeadLineDate=(TextView) itemView.findViewById(R.id.tv_deadLineDate);
            this.tv_transfer_delay=(TextView) itemView.findViewById(R.id.tv_transfer_delay);
            this.itemView=(LinearLayout) itemView.findViewById(R.id.itemView);
        }
    }
    /**
     * Leaves mContext and transferList null; inflation, binding and getItemCount all need the
     * two-argument constructor.
     */
    public TransferListAdapter(){

    }
    public TransferListAdapter(TransferManagementActivity mContext,ArrayList<TransferManagerListBean> transferList){
        this.mContext=mContext;
        this.transferList=transferList;
    }

    /**
     * Requests the supervisor for the bean's member, sending memberId as headId together with the
     * login ticket.
     */
    private void getTransferStaffMsg(final TransferManagerListBean bean) {
        RequestParams params = new RequestParams(Config.LOCATION
                + "app/transferManagement!getMemberSupervisor.do");
        params.addBodyParameter("headId", bean.getMemberId());
        params.addBodyParameter("ticket", CommentMethod.getTicket(mContext));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    LogUtil.e(resultJson.toString());
                    // Only a result field equal to the string "true" counts as success; anything
                    // else shows the server's message in a toast whose duration 0 is LENGTH_SHORT.
                    if (resultJson.getString("result").equals("true")) {

                        Gson gson = new Gson();
                        // The object member is parsed into TransferManagerHeadBean and stored in
                        // the shared field before the message is posted.
                        staffBean = gson
                                .fromJson(resultJson.getJSONObject("object")
                                                .toString(),
                                        new TypeToken<TransferManagerHeadBean>() {
                                        }.getType());
                        Message message = new Message();
                        message.what = 1;
                        message.obj = bean;
                        handler.sendMessage(message);
                    } else {
                        Toast.makeText(mContext, resultJson.getString("message").toString(), 0).show();
                    }

                } catch (JSONException e) {
                    // A malformed body or a missing key is only logged, so neither a dialog nor a
                    // toast appears.
                    e.printStackTrace();
                }
            }

            // Network failures end here without any dialog or toast.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * The positive button opens ApplyDelayActivity with the extra key "SellCar" and request code 100.
     */
    private void showMyDialog(String message,final TransferManagerListBean bean){
        // The title and the positive button share the same text.
        CustomDialog.Builder builder=new CustomDialog.Builder(mContext);
        builder.setMessage(message);
        builder.setTitle("延期过户");
        builder.setTopColor(mContext.getResources().getColor(R.color.colorPrimary));
        builder.setPositiveButton("延期过户", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before the next screen starts, so it is not left open
                // behind it.
                dialog.dismiss();
                SellCar sellCar=new SellCar();
                sellCar.setOrderId(bean.getAcOrderId());
                sellCar.setAuctId(bean.getAuctId());
                Intent intent = new Intent(mContext, ApplyDelayActivity.class);
                intent.putExtra("SellCar", sellCar);
                // Request code 100 marks a new delay application, while the result and detail
                // screens use 3.
                mContext.startActivityForResult(intent,100);
            }
        });
        // The negative button only closes the dialog, and no request is made.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
