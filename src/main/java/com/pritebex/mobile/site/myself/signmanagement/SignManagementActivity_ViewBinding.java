/*
 * Connects SignManagementActivity's annotated fields and its click method to the inflated layout.
 * The constructor looks up each view by id and stores it in the activity's field. It also routes
 * clicks on the three filter labels to the activity's onClick. unbind clears all fields and
 * listeners again and may run only once.
 */
package com.pritebex.mobile.site.myself.signmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.pritebex.mobile.site.R;

public class SignManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private SignManagementActivity target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View bidStateView;
  private View orderStateView;
  private View dateView;

  @UiThread
  public SignManagementActivity_ViewBinding(SignManagementActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView has set
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignManagementActivity_ViewBinding(final SignManagementActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has the wrong view type, so the layout must
    // contain every bound id.
    target.tvWinNum = Utils.findRequiredViewAsType(source, R.id.tv_win_num, "field 'tvWinNum'", TextView.class);
    target.tvBidNum = Utils.findRequiredViewAsType(source, R.id.tv_bid_num, "field 'tvBidNum'", TextView.class);
    target.tvBidRate = Utils.findRequiredViewAsType(source, R.id.tv_bid_rate, "field 'tvBidRate'", TextView.class);
    target.tvUnbidNum = Utils.findRequiredViewAsType(source, R.id.tv_unbid_num, "field 'tvUnbidNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bid_state, "field 'tvBidState' and method 'onClick'");
    target.tvBidState = Utils.castView(view, R.id.tv_bid_state, "field 'tvBidState'", TextView.class);
    bidStateView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState' and method 'onClick'");
    target.tvOrderState = Utils.castView(view, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    orderStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", SmartTable.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignManagementActivity target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWinNum = null;
    target.tvBidNum = null;
    target.tvBidRate = null;
    target.tvUnbidNum = null;
    target.tvBidState = null;
    target.tvOrderState = null;
    target.tvDate = null;
    target.table = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbinding.
    bidStateView.setOnClickListener(null);
    bidStateView = null;
    orderStateView.setOnClickListener(null);
    orderStateView = null;
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
