/*
 * Looks up the checkbox and container of one city cell and stores them in that cell's ViewHolder.
 * unbind nulls both fields and throws if it runs twice.
 */
package com.pritebex.mobile.site.biddinghall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ChoiceCityMultipleActivity$ChoiceCityMultipleCityAdater$ViewHolder_ViewBinding implements Unbinder {
    private ChoiceCityMultipleActivity.ChoiceCityMultipleCityAdater.ViewHolder target;

    /**
     * Each lookup throws if the id is missing from the inflated cell or if the view is not of the
     * requested type.
     */
    @UiThread
    public ChoiceCityMultipleActivity$ChoiceCityMultipleCityAdater$ViewHolder_ViewBinding(ChoiceCityMultipleActivity.ChoiceCityMultipleCityAdater.ViewHolder target, View source) {
        this.target = target;

        target.cbItem = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cbItem'", CheckBox.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    }

    /**
     * Clearing target before the fields makes any later unbind call fail fast at the null check.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChoiceCityMultipleActivity.ChoiceCityMultipleCityAdater.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbItem = null;
        target.llItem = null;
    }
}
