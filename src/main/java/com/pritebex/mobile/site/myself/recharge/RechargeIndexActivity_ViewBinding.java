/*
 * Attaches RechargeIndexActivity's views and click handling to its layout, and later detaches
 * them. The constructor finds seven views by id in the given root, assigns them to the activity's
 * fields, and gives five of them a debounced listener that forwards every click to the activity's
 * single onClick. It also keeps its own references to those five clickable views, so that unbind
 * can remove their listeners after the activity's fields have been cleared. unbind may run only
 * once per binding.
 */
package com.pritebex.mobile.site.myself.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class RechargeIndexActivity_ViewBinding implements Unbinder {
  private RechargeIndexActivity target;

  private View tvCopyAccountView;
  private View cvOffLinePayView;
  private View cvOnLineWechatPayView;
  private View tvLinkCustomerView;
  private View tvRuleView;

  @UiThread
  public RechargeIndexActivity_ViewBinding(RechargeIndexActivity target) {
    // Uses the window's decor view as the lookup root, so it must be called after the activity has
    // set its content view, or the required lookups will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeIndexActivity_ViewBinding(final RechargeIndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root; the quoted text names the field
    // and method, so the error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.tv_copy_account, "field 'tvCopyAccount' and method 'onClick'");
    target.tvCopyAccount = Utils.castView(view, R.id.tv_copy_account, "field 'tvCopyAccount'", TextView.class);
    tvCopyAccountView = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable has run on the main thread, so a fast double tap calls onClick once; the view
    // passed on lets the activity tell the five sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cvContent and tvSubAccount get no listener, so no view reference is kept for them and unbind
    // only clears their fields.
    target.cvContent = Utils.findRequiredViewAsType(source, R.id.cv_content, "field 'cvContent'", CardView.class);
    view = Utils.findRequiredView(source, R.id.cv_off_line_pay, "field 'cvOffLinePay' and method 'onClick'");
    target.cvOffLinePay = Utils.castView(view, R.id.cv_off_line_pay, "field 'cvOffLinePay'", CardView.class);
    cvOffLinePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_on_line_wechat_pay, "field 'cvOnLineWechatPay' and method 'onClick'");
    target.cvOnLineWechatPay = Utils.castView(view, R.id.cv_on_line_wechat_pay, "field 'cvOnLineWechatPay'", CardView.class);
    cvOnLineWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSubAccount = Utils.findRequiredViewAsType(source, R.id.tv_sub_account, "field 'tvSubAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_link_customer, "field 'tvLinkCustomer' and method 'onClick'");
    target.tvLinkCustomer = Utils.castView(view, R.id.tv_link_customer, "field 'tvLinkCustomer'", TextView.class);
    tvLinkCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeIndexActivity target = this.target;
    // A second call to unbind finds target already null and throws, which makes a double unbind
    // show up instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the binding drops its hold on the activity
    // even though the later steps run.
    this.target = null;

    target.tvCopyAccount = null;
    target.cvContent = null;
    target.cvOffLinePay = null;
    target.cvOnLineWechatPay = null;
    target.tvSubAccount = null;
    target.tvLinkCustomer = null;
    target.tvRule = null;

    // The saved view references are needed here because the activity's fields were nulled above;
    // removing the listeners drops the anonymous classes that hold the target.
    tvCopyAccountView.setOnClickListener(null);
    tvCopyAccountView = null;
    cvOffLinePayView.setOnClickListener(null);
    cvOffLinePayView = null;
    cvOnLineWechatPayView.setOnClickListener(null);
    cvOnLineWechatPayView = null;
    tvLinkCustomerView.setOnClickListener(null);
    tvLinkCustomerView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
