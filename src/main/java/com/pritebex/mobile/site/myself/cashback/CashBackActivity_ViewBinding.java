/*
 * Connects CashBackActivity's annotated fields to its layout. The constructor looks up each id
 * under a root view and casts it, failing when a required view is absent, and routes confirm
 * clicks to onViewClicked. unbind reverses this and can succeed only once per binding.
 */
package com.pritebex.mobile.site.myself.cashback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class CashBackActivity_ViewBinding implements Unbinder {
    private CashBackActivity target;

    private View tvConfirmView;

    @UiThread
    public CashBackActivity_ViewBinding(CashBackActivity target) {
        // The one-argument form uses the window's decor view as the root, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashBackActivity_ViewBinding(final CashBackActivity target, View source) {
        this.target = target;

        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.tvCashBackNum = Utils.findRequiredViewAsType(source, R.id.tv_cash_back_num, "field 'tvCashBackNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one, which limits repeated calls to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CashBackActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMoney = null;
        target.tvCashBackNum = null;
        target.tvConfirm = null;

        // Clearing the listener drops the view's reference back to the activity.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
