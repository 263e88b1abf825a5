/*
 * Binds ConfigActivity.lvConfig to the lv_config view, searching the window's decor view by
 * default, and sets the field back to null on unbind.
 */
package com.pritebex.mobile.site.extra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ConfigActivity_ViewBinding implements Unbinder {
  private ConfigActivity target;

  @UiThread
  public ConfigActivity_ViewBinding(ConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigActivity_ViewBinding(ConfigActivity target, View source) {
    this.target = target;

    target.lvConfig = Utils.findRequiredViewAsType(source, R.id.lv_config, "field 'lvConfig'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvConfig = null;
  }
}
