/*
 * Binds nine views of the information screen to fields on the activity, and clears them again. The
 * constructor looks up each id under a source view. The text views for name, phone, city, address,
 * real name and id card go into the matching fields, and so do three id-card images. unbind()
 * nulls all nine fields and the stored target, so it can be called only once per binding.
 */
package com.pritebex.mobile.site.myself.setting.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class InformationActivity_ViewBinding implements Unbinder {
    private InformationActivity target;

    @UiThread
    public InformationActivity_ViewBinding(InformationActivity target) {
        // The activity's window decor view is the root under which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InformationActivity_ViewBinding(InformationActivity target, View source) {
        this.target = target;

        // A required lookup fails with an exception that names the field when the id is absent or
        // holds a view of another type, so a layout missing any of these ids fails here.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        target.ivIdCardWithHand = Utils.findRequiredViewAsType(source, R.id.iv_id_card_with_hand, "field 'ivIdCardWithHand'", ImageView.class);
        target.ivIdCardFront = Utils.findRequiredViewAsType(source, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
        target.ivIdCardBack = Utils.findRequiredViewAsType(source, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationActivity target = this.target;
        // A second call to unbind() lands here because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields so that any later call takes the exception path
        // above.
        this.target = null;

        target.tvName = null;
        target.tvPhone = null;
        target.tvCity = null;
        target.tvAddress = null;
        target.tvRealname = null;
        target.tvIdcard = null;
        target.ivIdCardWithHand = null;
        target.ivIdCardFront = null;
        target.ivIdCardBack = null;
    }
}
