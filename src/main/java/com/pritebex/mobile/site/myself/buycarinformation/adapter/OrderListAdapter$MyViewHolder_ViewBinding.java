/*
 * Fills the twelve view fields of an OrderListAdapter.MyViewHolder from an inflated order-list
 * row, and can later clear them. The constructor looks up each id under the given source view
 * through Utils.findRequiredViewAsType. That lookup fails instead of leaving a field null when a
 * view is absent or of another class. unbind releases the same twelve fields and works only once
 * per binding.
 */
package com.pritebex.mobile.site.myself.buycarinformation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class OrderListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private OrderListAdapter.MyViewHolder target;

  @UiThread
  public OrderListAdapter$MyViewHolder_ViewBinding(OrderListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the holder field, so a failed lookup reports which field could not be
    // bound; the order of these assignments does not matter.
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_carType, "field 'tvCarType'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_carName, "field 'tvCarName'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content_3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content_4, "field 'tvContent4'", TextView.class);
    target.tvFunction1 = Utils.findRequiredViewAsType(source, R.id.tv_function_1, "field 'tvFunction1'", TextView.class);
    target.tvFunction2 = Utils.findRequiredViewAsType(source, R.id.tv_function_2, "field 'tvFunction2'", TextView.class);
    target.tvFunction3 = Utils.findRequiredViewAsType(source, R.id.tv_function_3, "field 'tvFunction3'", TextView.class);
    target.tvFunction4 = Utils.findRequiredViewAsType(source, R.id.tv_function_4, "field 'tvFunction4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copy to a local first, because the field is nulled before the holder's views are cleared.
    OrderListAdapter.MyViewHolder target = this.target;
    // A second unbind finds target null and throws IllegalStateException rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every reference lets the row's views be collected even if the holder object stays
    // reachable.
    target.ivCar = null;
    target.ivSign = null;
    target.tvCarType = null;
    target.tvCarName = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvFunction1 = null;
    target.tvFunction2 = null;
    target.tvFunction3 = null;
    target.tvFunction4 = null;
  }
}
