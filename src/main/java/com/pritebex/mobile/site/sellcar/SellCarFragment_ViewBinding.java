/*
 * Connects SellCarFragment to its layout: the constructor fetches the required ImageView from
 * source and stores it on the target. unbind nulls both the stored target and that field, and a
 * second unbind throws IllegalStateException.
 */
package com.pritebex.mobile.site.sellcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class SellCarFragment_ViewBinding implements Unbinder {
  private SellCarFragment target;

  @UiThread
  public SellCarFragment_ViewBinding(SellCarFragment target, View source) {
    this.target = target;

    target.ivStrongcarBg = Utils.findRequiredViewAsType(source, R.id.iv_strongcar_bg, "field 'ivStrongcarBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStrongcarBg = null;
  }
}
