/*
 * Attaches a brand-row holder to its inflated row. The constructor looks up the first-letter
 * label, the brand name text and the brand logo by id and stores them in the holder's fields.
 * unbind later nulls those fields and drops the holder reference.
 */
package com.pritebex.mobile.site.biddinghall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ChoiceBrandActivity$BrandListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceBrandActivity.BrandListAdapter.ViewHolder target;

  @UiThread
  public ChoiceBrandActivity$BrandListAdapter$ViewHolder_ViewBinding(
      ChoiceBrandActivity.BrandListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_carName, "field 'tvCarName'", TextView.class);
    target.ivCarBrand = Utils.findRequiredViewAsType(source, R.id.iv_car_brand, "field 'ivCarBrand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceBrandActivity.BrandListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirst = null;
    target.tvCarName = null;
    target.ivCarBrand = null;
  }
}
