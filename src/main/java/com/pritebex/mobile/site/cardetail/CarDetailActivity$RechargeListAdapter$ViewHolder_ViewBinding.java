/*
 * Binds the five views of a recharge-option row holder by resource id, and clears them again on
 * unbind. The constructor fills the holder's fields from the row view. Unbind can run only once
 * per binding, because it drops its own reference to the holder before nulling the fields.
 */
package com.pritebex.mobile.site.cardetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class CarDetailActivity$RechargeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, and the second-call check
   * depends on that.
   */
  private CarDetailActivity.RechargeListAdapter.ViewHolder target;

  @UiThread
  public CarDetailActivity$RechargeListAdapter$ViewHolder_ViewBinding(
      CarDetailActivity.RechargeListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in the row view with the given type; otherwise Butter
    // Knife throws, and the quoted field name appears in the message.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unitPrice, "field 'tvUnitPrice'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailActivity.RechargeListAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already cleared and throws, instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvPrice = null;
    target.tvUnitPrice = null;
    target.llItem = null;
    target.tvTip = null;
  }
}
