/*
 * Connects TransferManagmentScoreActivity's lvCar field to the view with id lv_car under a given
 * root view, and clears it on unbind.
 */
package com.pritebex.mobile.site.myself.transfermanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.R;

public class TransferManagmentScoreActivity_ViewBinding implements Unbinder {
    private TransferManagmentScoreActivity target;

    @UiThread
    public TransferManagmentScoreActivity_ViewBinding(TransferManagmentScoreActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferManagmentScoreActivity_ViewBinding(TransferManagmentScoreActivity target, View source) {
        this.target = target;

        target.lvCar = Utils.findRequiredViewAsType(source, R.id.lv_car, "field 'lvCar'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferManagmentScoreActivity target = this.target;
        // Rejects a second unbind; target is cleared before the field so no activity reference
        // remains.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvCar = null;
    }
}
