/*
 * Connects AuthenticationFailActivity's four annotated view fields to views found under a root
 * view, and routes clicks on the confirm and urgent-phone views to the activity's onClick. The two
 * clickable views are kept in fields so unbind can detach their listeners and clear every bound
 * reference.
 */
package com.pritebex.mobile.site.myself.setting.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class AuthenticationFailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which nulls it so a second unbind throws.
     */
    private AuthenticationFailActivity target;

    private View view2131297326;
    private View view2131297692;

    @UiThread
    public AuthenticationFailActivity_ViewBinding(AuthenticationFailActivity target) {
        // Uses the window's decor view as the search root, so it must run after setContentView, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationFailActivity_ViewBinding(final AuthenticationFailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id; the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view2131297326 = view;
        // DebouncingOnClickListener drops repeat clicks until the main thread's next pass, so a
        // fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_urgent_phone, "field 'tvUrgentPhone' and method 'onClick'");
        target.tvUrgentPhone = Utils.castView(view, R.id.tv_urgent_phone, "field 'tvUrgentPhone'", TextView.class);
        view2131297692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views, found and cast in one step with no listener.
        target.ivAuthenticationState = Utils.findRequiredViewAsType(source, R.id.iv_authentication_state, "field 'ivAuthenticationState'", ImageView.class);
        target.tvAuthenticationState = Utils.findRequiredViewAsType(source, R.id.tv_authentication_state, "field 'tvAuthenticationState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticationFailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvConfirm = null;
        target.tvUrgentPhone = null;
        target.ivAuthenticationState = null;
        target.tvAuthenticationState = null;

        // Removing the listeners drops the views' references to the anonymous classes that call
        // target.
        view2131297326.setOnClickListener(null);
        view2131297326 = null;
        view2131297692.setOnClickListener(null);
        view2131297692 = null;
    }
}
