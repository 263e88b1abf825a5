/*
 * Copies the views of one auction list row into the fields of a ViewHolder and later clears them.
 * The constructor looks up each view by id in the row's root view, and unbind nulls the same
 * fields and drops the holder reference, so unbind can run only once per binding.
 */
package com.pritebex.mobile.site.home.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class AuctionListActivity$AuctionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuctionListActivity.AuctionListAdapter.ViewHolder target;

  @UiThread
  public AuctionListActivity$AuctionListAdapter$ViewHolder_ViewBinding(AuctionListActivity.AuctionListAdapter.ViewHolder target, View source) {
    this.target = target;

    // vTips is declared as a plain View in the holder, so it is fetched without a type check or
    // cast.
    target.vTips = Utils.findRequiredView(source, R.id.v_tips, "field 'vTips'");
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_carName, "field 'tvCarName'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionListActivity.AuctionListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vTips = null;
    target.tvNum = null;
    target.ivCar = null;
    target.tvCarName = null;
    target.tvPlace = null;
    target.tvState = null;
    target.tvPrice = null;
    target.llItem = null;
    target.ivZan = null;

    // Dropping the holder reference last is what marks this binding as cleared for the check
    // above.
    this.target = null;
  }
}
