/*
 * Binds the selectable series-row holder to its name text, its check box and its clickable
 * container, and releases them in unbind. The constructor must run on the UI thread with the
 * inflated row as source. After unbind the holder's fields are null, and a second unbind throws
 * because the target is gone.
 */
package com.pritebex.mobile.site.biddinghall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ChoiceBrandActivity$SeriesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceBrandActivity.SeriesListAdapter.ViewHolder target;

  @UiThread
  public ChoiceBrandActivity$SeriesListAdapter$ViewHolder_ViewBinding(
      ChoiceBrandActivity.SeriesListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tvSeriesName'", TextView.class);
    target.cbItem = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cbItem'", CheckBox.class);
    // rlItem is the view that the series adapter attaches its toggle click listener to.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceBrandActivity.SeriesListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeriesName = null;
    target.cbItem = null;
    target.rlItem = null;
  }
}
