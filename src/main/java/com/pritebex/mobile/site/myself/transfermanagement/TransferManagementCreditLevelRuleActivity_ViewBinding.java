/*
 * Connects the credit level rule activity's annotated fields to views found under a root view, and
 * sets click listeners on the two score text views that forward to the activity's onClick. The
 * listener-bearing views are kept in fields so unbind can detach them. unbind clears the
 * activity's fields and listeners once, and a second call throws.
 */
package com.pritebex.mobile.site.myself.transfermanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.widget.TransferManagementProgressBar;

public class TransferManagementCreditLevelRuleActivity_ViewBinding implements Unbinder {
  private TransferManagementCreditLevelRuleActivity target;

  private View tvTransferScoreDetailView;
  private View tvTransferScoreView;

  @UiThread
  public TransferManagementCreditLevelRuleActivity_ViewBinding(
      TransferManagementCreditLevelRuleActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferManagementCreditLevelRuleActivity_ViewBinding(
      final TransferManagementCreditLevelRuleActivity target, View source) {
    this.target = target;

    View view;
    target.vpTop = Utils.findRequiredViewAsType(source, R.id.vp_top, "field 'vpTop'", ViewPager.class);
    target.vpBottom = Utils.findRequiredViewAsType(source, R.id.vp_bottom, "field 'vpBottom'", ViewPager.class);
    // The raw view is kept both for the cast field and so its listener can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.tv_transfer_score_detail, "field 'tvTransferScoreDetail' and method 'onClick'");
    target.tvTransferScoreDetail = Utils.castView(view, R.id.tv_transfer_score_detail, "field 'tvTransferScoreDetail'", TextView.class);
    tvTransferScoreDetailView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTransferLevelState = Utils.findRequiredViewAsType(source, R.id.tv_transfer_level_state, "field 'tvTransferLevelState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_transfer_score, "field 'tvTransferScore' and method 'onClick'");
    target.tvTransferScore = Utils.castView(view, R.id.tv_transfer_score, "field 'tvTransferScore'", TextView.class);
    tvTransferScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbTransferScore = Utils.findRequiredViewAsType(source, R.id.pb_transfer_score, "field 'pbTransferScore'", TransferManagementProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferManagementCreditLevelRuleActivity target = this.target;
    // target is nulled on the first call, so it acts as the marker that bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTop = null;
    target.vpBottom = null;
    target.tvTransferScoreDetail = null;
    target.tvTransferLevelState = null;
    target.tvTransferScore = null;
    target.pbTransferScore = null;

    // Listeners are cleared so the views no longer hold references back to the activity.
    tvTransferScoreDetailView.setOnClickListener(null);
    tvTransferScoreDetailView = null;
    tvTransferScoreView.setOnClickListener(null);
    tvTransferScoreView = null;
  }
}
