/*
 * Looks up each view that PayActivity needs in its inflated layout and stores it in the activity's
 * matching field, then clears those fields again on unbind. One instance is tied to one activity.
 * The constructors run once after the layout is set. unbind may run only once, after which the
 * activity's view fields are all null again. Every lookup is a required one, so the layout must
 * hold each listed id with a compatible view type.
 */
package com.pritebex.mobile.site.myself.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.widget.NoScrollListView;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets this back to null, which is how it detects a
   * second call.
   */
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's whole content
    // is reachable; setContentView must already have run or the lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view cannot be cast to the given type;
    // the quoted field name appears in that error so the failing binding can be identified.
    target.tvKeyongyueText = Utils.findRequiredViewAsType(source, R.id.tv_keyongyue_text, "field 'tvKeyongyueText'", TextView.class);
    target.tvKeyongyue = Utils.findRequiredViewAsType(source, R.id.tv_keyongyue, "field 'tvKeyongyue'", TextView.class);
    target.rlYue = Utils.findRequiredViewAsType(source, R.id.rl_yue, "field 'rlYue'", RelativeLayout.class);
    // No type argument here, so vDivider is bound as a plain View and any view type under that id
    // is accepted.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
    // Both list views are cast to NoScrollListView, so the layout must declare that widget class
    // for these ids, not an ordinary ListView.
    target.lvCar = Utils.findRequiredViewAsType(source, R.id.lv_car, "field 'lvCar'", NoScrollListView.class);
    target.lvPaymoney = Utils.findRequiredViewAsType(source, R.id.lv_paymoney, "field 'lvPaymoney'", NoScrollListView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.rlYouhuiquan = Utils.findRequiredViewAsType(source, R.id.rl_youhuiquan, "field 'rlYouhuiquan'", RelativeLayout.class);
    // The field ImmediatelyDiscount is bound to the id _immediately_discount as a CheckBox,
    // separate from the TextView tvImmediatelyDiscount bound further down.
    target.ImmediatelyDiscount = Utils.findRequiredViewAsType(source, R.id._immediately_discount, "field 'ImmediatelyDiscount'", CheckBox.class);
    target.rlImmediatelyDiscount = Utils.findRequiredViewAsType(source, R.id.rl_immediately_discount, "field 'rlImmediatelyDiscount'", RelativeLayout.class);
    target.tvPingtaiFeeCount = Utils.findRequiredViewAsType(source, R.id.tv_pingtaiFeeCount, "field 'tvPingtaiFeeCount'", TextView.class);
    target.rlPingtaiFeeCount = Utils.findRequiredViewAsType(source, R.id.rl_pingtaiFeeCount, "field 'rlPingtaiFeeCount'", RelativeLayout.class);
    target.llPlateDiscount = Utils.findRequiredViewAsType(source, R.id.ll_plate_discount, "field 'llPlateDiscount'", LinearLayout.class);
    target.llText1 = Utils.findRequiredViewAsType(source, R.id.ll_text_1, "field 'llText1'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    target.tvImmediatelyDiscount = Utils.findRequiredViewAsType(source, R.id.tv_immediately_discount, "field 'tvImmediatelyDiscount'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlSilverVip = Utils.findRequiredViewAsType(source, R.id.rl_silver_vip, "field 'rlSilverVip'", RelativeLayout.class);
    target.tvSilverVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_silver_vip_price, "field 'tvSilverVipPrice'", TextView.class);
    target.tvConponTitle = Utils.findRequiredViewAsType(source, R.id.tv_conpon_title, "field 'tvConponTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the activity before clearing its fields, so this object no longer
    // keeps the activity reachable.
    this.target = null;

    // Nulls every field that the constructor set, in the same order, so none of the activity's
    // fields keeps pointing at a view after unbind.
    target.tvKeyongyueText = null;
    target.tvKeyongyue = null;
    target.rlYue = null;
    target.vDivider = null;
    target.tvOrderid = null;
    target.lvCar = null;
    target.lvPaymoney = null;
    target.tvYouhui = null;
    target.rlYouhuiquan = null;
    target.ImmediatelyDiscount = null;
    target.rlImmediatelyDiscount = null;
    target.tvPingtaiFeeCount = null;
    target.rlPingtaiFeeCount = null;
    target.llPlateDiscount = null;
    target.llText1 = null;
    target.tvAll = null;
    target.tvCancle = null;
    target.tvConfirm = null;
    target.mainView = null;
    target.tvImmediatelyDiscount = null;
    target.ivMore = null;
    target.rlSilverVip = null;
    target.tvSilverVipPrice = null;
    target.tvConponTitle = null;
  }
}
