/*
 * Looks up the type picker's two radio buttons, their group and the background layout, and assigns
 * them to the activity's fields. No listeners are attached here, because the activity sets its own
 * in onCreate. unbind nulls the fields and throws if called again.
 */
package com.pritebex.mobile.site.biddinghall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

/**
 * @描述 客车/商车筛选条件
 */

public class PassengerOrCommercialActivity_ViewBinding implements Unbinder {
  private PassengerOrCommercialActivity target;

  @UiThread
  public PassengerOrCommercialActivity_ViewBinding(PassengerOrCommercialActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassengerOrCommercialActivity_ViewBinding(PassengerOrCommercialActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // requested type.
    target.rbPassenger = Utils.findRequiredViewAsType(source, R.id.rb_passenger, "field 'rbPassenger'", RadioButton.class);
    target.rbCommercial = Utils.findRequiredViewAsType(source, R.id.rb_commercial, "field 'rbCommercial'", RadioButton.class);
    target.rgPassengerOrCommercial = Utils.findRequiredViewAsType(source, R.id.rg_passenger_or_commercial, "field 'rgPassengerOrCommercial'", RadioGroup.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerOrCommercialActivity target = this.target;
    // A second call to unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPassenger = null;
    target.rbCommercial = null;
    target.rgPassengerOrCommercial = null;
    target.llBackground = null;
  }
}
