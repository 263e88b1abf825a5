/*
 * A Butter Knife binder: the constructor fills the activity's tlTop and vp from the layout and
 * keeps the activity as target, and unbind clears both fields and the target.
 */
package com.pritebex.mobile.site.myself.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pritebex.mobile.site.R;

/**
 * Binds the tab strip and the pager of the coupon list.
 */
public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // Searches from the window's decor view, so call it only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
    this.target = target;

    target.tlTop = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'tlTop'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivity target = this.target;
    // target doubles as the bound flag: null means already unbound, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTop = null;
    target.vp = null;
  }
}
