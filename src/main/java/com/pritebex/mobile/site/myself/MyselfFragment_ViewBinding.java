/*
 * Wires MyselfFragment's view fields and click handling to an inflated layout. The constructor
 * looks up each required id under the given root and casts it to the widget type of the fragment's
 * field. For clickable ids it also installs a debouncing listener that forwards to the fragment's
 * single onClick(View). The view* fields keep their own reference to every view that received a
 * listener, so unbind can null the fragment's fields first and still detach those listeners. Build
 * one instance per inflated view and call unbind exactly once when that view goes away.
 */
package com.pritebex.mobile.site.myself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.widget.MyScrollView;

/**
 * Implements Unbinder, so the fragment can keep it as a plain Unbinder and call unbind without
 * knowing this class.
 */
public class MyselfFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as the
   * already-cleared marker.
   */
  private MyselfFragment target;

  /**
   * Each view* field holds one view that was given a click listener, so unbind can still reach it
   * after the fragment's own fields are nulled. There is exactly one such field per listener set
   * in the constructor, including the one for tv_changan, which has no fragment field at all.
   */
  private View view2131362602;

  private View view2131362584;

  private View view2131362589;

  private View view2131362588;

  private View view2131362590;

  private View view2131362609;

  private View view2131362596;

  private View view2131362190;

  private View view2131362593;

  private View view2131362378;

  private View view2131362597;

  private View view2131362608;

  private View view2131362607;

  private View view2131362600;

  private View view2131362586;

  private View view2131362583;

  private View view2131362585;

  private View view2131362594;

  private View view2131362598;

  private View view2131362606;

  private View view2131362591;

  private View view2131362605;

  private View view2131362618;

  private View view2131362194;

  private View view2131362611;

  private View view2131362595;

  private View view2131362616;

  private View view2131362592;

  private View view2131362603;

  private View view2131362615;

  private View view2131362601;

  private View view2131362587;

  private View view2131362579;

  private View view2131362613;

  private View view2131362578;

  private View view2131362582;

  private View view2131362186;

  private View view2131362279;

  /**
   * Must run on the main thread, as the annotation says, because it reads the view tree and
   * attaches listeners; source is the root under which every id is searched.
   */
  @UiThread
  public MyselfFragment_ViewBinding(final MyselfFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable id: it is filled by findRequiredView, cast into
    // the fragment field, remembered in a view* field and given its listener, then overwritten by
    // the next lookup.
    View view;
    // findRequiredView throws an IllegalStateException whose message includes the description
    // string when the id is absent under source. A layout missing any of these ids therefore fails
    // here, not later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_maiche, "field 'tvMaiche' and method 'onClick'");
    // castView throws IllegalStateException if the found view is not of the given class, so the
    // widget for tv_maiche in the layout must be a TextView or a subclass of it.
    target.tvMaiche = Utils.castView(view, R.id.tv_maiche, "field 'tvMaiche'", TextView.class);
    view2131362602 = view;
    // DebouncingOnClickListener ignores further clicks from any such listener until the main
    // thread runs its re-enable post, so a quick double tap reaches onClick once. The anonymous
    // class captures target, which is why unbind has to detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onClick with the clicked view, so the
        // fragment decides what each id does from v.
        target.onClick(v);
      }
    });
    // No block depends on another; they can be reordered or removed freely, provided the matching
    // nulling and listener-clearing lines in unbind change with them.
    view = Utils.findRequiredView(source, R.id.tv_BallotManage, "field 'tvBallotManage' and method 'onClick'");
    target.tvBallotManage = Utils.castView(view, R.id.tv_BallotManage, "field 'tvBallotManage'", TextView.class);
    view2131362590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    view2131362609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complain, "field 'tvComplain' and method 'onClick'");
    target.tvComplain = Utils.castView(view, R.id.tv_complain, "field 'tvComplain'", TextView.class);
    view2131362596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rl* ids are bound as RelativeLayout. Changing such a row to another layout type in XML
    // also needs the fragment's field type and this cast changed, or castView throws.
    view = Utils.findRequiredView(source, R.id.rl_yifangqi, "field 'rlYifangqi' and method 'onClick'");
    target.rlYifangqi = Utils.castView(view, R.id.rl_yifangqi, "field 'rlYifangqi'", RelativeLayout.class);
    view2131362588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yiwancheng, "field 'rlYiwancheng' and method 'onClick'");
    target.rlYiwancheng = Utils.castView(view, R.id.rl_yiwancheng, "field 'rlYiwancheng'", RelativeLayout.class);
    view2131362589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_daiguohu, "field 'rlDaiguohu' and method 'onClick'");
    target.rlDaiguohu = Utils.castView(view, R.id.rl_daiguohu, "field 'rlDaiguohu'", RelativeLayout.class);
    view2131362584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_daitiche, "field 'rlDaitiche' and method 'onClick'");
    target.rlDaitiche = Utils.castView(view, R.id.rl_daitiche, "field 'rlDaitiche'", RelativeLayout.class);
    view2131362586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views go through findRequiredViewAsType, which does the lookup and the cast in
    // one call and sets no listener. They therefore have no view* field, and unbind only nulls
    // them. myScrollview must be a MyScrollView in the layout.
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'myScrollview'", MyScrollView.class);
    target.tvYonghuming = Utils.findRequiredViewAsType(source, R.id.tv_yonghuming, "field 'tvYonghuming'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    // tv_message is stored in view2131362190. The view* names do not follow field order, so pair
    // each one with its id by the assignment right after its castView, not by position.
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view2131362190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_award, "field 'tvAward' and method 'onClick'");
    target.tvAward = Utils.castView(view, R.id.tv_award, "field 'tvAward'", TextView.class);
    view2131362593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onClick'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    view2131362378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onClick'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    view2131362597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_second_car, tv_scrapped_car and tv_flooded_car each get a separate listener instance and
    // a separate view* field, even though all three forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_second_car, "field 'tvSecondCar' and method 'onClick'");
    target.tvSecondCar = Utils.castView(view, R.id.tv_second_car, "field 'tvSecondCar'", TextView.class);
    view2131362608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scrapped_car, "field 'tvScrappedCar' and method 'onClick'");
    target.tvScrappedCar = Utils.castView(view, R.id.tv_scrapped_car, "field 'tvScrappedCar'", TextView.class);
    view2131362607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flooded_car, "field 'tvFloodedCar' and method 'onClick'");
    target.tvFloodedCar = Utils.castView(view, R.id.tv_flooded_car, "field 'tvFloodedCar'", TextView.class);
    view2131362600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_daifukuan and rl_daiqueren come after several listeners are already attached. If either
    // id is missing, the exception leaves those earlier views bound, and this half-built binding
    // is never returned.
    view = Utils.findRequiredView(source, R.id.rl_daifukuan, "field 'rlDaifukuan' and method 'onClick'");
    target.rlDaifukuan = Utils.castView(view, R.id.rl_daifukuan, "field 'rlDaifukuan'", RelativeLayout.class);
    view2131362583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_daiqueren, "field 'rlDaiqueren' and method 'onClick'");
    target.rlDaiqueren = Utils.castView(view, R.id.rl_daiqueren, "field 'rlDaiqueren'", RelativeLayout.class);
    view2131362585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four *Num text views only show values the fragment sets; they get no listener.
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    target.tvTakeCarNum = Utils.findRequiredViewAsType(source, R.id.tv_take_car_num, "field 'tvTakeCarNum'", TextView.class);
    target.tvTranferNum = Utils.findRequiredViewAsType(source, R.id.tv_tranfer_num, "field 'tvTranferNum'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    // tvBond and tvCoupon are clickable, unlike tvCouponNum just above, which only shows a value.
    view = Utils.findRequiredView(source, R.id.tv_bond, "field 'tvBond' and method 'onClick'");
    target.tvBond = Utils.castView(view, R.id.tv_bond, "field 'tvBond'", TextView.class);
    view2131362594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onClick'");
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view2131362598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivMyselfCashBack, ivCreditLevel and ivMemberLevel are display-only ImageViews; the clickable
    // entries next to them are tvCreditLevel and tvMemberLevel.
    target.ivMyselfCashBack = Utils.findRequiredViewAsType(source, R.id.iv_myself_cash_back, "field 'ivMyselfCashBack'", ImageView.class);
    target.llUserInformation = Utils.findRequiredViewAsType(source, R.id.ll_user_information, "field 'llUserInformation'", LinearLayout.class);
    target.ivCreditLevel = Utils.findRequiredViewAsType(source, R.id.iv_credit_level, "field 'ivCreditLevel'", ImageView.class);
    target.ivMemberLevel = Utils.findRequiredViewAsType(source, R.id.iv_member_level, "field 'ivMemberLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_credit_level, "field 'tvCreditLevel' and method 'onClick'");
    target.tvCreditLevel = Utils.castView(view, R.id.tv_credit_level, "field 'tvCreditLevel'", TextView.class);
    view2131362186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_level, "field 'tvMemberLevel' and method 'onClick'");
    target.tvMemberLevel = Utils.castView(view, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
    view2131362279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From tv_activity through tv_recharge, the ids and description strings must stay in step,
    // since the strings appear only in the exceptions thrown when a lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.tv_activity, "field 'tvActivity' and method 'onClick'");
    target.tvActivity = Utils.castView(view, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    view2131362591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pricing_cat, "field 'tvPricingCat' and method 'onClick'");
    target.tvPricingCat = Utils.castView(view, R.id.tv_pricing_cat, "field 'tvPricingCat'", TextView.class);
    view2131362605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_web_statement, "field 'tvWebStatement' and method 'onClick'");
    target.tvWebStatement = Utils.castView(view, R.id.tv_web_statement, "field 'tvWebStatement'", TextView.class);
    view2131362618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view2131362606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivErweima is cast to TextView, not ImageView, so the widget under iv_erweima must be a
    // TextView or a subclass for castView to pass.
    view = Utils.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima' and method 'onClick'");
    target.ivErweima = Utils.castView(view, R.id.iv_erweima, "field 'ivErweima'", TextView.class);
    view2131362194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvTransferApplyTip is display-only and is bound just before tvTransferApply, which is the
    // one that receives clicks.
    target.tvTransferApplyTip = Utils.findRequiredViewAsType(source, R.id.tv_transfer_apply_tip, "field 'tvTransferApplyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_transfer_apply, "field 'tvTransferApply' and method 'onClick'");
    target.tvTransferApply = Utils.castView(view, R.id.tv_transfer_apply, "field 'tvTransferApply'", TextView.class);
    view2131362611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try_result, "field 'tvTryResult' and method 'onClick'");
    target.tvTryResult = Utils.castView(view, R.id.tv_try_result, "field 'tvTryResult'", TextView.class);
    view2131362616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_authentication, "field 'tvAuthentication' and method 'onClick'");
    target.tvAuthentication = Utils.castView(view, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
    view2131362592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The transfer credit level text and image only display values; clicks for credit level go
    // through tv_credit_level.
    target.tvTransferCreditLevel = Utils.findRequiredViewAsType(source, R.id.tv_transfer_credit_level, "field 'tvTransferCreditLevel'", TextView.class);
    target.ivTransferCreditLevel = Utils.findRequiredViewAsType(source, R.id.iv_transfer_credit_level, "field 'ivTransferCreditLevel'", ImageView.class);
    // ll_myself_cash_back is the clickable LinearLayout, while iv_myself_cash_back, bound earlier,
    // is only displayed.
    view = Utils.findRequiredView(source, R.id.ll_myself_cash_back, "field 'llMyselfCashBack' and method 'onClick'");
    target.llMyselfCashBack = Utils.castView(view, R.id.ll_myself_cash_back, "field 'llMyselfCashBack'", LinearLayout.class);
    view2131362579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_park_fee, "field 'tvParkFee' and method 'onClick'");
    target.tvParkFee = Utils.castView(view, R.id.tv_park_fee, "field 'tvParkFee'", TextView.class);
    view2131362603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer_management, "field 'tvTransferManagement' and method 'onClick'");
    target.tvTransferManagement = Utils.castView(view, R.id.tv_transfer_management, "field 'tvTransferManagement'", TextView.class);
    view2131362615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "field 'tvHelpCenter' and method 'onClick'");
    target.tvHelpCenter = Utils.castView(view, R.id.tv_help_center, "field 'tvHelpCenter'", TextView.class);
    view2131362601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlHighendRecord is the last RelativeLayout row with a listener before rl_collection; both
    // are stored in their own view* fields.
    view = Utils.findRequiredView(source, R.id.rl_highend_record, "field 'rlHighendRecord' and method 'onClick'");
    target.rlHighendRecord = Utils.castView(view, R.id.rl_highend_record, "field 'rlHighendRecord'", RelativeLayout.class);
    view2131362587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer_bond_refund, "field 'tvTransferBondRefund' and method 'onClick'");
    target.tvTransferBondRefund = Utils.castView(view, R.id.tv_transfer_bond_refund, "field 'tvTransferBondRefund'", TextView.class);
    view2131362613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvKeyongyue is display-only, so unbind only nulls it.
    target.tvKeyongyue = Utils.findRequiredViewAsType(source, R.id.tv_keyongyue, "field 'tvKeyongyue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_foundation, "field 'llFoundation' and method 'onClick'");
    target.llFoundation = Utils.castView(view, R.id.ll_foundation, "field 'llFoundation'", LinearLayout.class);
    view2131362578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvTitle is display-only, with no view* field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rl_collection is the one field whose name keeps the underscore of its id, and the assignment
    // here must match the fragment's field name exactly.
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rl_collection' and method 'onClick'");
    target.rl_collection = Utils.castView(view, R.id.rl_collection, "field 'rl_collection'", RelativeLayout.class);
    view2131362582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_changan is bound for clicks only: the description names just the method, no fragment
    // field receives the view, and view2131362595 is its only reference.
    view = Utils.findRequiredView(source, R.id.tv_changan, "method 'onClick'");
    view2131362595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first. A second unbind then sees null and
    // throws instead of touching the views again.
    MyselfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop the old view hierarchy; fragment code that reads
    // these fields after unbind gets null.
    target.tvMaiche = null;
    target.tvBallotManage = null;
    target.tvSetting = null;
    target.tvComplain = null;
    target.rlYifangqi = null;
    target.rlYiwancheng = null;
    target.rlDaiguohu = null;
    target.rlDaitiche = null;
    target.myScrollview = null;
    target.tvYonghuming = null;
    target.tvUserId = null;
    target.tvMessage = null;
    target.tvAward = null;
    target.tvRefund = null;
    target.tvContact = null;
    target.tvSecondCar = null;
    target.tvScrappedCar = null;
    target.tvFloodedCar = null;
    target.rlDaifukuan = null;
    target.rlDaiqueren = null;
    target.tvPayNum = null;
    target.tvTakeCarNum = null;
    target.tvTranferNum = null;
    target.tvCouponNum = null;
    target.tvBond = null;
    target.tvCoupon = null;
    target.ivMyselfCashBack = null;
    target.llUserInformation = null;
    target.ivCreditLevel = null;
    target.ivMemberLevel = null;
    target.tvCreditLevel = null;
    target.tvMemberLevel = null;
    target.tvActivity = null;
    target.tvPricingCat = null;
    target.tvWebStatement = null;
    target.tvRecharge = null;
    target.ivErweima = null;
    target.tvTransferApplyTip = null;
    target.tvTransferApply = null;
    target.tvTryResult = null;
    target.tvAuthentication = null;
    target.tvTransferCreditLevel = null;
    target.ivTransferCreditLevel = null;
    target.llMyselfCashBack = null;
    target.tvParkFee = null;
    target.tvTransferManagement = null;
    target.tvHelpCenter = null;
    target.rlHighendRecord = null;
    target.tvTransferBondRefund = null;
    target.tvKeyongyue = null;
    target.llFoundation = null;
    target.tvTitle = null;
    target.rl_collection = null;

    // Listeners are removed after the fields are nulled, using the view* references that survive.
    // Otherwise the views would keep listeners that reach the fragment through the captured
    // target.
    view2131362602.setOnClickListener(null);
    view2131362602 = null;
    view2131362584.setOnClickListener(null);
    view2131362584 = null;
    view2131362589.setOnClickListener(null);
    view2131362589 = null;
    view2131362588.setOnClickListener(null);
    view2131362588 = null;
    view2131362590.setOnClickListener(null);
    view2131362590 = null;
    view2131362609.setOnClickListener(null);
    view2131362609 = null;
    view2131362596.setOnClickListener(null);
    view2131362596 = null;
    view2131362190.setOnClickListener(null);
    view2131362190 = null;
    view2131362593.setOnClickListener(null);
    view2131362593 = null;
    view2131362378.setOnClickListener(null);
    view2131362378 = null;
    view2131362597.setOnClickListener(null);
    view2131362597 = null;
    view2131362608.setOnClickListener(null);
    view2131362608 = null;
    view2131362607.setOnClickListener(null);
    view2131362607 = null;
    view2131362600.setOnClickListener(null);
    view2131362600 = null;
    view2131362586.setOnClickListener(null);
    view2131362586 = null;
    view2131362583.setOnClickListener(null);
    view2131362583 = null;
    view2131362585.setOnClickListener(null);
    view2131362585 = null;
    view2131362594.setOnClickListener(null);
    view2131362594 = null;
    view2131362598.setOnClickListener(null);
    view2131362598 = null;
    view2131362606.setOnClickListener(null);
    view2131362606 = null;
    view2131362591.setOnClickListener(null);
    view2131362591 = null;
    view2131362605.setOnClickListener(null);
    view2131362605 = null;
    view2131362618.setOnClickListener(null);
    view2131362618 = null;
    view2131362194.setOnClickListener(null);
    view2131362194 = null;
    view2131362611.setOnClickListener(null);
    view2131362611 = null;
    // The order of these pairs differs from binding order and does not matter. Every view* field
    // must appear exactly once: a repeat would call setOnClickListener on null, and an omission
    // leaves that listener attached.
    view2131362595.setOnClickListener(null);
    view2131362595 = null;
    view2131362616.setOnClickListener(null);
    view2131362616 = null;
    view2131362592.setOnClickListener(null);
    view2131362592 = null;
    view2131362603.setOnClickListener(null);
    view2131362603 = null;
    view2131362615.setOnClickListener(null);
    view2131362615 = null;
    view2131362601.setOnClickListener(null);
    view2131362601 = null;
    view2131362587.setOnClickListener(null);
    view2131362587 = null;
    view2131362579.setOnClickListener(null);
    view2131362579 = null;
    view2131362613.setOnClickListener(null);
    view2131362613 = null;
    view2131362578.setOnClickListener(null);
    view2131362578 = null;
    view2131362582.setOnClickListener(null);
    view2131362582 = null;
    view2131362186.setOnClickListener(null);
    view2131362186 = null;
    view2131362279.setOnClickListener(null);
    view2131362279 = null;
  }
}
