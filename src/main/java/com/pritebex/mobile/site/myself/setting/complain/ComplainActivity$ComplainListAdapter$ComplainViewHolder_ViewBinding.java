/*
 * Binds the three views of one complaint-reason row to a ComplainViewHolder and clears them again
 * on unbind. The constructor finds each view by id inside the row's view and casts it to the
 * field's type. unbind nulls the same fields, so each binding can be cleared only once.
 */
package com.pritebex.mobile.site.myself.setting.complain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ComplainActivity$ComplainListAdapter$ComplainViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null afterwards marks the bindings as already cleared.
   */
  private ComplainActivity.ComplainListAdapter.ComplainViewHolder target;

  @UiThread
  public ComplainActivity$ComplainListAdapter$ComplainViewHolder_ViewBinding(ComplainActivity.ComplainListAdapter.ComplainViewHolder target,
      View source) {
    this.target = target;

    // Lookup fails with an exception if the row layout lacks the id or holds a view of another
    // type.
    target.cbReason = Utils.findRequiredViewAsType(source, R.id.cb_reason, "field 'cbReason'", CheckBox.class);
    target.tvReasonName = Utils.findRequiredViewAsType(source, R.id.tv_reason_name, "field 'tvReasonName'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainActivity.ComplainListAdapter.ComplainViewHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbReason = null;
    target.tvReasonName = null;
    target.llReason = null;
  }
}
