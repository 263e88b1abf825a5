/*
 * Wires one list-row holder of the flood-car history adapter to its row views and releases them
 * again. The constructor looks up each view by id in the inflated row and assigns it to the
 * holder's fields. unbind clears those fields and the stored target, so a second unbind call
 * throws.
 */
package com.pritebex.mobile.site.cardetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class FloodCarHistoryDataActivity$HistoryDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FloodCarHistoryDataActivity.HistoryDataAdapter.ViewHolder target;

  @UiThread
  public FloodCarHistoryDataActivity$HistoryDataAdapter$ViewHolder_ViewBinding(FloodCarHistoryDataActivity.HistoryDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type, so every id here must exist in ll_flood_car_history_item.
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tvModelName'", TextView.class);
    target.tvFirstDate = Utils.findRequiredViewAsType(source, R.id.tv_first_date, "field 'tvFirstDate'", TextView.class);
    target.tvFloodCarDepth = Utils.findRequiredViewAsType(source, R.id.tv_flood_car_depth, "field 'tvFloodCarDepth'", TextView.class);
    target.tvCarPlace = Utils.findRequiredViewAsType(source, R.id.tv_car_place, "field 'tvCarPlace'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPriceInvisible = Utils.findRequiredViewAsType(source, R.id.iv_price_invisible, "field 'ivPriceInvisible'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloodCarHistoryDataActivity.HistoryDataAdapter.ViewHolder target = this.target;
    // Clearing target first marks this binding as spent, so a repeated unbind fails here instead
    // of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModelName = null;
    target.tvFirstDate = null;
    target.tvFloodCarDepth = null;
    target.tvCarPlace = null;
    target.tvCarType = null;
    target.tvPrice = null;
    target.ivPriceInvisible = null;
  }
}
