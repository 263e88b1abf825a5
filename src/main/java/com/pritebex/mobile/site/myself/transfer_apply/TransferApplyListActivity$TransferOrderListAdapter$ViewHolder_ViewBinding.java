/*
 * Binds the seven views of one transfer-order list row into a ViewHolder and clears them again on
 * unbind. Lookups are by id inside the row's inflated view, and a missing id or a wrong type
 * throws at binding time. No click listeners are attached here; the adapter sets the edit button's
 * listener itself on every bind.
 */
package com.pritebex.mobile.site.myself.transfer_apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class TransferApplyListActivity$TransferOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so calling unbind a second time throws IllegalStateException.
   */
  private TransferApplyListActivity.TransferOrderListAdapter.ViewHolder target;

  @UiThread
  public TransferApplyListActivity$TransferOrderListAdapter$ViewHolder_ViewBinding(TransferApplyListActivity.TransferOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // source is the row view passed in, not a window, so each id resolves only within that one
    // row. The same ids can therefore repeat across many rows.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.tvCarPlant = Utils.findRequiredViewAsType(source, R.id.tv_car_plant, "field 'tvCarPlant'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvEditApply = Utils.findRequiredViewAsType(source, R.id.tv_edit_apply, "field 'tvEditApply'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferApplyListActivity.TransferOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvCarPlant = null;
    target.tvCarName = null;
    target.tvOrderState = null;
    target.tvTime = null;
    target.tvEditApply = null;
    target.rlItem = null;
  }
}
