/*
 * Attaches the activity's recycler view and refresh layout to its fields, and clears them again in
 * unbind. The one-argument constructor searches the whole window, while the two-argument form
 * searches the given root view.
 */
package com.pritebex.mobile.site.home.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

public class FloodMatchIndexActivity_ViewBinding implements Unbinder {
  private FloodMatchIndexActivity target;

  @UiThread
  public FloodMatchIndexActivity_ViewBinding(FloodMatchIndexActivity target) {
    // The decor view is the root of the window, so it contains the views that setContentView added
    // and both ids can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloodMatchIndexActivity_ViewBinding(FloodMatchIndexActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing from the layout or the view
    // has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloodMatchIndexActivity target = this.target;
    // Clearing target first makes unbind work only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
