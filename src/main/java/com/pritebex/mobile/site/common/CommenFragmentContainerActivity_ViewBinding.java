/*
 * Connects a CommenFragmentContainerActivity's views to its fields and sends taps on the confirm
 * and service-rule text views to its onViewClicked handler. The constructor looks up every
 * required view under a root view and keeps the two clickable views. It keeps them so that unbind
 * can later remove their listeners and clear each field it filled. Binding happens once on the UI
 * thread, and unbind may be called only once after that.
 */
package com.pritebex.mobile.site.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class CommenFragmentContainerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value means the bindings were already released.
     */
    private CommenFragmentContainerActivity target;

    /**
     * Kept only so that unbind can remove the click listener installed on this view.
     */
    private View viewTvConfirm;
    private View viewTvServiceRule;

    @UiThread
    public CommenFragmentContainerActivity_ViewBinding(CommenFragmentContainerActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommenFragmentContainerActivity_ViewBinding(final CommenFragmentContainerActivity target, View source) {
        this.target = target;

        View view;
        target.vpVip = Utils.findRequiredViewAsType(source, R.id.vp_vip, "field 'vpVip'", ViewPager.class);
        target.llVp = Utils.findRequiredViewAsType(source, R.id.ll_vp, "field 'llVp'", LinearLayout.class);
        // Fetched as a plain View first because the same instance gets both the typed field and a
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        // The debouncing listener filters rapid repeat taps; both text views share onViewClicked,
        // which receives the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_rule, "field 'tvServiceRule' and method 'onViewClicked'");
        target.tvServiceRule = Utils.castView(view, R.id.tv_service_rule, "field 'tvServiceRule'", TextView.class);
        viewTvServiceRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
        target.ivVipBenefit = Utils.findRequiredViewAsType(source, R.id.iv_vip_benefit, "field 'ivVipBenefit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommenFragmentContainerActivity target = this.target;
        // On the first call target is set to null just below, so a second unbind fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpVip = null;
        target.llVp = null;
        target.tvConfirm = null;
        target.tvServiceRule = null;
        target.llConfirm = null;
        target.ivVipBenefit = null;

        // Removing the listeners drops the anonymous classes that still capture the activity.
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewTvServiceRule.setOnClickListener(null);
        viewTvServiceRule = null;
    }
}
