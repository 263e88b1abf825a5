/*
 * Wires a NewMySelfFragment to the views inflated from its layout. The constructor looks up sixty
 * views by resource id and stores each one in a field of the fragment. Thirty-nine of them also
 * get a debounced click listener, and every one of those listeners forwards to the fragment's
 * single onViewClicked handler. This object keeps its own reference to each clickable view,
 * because unbind needs them to detach the listeners after the fragment's fields have been cleared.
 * Calls must come in one order: construct once with the fragment and its root view, then call
 * unbind once; after unbind every bound fragment field is null, and a second unbind throws.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

/**
 * Holds the only link from the binding back to its fragment, plus one reference per clickable
 * view. The Unbinder interface lets the owner release all of this through a single unbind call
 * without knowing any of the fields.
 */
public class NewMySelfFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Unbind treats null here as its sign that
   * the bindings were already cleared, so nothing else should reset this field.
   */
  private NewMySelfFragment target;

  /**
   * Each view field from here down keeps one view that got a click listener in the constructor.
   * The name carries nothing the code relies on. Unbind reads these fields only to pass null to
   * setOnClickListener and then drop the reference.
   */
  private View view2131296597;

  private View view2131297481;

  private View view2131297482;

  private View view2131297478;

  private View view2131297479;

  private View view2131297483;

  private View view2131297468;

  private View view2131296747;

  private View view2131296748;

  private View view2131296749;

  private View view2131297472;

  private View view2131297473;

  private View view2131297470;

  private View view2131297471;

  private View view2131296983;

  private View view2131296982;

  private View view2131296980;

  private View view2131296979;

  private View view2131296981;

  private View view2131297467;

  private View view2131296746;

  private View view2131297510;

  private View view2131297474;

  private View view2131296596;

  private View view2131297496;

  private View view2131297507;

  private View view2131297508;

  private View view2131297502;

  private View view2131297503;

  private View view2131297500;

  private View view2131297501;

  private View view2131297498;

  private View view2131297497;

  private View view2131297499;

  private View view2131296978;

  private View view2131297504;

  private View view2131297506;

  private View view2131297505;

  private View view2131297509;

  /**
   * Must run on the main thread, because it touches views and sets listeners. Every lookup is
   * required: if any of the sixty ids is absent under source, or a found view is not of the
   * declared class, Butter Knife's Utils throws IllegalStateException naming the field. The fields
   * bound before that step stay assigned on the target, and their listeners stay attached.
   */
  @UiThread
  public NewMySelfFragment_ViewBinding(final NewMySelfFragment target, View source) {
    // Stored first so unbind can find the target later. The listeners do not use this field; they
    // capture the constructor parameter instead.
    this.target = target;

    // Display-only views use findRequiredViewAsType, which does the lookup and the type check in
    // one call. This binding keeps no field and no listener for them, so unbind only nulls the
    // fragment's reference.
    target.tvNewMySelfFragmentUserName = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_fragment_user_name, "field 'tvNewMySelfFragmentUserName'", TextView.class);
    target.tvNewMySelfFragmentUserId = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_fragment_user_id, "field 'tvNewMySelfFragmentUserId'", TextView.class);
    // One local is reused for every clickable view. Each lookup result is needed twice: once cast
    // for the fragment field, and once raw for the listener and this binding's field. So it is
    // held here between those steps.
    View view;
    // The description string names both the field and onViewClicked. It is used only in the error
    // message when the id is missing, so the message tells which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_new_my_self_fragment_user_level, "field 'ivNewMySelfFragmentUserLevel' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws IllegalStateException with the
    // field description on a mismatch. For example, it throws if the layout turned this id into a
    // TextView.
    target.ivNewMySelfFragmentUserLevel = Utils.castView(view, R.id.iv_new_my_self_fragment_user_level, "field 'ivNewMySelfFragmentUserLevel'", ImageView.class);
    // Kept here because the local view is overwritten by the next block, and unbind relies on this
    // field to reach the view again.
    view2131296597 = view;
    // In Butter Knife, DebouncingOnClickListener drops a click that arrives before its posted
    // re-enable runs on the main thread. That enabled flag is shared by all such listeners, so two
    // very quick taps, even on two different rows here, produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirty-nine listeners call this same method and pass the tapped view, so the handler
        // must tell the controls apart from v itself. For a tap on the setting row, v is the
        // TextView bound to tvNewMySelfFragmentSetting. The anonymous class captures the final
        // parameter target, which is why unbind detaches these listeners.
        target.onViewClicked(v);
      }
    });
    // From here the level-icon pattern repeats with TextViews: look up, cast, store in the
    // fragment, keep in this binding, and attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_fragment_message, "field 'tvNewMySelfFragmentMessage' and method 'onViewClicked'");
    target.tvNewMySelfFragmentMessage = Utils.castView(view, R.id.tv_new_my_self_fragment_message, "field 'tvNewMySelfFragmentMessage'", TextView.class);
    view2131297481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_fragment_setting, "field 'tvNewMySelfFragmentSetting' and method 'onViewClicked'");
    target.tvNewMySelfFragmentSetting = Utils.castView(view, R.id.tv_new_my_self_fragment_setting, "field 'tvNewMySelfFragmentSetting'", TextView.class);
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_fragment_customer, "field 'tvNewMySelfFragmentCustomer' and method 'onViewClicked'");
    target.tvNewMySelfFragmentCustomer = Utils.castView(view, R.id.tv_new_my_self_fragment_customer, "field 'tvNewMySelfFragmentCustomer'", TextView.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_fragment_get_car_level, "field 'tvNewMySelfFragmentGetCarLevel' and method 'onViewClicked'");
    target.tvNewMySelfFragmentGetCarLevel = Utils.castView(view, R.id.tv_new_my_self_fragment_get_car_level, "field 'tvNewMySelfFragmentGetCarLevel'", TextView.class);
    view2131297479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_fragment_transfer_level, "field 'tvNewMySelfFragmentTransferLevel' and method 'onViewClicked'");
    target.tvNewMySelfFragmentTransferLevel = Utils.castView(view, R.id.tv_new_my_self_fragment_transfer_level, "field 'tvNewMySelfFragmentTransferLevel'", TextView.class);
    view2131297483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the rows above, the authentication TextView is both stored on the fragment and
    // clickable. A wrong class for this id fails in castView, not in the lookup.
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_authentication, "field 'tvNewMySelfAuthentication' and method 'onViewClicked'");
    target.tvNewMySelfAuthentication = Utils.castView(view, R.id.tv_new_my_self_authentication, "field 'tvNewMySelfAuthentication'", TextView.class);
    view2131297468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The label and its enclosing layout are bound separately. The TextView is display-only, while
    // the listener goes on the LinearLayout, so onViewClicked receives the layout as v, not the
    // label.
    target.tvNewMySelfFragmentBiddingCar = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_fragment_bidding_car, "field 'tvNewMySelfFragmentBiddingCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_my_self_fragment_bidding_car, "field 'llNewMySelfFragmentBiddingCar' and method 'onViewClicked'");
    target.llNewMySelfFragmentBiddingCar = Utils.castView(view, R.id.ll_new_my_self_fragment_bidding_car, "field 'llNewMySelfFragmentBiddingCar'", LinearLayout.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Collection and history follow the bidding-car pattern: a display-only label TextView, then a
    // clickable LinearLayout kept in this binding for unbind.
    target.tvNewMySelfFragmentCollection = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_fragment_collection, "field 'tvNewMySelfFragmentCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_my_self_fragment_collection, "field 'llNewMySelfFragmentCollection' and method 'onViewClicked'");
    target.llNewMySelfFragmentCollection = Utils.castView(view, R.id.ll_new_my_self_fragment_collection, "field 'llNewMySelfFragmentCollection'", LinearLayout.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNewMySelfFragmentHistory = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_fragment_history, "field 'tvNewMySelfFragmentHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_my_self_fragment_history, "field 'llNewMySelfFragmentHistory' and method 'onViewClicked'");
    target.llNewMySelfFragmentHistory = Utils.castView(view, R.id.ll_new_my_self_fragment_history, "field 'llNewMySelfFragmentHistory'", LinearLayout.class);
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four bidding TextViews are clickable themselves, unlike the labels of the bidding-car,
    // collection and history rows above, so here v is the TextView.
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_bidding_record, "field 'tvNewMySelfBiddingRecord' and method 'onViewClicked'");
    target.tvNewMySelfBiddingRecord = Utils.castView(view, R.id.tv_new_my_self_bidding_record, "field 'tvNewMySelfBiddingRecord'", TextView.class);
    view2131297472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_bidding_un_confirm, "field 'tvNewMySelfBiddingUnConfirm' and method 'onViewClicked'");
    target.tvNewMySelfBiddingUnConfirm = Utils.castView(view, R.id.tv_new_my_self_bidding_un_confirm, "field 'tvNewMySelfBiddingUnConfirm'", TextView.class);
    view2131297473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_bidding_check, "field 'tvNewMySelfBiddingCheck' and method 'onViewClicked'");
    target.tvNewMySelfBiddingCheck = Utils.castView(view, R.id.tv_new_my_self_bidding_check, "field 'tvNewMySelfBiddingCheck'", TextView.class);
    view2131297470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_bidding_give_up, "field 'tvNewMySelfBiddingGiveUp' and method 'onViewClicked'");
    target.tvNewMySelfBiddingGiveUp = Utils.castView(view, R.id.tv_new_my_self_bidding_give_up, "field 'tvNewMySelfBiddingGiveUp'", TextView.class);
    view2131297471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each order row binds a title TextView and a count TextView with no listener, then makes the
    // surrounding RelativeLayout clickable. Taps on these five rows therefore report the
    // RelativeLayout as v.
    target.tvNewMySelfOrderUnPay = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_order_un_pay, "field 'tvNewMySelfOrderUnPay'", TextView.class);
    target.tvNewMySelfOrderUnPayNum = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_order_un_pay_num, "field 'tvNewMySelfOrderUnPayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_new_my_self_order_un_pay, "field 'rlNewMySelfOrderUnPay' and method 'onViewClicked'");
    target.rlNewMySelfOrderUnPay = Utils.castView(view, R.id.rl_new_my_self_order_un_pay, "field 'rlNewMySelfOrderUnPay'", RelativeLayout.class);
    view2131296983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNewMySelfOrderUnGetCar = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_order_un_get_car, "field 'tvNewMySelfOrderUnGetCar'", TextView.class);
    target.tvNewMySelfOrderUnGetCarNum = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_order_un_get_car_num, "field 'tvNewMySelfOrderUnGetCarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_new_my_self_order_un_get_car, "field 'rlNewMySelfOrderUnGetCar' and method 'onViewClicked'");
    target.rlNewMySelfOrderUnGetCar = Utils.castView(view, R.id.rl_new_my_self_order_un_get_car, "field 'rlNewMySelfOrderUnGetCar'", RelativeLayout.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNewMySelfOrderParkingFee = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_order_parking_fee, "field 'tvNewMySelfOrderParkingFee'", TextView.class);
    target.tvNewMySelfOrderParkingFeeNum = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_order_parking_fee_num, "field 'tvNewMySelfOrderParkingFeeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_new_my_self_order_parking_fee, "field 'rlNewMySelfOrderParkingFee' and method 'onViewClicked'");
    target.rlNewMySelfOrderParkingFee = Utils.castView(view, R.id.rl_new_my_self_order_parking_fee, "field 'rlNewMySelfOrderParkingFee'", RelativeLayout.class);
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNewMySelfOrderBreachOfContractFee = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_order_breach_of_contract_fee, "field 'tvNewMySelfOrderBreachOfContractFee'", TextView.class);
    target.tvNewMySelfOrderBreachOfContractFeeNum = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_order_breach_of_contract_fee_num, "field 'tvNewMySelfOrderBreachOfContractFeeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_new_my_self_order_breach_of_contract_fee, "field 'rlNewMySelfOrderBreachOfContractFee' and method 'onViewClicked'");
    target.rlNewMySelfOrderBreachOfContractFee = Utils.castView(view, R.id.rl_new_my_self_order_breach_of_contract_fee, "field 'rlNewMySelfOrderBreachOfContractFee'", RelativeLayout.class);
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNewMySelfOrderTransfer = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_order_transfer, "field 'tvNewMySelfOrderTransfer'", TextView.class);
    target.tvNewMySelfOrderTransferNum = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_order_transfer_num, "field 'tvNewMySelfOrderTransferNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_new_my_self_order_transfer, "field 'rlNewMySelfOrderTransfer' and method 'onViewClicked'");
    target.rlNewMySelfOrderTransfer = Utils.castView(view, R.id.rl_new_my_self_order_transfer, "field 'rlNewMySelfOrderTransfer'", RelativeLayout.class);
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The all-order TextView is clickable on its own and is separate from the five order rows
    // above, so it gets its own field and listener.
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_all_order, "field 'tvNewMySelfAllOrder' and method 'onViewClicked'");
    target.tvNewMySelfAllOrder = Utils.castView(view, R.id.tv_new_my_self_all_order, "field 'tvNewMySelfAllOrder'", TextView.class);
    view2131297467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five balance and coupon views are bound with no listener. Among them,
    // llNewMySelfBalance is display-only; the clickable balance container is the separate
    // rlNewMySelfBalance bound further down.
    target.tvYueText = Utils.findRequiredViewAsType(source, R.id.tv_yue_text, "field 'tvYueText'", TextView.class);
    target.tvNewMySelfBalance = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_balance, "field 'tvNewMySelfBalance'", TextView.class);
    target.llNewMySelfBalance = Utils.findRequiredViewAsType(source, R.id.ll_new_my_self_balance, "field 'llNewMySelfBalance'", LinearLayout.class);
    target.tvCouponText = Utils.findRequiredViewAsType(source, R.id.tv_coupon_text, "field 'tvCouponText'", TextView.class);
    target.tvNewMySelfCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_new_my_self_coupon_num, "field 'tvNewMySelfCouponNum'", TextView.class);
    // The coupon container, unlike the balance LinearLayout above, does get a listener, so a tap
    // on it reaches onViewClicked with this LinearLayout as v.
    view = Utils.findRequiredView(source, R.id.ll_new_my_self_coupon_num, "field 'llNewMySelfCouponNum' and method 'onViewClicked'");
    target.llNewMySelfCouponNum = Utils.castView(view, R.id.ll_new_my_self_coupon_num, "field 'llNewMySelfCouponNum'", LinearLayout.class);
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Recharge and cash-out are separate clickable TextViews, each with its own listener. Both
    // call onViewClicked, so the handler can only tell them apart through v.
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_recharge, "field 'tvNewMySelfRecharge' and method 'onViewClicked'");
    target.tvNewMySelfRecharge = Utils.castView(view, R.id.tv_new_my_self_recharge, "field 'tvNewMySelfRecharge'", TextView.class);
    view2131297510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_cash_out, "field 'tvNewMySelfCashOut' and method 'onViewClicked'");
    target.tvNewMySelfCashOut = Utils.castView(view, R.id.tv_new_my_self_cash_out, "field 'tvNewMySelfCashOut'", TextView.class);
    view2131297474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ad ImageView is clickable, like the level icon at the top; both ImageViews bound here
    // carry listeners.
    view = Utils.findRequiredView(source, R.id.iv_new_my_self_fragment_ad, "field 'ivNewMySelfFragmentAd' and method 'onViewClicked'");
    target.ivNewMySelfFragmentAd = Utils.castView(view, R.id.iv_new_my_self_fragment_ad, "field 'ivNewMySelfFragmentAd'", ImageView.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lookup order does not change the result, except that when several ids are missing, the
    // exception names the first one reached in this sequence.
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_other_bidden_manager, "field 'tvNewMySelfOtherBiddenManager' and method 'onViewClicked'");
    target.tvNewMySelfOtherBiddenManager = Utils.castView(view, R.id.tv_new_my_self_other_bidden_manager, "field 'tvNewMySelfOtherBiddenManager'", TextView.class);
    view2131297496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_other_transfer_over_time, "field 'tvNewMySelfOtherTransferOverTime' and method 'onViewClicked'");
    target.tvNewMySelfOtherTransferOverTime = Utils.castView(view, R.id.tv_new_my_self_other_transfer_over_time, "field 'tvNewMySelfOtherTransferOverTime'", TextView.class);
    view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_other_try_order, "field 'tvNewMySelfOtherTryOrder' and method 'onViewClicked'");
    target.tvNewMySelfOtherTryOrder = Utils.castView(view, R.id.tv_new_my_self_other_try_order, "field 'tvNewMySelfOtherTryOrder'", TextView.class);
    view2131297508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_other_seller_car, "field 'tvNewMySelfOtherSellerCar' and method 'onViewClicked'");
    target.tvNewMySelfOtherSellerCar = Utils.castView(view, R.id.tv_new_my_self_other_seller_car, "field 'tvNewMySelfOtherSellerCar'", TextView.class);
    view2131297502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_other_token_manager, "field 'tvNewMySelfOtherTokenManager' and method 'onViewClicked'");
    target.tvNewMySelfOtherTokenManager = Utils.castView(view, R.id.tv_new_my_self_other_token_manager, "field 'tvNewMySelfOtherTokenManager'", TextView.class);
    view2131297503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_other_help_center, "field 'tvNewMySelfOtherHelpCenter' and method 'onViewClicked'");
    target.tvNewMySelfOtherHelpCenter = Utils.castView(view, R.id.tv_new_my_self_other_help_center, "field 'tvNewMySelfOtherHelpCenter'", TextView.class);
    view2131297500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_other_message_center, "field 'tvNewMySelfOtherMessageCenter' and method 'onViewClicked'");
    target.tvNewMySelfOtherMessageCenter = Utils.castView(view, R.id.tv_new_my_self_other_message_center, "field 'tvNewMySelfOtherMessageCenter'", TextView.class);
    view2131297501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_other_complaint_center, "field 'tvNewMySelfOtherComplaintCenter' and method 'onViewClicked'");
    target.tvNewMySelfOtherComplaintCenter = Utils.castView(view, R.id.tv_new_my_self_other_complaint_center, "field 'tvNewMySelfOtherComplaintCenter'", TextView.class);
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_other_bidden_return, "field 'tvNewMySelfOtherBiddenReturn' and method 'onViewClicked'");
    target.tvNewMySelfOtherBiddenReturn = Utils.castView(view, R.id.tv_new_my_self_other_bidden_return, "field 'tvNewMySelfOtherBiddenReturn'", TextView.class);
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_other_gift, "field 'tvNewMySelfOtherGift' and method 'onViewClicked'");
    target.tvNewMySelfOtherGift = Utils.castView(view, R.id.tv_new_my_self_other_gift, "field 'tvNewMySelfOtherGift'", TextView.class);
    view2131297499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The balance RelativeLayout is bound late in the sequence, after the gift row. Unbind clears
    // it in the same relative place, between the gift row and the transfer-apply row.
    view = Utils.findRequiredView(source, R.id.rl_new_my_self_balance, "field 'rlNewMySelfBalance' and method 'onViewClicked'");
    target.rlNewMySelfBalance = Utils.castView(view, R.id.rl_new_my_self_balance, "field 'rlNewMySelfBalance'", RelativeLayout.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_other_transfer_apply, "field 'tvNewMySelfOtherTransferApply' and method 'onViewClicked'");
    target.tvNewMySelfOtherTransferApply = Utils.castView(view, R.id.tv_new_my_self_other_transfer_apply, "field 'tvNewMySelfOtherTransferApply'", TextView.class);
    view2131297504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_other_transfer_margin, "field 'tvNewMySelfOtherTransferMargin' and method 'onViewClicked'");
    target.tvNewMySelfOtherTransferMargin = Utils.castView(view, R.id.tv_new_my_self_other_transfer_margin, "field 'tvNewMySelfOtherTransferMargin'", TextView.class);
    view2131297506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_other_transfer_manager, "field 'tvNewMySelfOtherTransferManager' and method 'onViewClicked'");
    target.tvNewMySelfOtherTransferManager = Utils.castView(view, R.id.tv_new_my_self_other_transfer_manager, "field 'tvNewMySelfOtherTransferManager'", TextView.class);
    view2131297505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_my_self_other_website_declare, "field 'tvNewMySelfOtherWebsiteDeclare' and method 'onViewClicked'");
    target.tvNewMySelfOtherWebsiteDeclare = Utils.castView(view, R.id.tv_new_my_self_other_website_declare, "field 'tvNewMySelfOtherWebsiteDeclare'", TextView.class);
    view2131297509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The SmartRefreshLayout is bound last and with no click listener. Nothing here attaches a
    // refresh listener to it, so that wiring happens outside this constructor.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared at once, while the fragment's fields stay
    // reachable through the local.
    NewMySelfFragment target = this.target;
    // Calling unbind twice on the same binding throws on the second call instead of silently doing
    // nothing, so the owner must call it at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so that if a later step throws, the binding is still marked
    // cleared. A retry then gets the exception above rather than running the cleanup twice.
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected even if the fragment object
    // lives on. Fragment code that reads these fields after unbind sees null.
    target.tvNewMySelfFragmentUserName = null;
    target.tvNewMySelfFragmentUserId = null;
    target.ivNewMySelfFragmentUserLevel = null;
    target.tvNewMySelfFragmentMessage = null;
    target.tvNewMySelfFragmentSetting = null;
    target.tvNewMySelfFragmentCustomer = null;
    target.tvNewMySelfFragmentGetCarLevel = null;
    target.tvNewMySelfFragmentTransferLevel = null;
    target.tvNewMySelfAuthentication = null;
    target.tvNewMySelfFragmentBiddingCar = null;
    target.llNewMySelfFragmentBiddingCar = null;
    target.tvNewMySelfFragmentCollection = null;
    target.llNewMySelfFragmentCollection = null;
    target.tvNewMySelfFragmentHistory = null;
    target.llNewMySelfFragmentHistory = null;
    target.tvNewMySelfBiddingRecord = null;
    target.tvNewMySelfBiddingUnConfirm = null;
    target.tvNewMySelfBiddingCheck = null;
    target.tvNewMySelfBiddingGiveUp = null;
    target.tvNewMySelfOrderUnPay = null;
    target.tvNewMySelfOrderUnPayNum = null;
    target.rlNewMySelfOrderUnPay = null;
    target.tvNewMySelfOrderUnGetCar = null;
    target.tvNewMySelfOrderUnGetCarNum = null;
    target.rlNewMySelfOrderUnGetCar = null;
    target.tvNewMySelfOrderParkingFee = null;
    target.tvNewMySelfOrderParkingFeeNum = null;
    target.rlNewMySelfOrderParkingFee = null;
    target.tvNewMySelfOrderBreachOfContractFee = null;
    target.tvNewMySelfOrderBreachOfContractFeeNum = null;
    target.rlNewMySelfOrderBreachOfContractFee = null;
    target.tvNewMySelfOrderTransfer = null;
    target.tvNewMySelfOrderTransferNum = null;
    target.rlNewMySelfOrderTransfer = null;
    target.tvNewMySelfAllOrder = null;
    target.tvYueText = null;
    target.tvNewMySelfBalance = null;
    target.llNewMySelfBalance = null;
    target.tvCouponText = null;
    target.tvNewMySelfCouponNum = null;
    target.llNewMySelfCouponNum = null;
    target.tvNewMySelfRecharge = null;
    target.tvNewMySelfCashOut = null;
    target.ivNewMySelfFragmentAd = null;
    target.tvNewMySelfOtherBiddenManager = null;
    target.tvNewMySelfOtherTransferOverTime = null;
    target.tvNewMySelfOtherTryOrder = null;
    target.tvNewMySelfOtherSellerCar = null;
    target.tvNewMySelfOtherTokenManager = null;
    target.tvNewMySelfOtherHelpCenter = null;
    target.tvNewMySelfOtherMessageCenter = null;
    target.tvNewMySelfOtherComplaintCenter = null;
    target.tvNewMySelfOtherBiddenReturn = null;
    target.tvNewMySelfOtherGift = null;
    target.rlNewMySelfBalance = null;
    target.tvNewMySelfOtherTransferApply = null;
    target.tvNewMySelfOtherTransferMargin = null;
    target.tvNewMySelfOtherTransferManager = null;
    target.tvNewMySelfOtherWebsiteDeclare = null;
    target.refreshLayout = null;

    // Each listener view is detached and then dropped. Passing null to setOnClickListener removes
    // the anonymous listener, which holds the fragment through its captured target, so a view kept
    // alive elsewhere no longer keeps the fragment alive. The constructor set every one of these
    // fields, so none is null here on the first unbind.
    view2131296597.setOnClickListener(null);
    // Dropped after detaching, so this binding holds no views once unbind returns.
    view2131296597 = null;
    view2131297481.setOnClickListener(null);
    view2131297481 = null;
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297479.setOnClickListener(null);
    view2131297479 = null;
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131297468.setOnClickListener(null);
    view2131297468 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
    view2131297473.setOnClickListener(null);
    view2131297473 = null;
    view2131297470.setOnClickListener(null);
    view2131297470 = null;
    view2131297471.setOnClickListener(null);
    view2131297471 = null;
    view2131296983.setOnClickListener(null);
    view2131296983 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131297467.setOnClickListener(null);
    view2131297467 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131297510.setOnClickListener(null);
    view2131297510 = null;
    view2131297474.setOnClickListener(null);
    view2131297474 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131297507.setOnClickListener(null);
    view2131297507 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
    view2131297502.setOnClickListener(null);
    view2131297502 = null;
    view2131297503.setOnClickListener(null);
    view2131297503 = null;
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
    view2131297499.setOnClickListener(null);
    view2131297499 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;
    view2131297506.setOnClickListener(null);
    view2131297506 = null;
    view2131297505.setOnClickListener(null);
    view2131297505 = null;
    // The last listener cleared matches the last clickable view bound. The SmartRefreshLayout had
    // no listener, so it needs no step here.
    view2131297509.setOnClickListener(null);
    view2131297509 = null;
  }
}
