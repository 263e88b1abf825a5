/*
 * Binds the history activity's fields and click handler to its content views and undoes that on
 * unbind. The one-argument constructor uses the window decor view as the lookup root, so
 * setContentView must run before binding, as onCreate does. The confirm layout is both assigned to
 * llConfirm and given a listener that calls onClick. Its view is kept in a separate field so that
 * unbind can detach the listener.
 */
package com.pritebex.mobile.site.cardetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

public class FloodCarHistoryDataActivity_ViewBinding implements Unbinder {
  private FloodCarHistoryDataActivity target;

  private View llConfirmView;

  @UiThread
  public FloodCarHistoryDataActivity_ViewBinding(FloodCarHistoryDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloodCarHistoryDataActivity_ViewBinding(final FloodCarHistoryDataActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_confirm, "field 'llConfirm' and method 'onClick'");
    target.llConfirm = Utils.castView(view, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    llConfirmView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset is posted, which keeps a
    // quick double tap from starting a dialog activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloodCarHistoryDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.llConfirm = null;
    target.tvLeftTime = null;

    // Detaching the listener keeps a later tap from calling onClick on an activity whose fields
    // were already cleared.
    llConfirmView.setOnClickListener(null);
    llConfirmView = null;
  }
}
