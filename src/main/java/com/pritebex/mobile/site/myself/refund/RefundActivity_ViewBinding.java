/*
 * Connects RefundActivity's annotated fields and click handler to the views of its layout, and
 * undoes that in unbind. The constructor looks each view up by ID, stores it in the activity's
 * field, and routes clicks on the return and refund views to onViewClicked. unbind clears those
 * fields and listeners, and a second unbind throws because target is already null.
 */
package com.pritebex.mobile.site.myself.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View viewGoReturn;
  private View viewRefund;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // Uses the window's decor view as the root, so every ID is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing from the layout or the view is not of
    // the given class, so a layout change fails here at bind time.
    target.tvToAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_to_account_time, "field 'tvToAccountTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_go_return, "field 'tvGoReturn' and method 'onViewClicked'");
    target.tvGoReturn = Utils.castView(view, R.id.tv_go_return, "field 'tvGoReturn'", TextView.class);
    viewGoReturn = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap opens one dialog or one refund screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvToRefundAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_to_refund_account_time, "field 'tvToRefundAccountTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onViewClicked'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    viewRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvKeyongyue = Utils.findRequiredViewAsType(source, R.id.tv_keyongyue, "field 'tvKeyongyue'", TextView.class);
    target.rlRefundDetail = Utils.findRequiredViewAsType(source, R.id.rl_refund_detail, "field 'rlRefundDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToAccountTime = null;
    target.tvTime = null;
    target.tvGoReturn = null;
    target.tvMoney = null;
    target.tvToRefundAccountTime = null;
    target.tvRefund = null;
    target.tvKeyongyue = null;
    target.rlRefundDetail = null;

    viewGoReturn.setOnClickListener(null);
    viewGoReturn = null;
    viewRefund.setOnClickListener(null);
    viewRefund = null;
  }
}
