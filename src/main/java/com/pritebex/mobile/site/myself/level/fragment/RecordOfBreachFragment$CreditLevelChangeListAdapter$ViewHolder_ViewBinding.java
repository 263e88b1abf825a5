/*
 * Binds the three TextViews of one RecordOfBreachFragment list row and can clear them again. The
 * ButterKnife.bind call in the ViewHolder constructor creates this binder, and unbind allows one
 * call only.
 */
package com.pritebex.mobile.site.myself.level.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class RecordOfBreachFragment$CreditLevelChangeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecordOfBreachFragment.CreditLevelChangeListAdapter.ViewHolder target;

    @UiThread
    public RecordOfBreachFragment$CreditLevelChangeListAdapter$ViewHolder_ViewBinding(RecordOfBreachFragment.CreditLevelChangeListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view is not a TextView; the quoted text
        // names the field in that error.
        target.tvChangeBefore = Utils.findRequiredViewAsType(source, R.id.tv_change_before, "field 'tvChangeBefore'", TextView.class);
        target.tvChangeAfter = Utils.findRequiredViewAsType(source, R.id.tv_change_after, "field 'tvChangeAfter'", TextView.class);
        target.tvChangeTime = Utils.findRequiredViewAsType(source, R.id.tv_change_time, "field 'tvChangeTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordOfBreachFragment.CreditLevelChangeListAdapter.ViewHolder target = this.target;
        // Only one unbind is allowed, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the holder's references to the three row views.
        target.tvChangeBefore = null;
        target.tvChangeAfter = null;
        target.tvChangeTime = null;
    }
}
