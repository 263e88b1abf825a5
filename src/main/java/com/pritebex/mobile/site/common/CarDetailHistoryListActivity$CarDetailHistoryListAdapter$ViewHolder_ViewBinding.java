/*
 * Connects the eight row views of the history-list holder to views found under a row layout, and
 * clears them again. The constructor looks up each id under the given source view and casts it to
 * the field's widget type, so a missing id or a wrong widget type fails at bind time rather than
 * later in onBindViewData.
 */
package com.pritebex.mobile.site.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class CarDetailHistoryListActivity$CarDetailHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarDetailHistoryListActivity.CarDetailHistoryListAdapter.ViewHolder target;

  @UiThread
  public CarDetailHistoryListActivity$CarDetailHistoryListAdapter$ViewHolder_ViewBinding(CarDetailHistoryListActivity.CarDetailHistoryListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is only used in the exception message when the id is absent or the
    // view has another type.
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'tvCarname'", TextView.class);
    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
    target.tvFirstDate = Utils.findRequiredViewAsType(source, R.id.tv_first_date, "field 'tvFirstDate'", TextView.class);
    target.tvDealDate = Utils.findRequiredViewAsType(source, R.id.tv_deal_date, "field 'tvDealDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailHistoryListActivity.CarDetailHistoryListAdapter.ViewHolder target = this.target;
    // A binding can be released once; a second unbind throws because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCar = null;
    target.tvCarname = null;
    target.tvOrderid = null;
    target.tvFirstDate = null;
    target.tvDealDate = null;
    target.tvPrice = null;
    target.tvSize = null;
    target.llItem = null;
  }
}
