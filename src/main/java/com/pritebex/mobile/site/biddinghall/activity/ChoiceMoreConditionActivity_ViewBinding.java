/*
 * Attaches the more-filters screen's labels and grids to the activity's fields. Taps on the reset,
 * confirm and more-cities labels all go to the activity's single onClick, whose switch on view id
 * picks the action. The constructor does all the binding at once, and unbind clears the fields and
 * listeners and throws if called twice.
 */
package com.pritebex.mobile.site.biddinghall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

/**
 * @描述 更多筛选
 */

public class ChoiceMoreConditionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ChoiceMoreConditionActivity target;

  /**
   * These three views are held only so unbind can remove the listeners placed on them.
   */
  private View tvResetView;
  private View tvConfirmView;
  private View tvHostMoreView;

  @UiThread
  public ChoiceMoreConditionActivity_ViewBinding(ChoiceMoreConditionActivity target) {
    // The decor view is the root, so setContentView must have run first, as it does in the
    // activity's onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceMoreConditionActivity_ViewBinding(final ChoiceMoreConditionActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id, and the message names both the field and the
    // handler that needed it.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // The debounced listener turns taps in quick succession into one onClick. The anonymous class
    // keeps a reference to target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvCarTag = Utils.findRequiredViewAsType(source, R.id.tv_car_tag, "field 'tvCarTag'", TextView.class);
    target.rvCarTag = Utils.findRequiredViewAsType(source, R.id.rv_car_tag, "field 'rvCarTag'", RecyclerView.class);
    target.tvCarHost = Utils.findRequiredViewAsType(source, R.id.tv_car_host, "field 'tvCarHost'", TextView.class);
    target.rvCarHost = Utils.findRequiredViewAsType(source, R.id.rv_car_host, "field 'rvCarHost'", RecyclerView.class);
    // The third clickable view also goes to onClick, where its case opens the city picker under
    // request 202.
    view = Utils.findRequiredView(source, R.id.tv_host_more, "field 'tvHostMore' and method 'onClick'");
    target.tvHostMore = Utils.castView(view, R.id.tv_host_more, "field 'tvHostMore'", TextView.class);
    tvHostMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCarYears = Utils.findRequiredViewAsType(source, R.id.tv_car_years, "field 'tvCarYears'", TextView.class);
    target.rvCarYears = Utils.findRequiredViewAsType(source, R.id.rv_car_years, "field 'rvCarYears'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceMoreConditionActivity target = this.target;
    // A second call to unbind reaches this check and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReset = null;
    target.tvConfirm = null;
    target.llBottom = null;
    target.tvCarTag = null;
    target.rvCarTag = null;
    target.tvCarHost = null;
    target.rvCarHost = null;
    target.tvHostMore = null;
    target.tvCarYears = null;
    target.rvCarYears = null;

    // Detaching the listeners releases the activity they captured, and then each stored view is
    // nulled.
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvHostMoreView.setOnClickListener(null);
    tvHostMoreView = null;
  }
}
