/*
 * Binds OrderListFragment's recyclerView and refreshLayout fields to views found by id under the
 * given root, and clears them on unbind. The fragment keeps this object as its Unbinder.
 */
package com.pritebex.mobile.site.myself.buycarinformation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // Fails when the id is absent or the view is of another type; the field name in quotes is used
    // in the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
