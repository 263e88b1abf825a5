/*
 * Connects TransferManagementSearchActivity's svTop and lvCar fields to the views found by id
 * under a given root view, and clears them on unbind.
 */
package com.pritebex.mobile.site.myself.transfermanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.R;

public class TransferManagementSearchActivity_ViewBinding implements Unbinder {
    private TransferManagementSearchActivity target;

    @UiThread
    public TransferManagementSearchActivity_ViewBinding(TransferManagementSearchActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferManagementSearchActivity_ViewBinding(TransferManagementSearchActivity target, View source) {
        this.target = target;

        target.svTop = Utils.findRequiredViewAsType(source, R.id.sv_top, "field 'svTop'", SearchView.class);
        target.lvCar = Utils.findRequiredViewAsType(source, R.id.lv_car, "field 'lvCar'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferManagementSearchActivity target = this.target;
        // A second unbind is rejected; target is cleared first so no activity reference is held
        // afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svTop = null;
        target.lvCar = null;
    }
}
