/*
 * Connects a BiddenRecordActivity list item's ViewHolder to the views of its inflated layout. The
 * constructor looks up each view by resource id inside the source view and stores it in the
 * matching holder field, and unbind clears those fields again. The holder's fields are usable only
 * after construction, and unbind may run once per instance.
 */
package com.pritebex.mobile.site.myself.biddenRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class BiddenRecordActivity$BiddenRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private BiddenRecordActivity.BiddenRecordListAdapter.ViewHolder target;

  @UiThread
  public BiddenRecordActivity$BiddenRecordListAdapter$ViewHolder_ViewBinding(
      BiddenRecordActivity.BiddenRecordListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an exception naming the quoted field if the id is
    // missing from source or the view found there has the wrong type. The layout must therefore
    // contain every id below.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvPictip = Utils.findRequiredViewAsType(source, R.id.tv_pictip, "field 'tvPictip'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_carName, "field 'tvCarName'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_carType, "field 'tvCarType'", TextView.class);
    target.tvCarPlateLimit = Utils.findRequiredViewAsType(source, R.id.tv_car_plate_limit, "field 'tvCarPlateLimit'", TextView.class);
    target.tvCarServiceLimit = Utils.findRequiredViewAsType(source, R.id.tv_car_service_limit, "field 'tvCarServiceLimit'", TextView.class);
    // The view at R.id.iv_lijitiche is looked up as a TextView, so the layout must declare a
    // TextView or a subclass at that id.
    target.ivLijitiche = Utils.findRequiredViewAsType(source, R.id.iv_lijitiche, "field 'ivLijitiche'", TextView.class);
    target.tvActivityCar = Utils.findRequiredViewAsType(source, R.id.tv_activity_car, "field 'tvActivityCar'", TextView.class);
    target.tvMyPrice = Utils.findRequiredViewAsType(source, R.id.tv_my_price, "field 'tvMyPrice'", TextView.class);
    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'cvItem'", CardView.class);
    target.tvPriceDetail = Utils.findRequiredViewAsType(source, R.id.tv_price_detail, "field 'tvPriceDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddenRecordActivity.BiddenRecordListAdapter.ViewHolder target = this.target;
    // After the first call target is null, so a repeated unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the item views.
    target.tvOrderId = null;
    target.tvOrderState = null;
    target.ivCar = null;
    target.tvPictip = null;
    target.tvCarName = null;
    target.tvCarType = null;
    target.tvCarPlateLimit = null;
    target.tvCarServiceLimit = null;
    target.ivLijitiche = null;
    target.tvActivityCar = null;
    target.tvMyPrice = null;
    target.cvItem = null;
    target.tvPriceDetail = null;
  }
}
