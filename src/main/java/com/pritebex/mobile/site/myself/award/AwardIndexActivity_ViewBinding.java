/*
 * Binds the five view fields of AwardIndexActivity by their ids and clears them again on unbind.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches the root it is given.
 */
package com.pritebex.mobile.site.myself.award;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.widget.wheelsruflibrary.view.WheelSurfView;

public class AwardIndexActivity_ViewBinding implements Unbinder {
  private AwardIndexActivity target;

  @UiThread
  public AwardIndexActivity_ViewBinding(AwardIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardIndexActivity_ViewBinding(AwardIndexActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from source or the view
    // has another type.
    target.wheelSurfView = Utils.findRequiredViewAsType(source, R.id.wheelSurfView, "field 'wheelSurfView'", WheelSurfView.class);
    target.ivAward = Utils.findRequiredViewAsType(source, R.id.iv_award, "field 'ivAward'", ImageView.class);
    target.tvAwardChanceNum = Utils.findRequiredViewAsType(source, R.id.tv_award_chance_num, "field 'tvAwardChanceNum'", TextView.class);
    target.ivAwardRule = Utils.findRequiredViewAsType(source, R.id.iv_award_rule, "field 'ivAwardRule'", ImageView.class);
    target.tvAwardRecord = Utils.findRequiredViewAsType(source, R.id.tv_award_record, "field 'tvAwardRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardIndexActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelSurfView = null;
    target.ivAward = null;
    target.tvAwardChanceNum = null;
    target.ivAwardRule = null;
    target.tvAwardRecord = null;
  }
}
