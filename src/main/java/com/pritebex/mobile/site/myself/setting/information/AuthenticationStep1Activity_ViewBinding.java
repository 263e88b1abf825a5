/*
 * Connects AuthenticationStep1Activity's two image fields to views under a root view, and routes
 * clicks on those images and on the confirm view to the activity's onClick. The confirm view gets
 * a listener but no field. All three clickable views are kept so unbind can detach their
 * listeners.
 */
package com.pritebex.mobile.site.myself.setting.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class AuthenticationStep1Activity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind clears it; calling unbind again throws IllegalStateException.
     */
    private AuthenticationStep1Activity target;

    private View view2131296571;
    private View view2131296570;
    private View view2131297326;

    @UiThread
    public AuthenticationStep1Activity_ViewBinding(AuthenticationStep1Activity target) {
        // Searches the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationStep1Activity_ViewBinding(final AuthenticationStep1Activity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_id_card_front, "field 'ivIdCardFront' and method 'onClick'");
        target.ivIdCardFront = Utils.castView(view, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
        view2131296571 = view;
        // Debounced so a double tap on an image does not open the camera twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_card_back, "field 'ivIdCardBack' and method 'onClick'");
        target.ivIdCardBack = Utils.castView(view, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
        view2131296570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Looked up only as a click target, so the error text names just the method.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view2131297326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticationStep1Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the two image fields are nulled; the confirm view had no field.
        target.ivIdCardFront = null;
        target.ivIdCardBack = null;

        view2131296571.setOnClickListener(null);
        view2131296571 = null;
        view2131296570.setOnClickListener(null);
        view2131296570 = null;
        // Every listener is removed, so the views no longer hold the anonymous classes that call
        // target.
        view2131297326.setOnClickListener(null);
        view2131297326 = null;
    }
}
