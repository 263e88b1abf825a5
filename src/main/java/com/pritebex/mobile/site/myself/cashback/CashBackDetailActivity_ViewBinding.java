/*
 * Binds the nine widgets of CashBackDetailActivity's layout to the activity's fields, and sets
 * those fields back to null on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument constructor searches whatever root it is given. Each lookup is by
 * resource id and is cast to the field's widget type, and a missing view or one of the wrong type
 * fails at once with the quoted field name in the message. unbind may be called only after
 * binding, and only once.
 */
package com.pritebex.mobile.site.myself.cashback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class CashBackDetailActivity_ViewBinding implements Unbinder {
  private CashBackDetailActivity target;

  @UiThread
  public CashBackDetailActivity_ViewBinding(CashBackDetailActivity target) {
    // The decor view holds the activity's content only after setContentView, so this constructor
    // must not run before the layout is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashBackDetailActivity_ViewBinding(CashBackDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null, so every field assigned here is
    // non-null once the constructor returns.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBiddenNum = Utils.findRequiredViewAsType(source, R.id.tv_bidden_num, "field 'tvBiddenNum'", TextView.class);
    target.rbNormal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rbNormal'", RadioButton.class);
    target.rbUnNormal = Utils.findRequiredViewAsType(source, R.id.rb_un_normal, "field 'rbUnNormal'", RadioButton.class);
    target.rgDetail = Utils.findRequiredViewAsType(source, R.id.rg_detail, "field 'rgDetail'", RadioGroup.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.tvNewUser = Utils.findRequiredViewAsType(source, R.id.tv_new_user, "field 'tvNewUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashBackDetailActivity target = this.target;
    // A second unbind stops here with an exception rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above catches any later call.
    this.target = null;

    target.tvTime = null;
    target.tvState = null;
    target.tvMoney = null;
    target.tvBiddenNum = null;
    target.rbNormal = null;
    target.rbUnNormal = null;
    target.rgDetail = null;
    target.rvDetail = null;
    target.tvNewUser = null;
  }
}
