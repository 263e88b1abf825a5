/*
 * Binds the search screen's eight views into the activity fields and wires the back, filter and
 * delete-history views to onViewClicked through debounced listeners. The three clickable views are
 * also kept in fields of their own, so unbind can detach their listeners after it has nulled the
 * activity's references. Every lookup is required, so a layout lacking one of these ids or holding
 * the wrong widget type fails at bind time. unbind may run only once, and a second call throws.
 */
package com.pritebex.mobile.site.home.new_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
    private HomeSearchActivity target;

    private View ivReturnView;
    private View tvFilterView;
    private View tvDelSearchHistoryView;

    @UiThread
    public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
        // The decor view is the lookup root, so ids anywhere in the window's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
        this.target = target;

        View view;
        // The error text names both the field and the click method, so a missing id reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        // castView checks that the view found is an ImageView and throws otherwise.
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        ivReturnView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled. This keeps a quick double tap from, for example, starting two result screens
        // from the filter button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every wired view lands in one method, which tells them apart by view id.
                target.onViewClicked(v);
            }
        });
        // The search box has no click binding; HomeSearchActivity attaches its own editor-action
        // listener later.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        tvFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_del_search_history, "field 'tvDelSearchHistory' and method 'onViewClicked'");
        target.tvDelSearchHistory = Utils.castView(view, R.id.tv_del_search_history, "field 'tvDelSearchHistory'", TextView.class);
        tvDelSearchHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llHistorySearch = Utils.findRequiredViewAsType(source, R.id.ll_history_search, "field 'llHistorySearch'", LinearLayout.class);
        target.rlHistorySearch = Utils.findRequiredViewAsType(source, R.id.rl_history_search, "field 'rlHistorySearch'", RelativeLayout.class);
        target.dlLayout = Utils.findRequiredViewAsType(source, R.id.dl_layout, "field 'dlLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so any later unbind throws instead of repeating the
        // work.
        this.target = null;

        target.ivReturn = null;
        target.etSearch = null;
        target.tvFilter = null;
        target.llHotSearch = null;
        target.tvDelSearchHistory = null;
        target.llHistorySearch = null;
        target.rlHistorySearch = null;
        target.dlLayout = null;

        // Uses the saved view rather than target.ivReturn, which was already nulled above.
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
        tvFilterView.setOnClickListener(null);
        tvFilterView = null;
        tvDelSearchHistoryView.setOnClickListener(null);
        tvDelSearchHistoryView = null;
    }
}
