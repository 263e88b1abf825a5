/*
 * Connects ApplyResultFragment's annotated fields to the views in its root and sends clicks on the
 * confirm and phone views to its onClick. The constructor looks up each view, stores the clickable
 * ones and attaches listeners; unbind clears the fields and removes those listeners, and can run
 * only once per instance.
 */
package com.pritebex.mobile.site.myself.ScrappedCar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ApplyResultFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ApplyResultFragment target;

  /**
   * The confirm view, kept only so unbind can detach its listener.
   */
  private View view2131297326;

  /**
   * The phone view, kept for the same reason.
   */
  private View view2131297532;

  @UiThread
  public ApplyResultFragment_ViewBinding(final ApplyResultFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the view is missing from the layout or has a different type, so
    // a layout change fails here rather than later in the fragment.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297326 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not stack two forms
    // or open the dialer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFailResult = Utils.findRequiredViewAsType(source, R.id.ll_fail_result, "field 'llFailResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view2131297532 = view;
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
    ApplyResultFragment target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivState = null;
    target.tvState = null;
    target.tvReason = null;
    target.tvConfirm = null;
    target.llFailResult = null;
    target.tvPhone = null;

    // Removing the listeners stops the views from holding the fragment after its view is gone.
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
    view2131297532.setOnClickListener(null);
    view2131297532 = null;
  }
}
