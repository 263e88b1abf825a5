/*
 * Looks up each view that the activity's fields expect under a root view, casts it to the field's
 * type and stores it in the activity. Five of these views also get debouncing click listeners that
 * forward to the activity's onClick. unbind nulls the fields and detaches those listeners. It can
 * run once per binding; a second call throws IllegalStateException.
 */
package com.pritebex.mobile.site.myself.transfermanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.widget.TransferManagementProgressBar;

public class TransferManagementActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private TransferManagementActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach them.
   */
  private View viewTransferLevelState;
  private View viewTransferScore;
  private View viewTransferState;
  private View viewTransferDate;
  private View viewTransferScoreDetail;

  @UiThread
  public TransferManagementActivity_ViewBinding(TransferManagementActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferManagementActivity_ViewBinding(final TransferManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method and becomes part of the error if the view
    // is absent or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_transfer_level_state, "field 'tvTransferLevelState' and method 'onClick'");
    target.tvTransferLevelState = Utils.castView(view, R.id.tv_transfer_level_state, "field 'tvTransferLevelState'", TextView.class);
    viewTransferLevelState = view;
    // Each listener forwards to the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer_score, "field 'tvTransferScore' and method 'onClick'");
    target.tvTransferScore = Utils.castView(view, R.id.tv_transfer_score, "field 'tvTransferScore'", TextView.class);
    viewTransferScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one call.
    target.tvTakeCarNum = Utils.findRequiredViewAsType(source, R.id.tv_take_car_num, "field 'tvTakeCarNum'", TextView.class);
    target.tvTransferCarNum = Utils.findRequiredViewAsType(source, R.id.tv_transfer_car_num, "field 'tvTransferCarNum'", TextView.class);
    target.tvTransferPercent = Utils.findRequiredViewAsType(source, R.id.tv_transfer_percent, "field 'tvTransferPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_transfer_state, "field 'tvTransferState' and method 'onClick'");
    target.tvTransferState = Utils.castView(view, R.id.tv_transfer_state, "field 'tvTransferState'", TextView.class);
    viewTransferState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer_date, "field 'tvTransferDate' and method 'onClick'");
    target.tvTransferDate = Utils.castView(view, R.id.tv_transfer_date, "field 'tvTransferDate'", TextView.class);
    viewTransferDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbTransferScore = Utils.findRequiredViewAsType(source, R.id.pb_transfer_score, "field 'pbTransferScore'", TransferManagementProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_transfer_score_detail, "field 'tvTransferScoreDetail' and method 'onClick'");
    target.tvTransferScoreDetail = Utils.castView(view, R.id.tv_transfer_score_detail, "field 'tvTransferScoreDetail'", TextView.class);
    viewTransferScoreDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rv_car = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rv_car'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferManagementActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity with no references to its views after unbinding.
    target.tvTransferLevelState = null;
    target.tvTransferScore = null;
    target.tvTakeCarNum = null;
    target.tvTransferCarNum = null;
    target.tvTransferPercent = null;
    target.tvTransferState = null;
    target.tvTransferDate = null;
    target.pbTransferScore = null;
    target.tvTransferScoreDetail = null;
    target.appbar = null;
    target.rv_car = null;
    target.refreshLayout = null;

    // Clearing the listeners drops the views' references to the target held by the anonymous
    // listener classes.
    viewTransferLevelState.setOnClickListener(null);
    viewTransferLevelState = null;
    viewTransferScore.setOnClickListener(null);
    viewTransferScore = null;
    viewTransferState.setOnClickListener(null);
    viewTransferState = null;
    viewTransferDate.setOnClickListener(null);
    viewTransferDate = null;
    viewTransferScoreDetail.setOnClickListener(null);
    viewTransferScoreDetail = null;
  }
}
