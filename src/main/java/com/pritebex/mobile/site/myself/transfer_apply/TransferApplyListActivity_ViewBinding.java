/*
 * Binds the activity's pull-to-refresh list, found by id in the window's decor view, into its
 * lvTransfer field. unbind nulls that field and throws if it has already run once.
 */
package com.pritebex.mobile.site.myself.transfer_apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.R;

public class TransferApplyListActivity_ViewBinding implements Unbinder {
  private TransferApplyListActivity target;

  @UiThread
  public TransferApplyListActivity_ViewBinding(TransferApplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferApplyListActivity_ViewBinding(TransferApplyListActivity target, View source) {
    this.target = target;

    // Throws if lv_transfer is missing or is not a PullToRefreshListView, so the layout set before
    // binding must contain it.
    target.lvTransfer = Utils.findRequiredViewAsType(source, R.id.lv_transfer, "field 'lvTransfer'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferApplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTransfer = null;
  }
}
