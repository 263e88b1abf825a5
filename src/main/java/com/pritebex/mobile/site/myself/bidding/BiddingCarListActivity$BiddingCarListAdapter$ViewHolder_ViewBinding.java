/*
 * Binds the thirteen child views of one bidding-car list row onto its ViewHolder's fields and
 * clears them again in unbind. Each lookup throws if the id is missing from the row layout or the
 * view has a different type. unbind can run only once; a second call throws IllegalStateException.
 */
package com.pritebex.mobile.site.myself.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class BiddingCarListActivity$BiddingCarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BiddingCarListActivity.BiddingCarListAdapter.ViewHolder target;

  /**
   * source is the row's item view. No click listeners are installed here, because the adapter sets
   * the card's listener itself on every bind.
   */
  @UiThread
  public BiddingCarListActivity$BiddingCarListAdapter$ViewHolder_ViewBinding(BiddingCarListActivity.BiddingCarListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvPictip = Utils.findRequiredViewAsType(source, R.id.tv_pictip, "field 'tvPictip'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_carName, "field 'tvCarName'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_carType, "field 'tvCarType'", TextView.class);
    target.tvActivityCar = Utils.findRequiredViewAsType(source, R.id.tv_activity_car, "field 'tvActivityCar'", TextView.class);
    target.tv_car_plate_limit = Utils.findRequiredViewAsType(source, R.id.tv_car_plate_limit, "field 'tv_car_plate_limit'", TextView.class);
    target.tv_car_service_limit = Utils.findRequiredViewAsType(source, R.id.tv_car_service_limit, "field 'tv_car_service_limit'", TextView.class);
    // Bound as a TextView to match the field's declared type, so the view in the layout must be a
    // TextView or the cast check throws.
    target.ivLijitiche = Utils.findRequiredViewAsType(source, R.id.iv_lijitiche, "field 'ivLijitiche'", TextView.class);
    target.tvStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'tvStartPrice'", TextView.class);
    target.tvMyPrice = Utils.findRequiredViewAsType(source, R.id.tv_my_price, "field 'tvMyPrice'", TextView.class);
    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'cvItem'", CardView.class);
  }

  /**
   * Nulls every row field. target is cleared first, so a repeated call fails at the check.
   */
  @Override
  @CallSuper
  public void unbind() {
    BiddingCarListActivity.BiddingCarListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvEndTime = null;
    target.ivCar = null;
    target.tvPictip = null;
    target.tvCarName = null;
    target.tvCarType = null;
    target.tvActivityCar = null;
    target.tv_car_plate_limit = null;
    target.tv_car_service_limit = null;
    target.ivLijitiche = null;
    target.tvStartPrice = null;
    target.tvMyPrice = null;
    target.cvItem = null;
  }
}
