/*
 * Looks up the four views of one province row and stores them in that row's ViewHolder; unbind
 * sets those fields back to null. The binding happens once per holder, when the ViewHolder
 * constructor passes in its inflated row.
 */
package com.pritebex.mobile.site.biddinghall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ChoiceCityMultipleActivity$ChoiceCityMultipleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChoiceCityMultipleActivity.ChoiceCityMultipleAdapter.ViewHolder target;

    @UiThread
    public ChoiceCityMultipleActivity$ChoiceCityMultipleAdapter$ViewHolder_ViewBinding(ChoiceCityMultipleActivity.ChoiceCityMultipleAdapter.ViewHolder target, View source) {
        this.target = target;

        // vItem stays a plain View, so it is only checked for presence and is not cast.
        target.vItem = Utils.findRequiredView(source, R.id.v_item, "field 'vItem'");
        target.cbPro = Utils.findRequiredViewAsType(source, R.id.cb_pro, "field 'cbPro'", CheckBox.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    }

    /**
     * A second call throws, because target is already null by then.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChoiceCityMultipleActivity.ChoiceCityMultipleAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vItem = null;
        target.cbPro = null;
        target.tvNum = null;
        target.rlItem = null;
    }
}
