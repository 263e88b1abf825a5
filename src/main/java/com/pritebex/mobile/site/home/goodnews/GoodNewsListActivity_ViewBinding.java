/*
 * Binds the list screen's recycler view and refresh layout by ID into the activity's fields, and
 * clears them on unbind. The one-argument constructor searches the window's decor view, so it must
 * run after setContentView. A missing or wrongly typed view makes the lookup throw. A second
 * unbind also throws, because the first one sets target to null.
 */
package com.pritebex.mobile.site.home.goodnews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

public class GoodNewsListActivity_ViewBinding implements Unbinder {
  private GoodNewsListActivity target;

  @UiThread
  public GoodNewsListActivity_ViewBinding(GoodNewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodNewsListActivity_ViewBinding(GoodNewsListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodNewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
