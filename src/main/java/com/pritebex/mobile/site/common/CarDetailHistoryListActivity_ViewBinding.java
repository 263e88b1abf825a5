/*
 * Fills the activity's rvHistory field from the view with id rv_history and clears it on unbind.
 * The one-argument constructor searches the window's decor view, so the layout must already be
 * set, as onCreate does by calling setContentView before ButterKnife.bind.
 */
package com.pritebex.mobile.site.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class CarDetailHistoryListActivity_ViewBinding implements Unbinder {
  private CarDetailHistoryListActivity target;

  @UiThread
  public CarDetailHistoryListActivity_ViewBinding(CarDetailHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailHistoryListActivity_ViewBinding(CarDetailHistoryListActivity target, View source) {
    this.target = target;

    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailHistoryListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
  }
}
