/*
 * Fills the view fields of an OpenBiddingListAdapter.MyViewHolder from a row's inflated view and
 * clears them again in unbind. The constructor looks up twenty-two views by resource id and casts
 * each to its field's type. unbind nulls the same fields and refuses a second call. No listeners
 * are attached here, so unbind only drops references.
 */
package com.pritebex.mobile.site.home.openbidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class OpenBiddingListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind relies on that to detect a repeated call.
   */
  private OpenBiddingListAdapter.MyViewHolder target;

  /**
   * Reached from MyViewHolder's constructor through ButterKnife.bind with the row view as source;
   * every lookup is required, so a row layout missing any of these ids fails while the view holder
   * is being created.
   */
  @UiThread
  public OpenBiddingListAdapter$MyViewHolder_ViewBinding(OpenBiddingListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each call checks both presence and type; the quoted string names the field in the error
    // raised when either check fails.
    target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
    target.tv_pictip = Utils.findRequiredViewAsType(source, R.id.tv_pictip, "field 'tv_pictip'", TextView.class);
    target.tv_carName = Utils.findRequiredViewAsType(source, R.id.tv_carName, "field 'tv_carName'", TextView.class);
    target.tv_carType = Utils.findRequiredViewAsType(source, R.id.tv_carType, "field 'tv_carType'", TextView.class);
    target.tv_car_plate_limit = Utils.findRequiredViewAsType(source, R.id.tv_car_plate_limit, "field 'tv_car_plate_limit'", TextView.class);
    target.tv_car_service_limit = Utils.findRequiredViewAsType(source, R.id.tv_car_service_limit, "field 'tv_car_service_limit'", TextView.class);
    // iv_lijitiche is declared as a TextView in the holder, so the view under this id must be a
    // TextView or a subclass for the cast to succeed.
    target.iv_lijitiche = Utils.findRequiredViewAsType(source, R.id.iv_lijitiche, "field 'iv_lijitiche'", TextView.class);
    target.tv_activity_car = Utils.findRequiredViewAsType(source, R.id.tv_activity_car, "field 'tv_activity_car'", TextView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_place'", TextView.class);
    target.tv_ticheTime = Utils.findRequiredViewAsType(source, R.id.tv_ticheTime, "field 'tv_ticheTime'", TextView.class);
    target.tv_hujidi = Utils.findRequiredViewAsType(source, R.id.tv_hujidi, "field 'tv_hujidi'", TextView.class);
    target.tv_ticheDay = Utils.findRequiredViewAsType(source, R.id.tv_ticheDay, "field 'tv_ticheDay'", TextView.class);
    target.tv_carPrice = Utils.findRequiredViewAsType(source, R.id.tv_carPrice, "field 'tv_carPrice'", TextView.class);
    target.tv_carTime_text = Utils.findRequiredViewAsType(source, R.id.tv_carTime_text, "field 'tv_carTime_text'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_fen1 = Utils.findRequiredViewAsType(source, R.id.tv_fen1, "field 'tv_fen1'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_fen2 = Utils.findRequiredViewAsType(source, R.id.tv_fen2, "field 'tv_fen2'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    target.ll_collection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'll_collection'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenBiddingListAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor, in the same order, so the holder keeps no
    // view references after unbind.
    target.iv_car = null;
    target.tv_pictip = null;
    target.tv_carName = null;
    target.tv_carType = null;
    target.tv_car_plate_limit = null;
    target.tv_car_service_limit = null;
    target.iv_lijitiche = null;
    target.tv_activity_car = null;
    target.tv_place = null;
    target.tv_ticheTime = null;
    target.tv_hujidi = null;
    target.tv_ticheDay = null;
    target.tv_carPrice = null;
    target.tv_carTime_text = null;
    target.tv_hour = null;
    target.tv_fen1 = null;
    target.tv_minute = null;
    target.tv_fen2 = null;
    target.tv_second = null;
    target.iv_collection = null;
    target.tv_collection = null;
    target.ll_collection = null;
  }
}
