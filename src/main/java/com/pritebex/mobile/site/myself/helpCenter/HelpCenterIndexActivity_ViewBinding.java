/*
 * Fills HelpCenterIndexActivity's tlTop and vp once, when the binder is constructed, and keeps the
 * activity as target until unbind, which clears the two fields and then the target.
 */
package com.pritebex.mobile.site.myself.helpCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pritebex.mobile.site.R;

/**
 * Binds the tab strip and the pager by id. Both are required, and a missing one throws during
 * binding. No listeners are set here; the activity links tabs and pages itself.
 */
public class HelpCenterIndexActivity_ViewBinding implements Unbinder {
  private HelpCenterIndexActivity target;

  @UiThread
  public HelpCenterIndexActivity_ViewBinding(HelpCenterIndexActivity target) {
    // Searching from the decor view means the activity's layout must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterIndexActivity_ViewBinding(HelpCenterIndexActivity target, View source) {
    this.target = target;

    // The string argument is the description used in the error when a lookup fails, so renaming
    // the field should change it too.
    target.tlTop = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'tlTop'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterIndexActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTop = null;
    target.vp = null;
  }
}
