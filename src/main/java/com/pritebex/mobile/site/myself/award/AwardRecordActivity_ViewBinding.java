/*
 * Binds the record list's RecyclerView onto AwardRecordActivity.rvRecord and clears it on unbind.
 * The one-argument constructor searches from the window's decor view, so it must run after
 * setContentView, as onCreate does before ButterKnife.bind(this).
 */
package com.pritebex.mobile.site.myself.award;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class AwardRecordActivity_ViewBinding implements Unbinder {
  private AwardRecordActivity target;

  @UiThread
  public AwardRecordActivity_ViewBinding(AwardRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardRecordActivity_ViewBinding(AwardRecordActivity target, View source) {
    this.target = target;

    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardRecordActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecord = null;
  }
}
