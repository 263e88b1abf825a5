/*
 * Connects VIPFragment's fields to the views of its layout and routes clicks on seven of them to
 * the fragment's onViewClicked, passing the clicked view so that one method can tell them apart.
 * Plain fields are looked up by id and type in a single step; clickable ones are looked up, cast,
 * stored both on the fragment and in a private field here, and given a debounced listener. unbind
 * nulls every fragment field and then uses the seven stored views to detach their listeners, so it
 * must run while those views are still held here, and only once.
 */
package com.pritebex.mobile.site.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.widget.CustomerRadioGroup;

public class VIPFragment_ViewBinding implements Unbinder {
  private VIPFragment target;

  /**
   * These seven references exist only so unbind can remove the click listeners; they are set in
   * the constructor in the same order they are cleared.
   */
  private View flMemberLevelView;
  private View tvVipDetailView;
  private View tvVipContinueView;
  private View tvReturnVipView;
  private View tvAgreementView;
  private View tvBondFeeRuleView;
  private View tvPayView;

  @UiThread
  public VIPFragment_ViewBinding(final VIPFragment target, View source) {
    this.target = target;

    // Reused scratch variable for each clickable view, which is needed both for the cast field and
    // for attaching its listener.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
    target.ivMemberLevel = Utils.findRequiredViewAsType(source, R.id.iv_member_level, "field 'ivMemberLevel'", ImageView.class);
    // Required lookup whose description names both the field and the click method, so a missing
    // fl_member_level reports both in its failure.
    view = Utils.findRequiredView(source, R.id.fl_member_level, "field 'flMemberLevel' and method 'onViewClicked'");
    // castView checks the found view's type, so a view that is not a FrameLayout fails here rather
    // than at first use.
    target.flMemberLevel = Utils.castView(view, R.id.fl_member_level, "field 'flMemberLevel'", FrameLayout.class);
    flMemberLevelView = view;
    // Debounced so rapid repeated taps do not each reach onViewClicked; the listener captures the
    // final target, which keeps the fragment reachable from this view until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, so onViewClicked receives the same view and can branch on
        // its id.
        target.onViewClicked(p0);
      }
    });
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    // Same pattern as above: look up, cast to TextView, keep the view for unbind and attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_vip_detail, "field 'tvVipDetail' and method 'onViewClicked'");
    target.tvVipDetail = Utils.castView(view, R.id.tv_vip_detail, "field 'tvVipDetail'", TextView.class);
    tvVipDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_tips, "field 'tvVipTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_continue, "field 'tvVipContinue' and method 'onViewClicked'");
    target.tvVipContinue = Utils.castView(view, R.id.tv_vip_continue, "field 'tvVipContinue'", TextView.class);
    tvVipContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are fetched and type-checked in one call, so a mismatch between a
    // declared type and the layout fails at construction.
    target.cvVipTips = Utils.findRequiredViewAsType(source, R.id.cv_vip_tips, "field 'cvVipTips'", CardView.class);
    target.rbVipSilver = Utils.findRequiredViewAsType(source, R.id.rb_vip_silver, "field 'rbVipSilver'", RadioButton.class);
    target.rbVipGold = Utils.findRequiredViewAsType(source, R.id.rb_vip_gold, "field 'rbVipGold'", RadioButton.class);
    target.rbVipPlatinum = Utils.findRequiredViewAsType(source, R.id.rb_vip_platinum, "field 'rbVipPlatinum'", RadioButton.class);
    target.rgVip = Utils.findRequiredViewAsType(source, R.id.rg_vip, "field 'rgVip'", RadioGroup.class);
    target.rbVipSilverImg = Utils.findRequiredViewAsType(source, R.id.rb_vip_silver_img, "field 'rbVipSilverImg'", RadioButton.class);
    target.tvVipSilverTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_silver_tip, "field 'tvVipSilverTip'", TextView.class);
    target.rbVipGoldImg = Utils.findRequiredViewAsType(source, R.id.rb_vip_gold_img, "field 'rbVipGoldImg'", RadioButton.class);
    target.tvTipGoldTip = Utils.findRequiredViewAsType(source, R.id.tv_tip_gold_tip, "field 'tvTipGoldTip'", TextView.class);
    target.rbVipPlatinumImg = Utils.findRequiredViewAsType(source, R.id.rb_vip_platinum_img, "field 'rbVipPlatinumImg'", RadioButton.class);
    target.tvVipPlatinumTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_platinum_tip, "field 'tvVipPlatinumTip'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSpecialRight1 = Utils.findRequiredViewAsType(source, R.id.tv_special_right_1, "field 'tvSpecialRight1'", TextView.class);
    target.tvSpecialRight2 = Utils.findRequiredViewAsType(source, R.id.tv_special_right_2, "field 'tvSpecialRight2'", TextView.class);
    target.tvSpecialRight3 = Utils.findRequiredViewAsType(source, R.id.tv_special_right_3, "field 'tvSpecialRight3'", TextView.class);
    // tvTitle1 is declared as a LinearLayout, so the layout's tv_title_1 element must be one for
    // this type check to pass.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", LinearLayout.class);
    target.tvSpecialRight4 = Utils.findRequiredViewAsType(source, R.id.tv_special_right_4, "field 'tvSpecialRight4'", TextView.class);
    target.tvSpecialRight5 = Utils.findRequiredViewAsType(source, R.id.tv_special_right_5, "field 'tvSpecialRight5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_return_vip, "field 'tvReturnVip' and method 'onViewClicked'");
    target.tvReturnVip = Utils.castView(view, R.id.tv_return_vip, "field 'tvReturnVip'", TextView.class);
    tvReturnVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rgVipImg uses the app's own CustomerRadioGroup type, so the layout must declare that class
    // for the type check to pass.
    target.rgVipImg = Utils.findRequiredViewAsType(source, R.id.rg_vip_img, "field 'rgVipImg'", CustomerRadioGroup.class);
    target.llSilverTime = Utils.findRequiredViewAsType(source, R.id.ll_silver_time, "field 'llSilverTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bond_fee_rule, "field 'tvBondFeeRule' and method 'onViewClicked'");
    target.tvBondFeeRule = Utils.castView(view, R.id.tv_bond_fee_rule, "field 'tvBondFeeRule'", TextView.class);
    tvBondFeeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAgreementConfirm = Utils.findRequiredViewAsType(source, R.id.ll_agreement_confirm, "field 'llAgreementConfirm'", LinearLayout.class);
    target.tvSumFee = Utils.findRequiredViewAsType(source, R.id.tv_sum_fee, "field 'tvSumFee'", TextView.class);
    // tvPay is the last of the seven clickable views, and its click also reaches the shared
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.abl = Utils.findRequiredViewAsType(source, R.id.abl, "field 'abl'", AppBarLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", LinearLayout.class);
    // Bound as a TextView, which must match both the fragment field's declared type and the layout
    // element.
    target.ivVipFragmentRight2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_fragment_right_2, "field 'ivVipFragmentRight2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets this method null the field first and still clear the
    // fragment's views.
    VIPFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws here before reaching the
    // stored views, which are null by then and would otherwise cause a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields stops it from holding views of a discarded layout; after unbind
    // these fields are null, so any later access to them in the fragment throws.
    target.tvName = null;
    target.tvMemberLevel = null;
    target.ivMemberLevel = null;
    target.flMemberLevel = null;
    target.tvVipTime = null;
    target.tvVipDetail = null;
    target.tvVipTips = null;
    target.tvVipContinue = null;
    target.cvVipTips = null;
    target.rbVipSilver = null;
    target.rbVipGold = null;
    target.rbVipPlatinum = null;
    target.rgVip = null;
    target.rbVipSilverImg = null;
    target.tvVipSilverTip = null;
    target.rbVipGoldImg = null;
    target.tvTipGoldTip = null;
    target.rbVipPlatinumImg = null;
    target.tvVipPlatinumTip = null;
    target.tvTitle = null;
    target.tvSpecialRight1 = null;
    target.tvSpecialRight2 = null;
    target.tvSpecialRight3 = null;
    target.tvTitle1 = null;
    target.tvSpecialRight4 = null;
    target.tvSpecialRight5 = null;
    target.tvReturnVip = null;
    target.rgVipImg = null;
    target.llSilverTime = null;
    target.tvAgreement = null;
    target.tvBondFeeRule = null;
    target.llAgreementConfirm = null;
    target.tvSumFee = null;
    target.tvPay = null;
    target.tvUserId = null;
    target.abl = null;
    target.tvTitle2 = null;
    target.ivVipFragmentRight2 = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target, and each reference is then dropped so nothing here keeps the views alive.
    flMemberLevelView.setOnClickListener(null);
    flMemberLevelView = null;
    tvVipDetailView.setOnClickListener(null);
    tvVipDetailView = null;
    tvVipContinueView.setOnClickListener(null);
    tvVipContinueView = null;
    tvReturnVipView.setOnClickListener(null);
    tvReturnVipView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvBondFeeRuleView.setOnClickListener(null);
    tvBondFeeRuleView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
