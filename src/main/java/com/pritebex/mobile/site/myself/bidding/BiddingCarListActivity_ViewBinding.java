/*
 * Binds the activity's recycler view and refresh layout onto its fields and clears them in unbind.
 * The one-argument constructor uses the window's decor view as the lookup root, and unbind may run
 * only once.
 */
package com.pritebex.mobile.site.myself.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

public class BiddingCarListActivity_ViewBinding implements Unbinder {
  private BiddingCarListActivity target;

  @UiThread
  public BiddingCarListActivity_ViewBinding(BiddingCarListActivity target) {
    // Uses the decor view so the ids are found anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddingCarListActivity_ViewBinding(BiddingCarListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Nulls both fields; target is cleared first, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    BiddingCarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
