/*
 * Looks up fl_content once, when the binder is constructed, and stores it in the activity's
 * flContent; unbind gives the reference back by nulling it.
 */
package com.pritebex.mobile.site.myself.breakcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

/**
 * Binds the container that hosts BreakContactFragment.
 */
public class BreakContactActivity_ViewBinding implements Unbinder {
  private BreakContactActivity target;

  @UiThread
  public BreakContactActivity_ViewBinding(BreakContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BreakContactActivity_ViewBinding(BreakContactActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a FrameLayout, and the message names the
    // field.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreakContactActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
  }
}
