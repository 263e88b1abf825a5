/*
 * Links a hot-brand row holder to its views: the constructor fills the holder's three fields from
 * the row layout, and unbind clears them again.
 */
package com.pritebex.mobile.site.biddinghall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ChoiceHotBrandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceHotBrandAdapter.ViewHolder target;

  @UiThread
  public ChoiceHotBrandAdapter$ViewHolder_ViewBinding(ChoiceHotBrandAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both that the view id exists and that it has the expected type, and fails
    // with the quoted field name if not.
    target.ivCarBrand = Utils.findRequiredViewAsType(source, R.id.iv_car_brand, "field 'ivCarBrand'", ImageView.class);
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceHotBrandAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarBrand = null;
    target.tvCarBrand = null;
    target.llItem = null;
  }
}
