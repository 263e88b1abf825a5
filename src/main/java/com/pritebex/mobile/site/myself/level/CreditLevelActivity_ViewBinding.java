/*
 * Binds CreditLevelActivity's five view fields to views found by id and nulls them again on
 * unbind.
 */
package com.pritebex.mobile.site.myself.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pritebex.mobile.site.R;

public class CreditLevelActivity_ViewBinding implements Unbinder {
  private CreditLevelActivity target;

  @UiThread
  public CreditLevelActivity_ViewBinding(CreditLevelActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditLevelActivity_ViewBinding(CreditLevelActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is absent or the view has another
    // type.
    target.tvCreditLevel = Utils.findRequiredViewAsType(source, R.id.tv_credit_level, "field 'tvCreditLevel'", TextView.class);
    target.tvCreditMessage = Utils.findRequiredViewAsType(source, R.id.tv_credit_message, "field 'tvCreditMessage'", TextView.class);
    target.ivCreditLevel = Utils.findRequiredViewAsType(source, R.id.iv_credit_level, "field 'ivCreditLevel'", ImageView.class);
    target.tlTop = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'tlTop'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditLevelActivity target = this.target;
    // Unbinding can happen only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches any repeat call.
    this.target = null;

    target.tvCreditLevel = null;
    target.tvCreditMessage = null;
    target.ivCreditLevel = null;
    target.tlTop = null;
    target.vp = null;
  }
}
