/*
 * Either constructor ends in the two-argument one, which does the single lookup. unbind must then
 * be called exactly once.
 */
package com.pritebex.mobile.site.myself.ScrappedCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

/**
 * Binds ScrappedCarQualificationsActivity's fragment container to the inflated layout; unbind
 * clears it.
 */
public class ScrappedCarQualificationsActivity_ViewBinding implements Unbinder {
  private ScrappedCarQualificationsActivity target;

  @UiThread
  public ScrappedCarQualificationsActivity_ViewBinding(ScrappedCarQualificationsActivity target) {
    // Searches the window's decor view, so the activity's content view has to be set first;
    // otherwise fl_content is not found and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScrappedCarQualificationsActivity_ViewBinding(ScrappedCarQualificationsActivity target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrappedCarQualificationsActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
  }
}
