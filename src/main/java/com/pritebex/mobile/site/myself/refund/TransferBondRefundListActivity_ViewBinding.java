/*
 * Connects the activity's two @BindView fields to their views. The constructor finds sv_top and
 * lv_car under the given root, the window decor view by default, and assigns them. Each required
 * lookup fails if the view is missing or has another type. unbind nulls both fields and the
 * target.
 */
package com.pritebex.mobile.site.myself.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.R;

public class TransferBondRefundListActivity_ViewBinding implements Unbinder {
  private TransferBondRefundListActivity target;

  @UiThread
  public TransferBondRefundListActivity_ViewBinding(TransferBondRefundListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferBondRefundListActivity_ViewBinding(TransferBondRefundListActivity target,
      View source) {
    this.target = target;

    target.svTop = Utils.findRequiredViewAsType(source, R.id.sv_top, "field 'svTop'", SearchView.class);
    target.lvCar = Utils.findRequiredViewAsType(source, R.id.lv_car, "field 'lvCar'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferBondRefundListActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svTop = null;
    target.lvCar = null;
  }
}
