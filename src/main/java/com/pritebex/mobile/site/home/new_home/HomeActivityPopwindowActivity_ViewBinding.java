/*
 * Binds the popup's single WebView from the layout into the activity field and clears it again on
 * unbind.
 */
package com.pritebex.mobile.site.home.new_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class HomeActivityPopwindowActivity_ViewBinding implements Unbinder {
    private HomeActivityPopwindowActivity target;

    @UiThread
    public HomeActivityPopwindowActivity_ViewBinding(HomeActivityPopwindowActivity target) {
        // Uses the window's decor view as the search root, so the id is looked up across the whole
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivityPopwindowActivity_ViewBinding(HomeActivityPopwindowActivity target, View source) {
        this.target = target;

        // Throws at bind time if the id is missing or is not a WebView, rather than failing later
        // with a null.
        target.wbHomeActivity = Utils.findRequiredViewAsType(source, R.id.wb_home_activity, "field 'wbHomeActivity'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivityPopwindowActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wbHomeActivity = null;
    }
}
