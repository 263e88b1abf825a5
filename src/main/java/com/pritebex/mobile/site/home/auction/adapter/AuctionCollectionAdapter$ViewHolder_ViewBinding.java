/*
 * Binds the row views of the auction collection adapter's ViewHolder. The constructor looks up
 * each required view by id in the inflated row and stores it on the holder, and unbind clears
 * those references. It must be given a row root that contains every listed id, and unbind may run
 * only once per binding.
 */
package com.pritebex.mobile.site.home.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

/**
 * Implements Unbinder so the owner can release all of the holder's view references with a single
 * call.
 */
public class AuctionCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the binding as already cleared.
   */
  private AuctionCollectionAdapter.ViewHolder target;

  @UiThread
  public AuctionCollectionAdapter$ViewHolder_ViewBinding(AuctionCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class;
    // the quoted field text goes into that error message.
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_carName, "field 'tvCarName'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMyPrice = Utils.findRequiredViewAsType(source, R.id.tv_my_price, "field 'tvMyPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.llstate = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llstate'", LinearLayout.class);
    target.llCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    target.iv_aution_alarm = Utils.findRequiredViewAsType(source, R.id.iv_aution_alarm, "field 'iv_aution_alarm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field and nulls it before clearing the views, so a second unbind throws
    // IllegalStateException rather than clearing twice.
    AuctionCollectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every bound view reference so the holder no longer keeps the row's views reachable.
    target.ivCar = null;
    target.tvCarName = null;
    target.tvPlace = null;
    target.tvState = null;
    target.tvPrice = null;
    target.tvMyPrice = null;
    target.tvNum = null;
    target.llItem = null;
    target.ivZan = null;
    target.llstate = null;
    target.llCollection = null;
    target.iv_collection = null;
    target.tv_collection = null;
    target.iv_aution_alarm = null;
  }
}
