/*
 * Fills the view fields of a CouponListAdapter.CouponViewHolder from its row layout, and clears
 * them again on unbind. The constructor looks up each id under the given source view and casts it
 * to the field's type, and it fails if an id is absent. unbind sets all eleven fields, and its own
 * target reference, back to null.
 */
package com.pritebex.mobile.site.myself.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class CouponListAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private CouponListAdapter.CouponViewHolder target;

  @UiThread
  public CouponListAdapter$CouponViewHolder_ViewBinding(CouponListAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    // Lookups start from source, so each id is found within this one row and not across the whole
    // screen; the quoted field name is used in the message if the view is missing.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarOrderId = Utils.findRequiredViewAsType(source, R.id.tv_car_orderId, "field 'tvCarOrderId'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.cbCoupon = Utils.findRequiredViewAsType(source, R.id.cb_coupon, "field 'cbCoupon'", CheckBox.class);
    target.tvRecommendedMember = Utils.findRequiredViewAsType(source, R.id.tv_recommendedMember, "field 'tvRecommendedMember'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'cvItem'", CardView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.CouponViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before the fields are cleared makes any later unbind fail fast.
    this.target = null;

    target.tvNum = null;
    target.tvTitle = null;
    target.tvCarType = null;
    target.tvCarOrderId = null;
    target.tvDate = null;
    target.cbCoupon = null;
    target.tvRecommendedMember = null;
    target.tvDetail = null;
    target.cvItem = null;
    target.tvArea = null;
    target.tvSign = null;
  }
}
