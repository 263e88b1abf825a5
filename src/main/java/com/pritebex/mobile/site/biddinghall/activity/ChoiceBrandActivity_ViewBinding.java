/*
 * Wires the views of the brand-choice screen into a ChoiceBrandActivity and later undoes that
 * wiring. The constructor looks up each required view by id and stores it in the activity's
 * fields. Four of those views also get a click listener that forwards to the activity's
 * onViewClicked; the rest are only looked up and cast. unbind may run at most once, after which
 * the activity's view fields are null and the four listeners are removed.
 */
package com.pritebex.mobile.site.biddinghall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.widget.SideBar;
import com.pritebex.mobile.site.widget.TXScrollView;

public class ChoiceBrandActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private ChoiceBrandActivity target;

    /**
     * The four clickable views are kept here only so unbind can detach their listeners; they are
     * null again after unbind.
     */
    private View view2131297567;
    private View view2131297326;
    private View view2131296692;
    private View view2131296614;

    /**
     * Binds against the activity's window decor view, so every id below must already exist in the
     * activity's content, meaning setContentView has to run first.
     */
    @UiThread
    public ChoiceBrandActivity_ViewBinding(ChoiceBrandActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view. Each findRequiredView or findRequiredViewAsType call
     * throws if the id is absent from source or the view has a different type, and the quoted text
     * names the field in that error.
     */
    @UiThread
    public ChoiceBrandActivity_ViewBinding(final ChoiceBrandActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
        view2131297567 = view;
        // The debouncing listener drops further clicks until the main thread has handled the
        // current one, so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All four views share one handler, and the activity tells them apart by the
                // clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view2131297326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
        target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view2131296692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        view2131296614 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views get no listener; they are only looked up and cast to their declared
        // types.
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
        target.idAphaDialog = Utils.findRequiredViewAsType(source, R.id.id_apha_dialog, "field 'idAphaDialog'", TextView.class);
        target.idSidebar = Utils.findRequiredViewAsType(source, R.id.id_sidebar, "field 'idSidebar'", SideBar.class);
        target.lvExpand = Utils.findRequiredViewAsType(source, R.id.lv_expand, "field 'lvExpand'", RecyclerView.class);
        target.dlRight = Utils.findRequiredViewAsType(source, R.id.dl_right, "field 'dlRight'", DrawerLayout.class);
        target.ivCarBrand = Utils.findRequiredViewAsType(source, R.id.iv_car_brand, "field 'ivCarBrand'", ImageView.class);
        target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
        target.rvHotBrand = Utils.findRequiredViewAsType(source, R.id.rv_hot_brand, "field 'rvHotBrand'", RecyclerView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.scvScrollView = Utils.findRequiredViewAsType(source, R.id.scv_scroll_view, "field 'scvScrollView'", TXScrollView.class);
    }

    /**
     * Nulls target before anything else, so a repeated call hits the null check and throws instead
     * of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChoiceBrandActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReset = null;
        target.tvConfirm = null;
        target.llBottom = null;
        target.ivReturn = null;
        target.rlTop = null;
        target.rvBrand = null;
        target.idAphaDialog = null;
        target.idSidebar = null;
        target.lvExpand = null;
        target.dlRight = null;
        target.ivCarBrand = null;
        target.tvCarBrand = null;
        target.rvHotBrand = null;
        target.llTop = null;
        target.scvScrollView = null;

        // Detaching the listeners matters because each anonymous listener holds a reference to the
        // activity.
        view2131297567.setOnClickListener(null);
        view2131297567 = null;
        view2131297326.setOnClickListener(null);
        view2131297326 = null;
        view2131296692.setOnClickListener(null);
        view2131296692 = null;
        view2131296614.setOnClickListener(null);
        view2131296614 = null;
    }
}
