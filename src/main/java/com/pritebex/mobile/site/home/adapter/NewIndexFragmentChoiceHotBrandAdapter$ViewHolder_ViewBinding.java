/*
 * Fills the three view fields of a NewIndexFragmentChoiceHotBrandAdapter.ViewHolder from its
 * inflated item view, and unbind() clears them again. A missing id makes the constructor throw,
 * and a second unbind() call throws because the stored holder is already null.
 */
package com.pritebex.mobile.site.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class NewIndexFragmentChoiceHotBrandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewIndexFragmentChoiceHotBrandAdapter.ViewHolder target;

  @UiThread
  public NewIndexFragmentChoiceHotBrandAdapter$ViewHolder_ViewBinding(
      NewIndexFragmentChoiceHotBrandAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCarBrand = Utils.findRequiredViewAsType(source, R.id.iv_car_brand, "field 'ivCarBrand'", ImageView.class);
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewIndexFragmentChoiceHotBrandAdapter.ViewHolder target = this.target;
    // The guard relies on target being nulled just below before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarBrand = null;
    target.tvCarBrand = null;
    target.llItem = null;
  }
}
