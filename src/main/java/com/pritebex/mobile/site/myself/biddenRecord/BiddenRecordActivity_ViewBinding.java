/*
 * Binds the views of a BiddenRecordActivity layout into the activity's fields and sends clicks on
 * the return and right icons to its onClick method. It keeps those two views so that unbind can
 * detach their listeners. The constructor looks up every view by id, so it must run after the
 * activity's content view is set. unbind clears the bound fields and throws if it is called a
 * second time.
 */
package com.pritebex.mobile.site.myself.biddenRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

public class BiddenRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null also marks the
   * binding as already cleared.
   */
  private BiddenRecordActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View ivReturnView;

  private View ivRightView;

  @UiThread
  public BiddenRecordActivity_ViewBinding(BiddenRecordActivity activity) {
    // Uses the window's decor view as the root for lookups, so the layout must already be attached
    // to the activity.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BiddenRecordActivity_ViewBinding(final BiddenRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The description string names the
    // field in that error.
    target.vTop = Utils.findRequiredViewAsType(source, R.id.v_top, "field 'vTop'", LinearLayout.class);
    // Looked up as a plain View so the same reference can be cast into the field and also kept for
    // removing the listener later.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    // The debouncing listener ignores a further click that arrives before an earlier one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both icons share one onClick handler, which tells them apart by the clicked view.
        target.onClick(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddenRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind hits the guard above.
    this.target = null;

    target.vTop = null;
    target.ivReturn = null;
    target.etSearch = null;
    target.ivRight = null;
    target.rlTop = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners drops the inner classes' references to the target activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
