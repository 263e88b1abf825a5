/*
 * Binds the seven views of one cashback detail row into a CashBackDetailAdapter.ViewHolder by id,
 * each one required and cast to its type, and clears them again in unbind. The holder's
 * constructor triggers this binding through ButterKnife.bind, so the fields are set before
 * onBindViewData writes to them.
 */
package com.pritebex.mobile.site.myself.cashback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class CashBackDetailActivity$CashBackDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind can null the holder's fields; it becomes null on the first unbind.
     */
    private CashBackDetailActivity.CashBackDetailAdapter.ViewHolder target;

    @UiThread
    public CashBackDetailActivity$CashBackDetailAdapter$ViewHolder_ViewBinding(CashBackDetailActivity.CashBackDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvBiddenTime = Utils.findRequiredViewAsType(source, R.id.tv_bidden_time, "field 'tvBiddenTime'", TextView.class);
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
        target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tvModelName'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        // tv_reason is bound for every row, even though the adapter hides it while the normal
        // option is checked.
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashBackDetailActivity.CashBackDetailAdapter.ViewHolder target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEndTime = null;
        target.tvBiddenTime = null;
        target.ivCar = null;
        target.tvModelName = null;
        target.tvOrderId = null;
        target.tvMoney = null;
        target.tvReason = null;
    }
}
