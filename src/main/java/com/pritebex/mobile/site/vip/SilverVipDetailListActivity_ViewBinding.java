/*
 * Binds the activity's RecyclerView and SmartRefreshLayout fields by id and clears them on unbind.
 * The one-argument constructor searches the window's decor view, so it works only after the
 * content view is set, and a missing view makes construction fail.
 */
package com.pritebex.mobile.site.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

public class SilverVipDetailListActivity_ViewBinding implements Unbinder {
  private SilverVipDetailListActivity target;

  @UiThread
  public SilverVipDetailListActivity_ViewBinding(SilverVipDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SilverVipDetailListActivity_ViewBinding(SilverVipDetailListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SilverVipDetailListActivity target = this.target;
    // Guards against a second unbind: the first call nulls target, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
