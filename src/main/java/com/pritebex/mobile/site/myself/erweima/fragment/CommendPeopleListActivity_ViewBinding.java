/*
 * Binds the RecyclerView and SmartRefreshLayout fields of CommendPeopleListActivity by id, and
 * nulls them on unbind.
 */
package com.pritebex.mobile.site.myself.erweima.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

public class CommendPeopleListActivity_ViewBinding implements Unbinder {
  private CommendPeopleListActivity target;

  @UiThread
  public CommendPeopleListActivity_ViewBinding(CommendPeopleListActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommendPeopleListActivity_ViewBinding(CommendPeopleListActivity target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or has the wrong view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommendPeopleListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
