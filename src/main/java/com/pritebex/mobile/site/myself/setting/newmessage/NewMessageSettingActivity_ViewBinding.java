/*
 * Connects NewMessageSettingActivity's scMessage field to the sc_message view and clears it again
 * on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails when that view is missing or is not a SwitchCompat.
 */
package com.pritebex.mobile.site.myself.setting.newmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class NewMessageSettingActivity_ViewBinding implements Unbinder {
  private NewMessageSettingActivity target;

  @UiThread
  public NewMessageSettingActivity_ViewBinding(NewMessageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMessageSettingActivity_ViewBinding(NewMessageSettingActivity target, View source) {
    this.target = target;

    target.scMessage = Utils.findRequiredViewAsType(source, R.id.sc_message, "field 'scMessage'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageSettingActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scMessage = null;
  }
}
