/*
 * Binds the six widgets of one row of the cash-back list into the adapter's ViewHolder, and clears
 * them again on unbind. There is no decor-view constructor, because a row is bound against its own
 * inflated item view, not a window. ButterKnife.bind(this, view) in the ViewHolder constructor
 * reaches this class.
 */
package com.pritebex.mobile.site.myself.cashback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class CashBackIndexActivity$CashBackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CashBackIndexActivity.CashBackListAdapter.ViewHolder target;

  @UiThread
  public CashBackIndexActivity$CashBackListAdapter$ViewHolder_ViewBinding(
      CashBackIndexActivity.CashBackListAdapter.ViewHolder target, View source) {
    // Lookups search only the passed row view. That is why ids such as tv_time, which the detail
    // layout also uses, resolve to this row's own widgets.
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNewUser = Utils.findRequiredViewAsType(source, R.id.tv_new_user, "field 'tvNewUser'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.tvExpectTime = Utils.findRequiredViewAsType(source, R.id.tv_expect_time, "field 'tvExpectTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashBackIndexActivity.CashBackListAdapter.ViewHolder target = this.target;
    // Calling unbind twice, or after the target was released, throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvNewUser = null;
    target.tvState = null;
    target.tvMoney = null;
    target.rlItem = null;
    target.tvExpectTime = null;
  }
}
