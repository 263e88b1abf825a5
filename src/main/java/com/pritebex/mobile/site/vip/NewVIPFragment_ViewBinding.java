/*
 * Connects the views of a NewVIPFragment layout to the fragment's fields and click handler, and
 * later disconnects them. The constructor looks up each id in the given root view, checks and
 * casts it to the field's type, and stores it on the target. Five of these views also get a
 * debouncing click listener that forwards to target.onViewClicked, and each of them is kept in a
 * private field. unbind clears the target's view fields and removes those five listeners; a second
 * call throws IllegalStateException.
 */
package com.pritebex.mobile.site.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class NewVIPFragment_ViewBinding implements Unbinder {
  /**
   * If an id is absent from source or the view has the wrong class, Butter Knife's Utils throws
   * IllegalStateException, and the message includes the quoted description. The layout inflated
   * into source must therefore contain every id used here with a matching type. When a lookup
   * throws, construction stops, and the fields assigned before that lookup stay set.
   */
  @UiThread
  public NewVIPFragment_ViewBinding(final NewVIPFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw lookup result so that the same instance can
    // be cast into the target field and also kept in a view field for unbind.
    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_rule, "field 'tvVipRule' and method 'onViewClicked'");
    target.tvVipRule = Utils.castView(view, R.id.tv_vip_rule, "field 'tvVipRule'", TextView.class);
    viewVipRule = view;
    // All five listeners call the same target.onViewClicked, so that method must branch on
    // v.getId() to tell the buttons apart. DebouncingOnClickListener keeps one enabled flag for
    // all its instances, so a tap on any button also blocks taps on the others until the main
    // thread runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpVip = Utils.findRequiredViewAsType(source, R.id.vp_vip, "field 'vpVip'", ViewPager.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_rule, "field 'tvServiceRule' and method 'onViewClicked'");
    target.tvServiceRule = Utils.castView(view, R.id.tv_service_rule, "field 'tvServiceRule'", TextView.class);
    viewServiceRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVipBenefit = Utils.findRequiredViewAsType(source, R.id.iv_vip_benefit, "field 'ivVipBenefit'", ImageView.class);
    target.ivMyVipLevel = Utils.findRequiredViewAsType(source, R.id.iv_my_vip_level, "field 'ivMyVipLevel'", ImageView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.llMyVipLevel = Utils.findRequiredViewAsType(source, R.id.ll_my_vip_level, "field 'llMyVipLevel'", LinearLayout.class);
    target.tvUserLevelTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_user_level_time_limit, "field 'tvUserLevelTimeLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_return, "field 'tvUserReturn' and method 'onViewClicked'");
    target.tvUserReturn = Utils.castView(view, R.id.tv_user_return, "field 'tvUserReturn'", TextView.class);
    viewUserReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMyVipManager = Utils.findRequiredViewAsType(source, R.id.rl_my_vip_manager, "field 'rlMyVipManager'", RelativeLayout.class);
    target.slMyVipRight = Utils.findRequiredViewAsType(source, R.id.sl_my_vip_right, "field 'slMyVipRight'", HorizontalScrollView.class);
    target.llVp = Utils.findRequiredViewAsType(source, R.id.ll_vp, "field 'llVp'", LinearLayout.class);
    target.ivVipLogo1 = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo_1, "field 'ivVipLogo1'", ImageView.class);
    target.llSliverUserTimeLimit = Utils.findRequiredViewAsType(source, R.id.ll_sliver_user_time_limit, "field 'llSliverUserTimeLimit'", LinearLayout.class);
    target.ivMyVipRightLevel = Utils.findRequiredViewAsType(source, R.id.iv_my_vip_right_level, "field 'ivMyVipRightLevel'", ImageView.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.tvSliverTimeLimitState = Utils.findRequiredViewAsType(source, R.id.tv_sliver_time_limit_state, "field 'tvSliverTimeLimitState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_continue, "field 'tvVipContinue' and method 'onViewClicked'");
    target.tvVipContinue = Utils.castView(view, R.id.tv_vip_continue, "field 'tvVipContinue'", TextView.class);
    viewVipContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVIPFragment target = this.target;
    // Because target is cleared on the next line, this check makes every call after the first
    // throw instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds any view from this layout, and reading
    // these fields returns null.
    target.tvUserName = null;
    target.tvUserId = null;
    target.tvVipRule = null;
    target.vpVip = null;
    target.llCard = null;
    target.tvConfirm = null;
    target.tvServiceRule = null;
    target.ivVipBenefit = null;
    target.ivMyVipLevel = null;
    target.tvUserLevel = null;
    target.llMyVipLevel = null;
    target.tvUserLevelTimeLimit = null;
    target.tvUserReturn = null;
    target.rlMyVipManager = null;
    target.slMyVipRight = null;
    target.llVp = null;
    target.ivVipLogo1 = null;
    target.llSliverUserTimeLimit = null;
    target.ivMyVipRightLevel = null;
    target.llConfirm = null;
    target.tvSliverTimeLimitState = null;
    target.tvVipContinue = null;

   // Each anonymous listener captures target, so removing it from its view stops the view
   // hierarchy from keeping the fragment reachable.
   viewVipRule.setOnClickListener(null);
   viewVipRule = null;
   viewConfirm.setOnClickListener(null);
   viewConfirm = null;
   viewServiceRule.setOnClickListener(null);
   viewServiceRule = null;
   viewUserReturn.setOnClickListener(null);
   viewUserReturn = null;
   viewVipContinue.setOnClickListener(null);
   viewVipContinue = null;
  }

  /**
   * Non-null only between construction and the first unbind, so it also serves as the flag that
   * the guard in unbind checks.
   */
  private NewVIPFragment target;

  /**
   * Kept only so unbind can detach the listener set in the constructor. The same view is stored in
   * target.tvVipRule, but unbind nulls that field before it reaches the listener removal, so it
   * needs its own reference.
   */
  private View viewVipRule;

  private View viewConfirm;

  private View viewServiceRule;

  private View viewUserReturn;

  private View viewVipContinue;
}
