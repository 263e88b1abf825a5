/*
 * Shows a warning-styled activity that lists the transfer orders passed in through the intent.
 * onCreate binds the views, reads the serializable "transferOrderBeans" extra, and then initView
 * writes the order count and attaches the adapter. The adapter reads that same list to build its
 * rows. The close icon finishes the activity, and the staff text opens ContactActivity.
 */
package com.pritebex.mobile.site.myself.transfer_apply;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.myself.contact.ContactActivity;
import com.pritebex.mobile.site.myself.transfer_apply.bean.TransferOrderBean;
import com.pritebex.mobile.site.widget.IntentUtils;
import com.pritebex.mobile.site.widget.MaxHeightRecyclerView;

import java.util.ArrayList;

public class TransferWarningDialog extends Activity {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_un_transfer_car_num)
    TextView tvUnTransferCarNum;
    @BindView(R.id.rv_un_transfer_car)
    MaxHeightRecyclerView rvUnTransferCar;
    @BindView(R.id.tv_transfer_staff)
    TextView tvTransferStaff;
    private TransferOverSizeAdapter transferOverSizeAdapter;
    /**
     * onCreate replaces this with the list from the intent, and both the count text and the
     * adapter read whatever list the field holds at that point.
     */
    private ArrayList<TransferOrderBean> transferOrderBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_warning_dialog);
        ButterKnife.bind(this);
        // This must come before initView, which reads the list's size; with 3 orders the count
        // text shows "3" and the adapter offers rows 0 to 2.
        transferOrderBeans = (ArrayList<TransferOrderBean>) getIntent().getSerializableExtra("transferOrderBeans");
        initView();
    }

    private void initView() {
        tvUnTransferCarNum.setText(transferOrderBeans.size() + "");

        transferOverSizeAdapter = new TransferOverSizeAdapter();
        rvUnTransferCar.setAdapter(transferOverSizeAdapter);

    }

    public class TransferOverSizeAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(TransferWarningDialog.this).inflate(R.layout.ll_transfer_car_warning_dialog, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The position indexes straight into the shared list, so the rows stay in step with
            // getItemCount.
            TransferOrderBean orderBean = transferOrderBeans.get(position);
            viewHolder.tvAuctId.setText(orderBean.getAuctId());
            viewHolder.tvModelName.setText(orderBean.getModelName());
        }

        @Override
        public int getItemCount() {
            return transferOrderBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_auct_id)
            TextView tvAuctId;
            @BindView(R.id.tv_model_name)
            TextView tvModelName;

            ViewHolder(View view) {
                super(view);
                // Fills tvAuctId and tvModelName from this row view through ButterKnife.
                ButterKnife.bind(this, view);
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_transfer_staff})
    public void onClick(View view) {
        // Only the two ids named in the annotation are wired to this method; any other id matches
        // no case and does nothing.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_transfer_staff:
                // Passes "type" with ContactActivity.linkMan to IntentUtils.showIntent to open the
                // contact screen.
                IntentUtils.showIntent(this, ContactActivity.class, "type", ContactActivity.linkMan);
                break;
        }
    }
}
