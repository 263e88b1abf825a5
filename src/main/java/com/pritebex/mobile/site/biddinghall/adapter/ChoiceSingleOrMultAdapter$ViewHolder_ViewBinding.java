/*
 * Links a checkbox row holder to its checkbox and its clickable container, and unbind releases
 * both again.
 */
package com.pritebex.mobile.site.biddinghall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ChoiceSingleOrMultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceSingleOrMultAdapter.ViewHolder target;

  @UiThread
  public ChoiceSingleOrMultAdapter$ViewHolder_ViewBinding(ChoiceSingleOrMultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or has a different type.
    target.cbItem = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cbItem'", CheckBox.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceSingleOrMultAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbItem = null;
    target.llItem = null;
  }
}
