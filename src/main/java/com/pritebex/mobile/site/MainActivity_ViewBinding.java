/*
 * Ties MainActivity's view fields to views found by id, then clears them on request. The
 * constructor looks up six views under a source view and stores each in the activity's field;
 * unbind drops the target and nulls those fields.
 */
package com.pritebex.mobile.site;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view is of another
    // class; the quoted field name goes into that message.
    target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
    target.rbMainIndex = Utils.findRequiredViewAsType(source, R.id.rb_main_index, "field 'rbMainIndex'", RadioButton.class);
    target.rbMainVip = Utils.findRequiredViewAsType(source, R.id.rb_main_vip, "field 'rbMainVip'", RadioButton.class);
    target.rbMainBidding = Utils.findRequiredViewAsType(source, R.id.rb_main_bidding, "field 'rbMainBidding'", RadioButton.class);
    target.rbMainFavourite = Utils.findRequiredViewAsType(source, R.id.rb_main_favourite, "field 'rbMainFavourite'", RadioButton.class);
    target.rbMainMyself = Utils.findRequiredViewAsType(source, R.id.rb_main_myself, "field 'rbMainMyself'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before the fields, so any second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.flChange = null;
    target.rbMainIndex = null;
    target.rbMainVip = null;
    target.rbMainBidding = null;
    target.rbMainFavourite = null;
    target.rbMainMyself = null;
  }
}
