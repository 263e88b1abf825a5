/*
 * Fills the header holder of the series list with its title view, found by id, and unbind clears
 * that field again; the target reference is nulled first, so a repeated unbind throws instead of
 * running twice.
 */
package com.pritebex.mobile.site.biddinghall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ChoiceBrandActivity$SeriesListAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private ChoiceBrandActivity.SeriesListAdapter.HeadViewHolder target;

  @UiThread
  public ChoiceBrandActivity$SeriesListAdapter$HeadViewHolder_ViewBinding(
      ChoiceBrandActivity.SeriesListAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the row layout has no tv_first or if that view is not a
    // TextView.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceBrandActivity.SeriesListAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirst = null;
  }
}
