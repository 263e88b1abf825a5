/*
 * Binds CashBackIndexActivity's eight annotated widgets to its fields and sends taps on
 * tv_cash_back to onViewClicked. The view that carries that listener is kept in view2131297289, so
 * unbind can detach the listener after clearing the fields. The one-argument constructor searches
 * the window's decor view, so the layout must be set first. unbind may run only once.
 */
package com.pritebex.mobile.site.myself.cashback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class CashBackIndexActivity_ViewBinding implements Unbinder {
  private CashBackIndexActivity target;

  private View view2131297289;

  @UiThread
  public CashBackIndexActivity_ViewBinding(CashBackIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashBackIndexActivity_ViewBinding(final CashBackIndexActivity target, View source) {
    this.target = target;

    target.tvCashBackAllNum = Utils.findRequiredViewAsType(source, R.id.tv_cash_back_all_num, "field 'tvCashBackAllNum'", TextView.class);
    View view;
    // tv_cash_back is looked up once as a plain View so that the same object serves both the field
    // and the listener. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cash_back, "field 'tvCashBack' and method 'onViewClicked'");
    target.tvCashBack = Utils.castView(view, R.id.tv_cash_back, "field 'tvCashBack'", TextView.class);
    view2131297289 = view;
    // DebouncingOnClickListener drops a tap that comes in while an earlier one is still being
    // handled, so a quick double tap does not open CashBackActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBalanceAccount = Utils.findRequiredViewAsType(source, R.id.tv_balance_account, "field 'tvBalanceAccount'", TextView.class);
    target.tvAuditingAccount = Utils.findRequiredViewAsType(source, R.id.tv_auditing_account, "field 'tvAuditingAccount'", TextView.class);
    target.tvAllAccount = Utils.findRequiredViewAsType(source, R.id.tv_all_account, "field 'tvAllAccount'", TextView.class);
    target.rvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
    target.tvCashBackTip = Utils.findRequiredViewAsType(source, R.id.tv_cash_back_tip, "field 'tvCashBackTip'", TextView.class);
    target.llCashBackTip = Utils.findRequiredViewAsType(source, R.id.ll_cash_back_tip, "field 'llCashBackTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashBackIndexActivity target = this.target;
    // A repeated unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCashBackAllNum = null;
    target.tvCashBack = null;
    target.tvBalanceAccount = null;
    target.tvAuditingAccount = null;
    target.tvAllAccount = null;
    target.rvAccount = null;
    target.tvCashBackTip = null;
    target.llCashBackTip = null;

    // The anonymous listener captures the activity. Removing it stops the button view from keeping
    // the activity reachable once the bindings are cleared.
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
  }
}
