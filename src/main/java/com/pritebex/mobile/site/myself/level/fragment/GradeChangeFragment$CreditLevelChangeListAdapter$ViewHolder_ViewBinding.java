/*
 * Binds the five TextViews of one GradeChangeFragment list row and can release them again. The
 * ButterKnife.bind call in the ViewHolder constructor creates this binder, which writes the views
 * straight into the holder's package-visible fields. unbind nulls those fields and allows only one
 * call.
 */
package com.pritebex.mobile.site.myself.level.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class GradeChangeFragment$CreditLevelChangeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GradeChangeFragment.CreditLevelChangeListAdapter.ViewHolder target;

    @UiThread
    public GradeChangeFragment$CreditLevelChangeListAdapter$ViewHolder_ViewBinding(GradeChangeFragment.CreditLevelChangeListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view is not a TextView; the
        // quoted text names the field in that error message.
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeChangeFragment.CreditLevelChangeListAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row views.
        target.tvOrderId = null;
        target.tvState = null;
        target.tvClass = null;
        target.tvMoney = null;
        target.tvTime = null;
    }
}
